/*
 * Holds one process-wide speech synthesizer. getInstance configures it and starts it in online
 * mode on the first call, and speak hands text to it. getInstance must run before speak, because
 * the field stays null until then.
 */
package com.veldeza.zbapplicationstatistics.utils;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

public class MySpeechSynthesizer {

    private static SpeechSynthesizer mSpeechSynthesizer = null;

    public static void getInstance(Context context) {
        // Later calls do nothing, so the context from the first call is the one kept.
        if (mSpeechSynthesizer == null) {
            mSpeechSynthesizer = SpeechSynthesizer.getInstance();
            mSpeechSynthesizer.setContext(context);
            mSpeechSynthesizer.setAppId("YOUR_APP_ID");
            mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "5");
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6");
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "6");
            mSpeechSynthesizer.initTts(TtsMode.ONLINE);
        }
    }

    public static void speak(String words) {
        mSpeechSynthesizer.speak(words);
    }
}
