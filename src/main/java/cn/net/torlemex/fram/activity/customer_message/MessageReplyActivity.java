/*
 * Shows the customer message screen: it loads the layout, binds the title, message, user name,
 * time and submit views, and sets a fixed title.
 */
package cn.net.torlemex.fram.activity.customer_message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;

public class MessageReplyActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.message_reply_content)
    TextView messageReplyContent;
    @Bind(R.id.message_reply_user_name)
    TextView messageReplyUserName;
    @Bind(R.id.message_reply_time)
    TextView messageReplyTime;
    @Bind(R.id.message_reply_submit)
    Button messageReplySubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_reply_layout);
        ButterKnife.bind(this);
        title.setText("客户留言");
    }

    /**
     * The submit button's only action is to close the screen, through the debounced listener bound
     * in bind.
     */
    @OnClick(R.id.message_reply_submit)
    public void onViewClicked() {
        finish();
    }
}
