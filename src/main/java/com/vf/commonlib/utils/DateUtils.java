/*
 * Static helpers that convert between formatted date strings and Unix timestamps in seconds, using
 * SimpleDateFormat in the default time zone. They also cover day and month offsets, a network time
 * fetch, and a check whether a clock time falls inside a daily window. Most methods chain through
 * date2TimeStamp and timeStamp2Date, so a parse failure there reaches callers as -1.
 */
package com.vf.commonlib.utils;

import android.text.format.Time;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取当前日期时间
 * 时间戳转换日期时间
 * SimpleDateFormat 类 自定义格式
 * D -> day
 * M -> month
 * YYYY -> year
 * mm -> 分钟
 * ss -> 秒
 * hh -> 是12 小时制, HH -> 24 小时制
 */
public class DateUtils {

    public interface Format {
        String YMDHM = "yyyy-MM-dd HH:mm";
        String YMDHMS = "yyyy-MM-dd HH:mm:ss";
        String HM = "HH:mm";
        String HMS = "HH:mm:ss";
        String MS = "mm:ss";
        String YMD = "yyyy-MM-dd";
        String YMD_ = "yyyyMMdd";
        String YM = "yyyy-MM";
        String MD = "MM-dd";
        String D = "dd";
    }

    //TODO:获取本地当前时间戳
    //精确到秒  有些业务是精确到毫秒的
    public static long getTimeStamp() {
        // Integer division drops the milliseconds; for example, 12999 ms becomes 12 s.
        long timeStamp = (System.currentTimeMillis()) / 1000;
        return timeStamp;
    }

    //TODO:获取当前日期
    public static String getCurrentDate(String format) {
        long timeStamp = getTimeStamp();
        return timeStamp2Date(timeStamp, format);
    }

    public static String getPastDayDate(int days, String format) {
        Calendar ca = Calendar.getInstance();
        // Calendar is lenient, so a negative day of year rolls back into the previous year; day 10
        // minus 15 gives day -5, which is 26 December of the year before.
        ca.set(Calendar.DAY_OF_YEAR, ca.get(Calendar.DAY_OF_YEAR) - days);
        Date lastDate = ca.getTime();
        return new SimpleDateFormat(format).format(lastDate);
    }

    public static String getPastMonthDate(int month, String format) {
        Calendar ca = Calendar.getInstance();
        // Months roll over the same way: January (index 0) minus 2 gives -2, which becomes
        // November of the previous year.
        ca.set(Calendar.MONTH, ca.get(Calendar.MONTH) - month);
        Date lastDate = ca.getTime();
        return new SimpleDateFormat(format).format(lastDate);
    }


    //TODO:计算两个时间差，返回时间差 int日
    //start_date时间：  2019-04-11 09:00
    //end_date时间：  2019-04-12 12:00
    //相差一天  1
    //0 今天  1 明天  2 后天
    public static int calculateDaysFromTimestamp(String timeStart, String timeEnd, String timeFormat) {
        long start = date2TimeStamp(timeStart, timeFormat);
        long end = date2TimeStamp(timeEnd, timeFormat);
        // This counts whole days, truncated toward zero: a 27-hour gap is 97200 s / 86400 = 1. If
        // either string fails to parse, its -1 is used as if it were a timestamp.
        int day = (int) ((end - start) / (24 * 3600));
        L.e("start:"+start+",end:"+end+",days:"+day);
        return day;
    }

    public static int compareStartAndEndTime(String timeStart, String timeEnd,String timeFormat) {
        long start = date2TimeStamp(timeStart, timeFormat);
        long end = date2TimeStamp(timeEnd, timeFormat);
        // This returns the raw difference in seconds, cast to int, not a day count.
        int day = (int) (end - start);
        return day;
    }

    //日期返回时间戳s  秒，解析失败返回 -1
    public static long date2TimeStamp(String date_str, String format) {
        // 转换类型
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long timeStamp = -1;
        try {
            // Dividing by 1000 gives seconds. A parse failure leaves -1, which callers cannot tell
            // apart from one second before the epoch.
            timeStamp = sdf.parse(date_str).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }


    //时间戳转换成日期
    public static String timeStamp2Date(long seconds, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(seconds * 1000));
    }

    //TODO:时间戳转换成时间戳
    public static long timeStamp2TimeStamp(long timeStamp, String format) {
        // The round trip through the format drops every field the format lacks; with YMD, for
        // example, the result is local midnight of that day.
        return date2TimeStamp(timeStamp2Date(timeStamp, format), format);
    }

    //TODO:日期转换另外一种形式日期
    public static String date2Date(String date, String siFormat, String toFormat) {
        return timeStamp2Date(date2TimeStamp(date, siFormat), toFormat);
    }

    //TODO:获取网络URL上面的时间戳
    public static long getURLTime() {

        URL url = null;
        URLConnection uc = null;

        // The result stays -1 if the connection fails. Otherwise it holds the response Date header
        // in milliseconds, 0 if that header is absent, unlike the seconds used elsewhere here. The
        // call blocks on the network, so Android requires it to run off the main thread.
        long url_time = -1;

        try {
            url = new URL("http://www.baidu.com");//取得资源对象
            uc = url.openConnection();//生成连接对象
            uc.connect();//发出连接
            url_time = uc.getDate();//取得网站日期时间

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
        }

        return url_time;
    }

    /**
     * 判断当前时间是否在时间段内
     */
    public static boolean decideDateRange(String startDate, String endDate, String currentDate) {
        boolean isInDateRange = false;

        long current = date2TimeStamp(currentDate, Format.HM);
        long start = date2TimeStamp(startDate, Format.HM);
        long end = date2TimeStamp(endDate, Format.HM);
        Time nowTime = new Time();
        nowTime.set(current);

        Time startTime = new Time();
        startTime.set(start);

        Time endTime = new Time();
        endTime.set(end);

        // 修正隔天的情况
        if (!startTime.before(endTime)) {
            startTime.set(startTime.toMillis(true) - 24 * 3600 * 1000);
            isInDateRange = !nowTime.before(startTime) && !nowTime.after(endTime);
            Time startTimeInThisDay = new Time();
            startTimeInThisDay.set(startTime.toMillis(true) + 24 * 3600 * 1000);
            if (!nowTime.before(startTimeInThisDay)) {
                isInDateRange = true;
            }
        } else {
            isInDateRange = !nowTime.before(startTime) && !nowTime.after(endTime);
        }
        return isInDateRange;

    }
}
