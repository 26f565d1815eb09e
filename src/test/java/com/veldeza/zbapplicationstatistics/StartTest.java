/*
 * Without a stored login, starting MainActivity finishes it and starts LoginActivity, and the
 * login screen built from that same intent shows both the user name and password fields. The class
 * does not use the test server base, so no api.host is set and no login is stored.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.veldeza.zbapplicationstatistics.ui.login.LoginActivity;
import com.veldeza.zbapplicationstatistics.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithoutLoginOpensTheLoginScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(main.get().isFinishing());
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent keeps any extras MainActivity put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_user_name).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_pass_word).getVisibility());
    }
}
