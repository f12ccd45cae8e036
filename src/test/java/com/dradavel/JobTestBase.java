package com.dradavel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dradavel.activitys.MainActivity;
import com.dradavel.fragments.UserCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import finestay.server.FineStayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one in-process server (the backend stand-in) per JVM, its URL set before
 * any app class reads it; each test starts from the seed with nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static final FineStayServer server;
    /** the seeded guest and landlord (password 123456) */
    protected static final String GUEST = "13900000001";
    protected static final String LANDLORD = "13900000002";

    /** the launcher screen profileTab() opened, destroyed after the test */
    private ActivityController<MainActivity> main;

    static {
        try {
            server = FineStayServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("finestay.baseUrl", "http://127.0.0.1:" + server.port() + "/");
    }

    @Before
    public void resetAll() throws Exception {
        server.reset();
        FineStayApplication.clear();
        // ButterKnife 7 turns clicks off until a posted Runnable runs (BUILD-RECIPE pitfall 7)
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** breaks the server's state (no order list): until the next test every call answers success false */
    protected void serverFails() {
        server.db().orders = null;
    }

    /** runs what is queued on the main looper */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** idles the main looper until cond holds; fails after 10 s */
    protected void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** signs this seeded user in: the server's session token in the app session */
    protected void signIn(String phone) {
        FineStayApplication.setToken(server.token(phone));
        FineStayApplication.setUserTel(phone);
    }

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** taps the view and runs what the tap queued */
    protected void click(View v) {
        v.performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** the list's own adapter, without header and footer rows */
    protected static ListAdapter data(AbsListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** the screen the activity started last (waits for one started from a server answer) */
    protected Intent next(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil("next screen", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** the screen of this intent, which must be of this class, created and shown */
    protected static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** starts the screen of this class that the activity started last */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(next(from), cls).get();
    }

    /** the profile tab of the launcher screen, shown afresh */
    protected View profileTab() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        } else {
            main.pause().resume();
        }
        click(main.get().findViewById(R.id.ll_tab_3));
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError("profile tab not shown");
    }

    /** the profile tab, a tap on one of its rows, and the screen of this class it opened */
    protected <T extends Activity> T fromProfile(int rowId, Class<T> cls) {
        click(profileTab().findViewById(rowId));
        return next(main.get(), cls);
    }
}
