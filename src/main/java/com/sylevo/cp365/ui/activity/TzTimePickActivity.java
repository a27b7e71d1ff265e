/*
 * Opens a full-screen date-time picker whose allowed range depends on the current hour and returns
 * the chosen time to the caller. initView works out a start bound and an end bound as "yyyy-MM-dd
 * HH:mm" strings and hands both to CustomDatePicker. The picker's callback sets the result with
 * the chosen time, unless it reports "finish", and then closes the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customdatepicker.widget.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TzTimePickActivity extends Activity{
    CustomDatePicker customDatePicker1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tztime_picker);
        initView();
    }

    private void initView() {
        String xiaodaodatetime = null;
        String dadaotimes = null;
        // sdf formats the bounds given to the picker; format1 keeps only the date, so
        // format-then-parse with it truncates a time to midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat format1 = new SimpleDateFormat( "yyyy-MM-dd", Locale.CHINA);
        boolean isOneDay = false;
        try {
            //时间选择范围开始时间
            //首先获取当前时间
            Date date = new Date();
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(date);
            int hourOfDay = mCalendar.get(Calendar.HOUR_OF_DAY);
            // After 12:59 the start is 07:00 the next day, e.g. at 14:30 it becomes tomorrow
            // 07:00. Before 05:00 it is today 07:00. Otherwise it is the current hour plus four on
            // the hour, e.g. 09:40 gives 13:00, and 12:10 gives 16:00.
            if (hourOfDay > 12) {//过了中午12点，开始时间从第二天开始
                //修改当前时间到第二天凌晨 0:00
                mCalendar.set(Calendar.HOUR_OF_DAY,0);
                // Adding 86400000 ms moves one day ahead, and the format-then-parse round trip
                // drops the time part, giving next-day midnight.
                long time = format1.parse(format1.format(mCalendar.getTime().getTime()+86400000)).getTime();
                //再加上7个小时
                long xiaodao1 = time+1000*7*60*60;
                //需要格式化的时间
                xiaodaodatetime = sdf.format(xiaodao1);
                isOneDay = true;
            }else if (hourOfDay<5){
                //修改当前时间到第一天凌晨0.00
                mCalendar.set(Calendar.HOUR_OF_DAY,0);
                //然后格式化凌晨时间
               long time = format1.parse(format1.format(mCalendar.getTime().getTime())).getTime();
                //再加上7个小时
                long xiaodao1 = time+1000*7*60*60;
                //格式化时间
                xiaodaodatetime = sdf.format(xiaodao1);
                isOneDay = false;
            } else{
                //确定可选择的最小值时间（当前小时数再加4小时）
                //获取当前时间的年份日期等格式化后的long值
               long time = format1.parse(format1.format(date)).getTime();
                //在当天零点上加上当前小时数再加4个小时
                long xiaodao1 = time+1000*(hourOfDay+4)*60*60;
                //格式化时间
                xiaodaodatetime = sdf.format(xiaodao1);
                isOneDay = false;
            }
            // 结束时间
            long dadao = date.getTime() + 2592000000L;
            // The end is 2592000000 ms (30 days) from now, cut to midnight and moved to 15:00,
            // e.g. from the 1st of a 31-day month it becomes 15:00 on the 31st.
            long time1 = format1.parse(format1.format(dadao)).getTime()+1000*60*60*15;//再加15个小时
            dadaotimes = sdf.format(time1);//格式化时间
        } catch (ParseException e) {
            // If parsing fails, both bounds stay null and are still passed to the picker below.
            e.printStackTrace();
        }

        // 时间选择器
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {

            @Override
            public void handle(String time) {
                // "finish" comes back when no time is chosen; no result is set then, so the caller
                // receives RESULT_CANCELED, and the activity closes in both cases.
                if (!time.equals("finish")) {
                    Intent intent = new Intent();
                    intent.putExtra("time",time);
                    setResult(RESULT_OK,intent);
                }
                TzTimePickActivity.this.finish();
            }
        }, xiaodaodatetime, dadaotimes, 1, isOneDay);
        customDatePicker1.showSpecificTime("2");
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
        // The start bound is also passed here, so the picker opens on the earliest allowed time.
        customDatePicker1.show(xiaodaodatetime);
    }


}
