/*
 * Shows notices as list rows. It overrides BaseAdapter's hooks to give the row layout, a
 * NoticeaHolder per row, and a bind that sets only each notice's title.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.NoticeModel;

public class NoticeAdapter extends BaseAdapter<NoticeaHolder, NoticeModel.DataBeanX.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_notice_layout;
    }

    @Override
    protected void bindView(NoticeaHolder holder, NoticeModel.DataBeanX.DataBean dataBean, int position) {
       holder.text.setText(dataBean.getTitle());
    }

    @Override
    protected NoticeaHolder getHolder(View itemView) {
        return new NoticeaHolder(itemView);
    }

}
