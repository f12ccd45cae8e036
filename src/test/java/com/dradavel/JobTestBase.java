package com.dradavel;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import finestay.server.FineStayServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one in-process server (the backend stand-in) per JVM, its URL set before
 * any app class reads it; each test starts from the seed with nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static final FineStayServer server;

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
}
