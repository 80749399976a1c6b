package cn.net.torlemex.fram.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseFragment;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Mine tab: shows the member data that HomeActivity stores after log-in (logo, farm name, user
 * name, address, farm type). It reads the stored values again each time the tab is shown.
 */
public class MineFragment extends BaseFragment {

    private CircleImageView plogo;
    private TextView projectName;
    private TextView username;
    private TextView address;
    private TextView projectType;

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, View v) {
        ((TextView) v.findViewById(R.id.title)).setText("我的");
        plogo = (CircleImageView) v.findViewById(R.id.mine_plogo);
        projectName = (TextView) v.findViewById(R.id.mine_project_name);
        username = (TextView) v.findViewById(R.id.mine_username);
        address = (TextView) v.findViewById(R.id.mine_address);
        projectType = (TextView) v.findViewById(R.id.mine_project_type);
    }

    /**
     * Nothing to load here: onResume and onHiddenChanged show the data whenever the tab appears.
     */
    @Override
    protected void init() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also reaches tabs that are hidden; the check avoids filling a tab that is not
        // on screen.
        if (!isHidden()) {
            showMember();
        }
    }

    /**
     * HomeActivity shows and hides the tabs, so a shown tab gets onHiddenChanged(false) rather
     * than onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showMember();
        }
    }

    /**
     * Needs onInitView to have found the views; it re-reads the stored values on each call, so a
     * change after log-in shows on the next show.
     */
    private void showMember() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        // A missing or failing logo shows the launcher icon instead.
        Glide.with(this).load(prefs.getUserSharedPre("plogo")).error(R.mipmap.ic_launcher).into(plogo);
        projectName.setText(prefs.getUserSharedPre("project_name"));
        username.setText(prefs.getUserSharedPre("username"));
        address.setText(prefs.getUserSharedPre("address"));
        // "1" is a brand farm, as on the farm page; no value means no member data yet.
        String type = prefs.getUserSharedPre("project_type");
        if ("1".equals(type)) {
            projectType.setText("品牌农庄");
        } else if (!type.isEmpty()) {
            projectType.setText("普通农庄");
        } else {
            // Cleared explicitly because the view may still show the text from an earlier show.
            projectType.setText("");
        }
    }
}
