// Stand-in for the cloud speech SDK (not served): speaks through Android's TextToSpeech, with the
// speed and pitch parameters (0..9, 5 is normal) applied to it.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    private static final SpeechSynthesizer instance = new SpeechSynthesizer();
    private Context context;
    private String appId;
    private String apiKey;
    private float speed = 1f;
    private float pitch = 1f;
    private TextToSpeech textToSpeech;

    public static SpeechSynthesizer getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
    }

    /**
     * Only speed and pitch take effect here, each divided by 5 (so 5 gives 1.0), and speaker and
     * volume, which the SDK applies, are ignored.
     */
    public int setParam(String name, String value) {
        if (PARAM_SPEED.equals(name)) {
            speed = Integer.parseInt(value) / 5f;
        } else if (PARAM_PITCH.equals(name)) {
            pitch = Integer.parseInt(value) / 5f;
        }
        return 0;
    }

    public int initTts(TtsMode mode) {
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
        textToSpeech.setSpeechRate(speed);
        textToSpeech.setPitch(pitch);
        return 0;
    }

    public int speak(String text) {
        return textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }
}
