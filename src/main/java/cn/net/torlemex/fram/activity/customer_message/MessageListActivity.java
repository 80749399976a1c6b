/*
 * Shows the signed-in merchant's list of customer comments. onCreate reads the stored login flag
 * and either sends the user to login or to merchant sign-up, or sets up a RecyclerView and starts
 * a two-step fetch. getPid posts the auth token to look up the user's farm id, and its callback
 * passes that id to getMessage, which requests the farm's comments and appends them.
 * MessageAdapter renders that same list as rows with an avatar, a name, a five-star score, the
 * first attached image and the comment text.
 */
package cn.net.torlemex.fram.activity.customer_message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.moudel.CommentModel;
import cn.net.torlemex.fram.moudel.MyFarmModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageListActivity extends AppCompatActivity {

    /**
     * Created only on the merchant path; the adapter holds this same instance, so whatever
     * getMessage adds here is what the rows show.
     */
    private List<CommentModel.DataBeanX.DataBean> mDataBeanList;
    private MessageAdapter mMessageAdapter;
    /**
     * Read once in onCreate and sent with both the farm lookup and the comment request.
     */
    private String authToken;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.message_recycler_view)
    RecyclerView messageRecyclerView;
    @Bind(R.id.message_smart_refresh_layout)
    SmartRefreshLayout messageSmartRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_layout);
        ButterKnife.bind(this);
        title.setText("评论管理");
        authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");

        // The login flag picks one of three paths: "" goes to LoginActivity, "1" shows a toast and
        // goes to PlatformEntryActivity, and any other value, for example "2", builds the list.
        // finish() after each redirect removes this screen from the back stack.
        if ("".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
            startActivity(new Intent(this, LoginActivity.class));
            Log.d("Message", "还没登录");
            finish();
        } else {
            if ("1".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
                ToastUtils.showToastShort(this, "您还不是商家用户，快去申请入驻吧！");
                startActivity(new Intent(this, PlatformEntryActivity.class));
                finish();
            } else {
                // Only the pull-up gesture stays active; pull-down refresh is switched off.
                messageSmartRefreshLayout.setEnableRefresh(false);
                messageSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Ends the load-more indicator after a 1000 ms delay and requests nothing
                        // more, so the list keeps only what getMessage added.
                        messageSmartRefreshLayout.finishLoadMore(1000);
                    }
                });


                // The list and adapter exist before getPid runs, so the network callback always
                // has a target to append to.
                mDataBeanList = new ArrayList<>();
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                mMessageAdapter = new MessageAdapter(mDataBeanList);
                messageRecyclerView.setLayoutManager(layoutManager);
                messageRecyclerView.setAdapter(mMessageAdapter);
                getPid();
            }

        }
    }

    //获取自己申请成功以后的农场ID
    private void getPid() {
        // The data object in the response decides the next step: if it is null the screen closes,
        // otherwise its pid is passed on to getMessage.
        OkHttpUtils
                .post(Constants.BASE_URL + "api/business/index")
                .params("auth_token", authToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Gson gson = new Gson();
                        MyFarmModel mMyFarmModel = gson.fromJson(body, MyFarmModel.class);
                        MyFarmModel.DataBean farmData = mMyFarmModel.getData();
                        if (farmData == null) {
                            finish();
                        } else {
                            getMessage(mMyFarmModel.getData().getPid());
                        }
                    }
                });
    }

    //获取评论列表
    private void getMessage(int pid) {
        // Rows are added only when the code is 0 and the returned list is not empty; any other
        // reply leaves the list as it was.
        OkHttpUtils
                .get(Constants.BASE_URL + "api/project/get_comment")
                .params("auth_token", authToken)
                .params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Gson gson = new Gson();
                        CommentModel commentModel = gson.fromJson(body, CommentModel.class);

                        if (commentModel.getCode() == 0) {
                            final List<CommentModel.DataBeanX.DataBean> dataBeanList = commentModel.getData().getData();
                            if (dataBeanList.size() > 0) {
                                // The append and notifyDataSetChanged are posted together to the
                                // UI thread, so the adapter never sees the list change without
                                // being told.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDataBeanList.addAll(dataBeanList);
                                        mMessageAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Keeps a reference to the activity's list, not a copy, so getItemCount and onBindViewHolder
     * always read the current contents.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        private List<CommentModel.DataBeanX.DataBean> commentList;

        MessageAdapter(List<CommentModel.DataBeanX.DataBean> dataBeans) {
            commentList = dataBeans;
            Log.d("Data", "MessageAdapter: 传进来数据" + dataBeans.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row the right layout params but
            // leaves attaching it to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_message_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final CommentModel.DataBeanX.DataBean dataBean = commentList.get(position);

            // An empty URL shows the layout's default avatar, so a recycled row does not keep the
            // previous row's avatar.
            if (!dataBean.getPlogo().isEmpty()) {
                Glide.with(MessageListActivity.this).load(dataBean.getPlogo()).into(holder.mainImageView);
            } else {
                Glide.clear(holder.mainImageView);
                holder.mainImageView.setImageResource(R.mipmap.img);
            }
            holder.userName.setText(dataBean.getUsername());

            // Every star is set to either full or empty, so a recycled row never keeps the
            // previous row's stars. For example, a total of 3 gives {1,1,1,0,0}: stars 0 to 2 are
            // full and stars 3 and 4 are empty.
            int[] starArr = transformScore(dataBean.getTotal());

            if (starArr[0] > 0) {
                holder.star0.setImageResource(R.mipmap.full_star);
            } else {
                holder.star0.setImageResource(R.mipmap.no_star);
            }
            if (starArr[1] > 0) {
                holder.star1.setImageResource(R.mipmap.full_star);
            } else {
                holder.star1.setImageResource(R.mipmap.no_star);
            }
            if (starArr[2] > 0) {
                holder.star2.setImageResource(R.mipmap.full_star);
            } else {
                holder.star2.setImageResource(R.mipmap.no_star);
            }
            if (starArr[3] > 0) {
                holder.star3.setImageResource(R.mipmap.full_star);
            } else {
                holder.star3.setImageResource(R.mipmap.no_star);
            }
            if (starArr[4] > 0) {
                holder.star4.setImageResource(R.mipmap.full_star);
            } else {
                holder.star4.setImageResource(R.mipmap.no_star);
            }

            List<String> imageUrls = dataBean.getImage_url();
            // Only the first image URL is shown. Visibility is set in both branches because a
            // recycled row may have been hidden by an earlier comment that had no images.
            if (imageUrls.size() > 0) {
                holder.commentImage.setVisibility(View.VISIBLE);
                Glide.with(MessageListActivity.this).load(imageUrls.get(0)).into(holder.commentImage);
            } else {
                holder.commentImage.setVisibility(View.GONE);
            }
            holder.content.setText(dataBean.getContent());

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return commentList.size();
        }


        // 将评分转换为五颗星的亮灭状态
        private int[] transformScore(int score) {
            // Each pass lights one slot while score is still positive and then takes one away, so
            // the first min(score, 5) slots become 1. For example, 3 gives {1,1,1,0,0}, 7 gives
            // all ones, and 0 or a negative score gives all zeros.
            int[] arr = {0, 0, 0, 0, 0};
            for (int i = 0; i < arr.length; i++) {
                if (score > 0) {
                    arr[i] = 1;
                }
                score = score - 1;
            }

            return arr;
        }

        /**
         * Finds each row view once, when the row is inflated, so binding only sets values and does
         * not search the view tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout item;
            CircleImageView mainImageView;
            TextView userName;
            ImageView star0;
            ImageView star1;
            ImageView star2;
            ImageView star3;
            ImageView star4;
            TextView content;
            LinearLayout imageContainer;
            ImageView commentImage;

            ViewHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
                mainImageView = itemView.findViewById(R.id.comment_item_image);
                userName = itemView.findViewById(R.id.comment_item_user_name);
                star0 = itemView.findViewById(R.id.comment_item_star0);
                star1 = itemView.findViewById(R.id.comment_item_star1);
                star2 = itemView.findViewById(R.id.comment_item_star2);
                star3 = itemView.findViewById(R.id.comment_item_star3);
                star4 = itemView.findViewById(R.id.comment_item_star4);
                content = itemView.findViewById(R.id.comment_item_content);
                imageContainer = itemView.findViewById(R.id.comment_item_image_container);
                commentImage = itemView.findViewById(R.id.comment_item_image_container_image0);
            }
        }
    }
}
