/*
 * Android CountDownTimer that, on each tick, splits the remaining milliseconds into zero-padded
 * day, hour, minute and second strings, stores them, and hands them to an optional listener. The
 * array holds three entries (hh, mm, ss) while less than 24 hours remain and four entries (dd, hh,
 * mm, ss) from 24 hours up, so readers must check its length. Until the first tick,
 * getStrCountDownTime returns an array of three nulls.
 */
package com.jalretec.Util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

/**
 * 订单倒计时
 */
public class CountDownTimerUtil extends CountDownTimer {
    private String[] countDownTimes = new String[3];

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    public String[] getStrCountDownTime() {
        return countDownTimes;
    }

    @Override
    public void onFinish() {
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished) {
        // Worked example: 90061000 ms gives 90061 s, so day = 1, hour = 3661 / 3600 = 1, min = 61
        // / 60 = 1 and second = 90061 − 86400 − 3600 − 60 = 1, yielding ["01","01","01","01"].
        long totalSeconds = millisUntilFinished / 1000;
        long day = totalSeconds / (60 * 60 * 24);
        long hour = totalSeconds % (60 * 60 * 24) / 3600;
        long min = totalSeconds % (60 * 60 * 24) % 3600 / 60;
        long second = totalSeconds - (day * 60 * 60 * 24) - (hour * 3600) - (min * 60);

        countDownTimes[0] = String.format("%02d", hour);
        countDownTimes[1] = String.format("%02d", min);
        countDownTimes[2] = String.format("%02d", second);

        // 满24小时,才显示“天”这个单位
        if (totalSeconds >= (60 * 60 * 24)) {
            // A new array is allocated on every tick, so the array passed to the listener and
            // returned by getStrCountDownTime is always one from the latest tick.
            countDownTimes = new String[4];
            countDownTimes[0] = String.format("%02d", day);
            countDownTimes[1] = String.format("%02d", hour);
            countDownTimes[2] = String.format("%02d", min);
            countDownTimes[3] = String.format("%02d", second);

        } else {
            countDownTimes = new String[3];
            countDownTimes[0] = String.format("%02d", hour);
            countDownTimes[1] = String.format("%02d", min);
            countDownTimes[2] = String.format("%02d", second);
        }
        // The listener is optional. Without one, ticks only refresh the stored array, which
        // callers can read through getStrCountDownTime.
        if (listener != null) {
            listener.countDownTimes(countDownTimes);
        }
    }


    /**
     * 倒计时 接口回调
     */
    public interface CountDownListener {
        void countDownTimes(String[] countDown);
    }

    public CountDownListener listener;

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }
}
