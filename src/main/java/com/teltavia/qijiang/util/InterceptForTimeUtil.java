/*
 * Decides whether an app ID currently falls inside one of its fixed interception windows, and
 * formats timestamps as text. The singleton fills the window list lazily on the first
 * isInterceptTime call. Each check formats the current time as "yyyy-MM-dd HH:mm:ss" and compares
 * it as a string with the window's start and stop strings. This ordering is correct because every
 * field is zero-padded, has a fixed width and runs from the largest unit to the smallest.
 */
package com.teltavia.qijiang.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 功能描述:按应用ID判断拦截时间段的工具类
 */
public class InterceptForTimeUtil {

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static InterceptForTimeUtil instance;

    public static InterceptForTimeUtil getInstance() {
        if (instance == null) {
            synchronized (InterceptForTimeUtil.class) {
                if (instance == null) {
                    instance = new InterceptForTimeUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Holds every window, and one app ID may appear several times. The list is filled by initData
     * and never cleared.
     */
    private ArrayList<InterceptTimeBean> interceptTimeList = new ArrayList<>();

    class InterceptTimeBean {

        /**
         * Start and stop times must use the exact "yyyy-MM-dd HH:mm:ss" form, or the string
         * comparison in isInterceptTime gives wrong results.
         */
        String appId, startTime, StopTime;

        InterceptTimeBean(String appId, String startTime, String StopTime) {
            this.appId = appId;
            this.startTime = startTime;
            this.StopTime = StopTime;
        }

    }

    //  将时间戳转换为时间前面是传入的长整形  后面是传出的时间格式

    /**
     * 时间戳转换为时间
     *
     * @param time 输入
     * @return 转化后的时间
     */
    public String timeStamp(long time) {
        // The formatted time uses the device's default time zone, so windows are matched against
        // local wall-clock time.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = null;
        try {
            s = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Static and date-only. isInterceptTime does not use it.
     */
    public static String timeForDayStamp(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String s = null;
        try {
            s = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 是否为拦截的时间
     */
    public boolean isInterceptTime(String appId) {
        // Must run before the scan, since the list starts empty and is filled only here.
        initData();
        // An ID outside these cases returns false without scanning, even if it has a list entry. A
        // null appId makes the switch throw NullPointerException.
        switch (appId) {
            case "26":
            case "35":
            case "25":
            case "38":
            case "30":
            case "39":
            case "3":
            case "18":
            case "19":
            case "27":
            case "12":
            case "15":
            case "5":
            case "33":
            case "37":
            case "2":
            case "17":
            case "22":
            case "36":
            case "24":
            case "10":
            case "7":
            case "21":
                int m = 0;
                // The scan keeps going past non-matching windows, so an ID with several entries,
                // such as "26", "27" or "12", returns true if any of its windows contains the
                // current time.
                while (m < interceptTimeList.size()) {
                    if (appId.equals(interceptTimeList.get(m).appId)) {
                        // Both bounds are exclusive. With a window from 21:00:00 to 23:59:59 on
                        // one day, 22:10:00 that day returns true. Exactly 21:00:00 gives
                        // compareTo 0, which is not greater than 0, so it returns false.
                        if (timeStamp(System.currentTimeMillis()).compareTo(interceptTimeList.get(m).startTime) > 0
                                && timeStamp(System.currentTimeMillis()).compareTo(interceptTimeList.get(m).StopTime) < 0)
                            return true;
                    }
                    m++;
                }
                break;
        }
        return false;
    }

    private void initData() {
        // 只初始化一次,避免重复调用时列表不断增长
        if (!interceptTimeList.isEmpty()) {
            return;
        }
        interceptTimeList.add(new InterceptTimeBean("26", "2019-05-23 21:00:00", "2019-05-23 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("26", "2019-05-22 11:05:00", "2019-05-22 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("35", "2019-05-27 21:00:00", "2019-05-27 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("25", "2019-05-30 21:00:00", "2019-05-30 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("38", "2019-06-03 21:00:00", "2019-06-03 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("30", "2019-06-06 21:00:00", "2019-06-06 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("39", "2019-06-10 21:00:00", "2019-06-10 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("3", "2019-06-13 21:00:00", "2019-06-13 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("18", "2019-06-17 21:00:00", "2019-06-17 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("19", "2019-06-20 21:00:00", "2019-06-20 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("27", "2019-06-24 21:00:00", "2019-06-24 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("12", "2019-06-24 21:00:00", "2019-06-24 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("15", "2019-06-24 21:00:00", "2019-06-24 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("5", "2019-06-27 21:00:00", "2019-06-27 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("33", "2019-07-01 21:00:00", "2019-07-01 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("37", "2019-07-04 21:00:00", "2019-07-04 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("2", "2019-07-08 21:00:00", "2019-07-08 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("17", "2019-07-11 21:00:00", "2019-07-11 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("22", "2019-07-15 21:00:00", "2019-07-15 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("36", "2019-07-18 21:00:00", "2019-07-18 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("27", "2019-07-22 21:00:00", "2019-07-22 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("24", "2019-07-25 21:00:00", "2019-07-25 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("10", "2019-07-29 21:00:00", "2019-07-29 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("7", "2019-08-01 21:00:00", "2019-08-01 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("12", "2019-08-05 21:00:00", "2019-08-05 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("21", "2019-08-08 21:00:00", "2019-08-08 23:59:59"));
    }

}
