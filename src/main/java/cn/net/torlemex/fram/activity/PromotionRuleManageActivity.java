/*
 * Shows and edits full-reduction promotion settings: an on/off switch, a theme, a fixed promotion
 * type, a ladder switch and a list of threshold and discount rule pairs. On start the saved
 * settings are fetched from my_promotion and written into the views and into the shared rule list
 * that the adapter displays. A non-zero answer puts the screen straight into edit mode with the
 * edit toggle hidden. The header button flips mIsEditMode, and updateView re-derives enabled
 * states, backgrounds and button visibility from it, the ladder switch and the list size. Submit
 * reads the widgets, joins the rules into comma lists, posts them to set_promotion and closes on
 * success.
 */
package cn.net.torlemex.fram.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.PromotionRulesAdapter;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.moudel.BaseModel;
import cn.net.torlemex.fram.moudel.PromotionRulesModel;
import cn.net.torlemex.fram.ui.BackView;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.ProgressDialogUtil;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 促销规则管理(满减活动)
 */
public class PromotionRuleManageActivity extends UbaseActivity {

    @Bind(R.id.back_view)
    BackView backView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.switchPromotion)
    SwitchCompat switchPromotion;
    @Bind(R.id.et_promotion_theme)
    EditText etPromotionTheme;
    @Bind(R.id.tv_promotion_type)
    TextView tvPromotionType;
    @Bind(R.id.switchLadderPromotion)
    SwitchCompat switchLadderPromotion;
    @Bind(R.id.btn_add_rule_item)
    ImageView btnAddRuleItem;
    @Bind(R.id.list_promotion_rules)
    RecyclerView listPromotionRules;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Set to this in onCreateView. The dialogs, toasts and progress dialogs in the request
     * callbacks all use it.
     */
    private Context mContext;

    /**
     * The adapter wraps mPromotionRuleList itself. Every change to that list must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private PromotionRulesAdapter mPromotionRulesAdapter;

    //是否开启促销开关
    private boolean mIsOpenPromotion = true;
    //促销主题
    private String mPromotionTheme;
    //促销类型
    private String mPromotionType = "1";
    //是否开启阶梯优惠促销开关
    private boolean mIsOpenLadderPromotion = true;
    //阶梯优惠促销列表
    private List<PromotionRulesModel.DataBean.PromotionRule> mPromotionRuleList = new ArrayList<>();
    //是否编辑模式
    private boolean mIsEditMode = false;

    //关闭促销确认提示框
    private AlertDialog mClosePromotionConfirmDialog;


    @Override
    protected int getRootViewId() {
        return R.layout.activity_promotion_rule_manage;
    }

    /**
     * requestPromotionRule shows its progress dialog with mContext, so mContext must already be
     * set by onCreateView when this runs.
     */
    @Override
    public void init() {
        //获取满减设置并设置
        requestPromotionRule();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the @Bind fields. onCreateView dereferences them, so it needs them bound
        // first.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        mContext = this;

        title.setText("促销规则管理");

        //右侧编辑按钮
        right.setVisibility(View.VISIBLE);
        right.setText("编辑");
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        Drawable editDrawable = getResources().getDrawable(R.mipmap.edit);
        editDrawable.setBounds(0, 0, editDrawable.getMinimumWidth(), editDrawable.getMinimumHeight());
        right.setCompoundDrawables(null, null, editDrawable, null);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the mode neither saves nor reverts anything. Leaving edit mode keeps
                // unsaved edits on screen, only disabled.
                mIsEditMode = !mIsEditMode;
                updateView();
            }
        });

        //阶梯优惠促销列表
        mPromotionRulesAdapter = new PromotionRulesAdapter(mPromotionRuleList);
        // Called after a row is removed so updateView can re-evaluate the add button, whose
        // visibility depends on the rule count.
        mPromotionRulesAdapter.setRuleItemRemoveListener(new PromotionRulesAdapter.OnRuleItemRemoveListener() {
            @Override
            public void onRuleItemRemove() {
                updateView();
            }
        });

        listPromotionRules.setLayoutManager(new LinearLayoutManager(this));
        listPromotionRules.setAdapter(mPromotionRulesAdapter);
        listPromotionRules.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        switchPromotion.setTextOn("是");
        switchPromotion.setTextOff("否");
        // Only an uncheck reaches the dialog. Turning the switch back on needs no confirmation.
        switchPromotion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //点击关闭促销开关时,弹框提示用户是否清空全部设置的满减规则
                if (!compoundButton.isChecked()) {
                    // The dialog is built on the first uncheck and reused for every later one.
                    if (mClosePromotionConfirmDialog == null) {
                        mClosePromotionConfirmDialog = new AlertDialog.Builder(mContext)
                                .setTitle("关闭促销开关将清空当前设置的促销规则!")
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        // Dismissing with back or an outside tap counts as a
                                        // refusal. It re-checks the switch, and that callback
                                        // finds the switch checked, so no dialog opens.
                                        switchPromotion.setChecked(true);
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // The switch is already unchecked, so this changes nothing
                                        // and raises no further callback.
                                        switchPromotion.setChecked(false);
                                        // As the prompt says, the rules set so far are cleared.
                                        mPromotionRuleList.clear();
                                        // The adapter must be notified because the list it holds
                                        // was emptied in place.
                                        mPromotionRulesAdapter.notifyDataSetChanged();
                                        updateView();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // Refusing restores the switch and leaves the rules
                                        // untouched.
                                        switchPromotion.setChecked(true);
                                    }
                                })
                                .create();
                    }
                    mClosePromotionConfirmDialog.show();
                }
            }
        });

        switchLadderPromotion.setTextOn("是");
        switchLadderPromotion.setTextOff("否");
        switchLadderPromotion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The adapter learns the new ladder state before updateView runs, so the rows and
                // the add button change together.
                mPromotionRulesAdapter.setOpenLadderPromotion(compoundButton.isChecked());
                updateView();
                // updateView reads the switch directly, not this field, so setting the field last
                // does not affect it.
                mIsOpenLadderPromotion = compoundButton.isChecked();
            }
        });

        // Applies the initial non-edit state: inputs disabled, and the add and submit buttons
        // hidden.
        updateView();
    }


    private void updateView() {
        try {
            // Every widget state is derived from mIsEditMode, the ladder switch and the rule
            // count, so calling this again after any change is enough.
            if (mIsEditMode) {
                //更新编辑模式UI
                switchPromotion.setEnabled(true);
                etPromotionTheme.setEnabled(true);
                etPromotionTheme.setBackgroundResource(R.drawable.chuangye_service_editext_bg);
                tvPromotionType.setBackgroundResource(R.drawable.chuangye_service_editext_bg);
                Drawable dra = getResources().getDrawable(R.mipmap.douwn);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tvPromotionType.setCompoundDrawables(null, null, dra, null);
                switchLadderPromotion.setEnabled(true);
                // The add button shows when ladder is on or no rule exists yet. With ladder off,
                // one rule makes the size 1 and hides it, so a non-ladder promotion gets at most
                // one rule through this button.
                btnAddRuleItem.setVisibility(switchLadderPromotion.isChecked() ||
                        mPromotionRuleList.size() <= 0 ? View.VISIBLE : View.GONE);
                mPromotionRulesAdapter.setShowDeleteButton(true);
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                //更新非编辑模式UI
                switchPromotion.setEnabled(false);
                etPromotionTheme.setEnabled(false);
                // setBackground exists only from API 16 (JELLY_BEAN). Below that, the edit-mode
                // backgrounds stay when edit mode is left.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    etPromotionTheme.setBackground(null);
                    tvPromotionType.setBackground(null);
                }
                // Removes the drop-down arrow added in edit mode.
                tvPromotionType.setCompoundDrawables(null, null, null, null);
                switchLadderPromotion.setEnabled(false);
                btnAddRuleItem.setVisibility(View.GONE);
                mPromotionRulesAdapter.setShowDeleteButton(false);
                btnSubmit.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.back_view, R.id.btn_add_rule_item, R.id.btn_submit})
    public void onViewClicked(View view) {
        // The three bound click targets all arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.back_view:
                onBackPressed();
                break;
            case R.id.btn_add_rule_item:
                //显示添加规则弹框
                showAddRuleDialog();
                break;
            case R.id.btn_submit:
                //提交促销设置信息
                submit();
                break;
        }
    }

    /**
     * 打开设置阶梯优惠数值的对话框
     */
    private void showAddRuleDialog() {
        // A new dialog and layout are built on each open, so both inputs start empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_promotion_rule, null);
        builder.setView(contentView);

        final AlertDialog dialog = builder.create();

        EditText etFullReduceSum = (EditText) contentView.findViewById(R.id.et_fullreduce_sum);
        EditText etFullReduceMinus = (EditText) contentView.findViewById(R.id.et_fullreduce_minus);
        TextView btnAddRuleSubmit = (TextView) contentView.findViewById(R.id.btn_add_rule_submit);
        ImageView btnCloseDialog = (ImageView) contentView.findViewById(R.id.btn_close_dialog);

        btnAddRuleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fullReduceSum = etFullReduceSum.getText().toString().trim();
                String fullReduceMinus = etFullReduceMinus.getText().toString().trim();
                // Only emptiness is checked. The trimmed strings are stored in the rule as typed,
                // without parsing, so "100" and "10" stay text.
                if (TextUtils.isEmpty(fullReduceSum)) {
                    ToastUtils.showToastShort(mContext, "请设置满减达标金额");
                    return;
                }

                if (TextUtils.isEmpty(fullReduceMinus)) {
                    ToastUtils.showToastShort(mContext, "请设置满减优惠金额");
                    return;
                }

                PromotionRulesModel.DataBean.PromotionRule promotionRule = new PromotionRulesModel.DataBean.PromotionRule();
                promotionRule.setSum_money(fullReduceSum);
                promotionRule.setMinus(fullReduceMinus);
                // The new rule goes into the shared list. updateView may then hide the add button,
                // for example once the first rule exists with ladder off.
                mPromotionRuleList.add(promotionRule);
                mPromotionRulesAdapter.notifyDataSetChanged();
                updateView();

                // The dialog closes only after a valid entry. An empty field shows a toast and
                // keeps it open.
                dialog.dismiss();
            }
        });

        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 提交促销设置信息
     */
    private void submit() {
        // The fields are refreshed from the widgets right before sending, so edits made in edit
        // mode are what gets posted.
        mIsOpenPromotion = switchPromotion.isChecked();
        mPromotionTheme = etPromotionTheme.getText().toString().trim();
        mIsOpenLadderPromotion = switchLadderPromotion.isChecked();
        StringBuilder fullReduceSumStrBuilder = new StringBuilder();
        StringBuilder fullReduceMinusStrBuilder = new StringBuilder();
        // Builds two parallel comma lists. Rules 100/10 and 200/30 give sum_money "100,200" and
        // minus "10,30", and an empty list sends an empty string for both.
        if (mPromotionRuleList.size() > 0) {
            for (int i = 0; i < mPromotionRuleList.size(); i++) {
                fullReduceSumStrBuilder.append(mPromotionRuleList.get(i).getSum_money());
                fullReduceMinusStrBuilder.append(mPromotionRuleList.get(i).getMinus());
                // The separator goes only between items, so there is no trailing comma.
                if (i < mPromotionRuleList.size() - 1) {
                    fullReduceSumStrBuilder.append(",");
                    fullReduceMinusStrBuilder.append(",");
                }
            }
        }

        ProgressDialogUtil.showProgressDialog(mContext);

        // The stored auth token authenticates both this request and the initial fetch.
        String authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");
        Map<String, String> params = new HashMap<>();
        params.put("auth_token", authToken);
        // Booleans are sent as "1" or "0". promotion_type is the field's initial "1", since
        // nothing in this class assigns mPromotionType.
        params.put("is_promotion", mIsOpenPromotion ? "1" : "0");
        params.put("theme", mPromotionTheme);
        params.put("promotion_type", mPromotionType);
        params.put("is_ladder", mIsOpenLadderPromotion ? "1" : "0");
        params.put("sum_money", fullReduceSumStrBuilder.toString());
        params.put("minus", fullReduceMinusStrBuilder.toString());
        OkHttpUtils
                .post(Constants.BASE_URL + "api/v2/member/set_promotion")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed into BaseModel only to read its code and info.
                        Gson gson = new Gson();
                        BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                        // The screen closes after code 0 with the success toast; a non-zero code
                        // shows the server's info and keeps the edits on screen.
                        if (baseModel != null && baseModel.getCode() == 0) {
                            ToastUtils.showToastShort(mContext, "设置成功!");
                        } else if (baseModel != null) {
                            ToastUtils.showToastShort(mContext, baseModel.getInfo());
                            ProgressDialogUtil.closeProgressDialog();
                            return;
                        }

                        ProgressDialogUtil.closeProgressDialog();

                        PromotionRuleManageActivity.this.finish();
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        // onAfter runs after success or failure. A non-null e marks a failure,
                        // which onSuccess never sees, so the progress dialog is closed here.
                        super.onAfter(s, e);
                        // A failed request keeps the screen and its edits open.
                        if (e != null) {
                            ProgressDialogUtil.closeProgressDialog();
                            ToastUtils.showToastShort(mContext, "设置失败!");
                        }
                    }
                });
    }

    /**
     * 请求阶梯优惠信息并设置
     */
    private void requestPromotionRule() {
        // The progress dialog stays up until onSuccess or onAfter closes it.
        ProgressDialogUtil.showProgressDialog(mContext);

        String authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");
        Map<String, String> params = new HashMap<>();
        params.put("auth_token", authToken);

        OkHttpUtils
                .post(Constants.BASE_URL + "api/v2/member/my_promotion")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                        // The body is parsed twice: first as BaseModel to check the code, then as
                        // PromotionRulesModel for the data.
                        if (baseModel != null && baseModel.getCode() == 0) {
                            PromotionRulesModel promotionRulesModel = gson.fromJson(s, PromotionRulesModel.class);
                            if (promotionRulesModel != null && promotionRulesModel.getCode() == 0 && promotionRulesModel.getData() != null) {
                                switchPromotion.setChecked(promotionRulesModel.getData().getIs_promotion() == 1);
                                etPromotionTheme.setText(promotionRulesModel.getData().getTheme());
                                // The type label is fixed to the one supported type, whatever the
                                // response holds.
                                tvPromotionType.setText("满减");
                                // If the checked state changes, the ladder listener also runs,
                                // passing the state to the adapter and calling updateView.
                                switchLadderPromotion.setChecked(promotionRulesModel.getData().getIs_ladder() == 1);
                                if (promotionRulesModel.getData().getPromotion_rule() != null) {
                                    // The list is refilled in place rather than replaced, because
                                    // the adapter holds this same list object.
                                    mPromotionRuleList.clear();
                                    mPromotionRuleList.addAll(promotionRulesModel.getData().getPromotion_rule());
                                    // The ladder state is passed again here because the ladder
                                    // listener fires only when the checked state actually changes.
                                    mPromotionRulesAdapter.setOpenLadderPromotion(switchLadderPromotion.isChecked());
                                    mPromotionRulesAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            //隐藏编辑按钮
                            right.setVisibility(View.GONE);
                            //打开编辑模式
                            mIsEditMode = true;
                            //更新UI
                            updateView();
                        }

                        // A failed request closes the progress dialog in onAfter.
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // A failed request only closes the progress dialog. The views keep their
                        // defaults and the screen stays in non-edit mode.
                        if (e != null) {
                            ProgressDialogUtil.closeProgressDialog();
                        }
                    }
                });
    }

}
