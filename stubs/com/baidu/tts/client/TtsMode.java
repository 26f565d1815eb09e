// Stand-in for the cloud speech SDK (not served).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
