/*
 * Builds one full-size, center-cropped ImageView per URL for a rolling pager and loads it with
 * Glide. The page count is the list size.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Product image pages: one image per URL, the main image first as ProductDetailsActivity orders
 * them.
 */
public class GoodImgAdapter extends StaticPagerAdapter {
    private List<String> imgs = new ArrayList<>();

    /**
     * Keeps the given list itself, not a copy, and callers notify the pager afterwards. The list
     * must not be null, since getCount reads its size.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(container.getContext()).load(imgs.get(position)).into(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }
}
