/*
 * Lists the menus the signed-in merchant has submitted: init sets up the RecyclerView with an
 * empty MenuAdapter and fires one POST carrying the stored auth token, and the reply's data list
 * is appended to the adapter's list before the view refreshes. The empty-list label is shown or
 * hidden only after a reply with code 0; any other code shows the reply's info as a toast.
 */
package cn.net.torlemex.fram.activity.home_button_1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.MenuAdapter;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.moudel.SubmitedMenuModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提交记录: the menus this merchant has submitted, each with its images.
 */
public class SubmissionRecordsActivity extends UbaseActivity {

    private RecyclerView mRecyclerView;
    private TextView listEmpty;
    private MenuAdapter mMenuAdapter;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_submission_records;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title)).setText("提交记录");
        mRecyclerView = (RecyclerView) findViewById(R.id.rec);
        listEmpty = (TextView) findViewById(R.id.list_empty);
    }

    @Override
    public void init() {
        // The adapter must exist before getList runs, because the callback writes into
        // mMenuAdapter.list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMenuAdapter = new MenuAdapter();
        mRecyclerView.setAdapter(mMenuAdapter);
        getList();
    }

    /**
     * 获取已提交的菜单
     */
    private void getList() {
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/project/menu_list")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SubmitedMenuModel model = new Gson().fromJson(s, SubmitedMenuModel.class);
                        // Gson returns null for an empty body, so a blank reply leaves the screen
                        // unchanged.
                        if (model == null) {
                            return;
                        }
                        if (model.getCode() == 0) {
                            // Appends without clearing, so the list holds one copy of each menu
                            // only because getList runs once per screen.
                            mMenuAdapter.list.addAll(model.getData());
                            // Checked after the append, so an empty reply shows the label and a
                            // non-empty one hides it.
                            listEmpty.setVisibility(mMenuAdapter.list.isEmpty() ? View.VISIBLE : View.GONE);
                            mMenuAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToastShort(SubmissionRecordsActivity.this, model.getInfo());
                        }
                    }
                });
    }
}
