/*
 * Robolectric tests drive MainActivity's bottom tabs and the screens they open against a test
 * server, and they build the expected values from that server's database (server.db()), so a
 * change to its data changes these assertions. launch builds the activity into the field main. The
 * helpers page, tab, fragment and tapRow all read that field, and tearDown finishes it, so each
 * test calls launch before any of them. Server answers arrive later than the clicks that ask for
 * them, so the tests poll with waitUntil on list sizes, spinner state or database state rather
 * than asserting at once.
 */
package com.dradavel.tabs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradavel.FineStayApplication;
import com.dradavel.JobTestBase;
import com.dradavel.R;
import com.dradavel.activitys.LoginActivity;
import com.dradavel.activitys.MainActivity;
import com.dradavel.activitys.ReleaseResultActivity;
import com.dradavel.activitys.StayInfoActivity;
import com.dradavel.activitys.StayLetterActivity;
import com.dradavel.activitys.StayListActivity;
import com.dradavel.activitys.UserStaysActivity;
import com.dradavel.config.Config;
import com.dradavel.config.UrlConfig;
import com.dradavel.fragments.LoveFineStayFragment;
import com.dradavel.fragments.RecommendFragment;
import com.dradavel.fragments.SearchFragment;
import com.dradavel.fragments.UserCenterFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import finestay.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 tabs and back, J2 home, J3 stars on home and list, J4 cities, J5 stay list, J12 profile, J23 love tab. */
public class TabsTest extends JobTestBase {
    private MainActivity main;

    /**
     * Finishes only what launch built; a test that fails before launch leaves main null.
     */
    @After
    public void tearDown() {
        if (main != null) {
            main.finish();
        }
    }

    private void launch() {
        // setup() runs the activity through create, start and resume, so its fragments and views
        // exist before any helper looks them up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void tab(int id) {
        // Needs launch first; a null main here means the test never built the activity.
        click(main.findViewById(id));
    }

