/*
 * Holds voice callback interfaces; the nested one signals that playback has ended.
 */
package com.telvevio.voiceinputmanager;

public interface VoiceCallBack {

    public interface PlayVoiceCallBack {
        /**
         * 语音播放结束执行
         */
        void playVoiceEnd();
    }
}
