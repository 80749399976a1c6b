/*
 * Shows the user's saved addresses, fetched from the server into the adapter's list, and lets one
 * be picked or a new one added. Picking stores its text and id in shared preferences and closes
 * the screen; the right button opens AddAdressActivity. The list is cleared in onRestart before it
 * is fetched again, so coming back from the add screen shows each address once.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.AdressAdapter;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.AdressListModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class AdressListActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    private AdressAdapter mAdressAdapter;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_adress_list;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        right.setVisibility(View.VISIBLE);
        right.setText("添加新地址");
        title.setText("选择地址");

    }

    @Override
    public void init() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdressAdapter = new AdressAdapter();
        mRecyclerView.setAdapter(mAdressAdapter);
        mAdressAdapter.setOnItemClick(new AdressAdapter.OnItemClick() {
            @Override
            public void onClick(String address, String id) {
                //地址的id，缓存，方便调用。
                SharedPreferenceUtil.getInstance().saveAllData("address", address);
                SharedPreferenceUtil.getInstance().saveAllData("addressId", id);
                finish();
            }
        });
        // Loaded here, and again in onRestart when AddAdressActivity returns.
        getdata();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Without this clear the fetch would append a second copy of every address, since getdata
        // only adds.
        mAdressAdapter.list.clear();
        getdata();
    }

    private void getdata() {
        // Fetches the list with the stored auth token. Code 0 appends the returned addresses and
        // refreshes the adapter; another code shows the server's info. A body that Gson parses to
        // null, such as an empty one, is ignored.
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/address/index")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.d("Address", "地址列表：" + result);
                        Gson gson = new Gson();
                        AdressListModel mAdressListModel = gson.fromJson(result, AdressListModel.class);
                        if (mAdressListModel != null) {
                            if (mAdressListModel.getCode() == 0) {
                                mAdressAdapter.list.addAll(mAdressListModel.getData());
                                mAdressAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToastShort(AdressListActivity.this, mAdressListModel.getInfo());
                            }
                        }
                    }
                });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.right})
    public void onViewClicked(View view) {
        // Only the add button is handled; a title click matches no case.
        switch (view.getId()) {
            case R.id.right:
                launch(AddAdressActivity.class);
                break;
        }
    }
}
