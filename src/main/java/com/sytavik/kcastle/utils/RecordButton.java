/*
 * A button that records a voice clip while it is held. A press creates a status dialog and starts
 * MediaRecorder writing to a fixed cache file. A touch Y below zero, above the button's top,
 * switches the dialog to a cancel prompt, and releasing there cancels and deletes the file.
 * Releasing elsewhere finishes the clip. A clip shorter than minDuration shows a warning, deletes
 * the file, notifies the cancel listener and closes after 500 ms through the handler. Otherwise
 * the recorder stops, and the path and whole-second duration go to the finished listener.
 * Dismissing the dialog also stops recording.
 */
package com.sytavik.kcastle.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.sytavik.bostan.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecordButton extends AppCompatButton {
    /**
     * Static, so all instances share it. It is set in showRecordDialog, and every duration check
     * measures from it.
     */
    public static long recordStartTime;
    public Handler handler;
    /**
     * Set true by the timer one second after a press and cleared on release. It gates the
     * max-duration check during moves.
     */
    public boolean recording;
    public MediaRecorder recorder;
    public float touchY;

    /**
     * One fixed file is overwritten by every recording. The finish and cancel paths read or delete
     * this same path.
     */
    public String audioFilePath = getContext().getCacheDir().getAbsolutePath() + "/voice_audio_temp.amr";

    public Dialog dialog;
    public RecordThread recordThread;
    public ImageView stateImage;
    public TextView stateText;
    public static View dialogView;

    public OnStartRecordListener startListener;

    public OnFinishedRecordListener finishedListener;

    public OnCancelRecordListener cancelListener;

    /**
     * In milliseconds. A release earlier than this after the press takes the too-short path.
     */
    public int minDuration = 1000;
    /**
     * maxDuration is checked on ACTION_MOVE and on release; a release after it has passed finishes
     * unless ACTION_MOVE already finished it.
     */
    public int maxDuration = 11000;
    public Timer timer = null;
    /**
     * Limits startRecording to one recursive retry per call.
     */
    private boolean retryingStart = false;
    /**
     * Runs on every dialog dismissal. A second stopRecording after the recorder was nulled does
     * nothing.
     */
    public DialogInterface.OnDismissListener dismissListener = dialogText -> stopRecording();

    /**
     * Nine volume levels, indexed by a handler message's what value from 0 to 8.
     */
    public static int[] volumeImages = {R.drawable.ic_volume_0, R.drawable.ic_volume_1, R.drawable.ic_volume_2, R.drawable.ic_volume_3, R.drawable.ic_volume_4, R.drawable.ic_volume_5, R.drawable.ic_volume_6, R.drawable.ic_volume_7, R.drawable.ic_volume_8};

    public interface OnStartRecordListener {
        void onStartedRecord();
    }

    public interface OnFinishedRecordListener {
        /**
         * Receives the recording's file path and its duration in whole seconds.
         */
        void onFinishedRecord(String str, int i);
    }

    public interface OnCancelRecordListener {
        void onCancelRecord();
    }

    public class RecordThread extends Thread {
        // Has nothing to run; always throws a NullPointerException
        public void runRecord() {
            throw null;
        }
    }

    /**
     * Each constructor calls init, so the handler exists before any touch event.
     */
    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void startRecording() {
        if (this.recorder == null) {
            this.recorder = new MediaRecorder();
        } else {
            this.recorder.reset();
        }
        // 1 is AudioSource.MIC, and 3 and 1 are AMR_NB for the output format and the encoder,
        // which matches the .amr file name.
        this.recorder.setAudioSource(1);
        this.recorder.setOutputFormat(3);
        this.recorder.setAudioEncoder(1);
        new File(this.audioFilePath);
        this.recorder.setOutputFile(this.audioFilePath);
        try {
            this.recorder.prepare();
            this.recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Drop the failed recorder and try again with a new one
            this.recorder.release();
            this.recorder = null;
            // Calls itself again once; if prepare or start fails again, it gives up.
            if (!this.retryingStart) {
                // The flag is reset after the nested call, so the next press again gets one retry.
                this.retryingStart = true;
                startRecording();
                this.retryingStart = false;
            }
        }
    }

    public final void stopRecording() {
        if (this.recordThread != null) {
            this.recordThread.runRecord();
        } else if (this.recorder != null) {
            try {
                this.recorder.stop();
                this.recorder.reset();
                this.recorder.release();
                this.recorder = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        }
    }

    @SuppressLint({"HandlerLeak"})
    public final void init() {
        // A no-argument Handler uses the creating thread's looper, here the thread that built the
        // view, so the delayed -100 message runs there.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // -100 ends a recording that was too short; other values pick a volume image
                if (msg.what == -100) {
                    stopRecording();
                    dialog.dismiss();
                } else if (msg.what != -1) {
                    // msg.what must lie between 0 and 8, or the array index throws.
                    stateImage.setImageResource(volumeImages[msg.what]);
                }
            }
        };
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Action 0 is DOWN, 1 is UP, 2 is MOVE and 3 is CANCEL.
        int action = event.getAction();
        this.touchY = event.getY();
        // The prompt changes only once the dialog views exist. Dragging above the button shows the
        // cancel text and cancel icon.
        if (this.stateText == null || this.stateImage == null || this.touchY >= 0.0f) {
            if (this.stateText != null) {
                this.stateText.setText("手指上滑,取消发送");
            }
        } else {
            this.stateText.setText("松开手指,取消发送");
            this.stateImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_cancel));
        }
        switch (action) {
            case 0:
                if (startListener != null) {
                    startListener.onStartedRecord();
                }
                // The dialog is created and recording starts right on press. The timer only marks
                // recording true after 1000 ms, on the timer thread.
                showRecordDialog();
                timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        recording = true;
                    }
                }, 1000);

                break;
            case 1:
            case 3:
                this.recording = false;
                if (this.touchY >= 0.0f && (System.currentTimeMillis() - recordStartTime <= ((long) this.maxDuration)
                        || this.timer != null)) {
                    finishRecording();
                    break;
                } else if (this.touchY < 0.0f) {
                    cancelRecording();
                    break;
                }
                break;
            case 2:
                // For example, with the 11000 ms limit, the first move at or after 11 s finishes
                // and nulls the timer, so the following release does not finish again.
                if (this.recording && System.currentTimeMillis() - recordStartTime >= ((long) this.maxDuration)) {
                    finishRecording();
                    timer = null;
                    recording = false;
                    break;
                }
        }
        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true;
    }

    public void setOnStartRecordListener(OnStartRecordListener listener) {
        this.startListener = listener;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.finishedListener = listener;
    }

    public void setOnCancleRecoredListener(OnCancelRecordListener listener) {
        this.cancelListener = listener;
    }

    public final void finishRecording() {
        // For example, a release after 600 ms is under 1000, so it shows the warning, deletes the
        // file and notifies the cancel listener. The handler stops the recorder and closes the
        // dialog 500 ms later.
        if (System.currentTimeMillis() - recordStartTime < ((long) this.minDuration)) {
            this.handler.sendEmptyMessageDelayed(-100, 500);
            this.stateImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_wraning));
            this.stateText.setText("录音时间太短");
            new File(this.audioFilePath).delete();
            if (this.cancelListener != null) {
                this.cancelListener.onCancelRecord();
                return;
            }
            return;
        }
        stopRecording();
        this.dialog.dismiss();
        // MediaPlayer reads the finished file only to learn its length, and preparation errors are
        // ignored. For example, 4700 ms becomes 4 seconds through integer division.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(this.audioFilePath);
            player.prepare();
            player.getDuration();
        } catch (Exception e) {
        }
        if (this.finishedListener != null) {
            int i = player.getDuration() / 1000;
            this.finishedListener.onFinishedRecord(this.audioFilePath, i);
        }
    }

    public final void showRecordDialog() {
        // Recording time is measured from here, just before the recorder starts at the end of this
        // method.
        recordStartTime = System.currentTimeMillis();
        this.dialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
        dialogView = View.inflate(getContext(), R.layout.dialog_record, null);
        this.stateImage = (ImageView) dialogView.findViewById(R.id.rc_audio_state_image);
        this.stateText = (TextView) dialogView.findViewById(R.id.rc_audio_state_text);
        this.stateImage.setVisibility(View.VISIBLE);
        this.stateText.setVisibility(View.VISIBLE);
        this.stateText.setText("手指上滑,取消发送");
        // -2 is WRAP_CONTENT for both sides, and gravity 17 is Gravity.CENTER.
        this.dialog.setContentView(dialogView, new LinearLayout.LayoutParams(-2, -2));
        this.dialog.setOnDismissListener(this.dismissListener);
        this.dialog.getWindow().getAttributes().gravity = 17;
        startRecording();
    }

    /**
     * Unlike the too-short path, this does not notify the cancel listener.
     */
    public void cancelRecording() {
        stopRecording();
        this.dialog.dismiss();
        new File(this.audioFilePath).delete();
    }
}
