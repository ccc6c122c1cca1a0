/*
 * Wraps MediaRecorder for level sampling. setMyRecAudioFile must come first, then startRecorder
 * opens the microphone and writes AMR to that file, getMaxAmplitude is polled while recording, and
 * delete tears everything down. The isRecording flag ties these together, so polls return 0 and
 * delete skips stop when recording never started.
 */
package com.evvatix.lightningsleep.utils.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 睡眠页用来测分贝的录音器：录 AMR 到指定文件，定时读取最大振幅。
 */
public class MyMediaRecorder {
    private File myRecAudioFile;
    private MediaRecorder mMediaRecorder;
    private boolean isRecording;

    public void setMyRecAudioFile(File file) {
        this.myRecAudioFile = file;
    }

    // 开始录音成功返回 true；没有文件返回 false
    public boolean startRecorder() {
        if (myRecAudioFile == null) {
            return false;
        }
        try {
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source, output format, encoder and output file set in this
            // order before prepare.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            return false;
        }
    }

    // 没在录音时为 0
    public float getMaxAmplitude() {
        if (!isRecording) {
            return 0;
        }
        // MediaRecorder reports the peak since the previous call, so each poll covers only the
        // time since the last one.
        return mMediaRecorder.getMaxAmplitude();
    }

    // 停止、释放并删除录音文件；从未录音时什么也不做
    public void delete() {
        if (mMediaRecorder != null) {
            try {
                if (isRecording) {
                    mMediaRecorder.stop();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isRecording = false;
        if (myRecAudioFile != null && myRecAudioFile.exists()) {
            myRecAudioFile.delete();
        }
    }
}
