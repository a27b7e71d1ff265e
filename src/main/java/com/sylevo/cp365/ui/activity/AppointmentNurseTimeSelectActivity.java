/*
 * Shows a three-column wheel for choosing an appointment slot and returns it to the caller as the
 * result extras "time", "startTime" and "endTime". onCreate reads the caller's extras and fixes a
 * reference time, LongTimes, from tzMedicalType. It then builds the day, start-hour and end-hour
 * lists with createData, and after a 500 ms delay the handler preselects the earliest allowed
 * slot. Each column change goes through offsetPostionFirst, which clamps the hour columns, keeps
 * the end after the start and updates the title. clickYesTv turns the chosen indices into
 * timestamps with geTime, while clickAtNow returns the current time instead.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.PickerUI.PickerUI;
import com.sylevo.cp365.customview.PickerUI.PickerUISettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pickaddress.wheel.widget.views.WheelView;

public class AppointmentNurseTimeSelectActivity extends Activity {

    /**
     * Views assigned by the generated ViewBinder; they are null until ButterKnife.bind runs in
     * onCreate.
     */
    LinearLayout llTransparent;

    TextView timeTvDefault;


    WheelView wvTimeSelector;

    Animation showAnim = null;

    PickerUI mPickerUI;

    TextView title_tv;

    /**
     * Column contents built by createData: options1 holds seven day labels, options2 start hours
     * where index i means hour i-1, and options3 end hours where index i means hour i; index 0 of
     * both hour lists is a blank entry.
     */
    private List<String> options1;
    private List<String> options2;
    private List<String> options3;
    LinearLayout bottomLl;

    /**
     * Label of the chosen day; geTime and the title logic compare it to "立即预约" and look for "今天"
     * in it.
     */
    private String firstColum = "";

    /**
     * Labels and list indices of the chosen start and end hours, kept in step by the pick
     * listeners, the handler and geTime.
     */
    private String firstColum2 = "";
    private String firstColum3 = "";
    private int firstColumIndex = 0;
    private int secondColumIndex;
    private int thirdColumIndex;


    /**
     * Titles passed in by the caller, nightType under KEY_TYPE and rightNowType under KEY_TITLE;
     * the title logic chooses between them.
     */
    private String nightType = "";
    private String rightNowType = "";

    boolean isAutoSelectTomorrow = false;//是否自动选择了明天

    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_TZMEDICALTYPE = "tzMedicalType";

    /**
     * tzMedicalType must be "yyyy-MM-dd HH:mm:ss" or empty; starttime and endtime are read only up
     * to the first colon, as an hour, so "22:00" gives 22.
     */
    public static Intent getIntent(Context context, String content, String formTitle, String tzMedicalType, String starttime, String endtime) {
        Intent intent = new Intent(context, AppointmentNurseTimeSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, content);
        bundle.putString(KEY_TITLE, formTitle);
        bundle.putString(KEY_TZMEDICALTYPE, tzMedicalType);
        bundle.putString(KEY_NIGHTSTARTTIME, starttime);
        bundle.putString(KEY_NIGHTENDTIME, endtime);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Reference instant in milliseconds, taken from tzMedicalType; it stays 0 (the epoch) if
     * parsing fails. All hour and day arithmetic derives from it rather than the device clock,
     * except in clickAtNow.
     */
    private long LongTimes = 0;

    private static final String KEY_NIGHTSTARTTIME = "key_nightstarttime";
    private static final String KEY_NIGHTENDTIME = "key_nightendtime";

    /**
     * Night window hours from the extras; when both are absent they stay 0, and the title checks
     * then never pick rightNowType or the notice.
     */
    private String nightStartTime = "";
    private int startIndex = 0;
    private String nightEndTime = "";
    private int endIndex = 0;

    /**
     * Runs once, 500 ms after onCreate, to preselect day index 1 and the earliest start hour, then
     * repeats the end-after-start rule and the title choice of offsetPostionFirst.
     */
    Handler newHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter's select event takes the list index plus two, as in every call in this
            // class; the list is both scrolled and selected.
            mPickerUI.mPickerUIListView.getPickerUIAdapter().handleSelectEvent(firstColumIndex + 2);
            mPickerUI.mPickerUIListView.smoothScrollToPosition(firstColumIndex);
            mPickerUI.mPickerUIListView.setSelection(firstColumIndex);
            // Earliest start today is four hours after the reference hour, so hour 10 gives index
            // 15, "14:00". When the first day is tomorrow it is hour minus 20, so hour 21 gives
            // index 2, "01:00".
            int hour = Integer.valueOf(new SimpleDateFormat("HH").format(LongTimes));
            if (!isAutoSelectTomorrow) {
                secondColumIndex = hour + 4 + 1;
            } else {
                secondColumIndex = hour - 19;
            }

            mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
            mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex);
            mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);



            // End index t means hour t and start index s means hour s-1, so t <= s-1 would put the
            // end at or before the start; setting t = s gives a one-hour slot.
            if (secondColumIndex - 1 >= thirdColumIndex) {
                mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex);
                mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
                thirdColumIndex = secondColumIndex;
            }

            firstColum2 = options2.get(secondColumIndex);
            firstColum3 = options3.get(thirdColumIndex);
            // For immediate booking, rightNowType shows when two hours after the reference hour is
            // before the night start and at or after the night end (night 22-06 at hour 10
            // qualifies). For a chosen slot, the fixed notice shows when the start hour lies in
            // that range; otherwise nightType shows.
            if (firstColum.equals("立即预约")) {
                if (hour + 2 < startIndex && hour + 2 >= endIndex) {
                    title_tv.setText(rightNowType);
                } else {
                    title_tv.setText(nightType);
                }

            } else {
                if (secondColumIndex < startIndex + 1 && secondColumIndex >= endIndex + 1) {
                    title_tv.setText("服务需提前三小时预约");
                } else {
                    title_tv.setText(nightType);
                }
            }
        }
    };

    /**
     * Returns the device's current time, not LongTimes, as both start and end, with a "今天" day
     * label, and then closes.
     */
    void clickAtNow() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        long time = new Date().getTime();
        String time_a = new SimpleDateFormat("MM月dd日").format(time) + " 今天";
        String time_b = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        bundle.putString("time", time_a);
        bundle.putString("startTime", time_b);
        bundle.putString("endTime", time_b);

        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Every call to finish, including those from both click handlers, uses the trans_uptodown exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    /**
     * startTime and endTime come from geTime. The label is "立即预约(HH:mm - HH:mm)" for immediate
     * booking (reference hour 14 gives "(16:00 - 17:00)"); otherwise it joins the day, start and
     * end labels. A ParseException leaves the label empty.
     */
    void clickYesTv() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", geTime()[0]);
        bundle.putString("endTime", geTime()[1]);
        String time = "";

        if (firstColum.equals("立即预约")) {
            try {
                String startTime = geTime()[0];
                String endTime = geTime()[1];

                // Cuts the full timestamps down to hour and minute for the label.
                String stTime = new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime).getTime());
                String enTime = new SimpleDateFormat("HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime).getTime());

                String label = "立即预约(" + stTime + " - " + enTime + ")";
                time = label;

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            time = firstColum + "   " + firstColum2 + " - " + firstColum3;
        }
        bundle.putString("time", time);


        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_time_select_nurse);
        ButterKnife.bind(this);

        showAnim = AnimationUtils.loadAnimation(this, R.anim.nurse_pkg_push_bottom_in);
        bottomLl.setAnimation(showAnim);

        // The extras are optional; without them the titles stay empty and the night window stays
        // 0-0.
        if (getIntent().getExtras() != null) {
            nightType = getIntent().getExtras().getString(KEY_TYPE);
            rightNowType = getIntent().getStringExtra(KEY_TITLE);
            title_tv.setText(nightType);
            tzMedicalType = getIntent().getExtras().getString(KEY_TZMEDICALTYPE);


            nightStartTime = getIntent().getStringExtra(KEY_NIGHTSTARTTIME);
            // Only the part before the first colon is used; getHourInt throws
            // NumberFormatException if that part is not digits.
            if (!TextUtils.isEmpty(nightStartTime)) {
                String startTime = nightStartTime.split(":")[0];
                startIndex = getHourInt(startTime);
            }

            nightEndTime = getIntent().getStringExtra(KEY_NIGHTENDTIME);
            if (!TextUtils.isEmpty(nightEndTime)) {
                String endTime = nightEndTime.split(":")[0];
                endIndex = getHourInt(endTime);
            }


        }

        // An empty tzMedicalType falls back to the current time, so LongTimes is set before
        // createData, which needs it for the day labels and isAutoSelectTomorrow.
        try {
            if (TextUtils.isEmpty(tzMedicalType)) {
                tzMedicalType = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            }
            LongTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tzMedicalType).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        createData();

        // Column numbers 1 to 3 map to the day, start-hour and end-hour lists.
        mPickerUI.setItems(this, options1, 1);
        mPickerUI.setItems(this, options2, 2);
        mPickerUI.setItems(this, options3, 3);
        mPickerUI.setColumn(3);
        mPickerUI.setColorTextCenter(R.color.background_picker);
        mPickerUI.setColorTextNoCenter(R.color.background_picker);
        mPickerUI.setBackgroundColorPanel(R.color.background_picker);

        mPickerUI.setLinesColor(getResources().getColor(R.color.background_picker));
        mPickerUI.setItemsClickables(false);
        mPickerUI.setAutoDismiss(false);

        PickerUISettings pickerUISettings = new PickerUISettings.Builder()
                .withAutoDismiss(false)
                .build();
        mPickerUI.slide(0);
        // Each listener stores the picked index and label of its column (the parameter named color
        // carries the label text), then re-runs offsetPostionFirst to correct the other columns.
        mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String color) {
                firstColumIndex = position;
                firstColum = color;
                offsetPostionFirst();
            }
        }, new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String color) {
                secondColumIndex = position;
                firstColum2 = color;
                offsetPostionFirst();
            }

        }, new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String color) {
                thirdColumIndex = position;
                firstColum3 = color;
                offsetPostionFirst();
            }

        });

        // Defaults to day index 1, which is today, or tomorrow from 20:00 on, before the delayed
        // handler scrolls to it.
        firstColum = options1.get(0 + 1);
        firstColumIndex = 0 + 1;
        newHandler.sendEmptyMessageDelayed(0, 500);
        mPickerUI.setSettings(pickerUISettings);
    }

    /**
     * 根据第一列的选择调整第二、三列的位置并更新标题
     */
    private void offsetPostionFirst() {
        // Reference hour taken from LongTimes, used for the clamps and the title.
        int hour = Integer.valueOf(new SimpleDateFormat("HH").format(LongTimes));


        // Immediate booking has no chosen hours, so both hour columns return to their blank index
        // 0.
        if (firstColum.equals("立即预约")) {
            mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(0 + 2);
            mPickerUI.mPickerUIListView2.smoothScrollToPosition(0);
            mPickerUI.mPickerUIListView2.setSelection(0);
            mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(0 + 2);
            mPickerUI.mPickerUIListView3.smoothScrollToPosition(0);
            mPickerUI.mPickerUIListView3.setSelection(0);

            secondColumIndex = 0;
            thirdColumIndex = 0;
        } else {

            // For day index 1, the start may not be earlier than the handler's default (hour+5
            // today, hour-19 tomorrow); a lower pick is raised, so at hour 10 a pick of index 12
            // becomes 15.
            if (firstColumIndex == 1) {
                if (!isAutoSelectTomorrow) {//是否自动选择了明天 （今天约）
                    if (secondColumIndex < hour + 4 + 1) {
                        secondColumIndex = hour + 4 + 1;
                    }
                } else {//（明天约）
                    if (secondColumIndex < hour - 19) {
                        secondColumIndex = hour - 19;
                    }
                }

                mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex);
                mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
            } else {
                // For later days, a blank hour is replaced by index 1, which is "00:00" for the
                // start and "01:00" for the end.
                if (secondColumIndex == 0) {
                    secondColumIndex = 1;
                    mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);

                    mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex);
                    mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                }
                if (thirdColumIndex == 0) {
                    thirdColumIndex = 1;
                    mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(thirdColumIndex + 2);
                    mPickerUI.mPickerUIListView3.smoothScrollToPosition(thirdColumIndex);
                    mPickerUI.mPickerUIListView3.setSelection(thirdColumIndex);
                }
            }
        }

        // The same end-after-start rule as in the handler: start index 15 (14:00) with end index
        // 10 (10:00) moves the end to 15 (15:00).
        if (secondColumIndex - 1 >= thirdColumIndex) {
            mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
            mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex);
            mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
            thirdColumIndex = secondColumIndex;
        }

        if (firstColum.equals("立即预约")) {
            if (hour + 2 < startIndex && hour + 2 >= endIndex) {
                title_tv.setText(rightNowType);
            } else {
                title_tv.setText(nightType);
            }
        } else {
            if (secondColumIndex < startIndex + 1 && secondColumIndex >= endIndex + 1) {
                title_tv.setText("服务需提前三小时预约");
            } else {
                title_tv.setText(nightType);
            }
        }

    }

    private String tzMedicalType = "";

    /**
     * Returns start and end as "yyyy-MM-dd HH:mm:ss" strings, and an entry stays null if a parse
     * fails; it first refreshes firstColum2 and firstColum3 from the indices.
     */
    private String[] geTime() {
        String[] result = new String[2];

        firstColum2 = options2.get(secondColumIndex);
        firstColum3 = options3.get(thirdColumIndex);

        //立即预约或未选择时间
        if (this.firstColum.equals("立即预约") || firstColum2.equals(" ") || firstColum3.equals(" ")) {

            // An immediate or incomplete choice gives a one-hour slot starting two hours after the
            // reference hour, so hour 14 gives 16:00-17:00. At hour 21 the end is 23:59 instead of
            // 24:00, and at hours 22 and 23 the sums pass midnight onto the next date.
            int hour = Integer.valueOf(new SimpleDateFormat("HH").format(LongTimes));
            try {

                // Formatting and then parsing the date alone yields local midnight of the
                // reference day.
                long today = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(LongTimes)).getTime();
                result[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today + (hour + 2) * 60 * 60 * 1000);
                if ((hour + 3) == 24) {
                    result[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today + (hour + 2) * 60 * 60 * 1000 + 59 * 60 * 1000);
                } else {
                    result[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today + (hour + 3) * 60 * 60 * 1000);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            try {
                // The hours come from the labels: start "14:00" gives 14 and end "24:00" gives 24.
                int startIndex = Integer.valueOf(firstColum2.split(":")[0]);
                int endTime = Integer.valueOf(firstColum3.split(":")[0]);
                String year = new SimpleDateFormat("yyyy").format(LongTimes);
                String month = new SimpleDateFormat("MM").format(LongTimes);
                String firstColum = this.firstColum;
                // The today label has no weekday, so it is rebuilt in the "MM月dd日 E" form of the
                // other day labels before parsing.
                if (firstColum.contains("今天")) {
                    firstColum = new SimpleDateFormat("MM月dd日 E").format(LongTimes);
                }

                // The day labels carry no year, so only the parsed month is used. A reference
                // month later than the chosen month, such as December against January, means the
                // list has crossed a year end, and the year is advanced.
                String selectedMonth = new SimpleDateFormat("MM月dd日 E").parse(firstColum).getMonth() + 1 + "";

                if (Integer.parseInt(month) > Integer.parseInt(selectedMonth)) {
                    year = (Integer.parseInt(year) + 1) + "";
                }

                // Midnight of the chosen date plus the start hour; an end of 24 becomes 23:59 on
                // the same date rather than midnight of the next.
                String time1 = year + "年" + firstColum;
                long times = new SimpleDateFormat("yyyy年MM月dd日 E").parse(time1).getTime();

                result[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(times + startIndex * 60 * 60 * 1000);
                if (endTime == 24) {
                    result[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(times + 23 * 60 * 60 * 1000 + 59 * 60 * 1000);
                } else {
                    result[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(times + endTime * 60 * 60 * 1000);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 去掉开头的0
     */
    public int getHourInt(String time) {
        // Strips one leading zero, so "08" gives 8 and "00" gives 0.
        if (time.startsWith("0")) {
            return Integer.parseInt(time.substring(1, time.length()));
        }
        return Integer.parseInt(time);
    }

    /**
     * Builds the three columns from LongTimes and sets isAutoSelectTomorrow; it must run before
     * setItems and before any index lookup.
     */
    private void createData() {
        options1 = new ArrayList<>();
        long curTime = LongTimes;//tzmedicaltime时间

        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                options1.add("立即预约");
            } else if (i == 1) {
                int hour = Integer.valueOf(new SimpleDateFormat("HH").format(curTime));
                // From 20:00 on, the first day entry is tomorrow, shown with its weekday, and
                // every later entry shifts by a day too; before 20:00 it is today's date followed
                // by "今天".
                if (hour >= 20) {
                    isAutoSelectTomorrow = true;//是否自动选择了明天
                    curTime = curTime + 24 * 60 * 60 * 1000;
                    //明天约
                    options1.add(new SimpleDateFormat("MM月dd日 E").format(curTime));

                } else {
                    //今天约
                    isAutoSelectTomorrow = false;//是否自动选择了明天
                    options1.add(new SimpleDateFormat("MM月dd日").format(curTime) + "今天");

                }
            } else {
                curTime = curTime + 24 * 60 * 60 * 1000;
                //其他时间正常往后加1天
                options1.add(new SimpleDateFormat("MM月dd日 E").format(curTime));

            }
        }

        // Index i holds hour i-1: index 1 is "00:00", index 11 is "10:00" and index 24 is "23:00".
        options2 = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            if (i == 0) {
                options2.add(" ");
            } else if (i > 0 && i < 11) {
                options2.add("0" + (i - 1) + ":00");
            } else {
                options2.add((i - 1) + ":00");
            }
        }

        // List index k holds hour k, from "01:00" at 1 to "24:00" at 24, so equal start and end
        // indices give a one-hour slot.
        options3 = new ArrayList<>();
        for (int i = 1; i < 26; i++) {
            if (i == 1) {
                options3.add(" ");
            } else if (i > 1 && i < 11) {
                options3.add("0" + (i - 1) + ":00");
            } else {
                options3.add((i - 1) + ":00");
            }
        }

    }
}