    /** the view of the page of this class that is shown now */
    private View page(Class<? extends Fragment> c) {
        // Tabs keep their fragments added and hide the others, so the first added instance that is
        // not hidden is the visible page; if none matches, the test fails with the fragment's
        // class name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    private static List<String> texts(AbsListView list, int id) {
        List<String> out = new ArrayList<>();
        // Inflates every row from the adapter with getView(i, null, list), so rows that are off
        // screen count too, unlike getChildAt, which only sees laid-out rows.
        for (int i = 0; i < data(list).getCount(); i++) {
            out.add(((TextView) data(list).getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** taps row i; the screen it opened */
    private Intent tapRow(AbsListView list, int i) {
        // Uses getChildAt(i), so row i must already be laid out. Position and id are both passed
        // as i.
        list.performItemClick(list.getChildAt(i), i, i);
        idle();
        // Takes the intent off the shadow's queue, so a second call sees the next one. The result
        // is null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String shown(Intent intent) {
        // Reads the explicit component; an intent without one would throw here.
        return intent.getComponent().getClassName();
    }

    private static int starOf(AbsListView list, int i) {
        // Compares which drawable resource the star's background was created from, such as
        // R.drawable.icon_star or icon_nostar, rather than how it looks.
        return shadowOf(list.getChildAt(i).findViewById(R.id.iv_star).getBackground()).getCreatedFromResId();
    }

    private boolean favourite(String phone, String resourceId) {
        // Asks the server's database directly, not the app, so the check is independent of what
        // the screen shows.
        return server.db().isFavorite(server.db().userByPhone(phone), resourceId);
    }

    @Test
    public void homeShowsTheServersHotCitiesThemesAndStays() {
        launch();
        View home = page(RecommendFragment.class);
        AbsListView cities = home.findViewById(R.id.lv_city);
        AbsListView themes = home.findViewById(R.id.lv_theme);
        AbsListView stays = home.findViewById(R.id.lv_commond);
        // Waits only on the stays list; the city and theme assertions assume those lists are
        // filled by then.
        waitUntil("recommendations", () -> stays.getAdapter().getCount() > 0);
        List<String> hot = new ArrayList<>(), themeTitles = new ArrayList<>(), recommended = new ArrayList<>();
        // Expected rows, in database order: hot cities only, every theme, and recommended stays
        // that are not unshelved. The screen must keep the same order.
        for (Db.City c : server.db().cities) {
            if (c.hot) {
                hot.add(c.cityName);
            }
        }
        for (Db.Theme t : server.db().themes) {
            themeTitles.add(t.themeTitle);
        }
        for (Db.Stay s : server.db().stays) {
            if (s.recommend && !Db.UNSHELVES.equals(s.status)) {
                recommended.add(s.title);
            }
        }
        assertEquals(hot, texts(cities, R.id.tv_city_name));
        assertEquals(themeTitles, texts(themes, R.id.tv_theme_name));
        assertEquals(recommended, texts(stays, R.id.item_name));

        Intent city = tapRow(cities, 1);
        assertEquals(StayListActivity.class.getName(), shown(city));
        // For the city row, the id comes as an int extra (0 if absent). The theme and stay ids
        // below come as strings.
        assertEquals(server.db().cities.get(1).cityId, city.getIntExtra("cityId", 0));
        Intent theme = tapRow(themes, 0);
        assertEquals("1", theme.getStringExtra("themeId"));
        assertEquals(themeTitles.get(0), theme.getStringExtra("themeName"));
        Intent stay = tapRow(stays, 0);
        assertEquals(StayInfoActivity.class.getName(), shown(stay));
        assertEquals("101", stay.getStringExtra("stayId"));

        // pull to refresh: the lists hold the server's new answer, nothing twice
        server.db().themes.remove(2);
        SwipeRefreshLayout swipe = home.findViewById(R.id.r_layout);
        // Turns the spinner on before calling onRefresh, as a user's pull would, so the wait on
        // isRefreshing going false proves the refresh finished.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitUntil("refreshed", () -> !swipe.isRefreshing());
        // With three themes [a, b, c], remove(2) leaves [a, b]. Exactly those two rows shows the
        // old list was replaced, not appended to.
        assertEquals(themeTitles.subList(0, 2), texts(themes, R.id.tv_theme_name));
        assertEquals(recommended, texts(stays, R.id.item_name));
    }

    @Test
    public void starOnHomeFavouritesAndUnfavouritesSignedInAndAsksToLoginSignedOut() {
        // Signs in before launch so the home page loads with the guest's favourites.
        signIn(GUEST);
        launch();
        AbsListView stays = page(RecommendFragment.class).findViewById(R.id.lv_commond);
        // Row 1, stay "102", is the one starred, so at least two rows must be laid out.
        waitUntil("recommendations", () -> stays.getChildCount() > 1);
        assertFalse(favourite(GUEST, "102"));
        assertEquals(R.drawable.icon_nostar, starOf(stays, 1));
        click(stays.getChildAt(1).findViewById(R.id.iv_star));
        // Waits for both the server record and the icon, so a star that changes only locally would
        // time out.
        waitUntil("favourite", () -> favourite(GUEST, "102") && starOf(stays, 1) == R.drawable.icon_star);
        click(stays.getChildAt(1).findViewById(R.id.iv_star));
        waitUntil("unfavourite", () -> !favourite(GUEST, "102") && starOf(stays, 1) == R.drawable.icon_nostar);

        // Clears the app's sign-in without relaunching; the next star tap must open LoginActivity
        // at once and send nothing to the server.
        FineStayApplication.clear();
        click(stays.getChildAt(1).findViewById(R.id.iv_star));
        assertEquals(LoginActivity.class.getName(), shown(shadowOf(main).getNextStartedActivity()));
        assertFalse(favourite(GUEST, "102"));
    }

    @Test
    public void cityTabOpensThatCitysStaysPagedToTheEnd() throws Exception {
        signIn(GUEST);
        launch();
        tab(R.id.ll_tab_1);
        AbsListView grid = page(SearchFragment.class).findViewById(R.id.lv);
        // The search grid lists every city, not only hot ones, so its size equals the whole city
        // table.
        waitUntil("cities", () -> grid.getChildCount() == server.db().cities.size());
        List<String> names = new ArrayList<>();
        for (Db.City c : server.db().cities) {
            names.add(c.cityName);
        }
        assertEquals(names, texts(grid, R.id.tv_city_name));
        Intent open = tapRow(grid, 0);
        assertEquals(1, open.getIntExtra("cityId", 0));

        // Robolectric only records the started intent, so the test builds StayListActivity itself
        // from that intent.
        StayListActivity list = Robolectric.buildActivity(StayListActivity.class, open).setup().get();
        AbsListView rows = list.findViewById(R.id.lv_hourses);
        assertEquals("大理", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The first page holds 10 rows. Selecting row 9, the last one, makes the list fetch the
        // next page, which for this city adds one row, 11 in all.
        waitUntil("first page", () -> data(rows).getCount() == 10);
        rows.setSelection(9);
        waitUntil("second page", () -> data(rows).getCount() == 11);
        List<String> dali = new ArrayList<>();
        for (Db.Stay s : server.db().stays) {
            if (s.cityId == 1 && !Db.UNSHELVES.equals(s.status)) {
                dali.add(s.title);
            }
        }
        // The expected rows are every stay of city 1 that is not unshelved, in database order, so
        // paging neither skips nor repeats a stay.
        assertEquals(dali, texts(rows, R.id.item_name));
        assertEquals("已经到底了", ((TextView) rows.findViewById(R.id.loading_footer_text)).getText().toString());

        // pull to refresh (a pull is only possible at the top) starts again from the first page
        rows.setSelection(0);
        // Lets the scroll back to row 0 happen before the pull.
        idle();
        SwipeRefreshLayout swipe = list.findViewById(R.id.refresh_list);
        swipe.setRefreshing(true);
        list.onRefresh();
        waitUntil("first page again", () -> !swipe.isRefreshing());
        // After a refresh only the first page is back, 10 rows, so paging restarted from the
        // start.
        assertEquals(dali.subList(0, 10), texts(rows, R.id.item_name));

        // the star of a favourite on the list removes it on the server
        rows.setSelection(0);
        idle();
        // In the test data the guest already holds stay "101", the first row of this city, as a
        // favourite.
        assertEquals(R.drawable.icon_star, starOf(rows, 0));
        click(rows.getChildAt(0).findViewById(R.id.iv_star));
        waitUntil("unfavourite", () -> !favourite(GUEST, "101") && starOf(rows, 0) == R.drawable.icon_nostar);

        // starred again, then unstarred and pulled to refresh before that answer is handled: the
        // server has removed the favourite, its answer waits on the main thread (looper not run)
        click(rows.getChildAt(0).findViewById(R.id.iv_star));
        waitUntil("favourite", () -> favourite(GUEST, "101") && starOf(rows, 0) == R.drawable.icon_star);
        // performClick instead of click, and Thread.sleep instead of waitUntil, leave the main
        // looper alone, so the server's reply to this unstar stays queued.
        rows.getChildAt(0).findViewById(R.id.iv_star).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Polls the database, at most 10 s, until the server has dropped the favourite.
        while (favourite(GUEST, "101") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Gives the reply time to be queued on the main thread before the refresh starts.
        Thread.sleep(200);
        swipe.setRefreshing(true);
        list.onRefresh();
        waitUntil("refreshed", () -> !swipe.isRefreshing() && rows.getChildCount() > 1);
        // After the refresh the row must show the server's state, not a star from the stale
        // exchange.
        assertEquals(R.drawable.icon_nostar, starOf(rows, 0));
    }

    /** J2, J4, J5: refreshes the server fails stop their spinners and leave no rows that are gone */
    @Test
    public void failedRefreshesLeaveNoOldRows() {
        launch();
        View home = page(RecommendFragment.class);
        AbsListView stays = home.findViewById(R.id.lv_commond);
        waitUntil("recommendations", () -> stays.getChildCount() > 0);
        tab(R.id.ll_tab_1);
        AbsListView grid = page(SearchFragment.class).findViewById(R.id.lv);
        waitUntil("cities", () -> grid.getChildCount() > 0);
        StayListActivity list = Robolectric.buildActivity(StayListActivity.class, tapRow(grid, 0)).setup().get();
        AbsListView rows = list.findViewById(R.id.lv_hourses);
        // Reaches each of the three lists with data before the server starts failing.
        waitUntil("first page", () -> data(rows).getCount() == 10);

        serverFails();
        // A failed refresh must still stop the spinner, or pull would time out.
        pull(list.findViewById(R.id.refresh_list), list);
        // The stay list keeps only its loading footer as a child.
        assertEquals(1, rows.getChildCount()); // the footer alone
        pull(page(SearchFragment.class).findViewById(R.id.srl), (SearchFragment) fragment(SearchFragment.class));
        assertEquals(0, grid.getChildCount());
        // Shows home again before its pull; the home view itself was kept from before.
        tab(R.id.ll_tab_0);
        pull(home.findViewById(R.id.r_layout), (RecommendFragment) fragment(RecommendFragment.class));
        assertEquals(0, stays.getChildCount());
        assertEquals(0, ((AbsListView) home.findViewById(R.id.lv_city)).getChildCount());
        assertEquals(0, ((AbsListView) home.findViewById(R.id.lv_theme)).getChildCount());
    }

    private Fragment fragment(Class<? extends Fragment> c) {
        // Unlike page, also returns a hidden fragment, so a list's listener can be reached while
        // another tab is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(c.getSimpleName() + " not added");
    }

    /** pulls the list down, as a user does at its top, and waits until the spinner stops */
    private void pull(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener l) {
        // Same order as a real pull: spinner on first, then onRefresh. The listener must turn the
        // spinner off, on success or failure, or the wait fails.
        swipe.setRefreshing(true);
        l.onRefresh();
        waitUntil("refresh over", () -> !swipe.isRefreshing());
    }

    @Test
    public void aCityWithoutStaysShowsTheEmptyViewAndARefusedStarChangesNothing() {
        launch();
        tab(R.id.ll_tab_1);
        AbsListView grid = page(SearchFragment.class).findViewById(R.id.lv);
        waitUntil("cities", () -> grid.getChildCount() == server.db().cities.size());
        // Row 3 is a city that has no listed stays in the test data.
        StayListActivity list = Robolectric.buildActivity(StayListActivity.class, tapRow(grid, 3)).setup().get();
        waitUntil("empty view", () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // The empty view replaces the list: the refresh layout is gone, not merely empty.
        assertEquals(View.GONE, list.findViewById(R.id.refresh_list).getVisibility());

        // a session the server no longer knows: the favourite is refused, the star stays empty
        signIn(GUEST);
        // Signed in locally, but the server has no session, so it refuses the favourite.
        server.db().sessions.clear();
        // Switches back to home, which the tab under test left hidden.
        tab(R.id.ll_tab_0);
        AbsListView stays = page(RecommendFragment.class).findViewById(R.id.lv_commond);
        waitUntil("recommendations", () -> stays.getChildCount() > 1);
        click(stays.getChildAt(1).findViewById(R.id.iv_star));
        // A refused request changes neither the icon nor the database, so there is no state to
        // wait on; only a fixed delay can prove nothing changed.
        settle();
        assertFalse(favourite(GUEST, "102"));
        assertEquals(R.drawable.icon_nostar, starOf(stays, 1));
    }

    /** lets an answer that changes nothing arrive */
    private void settle() {
        long end = System.currentTimeMillis() + 300;
        // Waits through waitUntil rather than Thread.sleep so that main-thread work keeps being
        // handled for the 300 ms, which the favourite race in the city test avoids on purpose.
        waitUntil("300 ms", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void profileTabShowsThePhoneAndRoutesByTheApplicationStatus() {
        launch();
        tab(R.id.ll_tab_3);
        View me = page(UserCenterFragment.class);
        // Signed out: the not-logged-in block shows, and both it and the orders entry lead to
        // LoginActivity.
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_no_login).getVisibility());
        click(me.findViewById(R.id.ll_no_login));
        assertEquals(LoginActivity.class.getName(), shown(shadowOf(main).getNextStartedActivity()));
        click(me.findViewById(R.id.ll_order));
        assertEquals(LoginActivity.class.getName(), shown(shadowOf(main).getNextStartedActivity()));

        signIn(GUEST);
        // Gives the guest an avatar path on the server, so the profile must load it over the
        // network.
        server.db().userByPhone(GUEST).headImg = "head/1.png";
        // Tapping the tab again after signing in makes the page show the new user.
        tab(R.id.ll_tab_3);
        View guest = page(UserCenterFragment.class);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.ll_login).getVisibility());
        assertEquals(GUEST, ((TextView) guest.findViewById(R.id.tv_tele)).getText().toString());
        ImageView avatar = guest.findViewById(R.id.riv_img);
        // Passes once the image is no longer the default_user placeholder.
        waitUntil("avatar", () -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_user);
        click(guest.findViewById(R.id.ll_commit));
        // The route depends on a server answer, so the test waits for any started activity before
        // taking it.
        waitUntil("letter", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(StayLetterActivity.class.getName(), shown(shadowOf(main).getNextStartedActivity()));
        click(guest.findViewById(R.id.ll_fd));
        // For the guest, the second entry only shows the stay_warning toast and opens no screen.
        waitUntil("warning", () -> main.getString(R.string.stay_warning).equals(ShadowToast.getTextOfLatestToast()));

        signIn(LANDLORD);
        tab(R.id.ll_tab_3);
        View landlord = page(UserCenterFragment.class);
        click(landlord.findViewById(R.id.ll_commit));
        waitUntil("result", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseResultActivity.class.getName(), shown(result));
        // For the landlord, the first entry opens the release result with the status the server
        // reports, here Config.RELEASE_PASS under the extra key "statue".
        assertEquals(Config.RELEASE_PASS, result.getStringExtra("statue"));
        click(landlord.findViewById(R.id.ll_fd));
        waitUntil("stays", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(UserStaysActivity.class.getName(), shown(shadowOf(main).getNextStartedActivity()));
        // three taps on the tab: one profile page, not three stacked ones
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserCenterFragment).count());
    }

    @Test
    public void loveTabShowsItsPagerThatAdvancesAndTheServersPage() throws Exception {
        launch();
        tab(R.id.ll_tab_2);
        View love = page(LoveFineStayFragment.class);
        ViewPager pager = love.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // Advances the main looper's clock by 3 s, which must be enough for the pager to move on
        // by itself, from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        WebView web = love.findViewById(R.id.webView);
        // The shadow only records the URL. The stream below fetches the page for real to check
        // that the server serves it with the expected text.
        assertEquals(UrlConfig.LOVEHOME, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = new URL(UrlConfig.LOVEHOME).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("爱上优住"));
        }
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceExits() {
        launch();
        tab(R.id.ll_tab_1);
        page(SearchFragment.class);
        // The home fragment is the first one added, and switching tabs hides it rather than
        // removing it.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertEquals(main.getResources().getColor(R.color.dark_yellow_text), ((TextView) main.findViewById(R.id.tv_tab_1)).getCurrentTextColor());
        tab(R.id.ll_tab_0);
        page(RecommendFragment.class);

        SecurityManager before = System.getSecurityManager();
        // Grants every permission but turns System.exit into a SecurityException, so the second
        // back press cannot end the test JVM. The previous manager is put back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The first back press only warns with a toast and must not finish.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            try {
                // The second press, inside the toast's window, finishes the activity and then
                // calls System.exit, which lands in the catch.
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } catch (SecurityException expected) {
                // System.exit(0) after finish()
            }
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
