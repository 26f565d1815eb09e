package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.veldeza.zbapplicationstatistics.ui.login.LoginActivity;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.ShopApiServer;

/**
 * Runs each test against a fresh stand-in shop API server on a free port, reached through api.host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public abstract class ShopServerTest {
    protected ShopApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopApiServer(new File("stubs/shopapi/seed.json"));
        server.start(0);
        reachServer(true);
    }

    /** Points the app at the server, or at a port where nothing answers, so that every request fails. */
    protected void reachServer(boolean up) {
        System.setProperty("api.host", "http://127.0.0.1:" + (up ? server.getPort() : 1) + "/");
    }

    /** Also runs what clicks left queued: ButterKnife's click debouncing waits for it. */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("api.host");
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Logs in through the login screen as a user would. */
    protected static LoginActivity login(String userName, String passWord) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new android.content.Intent().putExtra("first", true)).setup().get();
        ((TextView) activity.findViewById(R.id.et_user_name)).setText(userName);
        ((TextView) activity.findViewById(R.id.et_pass_word)).setText(passWord);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Pulls to refresh with nothing to answer: the spinner must stop and a toast must name the lost server. */
    protected void refreshWithNoServer(SwipeRefreshLayout refresh, SwipeRefreshLayout.OnRefreshListener listener) {
        reachServer(false);
        ShadowToast.reset();
        refresh.setRefreshing(true);
        listener.onRefresh();
        waitFor(() -> !refresh.isRefreshing() && ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    /** Logs in, dropping a login that is already stored, and waits for the new one. */
    protected static void loginAs(String userName) {
        PreferenceUtil.saveObject(RuntimeEnvironment.getApplication(), "LOGIN_INFO", null);
        login(userName, "123456");
        waitFor(() -> PreferenceUtil.readObject(RuntimeEnvironment.getApplication(), "LOGIN_INFO") != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The texts of the views with this id under the root, in layout order. */
    protected static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    protected static String startedActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
