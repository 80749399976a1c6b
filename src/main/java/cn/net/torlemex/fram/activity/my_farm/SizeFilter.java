/*
 * Matisse filter that checks each picked image first against a byte limit, using the size the
 * picker already reports. Only after that does it open the content to read the pixel dimensions.
 * Returning an IncapableCause rejects the item with its message, and returning null accepts it.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * Refuses picked images that are smaller than minWidth x minHeight pixels or larger than maxSize
 * bytes.
 */
public class SizeFilter extends Filter {

    private int minWidth;
    private int minHeight;
    private int maxSize;

    public SizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // The test is strictly greater, so a file of exactly maxSize bytes passes. The message
        // shows the limit in whole MiB by integer division, so 5242880 gives 5.
        if (item.size > maxSize) {
            return new IncapableCause("图片不能超过" + maxSize / (1024 * 1024) + "M");
        }
        // Only the bounds are decoded, not the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Try-with-resources closes the stream even when decoding throws.
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new IncapableCause("无法读取图片");
        }
        // When the stream can't be decoded, BitmapFactory sets both outputs to -1, so such an
        // image is refused here as too small.
        if (options.outWidth < minWidth || options.outHeight < minHeight) {
            return new IncapableCause("图片尺寸不能小于" + minWidth + "×" + minHeight);
        }
        return null;
    }
}
