/*
 * Rolling-pager adapter that turns each banner entry into a full-size, center-cropped ImageView
 * and loads that entry's image URL with Glide.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.moudel.BannerModel;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages: one image per banner, loaded from its URL. Empty until setImgs; callers then call
 * notifyDataSetChanged.
 */
public class TestNormalAdapter extends StaticPagerAdapter {
    /**
     * Starts as an empty list, so before the banners arrive the pager has zero pages instead of
     * failing.
     */
    private List<BannerModel.DataBean> imgs = new ArrayList<>();

    public void setImgs(List<BannerModel.DataBean> imgs) {
        this.imgs = imgs;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A failed load shows default_placeholder instead of an empty page. The pager asks only
        // for positions below getCount.
        Glide.with(container.getContext()).load(imgs.get(position).getImage()).error(R.drawable.default_placeholder).into(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }
}
