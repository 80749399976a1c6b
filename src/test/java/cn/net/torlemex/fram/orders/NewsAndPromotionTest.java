/*
 * Covers the news centre reached from the home screen's "more" button, and the promotion-rule
 * screen with its view and edit modes. News tests check paging, the empty picture, recovery from
 * failed pages, and opening an article, whose page is then fetched from the stub server's URL.
 * Promotion tests add rules through a dialog, delete and toggle them, then submit. They check the
 * toasts and the `promotion` object stored on project 1, and one test checks the farm screen.
 * Promotion tests log in through `openRules`, while news tests log in through `openNews`.
 */
package cn.net.torlemex.fram.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.MoreActivity;
import cn.net.torlemex.fram.activity.PromotionRuleManageActivity;
import cn.net.torlemex.fram.activity.WebActivity;
import cn.net.torlemex.fram.activity.my_farm.MyFarmActivity;
import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news centre, the promotion rules and the order management screen. */
public class NewsAndPromotionTest extends AppTest {

    private MoreActivity openNews() {
        loginAs(MERCHANT, "0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitReplies();
        home.findViewById(R.id.more).performClick();
        // Builds whatever intent the home screen started last, without checking its class.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        awaitReplies();
        return more;
    }

    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // The list is laid out 4000 pixels tall so that every row on a page gets a view holder;
        // `findViewHolderForAdapterPosition` returns null for rows that were not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    @Test
    public void newsPagesRefreshAndOpenArticle() throws Exception {
        // A deep copy is taken so that changing its id, title, URL and date leaves article 1 as it
        // is.
        JsonObject added = server.store.find("articles", "id", 1).deepCopy();
        added.addProperty("id", 99);
        added.addProperty("title", "春节期间营业安排");
        added.addProperty("visit_url", "news/99.html");
        added.addProperty("addtime", "2099-01-01 09:00:00");
        server.store.list("articles").add(added);
        MoreActivity more = openNews();
        RecyclerView rv = laidOut(more, R.id.rec);
        SmartRefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        assertTrue(texts(more).contains("新闻中心"));
        // The first page holds 10. One load reaches every article, a second adds nothing and
        // leaves the layout not loading, and a refresh goes back to 10.
        assertEquals(10, rv.getAdapter().getItemCount());
        refresh.autoLoadMore();
        awaitReplies();
        int total = server.store.list("articles").size();
        assertEquals(total, rv.getAdapter().getItemCount());
        refresh.autoLoadMore();
        awaitReplies();
        assertEquals(total, rv.getAdapter().getItemCount());
        assertFalse(refresh.isLoading());
        refresh.autoRefresh();
        awaitReplies();
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, more.findViewById(R.id.list_empty).getVisibility());

        // The first row's URL serves the added article's page, so that article is the one listed
        // first.
        laidOut(more, R.id.rec).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(more).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("通知消息", web.getStringExtra("title"));
        // The article added since is served at its visit_url.
        try (InputStream page = new URL(web.getStringExtra("url")).openStream()) {
            // `readAllBytes` needs Java 9 or later; the page is decoded as UTF-8 before the title
            // is searched for.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>春节期间营业安排</h3>"));
        }
    }

    @Test
    public void newsShowsEmptyPictureWhenThereAreNone() {
        while (server.store.list("articles").size() > 0) server.store.list("articles").remove(0);
        MoreActivity more = openNews();
        assertEquals(View.VISIBLE, more.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void newsLoadMoreFailuresLoseNoPageAndARefreshThatFailsLeavesNoStaleRows() throws Exception {
        MoreActivity more = openNews();
        RecyclerView rv = laidOut(more, R.id.rec);
        SmartRefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        // Three loads in a row: one thrown error, one business failure whose message is toasted,
        // then a success. Reaching the full count shows that neither failure lost a page.
        server.on("api/article/getList", req -> { throw new Exception("down"); });
        refresh.autoLoadMore();
        awaitReplies();
        server.on("api/article/getList", req -> Store.fail("服务繁忙，请稍后再试"));
        refresh.autoLoadMore();
        awaitReplies();
        assertEquals("服务繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        StubServer.restart();
        refresh.autoLoadMore();
        awaitReplies();
        assertEquals(server.store.list("articles").size(), rv.getAdapter().getItemCount());

        // A pull to refresh empties the list; when its request fails, no old row stays on screen.
        server.on("api/article/getList", req -> { throw new Exception("down"); });
        refresh.autoRefresh();
        awaitReplies();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, rv.getChildCount());
    }

    private static PromotionRuleManageActivity openRules() {
        loginAs(MERCHANT, "0");
        PromotionRuleManageActivity a = Robolectric.buildActivity(PromotionRuleManageActivity.class).setup().get();
        awaitReplies();
        return a;
    }

    /** Taps a bound button; a frame passes first, as ButterKnife ignores a second tap in the same frame. */
    private static void tap(Activity a, int id) {
        // Runs the pending main-looper work before the click.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static void addRule(Activity a, String sum, String minus) {
        // The add button opens a dialog for the threshold and the discount; the submit click
        // checks both values.
        tap(a, R.id.btn_add_rule_item);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_fullreduce_sum)).setText(sum);
        ((EditText) d.findViewById(R.id.et_fullreduce_minus)).setText(minus);
        d.findViewById(R.id.btn_add_rule_submit).performClick();
    }

