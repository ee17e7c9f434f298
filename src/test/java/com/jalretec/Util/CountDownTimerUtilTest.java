/*
 * Checks how CountDownTimerUtil splits the milliseconds left into two-digit parts, read both from
 * its listener and from getStrCountDownTime, by calling onTick directly with chosen values.
 */
package com.jalretec.Util;

import static org.junit.Assert.assertArrayEquals;

import com.jalretec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The order countdown (after-sale detail): hours, minutes, seconds, with the day in front once it is one. */
@RunWith(AppTestRunner.class)
public class CountDownTimerUtilTest {

    @Test
    public void splitsTheRemainingTimeIntoItsParts() {
        String[][] seen = new String[1][];
        CountDownTimerUtil util = new CountDownTimerUtil(100_000_000L, 1000);
        util.setCountDownListener(times -> seen[0] = times);

        // 90,061,000 ms is 86,400,000 + 3,600,000 + 60,000 + 1,000, that is 1 day, 1 hour, 1
        // minute and 1 second, so four parts.
        util.onTick(90_061_000L);
        assertArrayEquals(new String[]{"01", "01", "01", "01"}, seen[0]);

        // 3,723,000 ms is 3,600,000 + 120,000 + 3,000, that is 1 hour, 2 minutes and 3 seconds,
        // under a day, so three parts.
        util.onTick(3_723_000L);
        assertArrayEquals(new String[]{"01", "02", "03"}, util.getStrCountDownTime());

        // Exactly 86,400,000 ms already counts as one day.
        util.onTick(86_400_000L);
        assertArrayEquals(new String[]{"01", "00", "00", "00"}, util.getStrCountDownTime());
    }
}
