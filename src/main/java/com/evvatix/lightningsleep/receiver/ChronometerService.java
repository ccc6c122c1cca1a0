/*
 * Counts down by reposting one Runnable on a main-looper Handler, so ticks and listener calls run
 * on the main thread. startCountDown removes any pending tick first, so a repeated start restarts
 * the one-second wait instead of doubling the rate.
 */
package com.evvatix.lightningsleep.receiver;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时器（普通类，不是 Service）。每次 getInstance 都返回新实例，互不影响。
 * 运行中每秒减 1000 ms 并回调；减到 0 时计时重置为 total、回调一次后停止，调用方以 getCountingTime() == total 判断结束。
 */
public class ChronometerService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ChronometerListener listener;
    private final long total;
    private long countingTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example with total 3000: the ticks leave 2000 and then 1000, with a callback each;
            // the next tick reaches 0, resets to 3000, calls back once more and stops.
            countingTime -= 1000;
            if (countingTime <= 0) {
                // 结束：回到总时长，通知后不再计时
                countingTime = total;
                listener.onChange();
                return;
            }
            listener.onChange();
            handler.postDelayed(this, 1000);
        }
    };

    private ChronometerService(ChronometerListener listener, long total) {
        this.listener = listener;
        this.total = total;
        this.countingTime = total;
    }

    public static ChronometerService getInstance(ChronometerListener listener, long total) {
        return new ChronometerService(listener, total);
    }

    public void startCountDown() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        handler.removeCallbacks(tick);
        // After a stop the time reads 0 rather than total, so a later start finishes on its first
        // tick.
        countingTime = 0;
    }

    public long getCountingTime() {
        return countingTime;
    }
}
