/*
 * Receives Getui push callbacks: it saves the client id to preferences under channelId and turns
 * each pass-through payload into spoken text plus a system notification. Each payload is parsed as
 * JSON and routed three ways. With open_type 1 the notification opens the payload's url, and
 * without custom_content it opens MainActivity. Otherwise a notification is posted only when
 * custom_content's userId equals the stored userId, and it opens an activity built from
 * custom_content's Activity object on top of MainActivity. The static nId counter gives each
 * notification its own id.
 */
package com.veldeza.zbapplicationstatistics.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.ui.main.MainActivity;
import com.veldeza.zbapplicationstatistics.utils.MySpeechSynthesizer;
import com.veldeza.zblibrary.commonutils.NotifivationIntentUtils;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;

import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class PushIntentService extends GTIntentService {

    /**
     * Each received payload is appended here with a newline before parsing, so malformed payloads
     * are kept too.
     */
    public static StringBuilder payloadData = new StringBuilder();
    /**
     * Incremented once per parsed payload, so the first notification gets id 1, and ids are
     * skipped when the userId check posts nothing.
     */
    public static int nId = 0;
    public static long userId;
    public static String sessionId;

    public PushIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("GTIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d("GetuiSdkDemo", "clientid=" + clientid);
        PreferenceUtil.saveStringValue(context,"channelId",clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        MySpeechSynthesizer.getInstance(context);
        byte[] payload = msg.getPayload();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        // Reports receipt of the message to the push SDK by task and message id; the result is
        // only printed and does not change what follows.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
        if (payload != null) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d("GetuiSdkDemo", "receiver payload : " + data);

            payloadData.append(data);
            payloadData.append("\n");
            NotificationManager notifyManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            //构造通知数据

            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject customContent = jsonObject.optJSONObject("custom_content");
                // optInt yields 0 when open_type is absent or not numeric, so such payloads fall
                // through to the custom_content checks.
                int isSound = jsonObject.optInt("open_type");

                nId++;
                String description = jsonObject.optString("description");
                String title = jsonObject.optString("title");
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(title)
                        .setContentText(description)
                        .setTicker("您有未读消息")
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.mipmap.ic_launcher);

                // The description is spoken for every parsed payload, including ones whose userId
                // check later posts no notification.
                MySpeechSynthesizer.speak(description);

                if (isSound == 1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("url")));
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                    notifyManager.notify(nId, builder.build());
                } else if (customContent == null) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setClass(context, MainActivity.class);
                    // Together with the launcher action and category, these flags mimic a launcher
                    // tap: the app's task is started or brought to the front.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                    builder.setContentIntent(pendingIntent);
                    notifyManager.notify(nId, builder.build());
                } else {

                    long userId = jsonObject.optJSONObject("custom_content").optLong("userId");
                    JSONObject localActivity = jsonObject.optJSONObject("custom_content").optJSONObject("Activity");
                    // If custom_content has no Activity object, localActivity is null and this
                    // line throws; the catch below absorbs that, so no notification is posted.
                    String activityName = localActivity.optString("ActivityName");
                    int orderStatus = localActivity.optInt("orderStatus-Integer");
                    String tradeNo = localActivity.optString("tradeNo-String");

                    //判断userid是否相同，相同显示通知
                    if (userId == PreferenceUtil.readLongValue(context, "userId")) {
                        Intent[] intent = new Intent[2];
                        // The first intent clears the task and roots it at MainActivity, so Back
                        // from the activity opened by intent[1] returns to MainActivity.
                        intent[0] = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
                        intent[1] = NotifivationIntentUtils.getIntent(context,localActivity);
                        // Using nId as the request code keeps each notification's PendingIntent
                        // distinct instead of overwriting an earlier one through
                        // FLAG_UPDATE_CURRENT.
                        PendingIntent pendingIntent = PendingIntent.getActivities(context, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pendingIntent);
                        notifyManager.notify(nId, builder.build());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
}
