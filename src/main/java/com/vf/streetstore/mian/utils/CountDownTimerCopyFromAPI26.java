/*
 * Abstract countdown that calls onTick about once per interval with the milliseconds left, then
 * onFinish when the stop time passes. start records a stop time on the elapsedRealtime clock and
 * posts the first message. Each handled message works out the time left again from that clock, so
 * late delivery does not add up to drift. start, cancel and the handler all work under the
 * object's monitor. cancel sets a flag and removes pending messages, so a message that was already
 * taken from the queue still stops.
 */
package com.vf.streetstore.mian.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

public abstract class CountDownTimerCopyFromAPI26 {

    private String TAG = "CountDownTimer-26";
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;
    private static final int MSG = 1;


    public CountDownTimerCopyFromAPI26(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        this.mCancelled = true;
        this.mHandler.removeMessages(MSG);
    }

    public final synchronized CountDownTimerCopyFromAPI26 start() {
        this.mCancelled = false;
        // A zero or negative duration finishes at once, inside start, with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        Log.i(TAG, "start → mMillisInFuture = " + mMillisInFuture
                + ", seconds = " + mMillisInFuture/1000);
        // elapsedRealtime keeps counting through deep sleep and does not change with the wall
        // clock, so the stop time stays valid.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        Log.i(TAG, "start → mStopTimeInFuture = " + mStopTimeInFuture);
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    abstract public void onTick(long millisUntilFinished);
    abstract public void onFinish();

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimerCopyFromAPI26.this) {
                // Checked under the lock, so a message that got past removeMessages does nothing
                // after cancel.
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                Log.i(TAG, "handleMessage → elapsedRealtime = " + SystemClock.elapsedRealtime());
                Log.i(TAG, "handleMessage → millisLeft = " + millisLeft
                        + ", seconds = " + millisLeft/1000);

                if (millisLeft <= 0) {
                    Log.i(TAG, "onFinish → millisLeft = " + millisLeft);
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    Log.i(TAG, "before onTick → lastTickStart = " + lastTickStart);

                    Log.i(TAG, "before onTick → millisLeft = " + millisLeft
                            + ", seconds = " + millisLeft/1000);

                    onTick(millisLeft);

                    // The time spent in onTick is subtracted so the next tick stays lined up with
                    // the interval.
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    Log.i(TAG, "after onTick → lastTickDuration = " + lastTickDuration);
                    Log.i(TAG, "after onTick → elapsedRealtime = " + SystemClock.elapsedRealtime());

                    long delay;
                    // Example with an interval of 1000: with 400 ms left and onTick taking 30 ms,
                    // the delay is 370. With 5000 ms left and onTick taking 2300 ms, the delay
                    // starts at -1300 and the loop adds 1000 twice to reach 700, skipping the
                    // missed ticks.
                    if (millisLeft < mCountdownInterval) {
                        // just delay until done
                        delay = millisLeft - lastTickDuration;
                        Log.i(TAG, "millisLeft < mCountdownInterval!");
                        Log.i(TAG, "after onTick → delay1 = " + delay);
                        // special case: onTick took longer than the time left,
                        // send the next message without delay
                        if (delay < 0) delay = 0;
                        Log.i(TAG, "after onTick → delay2 = " + delay);
                    } else {
                        delay = mCountdownInterval - lastTickDuration;
                        Log.i(TAG, "after onTick → delay1 = " + delay);

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += mCountdownInterval;
                        Log.i(TAG, "after onTick → delay2 = " + delay);
                    }
                    Log.i(TAG, "before send msg → elapsedRealtime = " + SystemClock.elapsedRealtime());
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
