/*
 * Opens content screens directly by intent against the stub backend and checks their lists, their
 * clicks and what each click starts. A list is found by a breadth-first walk of the view tree for
 * a ListView with at least a given number of data rows, polled until one appears. Rows are built
 * from the adapter with header rows skipped, so position 0 is the first data row. Tests read row
 * titles back into the backend store to find ids and expected values, then follow the started
 * activity. For meetings the fragment is hosted in another activity and its countdown clock is
 * sampled twice.
 */
package com.welrevan.hljk.general.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.entity.VoIndexNews;
import com.welrevan.hljk.general.ui.fragment.MeetingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import stubs.server.Store;

/**
 * The older content screens that nothing starts (UNREACHED): news (18), information articles with
 * likes (19), study courses (20), school types (21), meetings (22).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldContentTest {

    private static ListView list(View root, int min) {
        // Breadth-first walk: children are appended to the same list being read, so the loop bound
        // is re-read on each pass and the loop ends once every appended view has been visited.
        ArrayList<View> all = new ArrayList<>();
        all.add(root);
        for (int k = 0; k < all.size(); k++) {
            View v = all.get(k);
            // Counts data rows only, as the adapter count minus footers and headers. For example,
            // 5 items with one header and one footer give 3, and that number must reach min.
            if (v instanceof ListView && ((ListView) v).getAdapter() != null
                    && ((ListView) v).getAdapter().getCount() - ((ListView) v).getFooterViewsCount() - ((ListView) v).getHeaderViewsCount() >= min) {
                return (ListView) v;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    all.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        // Null when no ListView in the tree has enough data rows, which keeps waitForList polling.
        return null;
    }

    private static ListView waitForList(Activity a, int min) {
        // The lambda cannot return the list it found, so the list is found once to end the wait
        // and searched again on the next line to return it.
        assertTrue(AppDriver.waitFor(() -> list(a.getWindow().getDecorView(), min) != null));
        return list(a.getWindow().getDecorView(), min);
    }

    /** A row as the list shows it (header rows counted). */
    private static View row(ListView lv, int position) {
        // Builds a fresh row view (convertView is null) at the index shifted past headers, so with
        // one header position 0 asks the adapter for index 1. A performClick on this detached view
        // reaches only listeners set on the row itself.
        return lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
    }

    /** Hosts a library fragment in a library screen (the empty device-repair screen). */
    private static String title(View row) {
        // Reads the row's tv_title text; tests use it as the key to find the row's record in the
        // store.
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The HH:MM:SS a meeting row counts down, in seconds. */
    private static int clock(View row) {
        // Folds hours, minutes and seconds into seconds. For 01:02:03 this gives
        // ((0*60+1)*60+2)*60+3 = 3723.
        int s = 0;
        for (int id : new int[]{R.id.tv_hh, R.id.tv_mm, R.id.tv_ss}) {
            s = s * 60 + Integer.parseInt(((TextView) row.findViewById(id)).getText().toString());
        }
        return s;
    }

    private static FragmentActivity host(Fragment f) {
        // DeviceActivity only serves as a host screen here. The fragment is added to the window's
        // content container, and commitNow attaches it before the settle lets its loading run.
        FragmentActivity a = AppDriver.open(com.welrevan.hljk.host.DeviceActivity.class, intent(com.welrevan.hljk.host.DeviceActivity.class));
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        AppDriver.settle(300);
        return a;
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void newsListOpensAHeadline() throws Exception {
        AppDriver.backend();
        ArrayList<VoIndexNews> news = new ArrayList<>();
        // Two headlines get ids 1 and 2 from the list size at each insertion, so a click on
        // position 1 should pass id "2".
        for (String t : new String[]{"千年艾灸新发现", "夏季养生指南"}) {
            VoIndexNews n = new VoIndexNews();
            n.id = String.valueOf(news.size() + 1);
            n.title = t;
            news.add(n);
        }
        NewsActivity a = AppDriver.open(NewsActivity.class, intent(NewsActivity.class).putExtra("news", news));
        ListView lv = waitForList(a, 2);
        AppDriver.capture(a.getWindow().getDecorView(), "news");
        row(lv, 1).performClick();
        IndexWebActivity web = AppDriver.follow(a, IndexWebActivity.class);
        // The id extra is compared as a string whatever type the screen stored it as.
        assertEquals("2", String.valueOf(web.getIntent().getExtras().get("id")));
        // a link to another site goes to the browser; this view, with its bridge, stays on the page
        android.webkit.WebView view = web.findViewById(R.id.web_view);
        // The page already loaded is kept first so the next assertions can show that the outside
        // link leaves it unchanged and starts an activity with that link as its data instead.
        String page = org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl();
        org.robolectric.Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/other");
        assertEquals(page, org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl());
        assertEquals("https://example.org/other", org.robolectric.Shadows.shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void informationArticlesListByCategoryAndTakeALike() throws Exception {
        AppDriver.login();
        Store st = AppDriver.backend().store();
        ArticleActivity a = AppDriver.open(ArticleActivity.class, intent(ArticleActivity.class).putExtra("infoType", 1).putExtra("title", "养生资讯"));
        ListView lv = waitForList(a, 2);
        // The first row's title finds its infos record, and the like count is read before the
        // click so the increase can be checked exactly.
        String id = st.first("infos", "title", title(row(lv, 0))).get("id").getAsString();
        int likes = st.find("infos", id).get("like").getAsInt();
        AppDriver.capture(a.getWindow().getDecorView(), "information");
        assertTrue(AppDriver.allTexts(a.getWindow().getDecorView()).contains("养生资讯"));
        assertFalse(AppDriver.allTexts(a.getWindow().getDecorView()).contains("行业动态")); // a category of the other type
        row(lv, 0).findViewById(R.id.tv_good_count).performClick();
        assertTrue(AppDriver.waitFor(() -> st.find("infos", id).get("like").getAsInt() == likes + 1));
        // The result of this wait is ignored; the assertEquals after it gives the failure if the
        // toast never shows.
        AppDriver.waitFor(() -> "已点赞".equals(AppDriver.toast()));
        assertEquals("已点赞", AppDriver.toast());
        // A liked row shows a left compound drawable. row() rebuilds the view on each poll, so it
        // reflects the adapter's current data.
        assertTrue(AppDriver.waitFor(() -> ((TextView) row(lv, 0).findViewById(R.id.tv_good_count)).getCompoundDrawables()[0] != null));
        row(lv, 1).performClick();
        AppDriver.follow(a, IndexWebActivity.class);
    }

    @Test
    public void studyCoursesOpenTheirDetail() throws Exception {
        AppDriver.login();
        PermissActivity a = AppDriver.open(PermissActivity.class, intent(PermissActivity.class).putExtra("type", "1").putExtra("title", "课程"));
        ListView lv = waitForList(a, 2);
        AppDriver.capture(a.getWindow().getDecorView(), "study");
        // The creation time is taken from the studies record before the click, and the detail
        // screen must show that exact text.
        String created = AppDriver.backend().store().first("studies", "title", title(row(lv, 0))).get("createtime").getAsString();
        row(lv, 0).performClick();
        PermissDetailActivity detail = AppDriver.follow(a, PermissDetailActivity.class);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains(created)));
    }

    @Test
    public void schoolTypesLeadToArticles() throws Exception {
        AppDriver.login();
        SchoolTypeOneActivity one = AppDriver.open(SchoolTypeOneActivity.class, intent(SchoolTypeOneActivity.class));
        // The flow goes from the first type-one category to the first type-two category and then
        // to the article list; each step waits for at least two rows.
        row(waitForList(one, 2), 0).performClick();
        SchoolTypeTwoActivity two = AppDriver.follow(one, SchoolTypeTwoActivity.class);
        row(waitForList(two, 2), 0).performClick();
        SchoolInfoListActivity articles = AppDriver.follow(two, SchoolInfoListActivity.class);
        ListView lv = waitForList(articles, 2);
        AppDriver.capture(articles.getWindow().getDecorView(), "school_articles");
        assertTrue(AppDriver.texts(articles.getWindow().getDecorView()).toString().contains("春季养肝小贴士"));
        // a video article (type 3) plays its file
        assertEquals("秋季润燥食谱", title(row(lv, 1)));
        row(lv, 1).performClick();
        // The video screen is not followed but read from the started intent, whose component and
        // url extra are checked.
        Intent video = org.robolectric.Shadows.shadowOf(articles).getNextStartedActivity();
        assertEquals(JzVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("/img/art31.mp4"));
    }

    @Test
    public void meetingsListAndGuestIsSentToLogin() throws Exception {
        AppDriver.backend();
        // The meeting list loads with no login, so the later tap on rl_meeting_mine is made as a
        // guest.
        FragmentActivity a = host(new MeetingFragment());
        waitForList(a, 2);
        AppDriver.capture(a.getWindow().getDecorView(), "meetings");
        assertTrue(AppDriver.texts(a.getWindow().getDecorView()).toString().contains("艾灸师培训会"));
        // an upcoming meeting's clock counts down one second per second
        View meeting = row(waitForList(a, 2), 0);
        // Samples the clock after 1.5 s and again after another 3 s. floorMod over 86400 covers a
        // wrap past midnight: 00:00:01 followed by 23:59:59 gives floorMod(1 - 86399, 86400) = 2.
        // The range of 1 to 10 allows for timing slack.
        AppDriver.settle(1500);
        int before = clock(meeting);
        AppDriver.settle(3000);
        int passed = Math.floorMod(before - clock(meeting), 86400);
        assertTrue(before + " -> " + clock(meeting), passed >= 1 && passed <= 10);
        AppDriver.tap(a.findViewById(R.id.rl_meeting_mine));
        AppDriver.follow(a, LoginSmsActivity.class);
    }
}
