/*
 * Shared setup for the farm tests. Before each test a content provider is registered under the
 * authority fram.test.pictures, and the app is granted the storage, location and phone-state
 * permissions. picture writes a blank image of a chosen size into a fresh temporary directory.
 * pick turns such files into Uris of that authority and runs them through the Matisse picker back
 * to the screen that launched it, and Pictures answers the later reads of those Uris. find and
 * tapRow locate views by their exact visible text, and both tap helpers run the main looper's
 * pending work after clicking.
 */
package cn.net.torlemex.fram.farm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import cn.net.torlemex.fram.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the farm tests: picked images served by a content provider, and taps by visible text. */
public abstract class FarmAppTest extends AppTest {

    /** Answers the picker's Uris as the media store does: a row whose _data is the file's path. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens that same path read-only whatever mode is asked for. A path with no file
            // behind it throws FileNotFoundException.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Every Uri is reported as JPEG, including the PNG files that picture writes.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void pictures() {
        // The authority must match the prefix pick puts on its Uris, or they would not resolve to
        // Pictures.
        Robolectric.setupContentProvider(Pictures.class, "fram.test.pictures");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** A picture file of the given name and size in pixels. */
    protected static File picture(String name, int width, int height) throws Exception {
        // Each call gets its own temporary directory, so two pictures with the same name do not
        // overwrite each other.
        File dir = Files.createTempDirectory("pics").toFile();
        File file = new File(dir, name);
        // The format is always PNG whatever extension the name has. A new TYPE_INT_RGB image is
        // all black.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Answers the system picker, which the picker the activity started hands on to, with the files. */
    protected static void pick(Activity activity, File... files) {
        // This takes the activity's pending start-for-result off its queue, and the assertion
        // fails if nothing was started.
        ShadowActivity.IntentForResult matisse = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker started", matisse);
        // The Matisse activity is built from the intent the screen sent, and it must itself start
        // an ACTION_GET_CONTENT request, which is checked next.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, matisse.intent).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        Intent data = new Intent();
        // files must not be empty, or files[0] throws. The authority followed by the absolute path
        // gives a Uri whose path is the file's path.
        Uri first = Uri.parse("content://fram.test.pictures" + files[0].getAbsolutePath());
        // One file goes back as the intent's data. Several go back as ClipData holding the first
        // file and then the rest in order.
        if (files.length == 1) {
            data.setData(first);
        } else {
            ClipData clip = ClipData.newRawUri("", first);
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.parse("content://fram.test.pictures" + files[i].getAbsolutePath())));
            data.setClipData(clip);
        }
        // The result takes two hops: the system picker's result goes to Matisse, and then
        // Matisse's own result code and intent go to the screen under test.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(activity).receiveResult(matisse.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The visible view showing exactly this text. */
    protected static View find(View root, String text) {
        // This is a depth-first, pre-order search. A TextView matches only if its text is exactly
        // equal and isShown() holds, so a hidden match is skipped and the search goes on to its
        // siblings. The first match in child order is returned, or null if there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the grid or list row that shows the text. */
    protected static void tapRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop above climbs to the view directly under a RecyclerView, so the click reaches
        // the row itself rather than its text. If no ancestor is a RecyclerView, the climb fails
        // with a cast or null error.
        view.performClick();
        // Work posted by the click, such as starting a screen or showing a toast, runs here before
        // the caller checks for it.
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(Activity activity, int id) {
        // Throws a NullPointerException if the id is not in the activity's layout.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
