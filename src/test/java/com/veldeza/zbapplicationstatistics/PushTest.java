/*
 * Drives the app's push-message handling end to end under Robolectric. A payload handed to the
 * push SDK's PushManager.deliver queues a service start, runPushService runs PushIntentService for
 * every queued intent, and push then reads back every notification the app has posted. spoken
 * reads what was said aloud from the speech synthesizer's engine, and the SDK's recorded feedbacks
 * show whether a message was acknowledged. The tests cover the stored client id, the plain, URL
 * and custom-content ways a notification opens, the user filter on custom content, a non-JSON
 * payload and the typed extras that NotifivationIntentUtils builds.
 */
package com.veldeza.zbapplicationstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.baidu.tts.client.SpeechSynthesizer;
import com.igexin.sdk.PushManager;
import com.veldeza.zbapplicationstatistics.receiver.PushIntentService;
import com.veldeza.zbapplicationstatistics.ui.main.MainActivity;
import com.veldeza.zbapplicationstatistics.ui.order.OrderListActivity;
import com.veldeza.zblibrary.commonutils.NotifivationIntentUtils;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class PushTest extends ShopServerTest {
    /**
     * JUnit builds a new test instance for each method, so this picks up the application
     * Robolectric created for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the service with what the push SDK last handed it, as the host would. */
    private void runPushService() {
        Intent intent;
        // getNextStartedService removes each intent it returns, so the loop empties the queue and
        // a service started twice runs twice. Each run is create followed by one start command
        // with flags 0 and start id 1.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(PushIntentService.class, intent).create().startCommand(0, 1);
        }
    }

    private List<Notification> push(String payload) {
        // The task and message ids passed here reappear, joined by slashes ahead of a code, in the
        // feedback the tests expect.
        PushManager.getInstance().deliver(app, "task1", "msg1", payload.getBytes(StandardCharsets.UTF_8));
        runPushService();
        // This holds every notification posted so far in the test, not only the one this payload
        // made, so a rejected payload shows up as a size of 0.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String spoken() throws Exception {
        // The synthesizer keeps its TextToSpeech in a private field, and Robolectric's shadow of
        // that engine records the last text passed to speak.
        Field field = SpeechSynthesizer.class.getDeclaredField("textToSpeech");
        field.setAccessible(true);
        return shadowOf((TextToSpeech) field.get(SpeechSynthesizer.getInstance())).getLastSpokenText();
    }

    @Test
    public void clientIdIsStoredAndSentWithTheNextLogin() {
        // Nothing is delivered first, so only service starts queued before the test body run, and
        // they are expected to have saved the client id under channelId.
        runPushService();
        String channelId = PreferenceUtil.readStringValue(app, "channelId");
        assertTrue(channelId.length() > 8);
        loginAs("13800000001");
        // The login is the first request the server sees in this test, so it sits at index 0.
        assertTrue(server.requests().get(0).contains("channelId=" + channelId));
    }

    @Test
    public void messageIsShownSpokenAndAcknowledged() throws Exception {
        List<Notification> shown = push("{\"title\":\"新订单\",\"description\":\"您有一笔新订单\"}");
        assertEquals(1, shown.size());
        assertEquals("新订单", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("您有一笔新订单", shadowOf(shown.get(0)).getContentText().toString());
        // The description is spoken, not the title.
        assertEquals("您有一笔新订单", spoken());
        assertTrue(PushManager.getInstance().getFeedbacks().contains("task1/msg1/90001"));
        // With neither open_type nor custom_content, a tap opens MainActivity with an ACTION_MAIN
        // intent.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, open.getAction());
    }

    @Test
    public void openTypeOneOpensTheUrl() {
        // open_type 1 turns the url field into an ACTION_VIEW intent on that address.
        List<Notification> shown = push("{\"title\":\"t\",\"description\":\"d\",\"open_type\":1,\"url\":\"http://127.0.0.1/a\"}");
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/a", open.getDataString());
    }

    @Test
    public void customContentOpensTheNamedScreenForItsUserOnly() {
        // custom_content.userId is compared with this stored id of 1.
        PreferenceUtil.saveLongValue(app, "userId", 1);
        // In the screen JSON, ActivityName names the class, and each other key has the form
        // name-Type, which gives an extra called name of that type.
        String screen = "{\"ActivityName\":\"" + OrderListActivity.class.getName()
                + "\",\"orderStatus-Integer\":1,\"tradeNo-String\":\"NO2001\"}";
        // userId 4 differs from the stored 1, so no notification is posted.
        assertEquals(0, push("{\"title\":\"t\",\"description\":\"d\",\"custom_content\":{\"userId\":4,\"Activity\":"
                + screen + "}}").size());
        List<Notification> shown = push("{\"title\":\"t\",\"description\":\"d\",\"custom_content\":{\"userId\":1,"
                + "\"Activity\":" + screen + "}}");
        // The pending intent carries two intents, MainActivity first and then the named screen, so
        // leaving that screen falls back to the main one.
        Intent[] opens = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(OrderListActivity.class.getName(), opens[1].getComponent().getClassName());
        // orderStatus-Integer becomes the int extra orderStatus with value 1, with the type suffix
        // dropped from the name.
        assertEquals(1, opens[1].getIntExtra("orderStatus", 0));
        assertEquals("NO2001", opens[1].getStringExtra("tradeNo"));
    }

    @Test
    public void aPayloadThatIsNotJsonPostsNothing() {
        // The service must absorb the parse failure and post nothing.
        assertEquals(0, push("not json").size());
    }

    @Test
    public void extrasTakeTheTypeTheirKeyNames() throws Exception {
        // "a-Integer" holds the string "7" in the JSON yet must come out as the int 7, so each
        // value is converted by the type named in its key.
        Intent intent = NotifivationIntentUtils.getIntent(app, new JSONObject("{\"ActivityName\":\""
                + MainActivity.class.getName() + "\",\"a-Integer\":\"7\",\"b-Long\":8,\"c-Double\":1.5,\"d-Boolean\":true,"
                + "\"e-String\":\"x\",\"f\":\"untyped\"}"));
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("a", 0));
        assertEquals(8L, intent.getLongExtra("b", 0));
        assertEquals(1.5, intent.getDoubleExtra("c", 0), 0);
        assertTrue(intent.getBooleanExtra("d", false));
        assertEquals("x", intent.getStringExtra("e"));
        // There are five extras, a to e, so both the untyped key f and ActivityName are left out.
        assertEquals(5, intent.getExtras().size());
    }
}
