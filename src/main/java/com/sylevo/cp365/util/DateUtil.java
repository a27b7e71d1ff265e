package com.sylevo.cp365.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * True when time ("yyyy-MM-dd HH:mm:ss") is later than now.
     */
    public static boolean timeCompare(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return date.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * "今天" (today) or "昨天" (yesterday) when date ("yyyy-MM-dd") is today or the day before,
     * else date itself.
     */
    public static String getTimeTodayOrYesterday(String today, String date) {
        if (today == null || date == null) {
            return date;
        }
        if (today.equals(date)) {
            return "今天";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(today));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            if (format.format(calendar.getTime()).equals(date)) {
                return "昨天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
