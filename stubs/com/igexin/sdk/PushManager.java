// Stand-in for the push SDK (not served). There is no push server: initialize hands out a client id,
// and the registered service is started with it as the SDK would; delivered messages reach the same
// service; the receipts sent back are kept.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private final List<String> feedbacks = new ArrayList<>();
    private String clientId;
    private Class<? extends GTIntentService> serviceClass;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        serviceClass = service;
        context.startService(new Intent(context, service).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /** Hands a pushed message to the registered service. */
    public void deliver(Context context, String taskId, String messageId, byte[] payload) {
        context.startService(new Intent(context, serviceClass)
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || messageId == null) {
            return false;
        }
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }

    /** The receipts sent so far, as "taskId/messageId/action". */
    public List<String> getFeedbacks() {
        return feedbacks;
    }
}
