/*
 * Drives the information tab of MainActivity under Robolectric. It opens each of the four columns
 * to check its hotspot and article rows, then covers load more and refresh, new and unpublished
 * banner articles, the article screen with its text size and favourite, and the offline case. The
 * static id arrays are indexed by column number, because each column's fragment uses its own view
 * ids. openColumn creates the activity once per test and switches columns on it. Every click is
 * followed by idling the main looper so the column's posted loads and handler updates are applied
 * before assertions.
 */
package com.ixvevik.zaihu.tabhost.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.ixvevik.zaihu.MainActivity;
import com.ixvevik.zaihu.R;
import com.ixvevik.zaihu.model.ArticleDetail;
import com.ixvevik.zaihu.tools.AppPreferences;
import com.ixvevik.zaihu.tools.XListView;
import com.ixvevik.zaihu.tools.XListViewListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tab 1: the four columns of seeded articles, refresh and load more, the article screen. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    /**
     * Entry c of each array belongs to column c, 0 to 3; TABS are the column buttons, LISTS the
     * article lists, HOTSPOT_* the banner's title, picture and clickable area.
     */
    static final int[] TABS = {R.id.info_column_0, R.id.info_column_1, R.id.info_column_2,
            R.id.info_column_3};
    static final int[] LISTS = {R.id.information_header_list, R.id.listview_information,
            R.id.information_list_listview, R.id.information_listview};
    static final int[] HOTSPOT_TITLES = {R.id.header_view_title, R.id.tv_hotspot_title,
            R.id.information_list_hotspot_title, R.id.information_item_banner_title};
    static final int[] HOTSPOT_IMAGES = {R.id.header_image_view, R.id.hotspot_image,
            R.id.information_list_hotspot_header, R.id.information_item_banner_image};
    static final int[] HOTSPOTS = {R.id.header_view_layout, R.id.rl_hotspot_information,
            R.id.information_list_hotspot_header_layout, R.id.information_item_banner};

    /**
     * Null until the first openColumn; JUnit makes a new test instance per test, so each test
     * starts with a new activity.
     */
    MainActivity main;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens tab 1 (once) and the given column; returns the column's fragment. */
    Fragment openColumn(int column) {
        // The activity and the tab switch happen only once, so a test can move between columns on
        // the same screen.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
            main.findViewById(R.id.info_tab).performClick();
            idle();
        }
        main.findViewById(TABS[column]).performClick();
        idle();
        // The tab's fragment sits in home_tab_panel, and the current column is the child fragment
        // in its info_column_panel.
        return main.getFragmentManager().findFragmentById(R.id.home_tab_panel)
                .getChildFragmentManager().findFragmentById(R.id.info_column_panel);
    }

    /**
     * The list has header or footer views, so its adapter is a HeaderViewListAdapter and the
     * InformationAdapter's items are reached by unwrapping it.
     */
    static List<ArticleDetail> rows(Fragment column, int index) {
        XListView list = (XListView) column.getView().findViewById(LISTS[index]);
        return ((InformationAdapter) ((HeaderViewListAdapter) list.getAdapter())
                .getWrappedAdapter()).items;
    }

    static List<String> titles(List<ArticleDetail> rows) {
        List<String> titles = new ArrayList<String>();
        for (ArticleDetail row : rows) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /**
     * Saves a published, non-hotspot article whose summary is its title and whose content is the
     * title followed by "的正文".
     */
    static void addArticle(String column, String title, Date published) throws Exception {
        AVObject article = new AVObject("Information");
        article.put("columnId", column);
        article.put("title", title);
        article.put("content", title + "的正文");
        article.put("author", "作者");
        article.put("from", "来源");
        article.put("summary", title);
        article.put("isHotspot", false);
        article.put("isPublished", true);
        article.put("publishDate", published);
        article.save();
    }

    @Test
    public void eachColumnShowsItsHotspotAndItsArticlesNewestFirst() {
        String[] hotspots = {"家庭药箱如何整理", "慢性病复查不能少", "喝水也有讲究", "孕期用药需谨慎"};
        String[][] articles = {{"漏服药物后怎么办", "按时服药的小窍门"},
                {"糖尿病患者的饮食原则", "高血压患者的日常管理"},
                {"老年人如何补钙", "服药期间的饮食禁忌"},
                {"儿童用药的注意事项", "家中老人用药要多留心"}};
        Class<?>[] fragments = {InformationFragment.class, InformationFragment2.class,
                InformationListFragment2.class, InformationListFragment.class};
        // Column 0 is visited again last to check that returning to a column still shows its
        // fragment, hotspot and rows.
        for (int c : new int[] {0, 1, 2, 3, 0}) {
            Fragment column = openColumn(c);
            assertEquals(fragments[c], column.getClass());
            View view = column.getView();
            assertEquals(hotspots[c], ((TextView) view.findViewById(HOTSPOT_TITLES[c])).getText().toString());
            assertNotNull(((ImageView) view.findViewById(HOTSPOT_IMAGES[c])).getDrawable());
            List<ArticleDetail> rows = rows(column, c);
            assertEquals(Arrays.asList(articles[c]), titles(rows));
            // the row pictures arrived through the column's own handler
            assertNotNull(rows.get(0).getAvatar());
        }
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshBringsTheNewestArticle() throws Exception {
        for (int c = 0; c < 4; c++) {
            for (int i = 1; i <= 4; i++) {
                // Dates run one to four days before a fixed instant, so 旧文c4 is the oldest of the
                // added articles and is expected last.
                addArticle("" + c, "旧文" + c + i, new Date(1600000000000L - i * 86400000L));
            }
        }
        for (int c = 0; c < 4; c++) {
            Fragment column = openColumn(c);
            // Two articles per column plus the four added make six, of which the first load shows
            // five.
            assertEquals(5, rows(column, c).size());

            ((XListViewListener) column).onLoadMore();
            // Runs main-looper work, including delayed posts, up to one second of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<String> titles = titles(rows(column, c));
            assertEquals(6, titles.size());
            assertEquals("旧文" + c + 4, titles.get(5));
            // the added articles have no pictures: the loading dialog closes all the same
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            addArticle("" + c, "新文" + c, new Date());
            ((XListViewListener) column).onRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            titles = titles(rows(column, c));
            assertEquals("新文" + c, titles.get(0));
            // After refresh the newest article leads, and the list is expected to hold six rows.
            assertEquals(6, titles.size());
        }
    }

    @Test
    public void aNewBannerArticleWithoutPictureShowsInItsColumnButAnUnpublishedOneDoesNot()
            throws Exception {
        // The unpublished hotspot is dated later than the published one, so it would be the newest
        // if it were not filtered out.
        long now = System.currentTimeMillis();
        for (boolean published : new boolean[] {true, false}) {
            AVObject hotspot = new AVObject("Information");
            hotspot.put("columnId", "2");
            hotspot.put("title", published ? "新的热点" : "未发布的热点");
            hotspot.put("content", "热点的正文");
            hotspot.put("author", "作者");
            hotspot.put("from", "来源");
            hotspot.put("isHotspot", true);
            hotspot.put("isPublished", published);
            hotspot.put("publishDate", new Date(published ? now - 60000 : now));
            hotspot.save();
        }
        View view = openColumn(2).getView();
        assertEquals("新的热点", ((TextView) view.findViewById(HOTSPOT_TITLES[2])).getText().toString());
        view.findViewById(HOTSPOTS[2]).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("新的热点", intent.getStringExtra("title"));
        assertEquals("热点的正文", intent.getStringExtra("content"));
        // The date extra must equal the column's own formatting of the published hotspot's date.
        assertEquals(InformationListFragment2.formatDate(new Date(now - 60000)),
                intent.getStringExtra("date"));
    }

    @Test
    public void anArticleOpensWithItsTextAndKeepsTextSizeAndFavourite() throws Exception {
        // Signs up a user so the favourite can be saved under the current user.
        AVUser user = new AVUser();
        user.setUsername("13800000000");
        user.setPassword("secret");
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(com.avos.avoscloud.AVException e) {
            }
        });
        idle();
        Fragment column = openColumn(0);
        XListView list = (XListView) column.getView().findViewById(LISTS[0]);
        // Position 0 is the list's header, so position 1 is the first article, "漏服药物后怎么办".
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        InformationDetailActivity detail = Robolectric.buildActivity(
                InformationDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("漏服药物后怎么办", detail.titleView.getText().toString());
        assertEquals("多数药物漏服后若离下次服药时间较远可以补服，临近下次服药则不要加倍服用，具体请咨询医生或药师。",
                detail.contentView.getText().toString());
        assertEquals("用药常识    在乎健康编辑部    2024-01-11", detail.metaView.getText().toString());
        assertNotNull(detail.titleImage.getDrawable());
        // Text sizes are set in sp, so expected pixel sizes are sp values times the scaled
        // density, for example 17 sp before and 20 sp after the font button.
        float sp = detail.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(17 * sp, detail.contentView.getTextSize(), 0.01);
        assertEquals(R.drawable.photo_collection, star(detail));

        detail.findViewById(R.id.information_detail_font_size).performClick();
        assertEquals(20 * sp, detail.contentView.getTextSize(), 0.01);
        detail.findViewById(R.id.explore_detail_share).performClick();
        waitForStar(detail, R.drawable.photo_collection_select);
        assertEquals("资讯收藏成功", ShadowToast.getTextOfLatestToast());
        AVQuery<AVObject> favorites = new AVQuery<AVObject>("Favorite");
        favorites.whereEqualTo("user", AVUser.getCurrentUser());
        favorites.whereEqualTo("type", "information");
        assertEquals(detail.objectId, favorites.find().get(0).getString("information"));

        // opened again: large text and the star kept
        InformationDetailActivity again = Robolectric.buildActivity(
                InformationDetailActivity.class, intent).setup().get();
        idle();
        assertEquals(20 * sp, again.contentView.getTextSize(), 0.01);
        // On reopening, the larger setting also gives the title 27 sp.
        assertEquals(27 * sp, again.titleView.getTextSize(), 0.01);
        assertEquals(R.drawable.photo_collection_select, star(again));
        again.findViewById(R.id.explore_detail_share).performClick();
        waitForStar(again, R.drawable.photo_collection);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favorites.find().size());
        again.findViewById(R.id.information_detail_font_size).performClick();
        // A second press switches back, and the stored text size returns to 17.
        assertEquals(17, AppPreferences.getInstance(again).getTextSize());
    }

    static int star(InformationDetailActivity detail) {
        // Reports which drawable resource the star was created from, so the favourite state can be
        // read off the button.
        return shadowOf(detail.shareButton.getDrawable()).getCreatedFromResId();
    }

    /** The favourite toggle runs on the shared executor; its callbacks come back to the main thread. */
    static void waitForStar(InformationDetailActivity detail, int drawable) throws Exception {
        for (int i = 0; i < 50 && star(detail) != drawable; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(drawable, star(detail));
        assertFalse(detail.loadingDialog.isShowing());
    }

    @Test
    public void offlineTheColumnShowsTheMessageAndTheArticleItsOfflineLayout() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Fragment column = openColumn(0);
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(column, 0).size());
        // The hotspot still opens the article screen offline, and that screen shows its network
        // error view instead of the content.
        column.getView().findViewById(HOTSPOTS[0]).performClick();
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.explore_detail_network_error).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.explore_detail_scroll_view).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.explore_detail_share).getVisibility());
    }
}
