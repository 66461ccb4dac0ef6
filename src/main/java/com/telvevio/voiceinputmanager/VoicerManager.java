/*
 * Records push-to-talk clips with MediaRecorder into timestamped .m4a files under a "voice" folder
 * of the external cache, and plays clips and short cue sounds with MediaPlayer. One lazily created
 * instance holds the application context, the active recorder with its file and start time, and
 * the current RecordCallback. startRecord fills these and schedules mTicker on a main-looper
 * Handler; the ticker reports elapsed seconds, amplitude and the final countdown each second.
 * stopRecord, called by the page or by the ticker at the limit, releases the recorder and hands
 * the result to the callback. Playback keeps clips and cues in separate players, so a cue never
 * changes isPlaying or stopPlayRecord.
 */
package com.telvevio.voiceinputmanager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

import com.telvevio.atlas.log.Dog;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音（MediaRecorder，AAC 的 .m4a，与下载的语音相同格式）和语音播放（MediaPlayer）。
 * 全局一个实例，在主线程使用；录音过程通过 RecordCallback 通知当前页面。
 */
public class VoicerManager {
    private static final Dog dog = Dog.getDog("doctorapp", VoicerManager.class);

    /**
     * 一段录音最长的秒数，到时自动停止；最后 EXPIRE_COUNTDOWN_SECONDS 秒每秒通知剩余秒数。
     */
    private static final int MAX_RECORD_SECONDS = 60;
    private static final int EXPIRE_COUNTDOWN_SECONDS = 10;

    /**
     * onRecordError 的取值：录音已开始（没有错误）。
     */
    private static final int RECORD_STARTED = 0;
    /**
     * onRecordError 的取值：没有录音权限，或话筒无法开始录音。
     */
    private static final int ERROR_NO_PERMISSION = 2;
    /**
     * onRecordError 的取值：录音文件无法准备。
     */
    private static final int ERROR_PREPARE = -2;

    /**
     * Created on the first getInstance call; later calls return it and ignore their context.
     */
    private static VoicerManager sInstance;