    @Test
    public void promotionRulesEditSubmitAndShowOnFarm() {
        PromotionRuleManageActivity a = openRules();
        TextView edit = a.findViewById(R.id.right);
        assertTrue(texts(a).contains("促销规则管理"));
        assertTrue(texts(a).contains("春茶季满减"));
        assertTrue(texts(a).contains("满 500 立减 60"));
        assertEquals(View.GONE, a.findViewById(R.id.btn_submit).getVisibility());
        // Index 2 is the right-hand compound drawable. A positive width shows that it was given
        // bounds and so will be drawn.
        Drawable icon = edit.getCompoundDrawables()[2];
        assertTrue(icon.getBounds().width() > 0);

        edit.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        addRule(a, "1000", "150");
        RecyclerView rules = laidOut(a, R.id.list_promotion_rules);
        // Two stored rules plus the one just added give 3. Deleting row 0 leaves 2, turning the
        // ladder switch off shows 1, and turning it back on shows both again.
        assertEquals(3, rules.getAdapter().getItemCount());
        rules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        assertEquals(2, rules.getAdapter().getItemCount());
        ((SwitchCompat) a.findViewById(R.id.switchLadderPromotion)).setChecked(false);
        assertEquals(1, rules.getAdapter().getItemCount());
        ((SwitchCompat) a.findViewById(R.id.switchLadderPromotion)).setChecked(true);

        tap(a, R.id.btn_submit);
        awaitReplies();
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JsonObject stored = server.store.find("projects", "pid", 1).getAsJsonObject("promotion");
        // The stored rules are the 500 rule and the new 1000/150 one, so the row deleted earlier
        // was the other stored rule.
        assertEquals("500", stored.getAsJsonArray("promotion_rule").get(0).getAsJsonObject().get("sum_money").getAsString());
        assertEquals("150", stored.getAsJsonArray("promotion_rule").get(1).getAsJsonObject().get("minus").getAsString());

        MyFarmActivity farm = Robolectric.buildActivity(MyFarmActivity.class).setup().get();
        awaitReplies();
        laidOut(farm, R.id.rv_my_farm_promotion_rule);
        // The farm screen formats the same rule differently from the rule list; the texts are
        // passed as the failure message.
        assertTrue(texts(farm).toString(), texts(farm).contains("满1000元,立减150元"));
    }

    @Test
    public void firstTimeOpensInEditModeAndAddingChecksBothAmounts() {
        // A project without a `promotion` object opens straight in edit mode, with the edit
        // control hidden and submit showing.
        server.store.find("projects", "pid", 1).remove("promotion");
        PromotionRuleManageActivity a = openRules();
        assertEquals(View.GONE, a.findViewById(R.id.right).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        addRule(a, "", "");
        assertEquals("请设置满减达标金额", ShadowToast.getTextOfLatestToast());
        addRule(a, "100", "");
        assertEquals("请设置满减优惠金额", ShadowToast.getTextOfLatestToast());
        addRule(a, "100", "10");
        laidOut(a, R.id.list_promotion_rules);
        assertTrue(texts(a).contains("满 100 立减 10"));
    }

    @Test
    public void promotionLoadFailureClosesTheSpinner() {
        server.on("api/v2/member/my_promotion", req -> { throw new Exception("down"); });
        openRules();
        // The spinner dialog must be dismissed even when the load throws.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promotionSubmitRefusedOrFailedKeepsTheScreenAndItsEdits() {
        PromotionRuleManageActivity a = openRules();
        a.findViewById(R.id.right).performClick();
        // A discount of 150 on a threshold of 100 is accepted locally but refused by the server.
        // Its message is toasted, and the screen stays open with the spinner closed.
        addRule(a, "100", "150");
        tap(a, R.id.btn_submit);
        awaitReplies();
        assertEquals("满减规则有误：优惠金额须小于达标金额", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A failed submit must also keep the screen and the unsent rule.
        server.on("api/v2/member/set_promotion", req -> { throw new Exception("down"); });
        tap(a, R.id.btn_submit);
        awaitReplies();
        assertEquals("设置失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(laidOut(a, R.id.list_promotion_rules)).contains("满 100 立减 150"));
    }

    @Test
    public void turningPromotionOffClearsTheRules() {
        PromotionRuleManageActivity a = openRules();
        a.findViewById(R.id.right).performClick();
        a.findViewById(R.id.switchPromotion).performClick();
        // Turning promotion off asks for confirmation; confirming empties the list, and the submit
        // then stores `is_promotion` as 0 with no rules.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, laidOut(a, R.id.list_promotion_rules).getAdapter().getItemCount());
        tap(a, R.id.btn_submit);
        awaitReplies();
        JsonObject stored = server.store.find("projects", "pid", 1).getAsJsonObject("promotion");
        assertEquals(0, stored.get("is_promotion").getAsInt());
        assertEquals(0, stored.getAsJsonArray("promotion_rule").size());
    }
}
