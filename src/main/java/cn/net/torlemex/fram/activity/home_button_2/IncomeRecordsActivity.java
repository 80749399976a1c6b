/*
 * Collects one expense record from a form and posts it to the server. The category comes from a
 * popup list filled from a string array, and the date from a date picker that writes into the time
 * view and the shared calendar; the item and amount are typed. Pressing save runs verification and
 * calls add_expenses only if every check passes. A server reply with code 0 broadcasts a
 * TimeEvenbus of type "1" and closes the screen. While the popup is open the window is dimmed to
 * alpha 0.7, and any dismissal sets alpha back to 1.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.TextAdapter;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.BaseModel;
import cn.net.torlemex.fram.moudel.evenbus.TimeEvenbus;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.DateUtils;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.StringUtils;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.Arrays;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述： 添加支出记录
 */
public class IncomeRecordsActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.cost_type)
    TextView costType;
    @Bind(R.id.cost_items)
    EditText costItems;
    @Bind(R.id.amount_cash)
    EditText amountCash;
    @Bind(R.id.time)
    TextView time;
    /**
     * Holds the category names shown in the popup; its list is read back on item click to fill
     * costType.
     */
    private TextAdapter mTextAdapter;
    /**
     * Created in initpop, which runs from init(); onViewClicked assumes it already exists.
     */
    private PopupWindow mPopupWindow;
    private Calendar calendar;
    /**
     * Today's date as text, fixed when the screen is created and used as the upper limit for the
     * chosen date.
     */
    private String current_time;
    private RecyclerView popRec;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_income_records;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState)
    {
        calendar = Calendar.getInstance();
        // Month is zero-based, so one is added; parts are zero-padded like the picked date, e.g.
        // 2024-03-05, because verification() compares the two as text.
        current_time = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        title.setText("新增支出");
        right.setVisibility(View.VISIBLE);
        right.setText("保存");
    }

    @Override
    public void init()
    {
        initpop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 点击
     */
    @OnClick({R.id.right, R.id.linear_cost_type, R.id.linear_time})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.right:
                // Validation runs first and shows its own toast on failure, so nothing is posted
                // for an incomplete form.
                if (verification())
                {
                    add_expenses();
                }
                break;
            case R.id.linear_cost_type:
                // The same row both opens and closes the popup, so a second tap dismisses it.
                if (mPopupWindow.isShowing())
                {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    mPopupWindow.dismiss();
                } else
                {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.linear_time:
                // The picked date is written into the time view and calendar.
                DateUtils.showDatePickerDialog(this, AlertDialog.THEME_HOLO_DARK, time, calendar);
                break;
        }
    }

    /**
     * 初始化pop
     */

    private void initpop()
    {

        View view = LayoutInflater.from(this).inflate(R.layout.text_pop_layout, null);
        // The last argument makes the popup focusable. With outside touch enabled and a background
        // drawable set, a tap outside the popup or the back key dismisses it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissal by an outside touch or the back key does not go through onViewClicked, so the
        // alpha is restored here as well.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss()
            {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        popRec = (RecyclerView) view.findViewById(R.id.rec);
        popRec.setLayoutManager(new LinearLayoutManager(this));
        mTextAdapter = new TextAdapter();
        // The adapter gets its list before it is attached to the RecyclerView.
        getType();
        popRec.setAdapter(mTextAdapter);
        mTextAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position)
            {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                // position indexes the same list that getType loaded, so it is in range for any
                // shown row.
                costType.setText(mTextAdapter.list.get(position));
                // The colour change marks the category as chosen; verification only checks that
                // the text differs from the placeholder.
                costType.setTextColor(getResources().getColor(R.color.text_color_2));
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 获取支出类型
     */
    private void getType()
    {
        // Arrays.asList gives a fixed-size list backed by the array, so entries can be replaced
        // but not added or removed.
        mTextAdapter.list = Arrays.asList(getResources().getStringArray(R.array.cost_type));
        mTextAdapter.notifyDataSetChanged();
    }

    /**
     * 新增记录
     */
    private void add_expenses()
    {
        // All five fields are sent trimmed, matching what verification checked; the token is read
        // from shared preferences on every submit.
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/Business/add_expenses")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("expenses_cate", costType.getText().toString().trim())
                .params("expenses_item", costItems.getText().toString().trim())
                .params("money", amountCash.getText().toString().trim())
                .params("expenses_date", time.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response)
                    {
                        Gson gson = new Gson();
                        BaseModel mBasemodel = gson.fromJson(s, BaseModel.class);
                        // The server's info message is shown whatever the code, so a rejected
                        // record still shows the server's text.
                        ToastUtils.showToastShort(IncomeRecordsActivity.this, mBasemodel.getInfo());
                        // Only code 0 counts as saved: a TimeEvenbus of type "1" is posted to the
                        // default bus and the screen closes. Any other code leaves the form as it
                        // is.
                        if (mBasemodel.getCode() == 0)
                        {
                            TimeEvenbus timeEvenbus=new TimeEvenbus();
                            timeEvenbus.setType("1");
                            EventBus.getDefault().post(timeEvenbus);
                            finish();
                        }
                    }

                    // A failed request or a server error leaves the form open and says so.
                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e)
                    {
                        super.onAfter(s, e);
                        if (e != null)
                        {
                            ToastUtils.showToastShort(IncomeRecordsActivity.this, "添加失败");
                        }
                    }
                });
    }

    /**
     * 校验提交
     */
    private boolean verification()
    {
        // Checks run in order and stop at the first failure, each with its own toast. A category
        // text still equal to the placeholder means nothing was picked from the popup.
        if ("选择消费类型".equals(costType.getText().toString().trim()))
        {
            ToastUtils.showToastShort(this, "请选择消费类型");
            return false;
        }
        if (StringUtils.isEmpty(costItems.getText().toString().trim()))
        {
            ToastUtils.showToastShort(this, "请选择消费项目");
            return false;
        }
        // The amount is only checked for being non-empty; the text goes to the server as typed.
        if (StringUtils.isEmpty(amountCash.getText().toString().trim()))
        {
            ToastUtils.showToastShort(this, "请输入消费金额");
            return false;
        }
        if (StringUtils.isEmpty(time.getText().toString().trim()))
        {
            ToastUtils.showToastShort(this, "请选择时间");
            return false;
        }
        // Both dates are zero-padded, so comparing them as text compares the dates.
        if (current_time.compareTo(time.getText().toString().trim()) < 0)
        {
            // Reached only for a date after today. Today compares as 0 and an earlier date as
            // positive, so both pass.
            ToastUtils.showToastShort(this, "请选择正确的时间");
            return false;
        }
        return true;
    }
}
