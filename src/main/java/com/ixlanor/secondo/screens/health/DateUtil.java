/*
 * Static helpers for times held as milliseconds since the epoch, read in the default time zone:
 * formatting them with fixed patterns, computing timestamps a number of days back with optional
 * truncation to the start of the day, comparing two timestamps by hour, minute or day, deriving
 * the weekday and the day difference, and converting System.nanoTime readings to epoch seconds.
 * Each method builds its own Calendar or SimpleDateFormat per call, so no state is shared between
 * calls or threads.
 */
package com.ixlanor.secondo.screens.health;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtil {

    private static final String TAG = "DateUitl";

    /**
     * 得到日期的 时间 的格式化后的字符串形式
     *
     * @param inMillis 时间
     * @return "HH:mm"
     */
    public static String getDateFormatFromLong2String(long inMillis){
        // HH is the 24-hour field, so a quarter past six in the evening formats as "18:15".
        SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");

            String dateString = formatter.format(new Date(inMillis));

        return dateString;

    }

    /**
     * 得到日期的 时间的格式化后的字符串形式
     *
     * @param inMillis 时间
     * @return pattern: yy-MM-dd HH:mm:ss
     */
    public static String getDateFormatFromLong2FullString(long inMillis){
        // yy keeps only the last two digits of the year.
        SimpleDateFormat formatter = new SimpleDateFormat ("yy-MM-dd HH:mm:ss");

        String dateString = formatter.format(new Date(inMillis));

        return dateString;

    }

    /**
     * 获得系统时间（当前时间）
     *
     * @return 时间
     */
    public static long getCurrentTimestamp() {
        return getCurrentTimestamp(false);
    }

    /**
     * 获得系统时间（当前时间）
     * @param isTODay 是否为当天时间戳
     *
     * @return 时间戳
     */
    public static long getCurrentTimestamp(boolean isTODay){
        Calendar calendar = Calendar.getInstance();
        // Truncates to the start of the day by subtracting the hour, minute and second fields in
        // turn; 14:25:40.123 becomes 00:00:00.123, because milliseconds are not cleared.
        if (isTODay) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.add(Calendar.HOUR_OF_DAY, -hour);
            int minute = calendar.get(Calendar.MINUTE);
            calendar.add(Calendar.MINUTE, -minute);
            int second = calendar.get(Calendar.SECOND);
            calendar.add(Calendar.SECOND, -second);

        }
        long timestamp = calendar.getTimeInMillis();
        return timestamp;
    }

    /**
     * Keeps the current time of day; getCalculatedDate(1) is this moment one day back.
     */
    public static long getCalculatedDate(int before) {
        return getCalculatedDate(before, false);
    }

    /**
     * 根据天数，获得计算后的时间戳（在多少天之前的时间戳)
     * @param before 相对于当天向前数的天数
     * @param isToday 是否为当天的时间戳
     *
     * @return 当天的时间戳
     */
    public static long getCalculatedDate(int before, boolean isToday) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting from DAY_OF_YEAR rolls into earlier months and years, so before = 3 on the
        // 2nd of a month lands in the previous month; a negative value moves forward.
        calendar.add(Calendar.DAY_OF_YEAR, -before);

        if (isToday) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.add(Calendar.HOUR_OF_DAY, -hour);
            int minute = calendar.get(Calendar.MINUTE);
            calendar.add(Calendar.MINUTE, -minute);
            int second = calendar.get(Calendar.SECOND);
            calendar.add(Calendar.SECOND, -second);
        }

        long timestamp = calendar.getTimeInMillis();
        return timestamp;
    }


    /**
     * 根据指定的时间，获得在多少天之前的时间戳
     *
     * @param fromtime 指定的时间
     * @param before 多少天之前
     * @param isToday 是否为当天的时间戳
     *
     * @return 当天的时间戳
     */
    public static long getCalculatedDate(long fromtime, int before, boolean isToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(fromtime));
        calendar.add(Calendar.DAY_OF_YEAR, -before);

        // Only the hour is removed here, unlike getCalculatedAccurateDate, so with isToday
        // 14:25:40 becomes 00:25:40 of that day.
        if (isToday) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.add(Calendar.HOUR_OF_DAY, -hour);
        }

        long timestamp = calendar.getTimeInMillis();
        return timestamp;
    }

    /**
     * 根据指定的时间，获得在多少天之前的时间戳
     *
     * @param fromtime 指定的时间
     * @param before 多少天之前
     * @param isToday 是否为当天的时间戳
     *
     * @return 当天的时间戳
     */
    public static long getCalculatedAccurateDate(long fromtime, int before, boolean isToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(fromtime));
        calendar.add(Calendar.DAY_OF_YEAR, -before);

        // Clears hour, minute and second but not milliseconds, as getCurrentTimestamp(true) does.
        if (isToday) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.add(Calendar.HOUR_OF_DAY, -hour);
            int minute = calendar.get(Calendar.MINUTE);
            calendar.add(Calendar.MINUTE, -minute);
            int second = calendar.get(Calendar.SECOND);
            calendar.add(Calendar.SECOND, -second);
        }

        long timestamp = calendar.getTimeInMillis();
        return timestamp;
    }

    /**
     * 得到该时间
     *
     * @param cc_time 时间
     * @return 例如：2008-03-09 18:35:26
     */
    public static String getTimeDayString(long cc_time) {

        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The long is boxed to a Number, which SimpleDateFormat formats as epoch milliseconds.
        String times = sdf.format(cc_time);
        re_StrTime = times;
        return re_StrTime;
    }

    /**
     * 得到该时间
     *
     * @param cc_time 时间
     * @return 例如：2008-03-09 18:35:12.154
     */
    public static String getTimeDayMilesecondsString(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String times = sdf.format(cc_time);
        return times;
    }

    /**
     * 得到该时间
     *
     * @param cc_time 时间
     * @return 例如：01月26日
     */
    public static String getTimeMMDDString(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String times = sdf.format(cc_time);
        return times;
    }

    /**
     * 得到该时间
     *
     * @param cc_time 时间
     * @return 例如：1月26日
     */
    public static String getTimeMDString(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
        String times = sdf.format(cc_time);
        return times;
    }

    /**
     * 得到该时间
     *
     * @param cc_time 时间
     * @return 例如 ：18:35--代表18点35分
     */
    public static String getTimeHHMMString(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String times = sdf.format(cc_time);
        return times;
    }

    /**
     * 得到该时间
     *
     * @param cc_time 时间
     * @return 例如 ：01月26日 18:35 --代表18点35分
     */
    public static String getTimeMMddHHmmString(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String times = sdf.format(cc_time);
        return times;
    }

    /**
     * 比较两个时间戳 是否在同一小时
     *
     * @param timeStampA 时间A
     * @param timeStampB 时间B
     */
    public static boolean isSameHour(long timeStampA, long timeStampB) {
        boolean isSameDay = true;
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(timeStampA));
        Calendar cb = Calendar.getInstance();
        cb.setTime(new Date(timeStampB));

        // The year and day of year are compared as well, so the same hour on two different days
        // does not count as equal.
        if (ca.get(Calendar.YEAR) != cb.get(Calendar.YEAR)
            || ca.get(Calendar.DAY_OF_YEAR) != cb.get(Calendar.DAY_OF_YEAR)
            || ca.get(Calendar.HOUR_OF_DAY) != cb.get(Calendar.HOUR_OF_DAY)) {
            isSameDay = false;
        }
        Log.d(TAG, "result=" + isSameDay + "-isSameHour timeA = " + getTimeDayString(timeStampA)
            + ",timeB = " + getTimeDayString(timeStampB));
        return isSameDay;
    }

    /**
     * 比较两个时间戳 是否在同一分钟
     *
     * @param timeStampA 时间A
     * @param timeStampB 时间B
     */
    public static boolean isSameMinute(long timeStampA, long timeStampB) {
        boolean isSameDay = true;
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(timeStampA));
        Calendar cb = Calendar.getInstance();
        cb.setTime(new Date(timeStampB));

        // Same test as isSameHour with the minute added; seconds are ignored, so 10:15:00 and
        // 10:15:59 match.
        if (ca.get(Calendar.YEAR) != cb.get(Calendar.YEAR)
            || ca.get(Calendar.DAY_OF_YEAR) != cb.get(Calendar.DAY_OF_YEAR)
            || ca.get(Calendar.HOUR_OF_DAY) != cb.get(Calendar.HOUR_OF_DAY)
            || ca.get(Calendar.MINUTE) != cb.get(Calendar.MINUTE)) {
            isSameDay = false;
        }
        Log.d(TAG, "result=" + isSameDay + "-isSameMinute timeA = " + getTimeDayString(timeStampA)
            + ",timeB = " + getTimeDayString(timeStampB));
        return isSameDay;
    }

    /**
     * 比较两个时间戳 是否在同一天
     *
     * @param timeStampA 时间A
     * @param timeStampB 时间B
     */
    public static boolean isSameDay(long timeStampA, long timeStampB) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(timeStampA));
        Calendar cb = Calendar.getInstance();
        cb.setTime(new Date(timeStampB));

        // Year plus day of year identify one calendar day in the default time zone; 23:59 and
        // 00:01 of the next day are different days.
        if (ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
            && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据一天的时间戳 获得那天 是星期几
     *
     * @param timeStamp 时间戳
     * @return 星期 : 星期一为1，星期天为7
     */
    public static int getWeekOfDate(long timeStamp) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        // Calendar numbers Sunday 1 through Saturday 7; stepping back one day first makes a Monday
        // read as Sunday (1) and a Sunday as Saturday (7).
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return intWeek;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @return 相差天数
     */
    public static int getDaysBetweenTwoDays(long firstdate,long lastdate) {

        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(firstdate));
        int cau_year = ca.get(Calendar.YEAR);
        int cau_month = ca.get(Calendar.MONTH);
        int cau_day = ca.get(Calendar.DATE);
        // clear() drops the hour, minute, second and millisecond fields, so set() rebuilds
        // midnight of that date and only whole calendar days are compared.
        ca.clear();
        ca.set(cau_year, cau_month, cau_day);

        Calendar cb = Calendar.getInstance();
        cb.setTime(new Date(lastdate));
        int cbu_year = cb.get(Calendar.YEAR);
        int cbu_month = cb.get(Calendar.MONTH);
        int cbu_day = cb.get(Calendar.DATE);
        cb.clear();
        cb.set(cbu_year, cbu_month, cbu_day);

        // firstdate minus lastdate, so the result is positive when firstdate is later. For
        // example, Mar 10 minus Mar 7 gives 3. Rounding absorbs a daylight-saving hour.
        long time = ca.getTimeInMillis() - cb.getTimeInMillis();
        final float dayMill = 86400000; // 24 * 60 * 60 * 1000;毫秒数
        float dayCount = time / (dayMill);
        return Math.round(dayCount);
    }

    /**
     * 把System.nanoTime()得到的时间换算为当前时间戳
     * @return 单位：秒
     */
    public static long nanoTimeToSecond(final long nanoTime) {
        // Adds the offset of nanoTime from the current System.nanoTime, in milliseconds, to the
        // wall clock, then divides down to seconds; a reading taken 2.5 s ago gives now minus 2500
        // ms, truncated to whole seconds.
        return (new Date().getTime() + ((nanoTime - System.nanoTime()) / 1000000)) / 1000;
    }

    /**
     * 获取当前系统时间 单位为毫秒
     */
    public static long getNowTimeInMillis() {
        long timeStamp;
        Calendar calendar = Calendar.getInstance();
        timeStamp = calendar.getTimeInMillis();
        return timeStamp;
    }

    /**
     * 得到现在时间
     *
     * @return 字符串 yyyyMMdd_HH_mm_ss格式
     */
    public static String getNowStringTimeForFileName() {
        // Underscores in place of spaces and colons keep the result usable in a file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        String times = sdf.format(getNowTimeInMillis());
        return times;
    }

    /**
     * 得到现在时间
     *
     * @return 字符串 yyyy-MM-dd HH:mm:ss.SSS格式
     */
    public static String getNowStringTimeForLog() {
        return getTimeDayMilesecondsString(getNowTimeInMillis());
    }

}
