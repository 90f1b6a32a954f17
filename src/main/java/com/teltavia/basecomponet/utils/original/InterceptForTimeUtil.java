/*
 * Decides whether a given app id should be intercepted right now, by checking the current time
 * against a fixed table of start/stop windows. One lazily created shared instance owns the table,
 * which isInterceptTime fills on its first call through initData. The current time and the table's
 * bounds are compared as "yyyy-MM-dd HH:mm:ss" strings rather than as parsed dates. A separate
 * helper formats a millisecond timestamp as a day string.
 */
package com.teltavia.basecomponet.utils.original;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * description 设置拦截时间区间
 */
public class InterceptForTimeUtil {

    //单例模式创建工具类
    private volatile static InterceptForTimeUtil instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building an instance.
     * The volatile field makes the finished object visible to other threads.
     */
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

    //要拦截的开始跟结束时间列表
    private ArrayList<InterceptTimeBean> interceptTimeList = new ArrayList<>();

    //参数传入时间戳，格式为"yyyy-MM-dd HH:mm:ss"
    private String timeStamp(long time) {
        Date date = new Date(time);
        // Formats in the JVM default time zone. The fixed-width, zero-padded pattern lets the
        // results be compared as plain strings and still sort in time order: for example
        // "...09:00:00" sorts before "...21:30:00" because '0' < '2'.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String times = null;
        try {
            times = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    //参数传入时间戳，格式为"yyyy-MM-dd"
    public String timeForDayStamp(long time) {
        Date date = new Date(time);
        // Same approach as timeStamp but keeps only the day part, with no time of day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String times = null;
        try {
            times = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * @param appId 传入要拦截的app的Id
     * @return 是否满足拦截要求
     */
    public boolean isInterceptTime(String appId) {
        // Must run before the scan below, since the table starts empty and is filled only here.
        initData();
        // Switching on a null appId throws NullPointerException. Ids not listed in these cases
        // return false without scanning the table.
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
                // Scans every window. An id may own several windows (as "26", "27" and "12" do),
                // and a match in any one of them returns true.
                for (int i = 0; i < interceptTimeList.size(); i++) {
                    // Both bounds are strict, so a current time exactly equal to startTime or
                    // StopTime, to the second, is not intercepted. The current time is formatted
                    // separately for each bound.
                    if (appId.equals(interceptTimeList.get(i).appId) &&
                            timeStamp(System.currentTimeMillis()).compareTo(interceptTimeList.get(i).startTime) > 0 &&
                            timeStamp(System.currentTimeMillis()).compareTo(interceptTimeList.get(i).StopTime) < 0) {
                        return true;
                    }
                }
                // No window for this id contains the current time.
                return false;
            default:
                return false;
        }
    }

    private void initData() {
        //列表只需填充一次
        if (!interceptTimeList.isEmpty()) {
            return;
        }
        // Each entry holds an app id, a start and a stop, written in the same pattern that
        // timeStamp produces. Any other pattern would break the string comparison.
        interceptTimeList.add(new InterceptTimeBean("26", "2019-05-23 21:30:00", "2019-06-02 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("26", "2019-05-22 11:05:00", "2019-06-02 21:30:00"));

        interceptTimeList.add(new InterceptTimeBean("35", "2019-05-27 21:30:00", "2019-06-06 21:30:00"));

        interceptTimeList.add(new InterceptTimeBean("25", "2019-05-30 21:00:00", "2019-05-30 23:59:59"));
        interceptTimeList.add(new InterceptTimeBean("38", "2019-06-03 21:30:00", "2019-06-13 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("30", "2019-06-06 21:30:00", "2019-06-16 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("39", "2019-06-10 21:30:00", "2019-06-20 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("3", "2019-06-13 21:30:00", "2019-06-23 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("18", "2019-06-17 21:30:00", "2019-06-27 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("19", "2019-06-20 21:30:00", "2019-06-30 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("27", "2019-06-24 21:30:00", "2019-07-04 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("12", "2019-06-24 21:30:00", "2019-07-04 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("15", "2019-06-24 21:30:00", "2019-07-04 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("5", "2019-06-27 21:30:00", "2019-07-07 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("33", "2019-07-01 21:30:00", "2019-07-11 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("37", "2019-07-04 21:30:00", "2019-07-14 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("2", "2019-07-08 21:30:00", "2019-07-18 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("17", "2019-07-11 21:30:00", "2019-07-21 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("22", "2019-07-15 21:30:00", "2019-07-25 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("36", "2019-07-18 21:30:00", "2019-07-28 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("27", "2019-07-22 21:30:00", "2019-08-01 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("24", "2019-07-25 21:30:00", "2019-08-04 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("10", "2019-07-29 21:30:00", "2019-08-08 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("7", "2019-08-01 21:30:00", "2019-08-11 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("12", "2019-08-05 21:30:00", "2019-08-15 21:30:00"));
        interceptTimeList.add(new InterceptTimeBean("21", "2019-08-08 21:30:00", "2019-08-18 21:30:00"));
    }

    /**
     * Non-static inner holder for one window. Its fields are package-visible and read directly by
     * isInterceptTime.
     */
    class InterceptTimeBean {
        String appId;
        String startTime;
        String StopTime;

        InterceptTimeBean(String appId, String startTime, String stopTime) {
            this.appId = appId;
            this.startTime = startTime;
            StopTime = stopTime;
        }
    }
}
