package cn.net.torlemex.fram.money;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the coupon, settlement and ledger tests: the home screen, rows, and the screen a tap opened. */
abstract class MoneyTest extends AppTest {

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitReplies();
        return home;
    }

    /** The settlement grid of the home screen: 优惠券销券, 收支流水, 资金结算, 申请优惠券. */
    static View settlementGrid(HomeActivity home, int item) {
        // Items follow the grid order in the comment above. 0 is redemption and 3 is the coupon
        // applications.
        return row((RecyclerView) home.findViewById(R.id.settlement_button), item);
    }

    /** Lays the list out in full and returns the row at the position. */
    static View row(RecyclerView rec, int position) {
        // The 40000 height lays out every row. findViewHolderForAdapterPosition returns null for a
        // row that is not laid out, and .itemView would then throw.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 40000);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view; ButterKnife lets the next tap through only once the main looper has run. */
    static int rows(Activity a) {
        // Counts adapter items, not laid-out children, so it needs no layout first.
        return ((RecyclerView) a.findViewById(R.id.rec)).getAdapter().getItemCount();
    }

    static RecyclerView rec(Activity a) {
        return (RecyclerView) a.findViewById(R.id.rec);
    }

    static void loadMore(Activity a) {
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        awaitReplies();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The intent the activity started last, checked to open the class. */
    static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity takes the intent off Robolectric's queue. A second call for the
        // same start sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the screen the activity started last, as the app would. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Builds the screen from the very intent that was started, so its extras reach it as in
        // the app.
        T a = Robolectric.buildActivity(cls, started(from, cls)).setup().get();
        awaitReplies();
        return a;
    }
}
