/*
 * Shows a menu's image URLs as grid cells, each loaded with Glide. Tapping a cell opens a
 * full-screen dialog that loads the same URL into a new ImageView, and tapping that image closes
 * the dialog.
 */
package cn.net.torlemex.fram.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;

import com.bumptech.glide.Glide;

public class MenuImageAdapter extends BaseAdapter<MenuImageHolder, String> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_item_menu_image_layout;
    }

    @Override
    protected void bindView(final MenuImageHolder holder, final String s, final int position) {
        // Glide loads the URL asynchronously into the cell's ImageView, using the view's own
        // context.
        Glide.with(holder.img.getContext()).load(s).into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the String overload, so the dialog loads the image again by URL instead of
                // reusing the cell's drawable.
                showpicture(s, holder.img.getContext());
            }
        });
    }
    @Override
    protected MenuImageHolder getHolder(View itemView) {
        return new MenuImageHolder(itemView);
    }


    private void showpicture(Drawable drawable,Context context){
        final Dialog dialog=new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imgView=getView(drawable,context);
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog uses a full-screen black theme with no title bar. Its content is a single
     * ImageView filling the window, and the dialog is captured as final so the click listener can
     * dismiss it.
     */
    private void showpicture(String imageUrl,Context context){
        final Dialog dialog=new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imgView=getView(imageUrl,context);
        dialog.setContentView(imgView);
        dialog.show();
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    private ImageView getView(Drawable drawable,Context context){
        ImageView imgView=new ImageView(context);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imgView.setImageDrawable(drawable);
        return imgView;
    }
    /**
     * Builds an ImageView that matches its parent's size in both directions, and starts a Glide
     * load of the URL into it before returning. The image can therefore appear after the dialog is
     * already showing.
     */
    private ImageView getView(String imageUrl,Context context){
        ImageView imgView=new ImageView(context);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        Glide.with(context).load(imageUrl).into(imgView);
        return imgView;
    }
}
