/*
 * Measures the app's received-byte rate by polling its per-uid traffic counter on a background
 * timer and posting each sample to the handler. start resets the byte and time baseline and
 * replaces any running timer. Each tick divides the bytes received since the previous tick by the
 * elapsed time, then moves the baseline forward. stop cancels the timer.
 */
package app.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Samples this app's download speed once a second and sends it to the handler as what=100 with
 * the speed in KB/s in obj.
 */
public class NetworkSpeedMonitor {

    public static final int MSG_SPEED = 100;
    public static final long INTERVAL_MS = 1000;

    public Context context;
    public Handler handler;
    public Timer timer;
    public long lastRxBytes;
    public long lastTime;

    public NetworkSpeedMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        // An unsupported counter reads as 0, so samples then come out as 0 KB/s.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public void start() {
        stop();
        lastRxBytes = rxBytes();
        lastTime = System.currentTimeMillis();
        // The timer runs on a daemon thread, and the first sample arrives one interval after
        // start.
        timer = new Timer("network-speed", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long bytes = rxBytes();
                long now = System.currentTimeMillis();
                // Elapsed time is floored at 1 ms so the division never hits zero; for example,
                // 2048 bytes over 1000 ms gives 2048 / 1024 / 1.0 = 2.0 KB/s.
                double seconds = Math.max(now - lastTime, 1) / 1000.0;
                double speed = (bytes - lastRxBytes) / 1024.0 / seconds;
                lastRxBytes = bytes;
                lastTime = now;
                Message msg = handler.obtainMessage(MSG_SPEED, speed);
                handler.sendMessage(msg);
            }
        }, INTERVAL_MS, INTERVAL_MS);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
