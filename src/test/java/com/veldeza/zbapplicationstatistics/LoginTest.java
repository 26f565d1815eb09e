/*
 * Checks LoginActivity's input checks and its two server outcomes through ShopServerTest's login
 * helper, reading toasts from ShadowToast and stored values from PreferenceUtil. The first test
 * proves that local validation stops before any request is sent. The second proves that a wrong
 * password stores nothing, and the third which fields a successful login stores and that it opens
 * the dashboard.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.ui.login.LoginActivity;
import com.veldeza.zbapplicationstatistics.ui.main.MainActivity;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ShopServerTest {

    @Test
    public void incompleteInputShowsItsToastAndSendsNothing() {
        // The checks run in order: phone present, password present, password length. Each call
        // leaves exactly one field bad so each toast can be matched in turn. Five characters are
        // refused, while the six-character passwords in the other tests pass.
        login("", "123456");
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        login("13800000001", "12345");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // The always-true wait gives queued work a turn, so an asynchronously sent request would
        // appear in server.requests before the emptiness check.
        waitFor(() -> true);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void wrongPasswordClearsItAndShowsTheServersMessage() {
        LoginActivity activity = login("13800000001", "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Once the server's message arrives the password field is empty, and no LOGIN_INFO has
        // been saved.
        assertEquals("", ((TextView) activity.findViewById(R.id.et_pass_word)).getText().toString());
        assertNull(PreferenceUtil.readObject(activity, "LOGIN_INFO"));
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensTheDashboard() {
        LoginActivity activity = login("13800000004", "123456");
        // Values are read through the application context because the login activity finishes
        // after success.
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> PreferenceUtil.readObject(app, "LOGIN_INFO") != null);
        LoginInfo info = (LoginInfo) PreferenceUtil.readObject(app, "LOGIN_INFO");
        // This account logs in with user type 4 and user id 4, and the session id is saved both
        // inside LoginInfo and as its own preference.
        assertEquals(4, info.getUserType());
        assertEquals(4L, PreferenceUtil.readLongValue(app, "userId"));
        assertEquals(info.getSessionId(), PreferenceUtil.readStringValue(app, "sessionId"));
        assertEquals("13800000004", PreferenceUtil.readStringValue(app, "userName"));
        // The password is stored as an empty string, and no recorded request text contains a
        // passWord field name.
        assertEquals("", PreferenceUtil.readStringValue(app, "passWord"));
        assertFalse(server.requests().toString().contains("passWord"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
    }
}