    /**
     * Application context, so the long-lived instance does not keep the calling Activity
     * reachable.
     */
    private final Context mContext;
    /**
     * Bound to the main looper, so ticks and the posted playVoiceEnd of a failed playback run on
     * the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecordCallback mCallback;
    /**
     * Non-null only between a successful start and stopRecord; the ticker and stopRecord use it as
     * the "recording" flag.
     */
    private MediaRecorder mRecorder;
    private File mRecordFile;
    /**
     * Taken from elapsedRealtime, so a change of the wall clock does not alter the reported
     * seconds.
     */
    private long mRecordStartTime;
    /**
     * 播放录音用；提示音用 mCuePlayer，不影响 isPlaying。
     */
    private MediaPlayer mPlayer;
    private MediaPlayer mCuePlayer;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            int seconds = recordSeconds();
            // At the limit the recording stops, and returning here without reposting ends the
            // ticks.
            if (seconds >= MAX_RECORD_SECONDS) {
                stopRecord();
                return;
            }
            if (mCallback != null) {
                mCallback.onGetVoicerRecordTime(seconds);
                // getMaxAmplitude gives the peak since its previous call, so each value covers
                // roughly the last second.
                mCallback.onRecordAmplitudeChanged(mRecorder.getMaxAmplitude());
                // With 60 and 10, the ticks at 50 to 59 seconds report 10 down to 1; at 60 the
                // recording stops first, so 0 is never reported.
                if (MAX_RECORD_SECONDS - seconds <= EXPIRE_COUNTDOWN_SECONDS) {
                    mCallback.onRecordExpireCountdown(MAX_RECORD_SECONDS - seconds);
                }
            }
            // Rescheduled each time; seconds come from the start time, so a late tick does not
            // shift later values.
            mHandler.postDelayed(this, 1000);
        }
    };

    private VoicerManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized VoicerManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VoicerManager(context);
        }
        return sInstance;
    }

    /**
     * 开始录音。依次回调 onRecordPreparing、onRecordPrepared，然后以 onRecordError 报告能否录音：
     * 0 已开始，2 没有录音权限（或话筒无法开始），-2 录音文件无法准备。
     */
    public void startRecord(RecordCallback callback) {
        // The running recording finishes first and reports to the old callback, which is replaced
        // only after this.
        if (mRecorder != null) {
            stopRecord();
        }
        mCallback = callback;
        callback.onRecordPreparing();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            callback.onRecordError(ERROR_NO_PERMISSION);
            return;
        }
        // The millisecond timestamp gives each recording its own file.
        File dir = new File(mContext.getExternalCacheDir(), "voice");
        dir.mkdirs();
        mRecordFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        // MediaRecorder needs this order: source, then format, then encoder and output file, all
        // before prepare.
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(mRecordFile.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            dog.e("prepare", e);
            // Released on failure so the native recorder is freed; mRecorder stays null.
            recorder.release();
            callback.onRecordError(ERROR_PREPARE);
            return;
        }
        callback.onRecordPrepared();
        try {
            recorder.start();
        } catch (RuntimeException e) {
            dog.e("start", e);
            recorder.release();
            callback.onRecordError(ERROR_NO_PERMISSION);
            return;
        }
        // Assigned only after start succeeds, which keeps "mRecorder != null" meaning "recording".
        mRecorder = recorder;
        mRecordStartTime = SystemClock.elapsedRealtime();
        callback.onRecordError(RECORD_STARTED);
        // First tick one second after start, so the first reported value is 1.
        mHandler.postDelayed(mTicker, 1000);
    }

    /**
     * 停止录音。不足 1 秒的录音删除，只回调 onRecordStopped(0)；录出的文件为空（多半是话筒被禁用）时
     * 先回调 onGetVoicerManagerAudioFile(文件)；否则先回调 onRecordSend(文件, 秒数)。最后都回调
     * onRecordStopped(秒数)。
     */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // Stopped before the recorder is released, so no tick reads a released recorder.
        mHandler.removeCallbacks(mTicker);
        // Taken before stop; stopping at 0.8 s gives 0, deletes the file and reports only
        // onRecordStopped(0).
        int seconds = recordSeconds();
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有有效数据
            dog.e("stop", e);
        }
        mRecorder.release();
        mRecorder = null;
        File file = mRecordFile;
        dog.i("stopRecord[" + file.getPath() + "][" + seconds + "s][" + file.length() + "]");
        // Deleted even when no callback is set.
        if (seconds < 1) {
            file.delete();
        }
        RecordCallback callback = mCallback;
        if (callback == null) {
            return;
        }
        if (seconds >= 1) {
            // A clip of at least one second with an empty file goes to onGetVoicerManagerAudioFile
            // instead of onRecordSend.
            if (file.length() == 0) {
                callback.onGetVoicerManagerAudioFile(file);
            } else {
                callback.onRecordSend(file, seconds);
            }
        }
        callback.onRecordStopped(seconds);
    }

    private int recordSeconds() {
        // Integer division truncates: 1999 ms counts as 1 second.
        return (int) ((SystemClock.elapsedRealtime() - mRecordStartTime) / 1000);
    }

    /**
     * 播放一段录音，放完回调 callback.playVoiceEnd()（文件无法播放时也回调）。正在播放的先停止。
     */
    public void playRecord(File file, final VoiceCallBack.PlayVoiceCallBack callback) {
        stopPlayRecord();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.prepare();
        } catch (IOException | RuntimeException e) {
            dog.e("playRecord[" + file.getPath() + "]", e);
            player.release();
            // Posted rather than called, so playVoiceEnd comes after playRecord has returned, as
            // after a normal finish.
            mHandler.post(callback::playVoiceEnd);
            return;
        }
        player.setOnCompletionListener(mp -> {
            // Clears mPlayer only if it still holds this player, so a newer player is never
            // dropped.
            if (mPlayer == mp) {
                mPlayer = null;
            }
            mp.release();
            callback.playVoiceEnd();
        });
        mPlayer = player;
        player.start();
    }

    /**
     * 播放提示音（res/raw），不影响 isPlaying。
     */
    public void playRecord(Context context, int rawResId) {
        if (mCuePlayer != null) {
            mCuePlayer.release();
        }
        // create returns null when the resource cannot be played; then no cue plays.
        mCuePlayer = MediaPlayer.create(context, rawResId);
        if (mCuePlayer == null) {
            return;
        }
        mCuePlayer.setOnCompletionListener(mp -> {
            if (mCuePlayer == mp) {
                mCuePlayer = null;
            }
            mp.release();
        });
        mCuePlayer.start();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void stopPlayRecord() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 页面离开时调用，之后的录音事件不再通知它。
     */
    public void releaseCallback() {
        // Recording is not stopped; a later stopRecord still deletes short clips but reports to no
        // one.
        mCallback = null;
    }

    public interface RecordCallback {
        void onRecordPreparing();

        void onRecordPrepared();

        void onRecordStopped(int seconds);

        void onRecordSend(File file, int seconds);

        void onRecordAmplitudeChanged(int amplitude);

        void onRecordExpireCountdown(int secondsLeft);

        /**
         * @param code 0 录音已开始，2 没有录音权限，-2 录音文件无法准备
         */
        void onRecordError(int code);

        void onGetVoicerManagerAudioFile(File file);

        void onGetVoicerRecordTime(int seconds);
    }
}
