/*
 * Opens the Matisse image picker for images only, with at most count choices. The picks go to the
 * given activity's onActivityResult under requestCode, where Matisse.obtainResult reads them.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.content.pm.ActivityInfo;
import android.support.v7.app.AppCompatActivity;

import cn.net.torlemex.fram.R;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class SelectImages {

    private int count;
    private int requestCode;
    private AppCompatActivity context;

    public SelectImages(AppCompatActivity context, int count, int requestCode){
        this.count = count;
        this.requestCode = requestCode;
        this.context = context;
    }

    public void select(){
        // 15*1024*1024 is 15,728,640 bytes. The grid cell size comes from the grid_expected_size
        // dimension, and SCREEN_ORIENTATION_UNSPECIFIED leaves rotation to the system.
        Matisse.from(context)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(count)
                //15M以下图片
                .addFilter(new SizeFilter(320,320,15*1024 * 1024))
                .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(1f)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }
}
