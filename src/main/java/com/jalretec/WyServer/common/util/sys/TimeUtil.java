package com.jalretec.WyServer.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server writes them ("yyyy-MM-dd HH:mm:ss") and as the lists show them.
 */
public class TimeUtil {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /**
     * Milliseconds of a server time. Throws ParseException for text in another form.
     */
    public static long convert2long(String date) throws ParseException {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(date).getTime();
    }

    /**
     * A time as "yyyy-MM-dd HH:mm", e.g. "2019-03-08 09:05".
     */
    public static String getFormatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * How long ago a server time was: "刚刚" under a minute, then minutes, hours, days, months or
     * years ago, e.g. "3分钟前", "2天前". Throws ParseException for text in another form.
     */
    public static String getTimeFormatText(String date) throws ParseException {
        long diff = System.currentTimeMillis() - convert2long(date);
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < MONTH) {
            return diff / DAY + "天前";
        } else if (diff < YEAR) {
            return diff / MONTH + "个月前";
        }
        return diff / YEAR + "年前";
    }
}
