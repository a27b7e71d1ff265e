/*
 * Shows a picker that slides in from the bottom with one to three wheel columns, whose contents
 * depend on the type extra and, for TYPE2 and TYPE3, on tzMedicalType; the chosen date or time
 * goes back through setResult. onCreate reads the extras, createData fills options1 to options3,
 * and the lists go into PickerUI. The three column listeners write indexes and texts into shared
 * fields and call offsetPostion, which for TYPE3 and TYPE1 pushes later columns forward so they
 * stay consistent with earlier ones. On confirm, clickYesTv turns the stored indexes into display
 * text plus startTime and endTime, mostly through geTime and getLongTime, which rebuild absolute
 * times from the date labels. TYPE5 and TYPE6 rebuild their second and third lists whenever an
 * earlier column changes.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.PickerUI.PickerUI;
import com.sylevo.cp365.customview.PickerUI.PickerUISettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pickaddress.wheel.widget.views.WheelView;

/**
 * 时间选择
 */

public class BangBangTimeSelectActivity extends Activity {
    /**
     * Extra keys written by the static getIntent helper and read back in onCreate.
     */
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_TZMEDICALTYPE = "tzMedicalType";
    /**
     * Values carried in KEY_TYPE. TYPE1 is 2 and TYPE2 is 1, so the literal checks type == 1 and
     * type == 2 in clickYesTv select TYPE2 and TYPE1 respectively.
     */
    public static final int TYPE1 = 2;
    public static final int TYPE2 = 1;
    public static final int TYPE3 = 3;
    public static final int TYPE4 = 4;
    public static final int TYPE5 = 5;
    public static final int TYPE6 = 6;
    public static final int TYPE7 = 7;
    /**
     * Stays 1, which is TYPE2, when the intent carries no extras.
     */
    private int type = 1;
    /**
     * Package-visible so that the ViewBinder can assign them during ButterKnife.bind; they are
     * null before that call.
     */
    WheelView wvTimeSelector;
    PickerUI mPickerUI;
    TextView title_tv;
    LinearLayout llTransparent;         //透明部分
    LinearLayout bottomLl;
    TextView cancel_tv;
    TextView timeTvDefault;
    LinearLayout timeLlDefault;


    /**
     * Column contents built by createData. For TYPE1 and TYPE4, options2 is the same list object
     * as options1. For TYPE5 and TYPE6, options2 and options3 are replaced whenever earlier
     * columns change.
     */
    private List<String> options1;
    private List<String> options2;
    private List<String> options3;

    /*动画效果*/
    Animation showAnim = null;

    private final int currentPosition = -1;
    /**
     * Display text of the selected item in columns one, two and three. clickYesTv and geTime read
     * these, and several paths refresh them from the option lists by index.
     */
    private String firstColum = "";
    private String firstColum2 = "";
    private String firstColum3 = "";
    /**
     * Selected positions in each column; offsetPostion may rewrite them to keep the start and end
     * consistent.
     */
    private int firstColumIndex = 0;
    private int secondColumIndex = 0;
    private int thirdColumIndex = 0;
    /**
     * Set by createData to true when the first date in options1 is not today; offsetPostion uses
     * it to decide which first-day hour limits apply.
     */
    boolean isAutoSelectTomorrow = false;//是否自动选择明天
    /**
     * Set only by offsetPostion, in tzMedicalType 2, when it rolls the selection from the first
     * date to the second.
     */
    boolean isNurseNowDay = false;

    /**
     * Sub-mode string compared against 1, 2, 3 and 4; it keeps its initial value only when the
     * intent has no extras.
     */
    private String tzMedicalType = "0";
    private final Map<Integer, List<String>> tempMap = new HashMap<>();

    /**
     * Builds the launch intent for this activity. Because the activity answers through setResult,
     * the caller receives the result only when it starts the intent with startActivityForResult.
     */
    public static Intent getIntent(Context context, int type, String title, String tzMedicalType) {
        Intent mIntent = new Intent(context, BangBangTimeSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_TZMEDICALTYPE, tzMedicalType);
        mIntent.putExtras(bundle);
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_time_select);
        // Must run before any view field is used; cancel_tv on the next line is assigned by this
        // call.
        ButterKnife.bind(this);
        cancel_tv.setVisibility(View.VISIBLE);

        showAnim = AnimationUtils.loadAnimation(this, R.anim.nurse_pkg_push_bottom_in);
        bottomLl.setAnimation(showAnim);

        // The extras are read before createData because the option lists depend on both type and
        // tzMedicalType.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt(KEY_TYPE);
            title_tv.setText(getIntent().getStringExtra(KEY_TITLE));
            tzMedicalType = getIntent().getExtras().getString(KEY_TZMEDICALTYPE);
        }
        createData(type);
        //3个分级数据，第一级、第二级和第三级数据
        mPickerUI.setItems(this, options1, 1);
        if (type == TYPE2 || type == TYPE7) {
            mPickerUI.setColumn(1);
        } else {
            mPickerUI.setItems(this, options2, 2);
            mPickerUI.setColumn(2);
        }
        if (type == TYPE3 || type == TYPE5 || type == TYPE6) {
            mPickerUI.setItems(this, options3, 3);
            mPickerUI.setColumn(3);
        }
        //修改PickerUI的配色
        mPickerUI.setColorTextCenter(R.color.background_picker);
        mPickerUI.setColorTextNoCenter(R.color.background_picker);
        mPickerUI.setBackgroundColorPanel(R.color.background_picker);
        mPickerUI.setLinesColor(getResources().getColor(R.color.background_picker));


        //PickerUIView不可选项
        mPickerUI.setItemsClickables(false);

        // Auto-dismiss is turned off both on the view and in the settings applied at the end of
        // onCreate, so picking an item does not close the sheet; the activity closes through the
        // button handlers.
        mPickerUI.setAutoDismiss(false);
        PickerUISettings pickerUISettings = new PickerUISettings.Builder()
                .withAutoDismiss(false)
                .build();

        mPickerUI.slide(0);
        // 设置PickerUIView每一个列表点击响应
        mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String displayValueTitles) {
                // Column one records the pick and lets offsetPostion adjust TYPE3 and TYPE1. For
                // TYPE5 and TYPE6 it then resets both lower indexes to 0 and rebuilds column two,
                // because the TYPE5 hour range depends on whether the first date is chosen.
                firstColumIndex = position;
                firstColum = displayValueTitles;
                offsetPostion();
                if ((type == TYPE5 || type == TYPE6) && mPickerUI.mPickerUIListView2.getVisibility() == View.VISIBLE) {
                    secondColumIndex = 0;
                    thirdColumIndex = 0;
                    // reSetSecondDataAndShow must run before resetSecondList, which pushes
                    // options2 to the view and then rebuilds column three from the new second
                    // index.
                    reSetSecondDataAndShow();
                    resetSecondList();

                }
            }
        }, new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String displayValueTitles) {
                secondColumIndex = position;
                // In tzMedicalType 3, columns two and three are paired one-hour slots at equal
                // indexes, so the end follows the start; the column-three listener mirrors this
                // the other way.
                if (tzMedicalType.equals("3")) {
                    thirdColumIndex = secondColumIndex;
                }
                firstColum2 = displayValueTitles;
                offsetPostion();
                // For TYPE5 the minute list depends on whether the earliest hour is chosen, and
                // for TYPE6 on whether 0 or 10 hours is chosen, so column three is rebuilt and
                // reset to its first item.
                if ((type == TYPE5 || type == TYPE6) && mPickerUI.mPickerUIListView3.getVisibility() == View.VISIBLE) {
                    thirdColumIndex = 0;
                    reSetThirdDataAndShow();
                    resetThirdList();
                }
            }
        }, new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String displayValueTitles) {
                thirdColumIndex = position;
                if (tzMedicalType.equals("3")) {
                    secondColumIndex = thirdColumIndex;
                }
                firstColum3 = displayValueTitles;
                offsetPostion();
            }
        });
        // Seeds the texts with the first items, so that confirming without touching the wheels
        // still has values. TYPE2 has an empty options2 and TYPE7 has no options2 at all; TYPE3
        // seeds its own values below.
        firstColum = options1.get(0);
        if (type != TYPE2 && type != TYPE3 && type != TYPE7) {
            firstColum2 = options2.get(0);
        }

        // TYPE3 picks a default start slot, then moves both hour lists to it 500 ms later through
        // newHandler.
        if (type == TYPE3) {
            //开始时间的默认时间
            if (tzMedicalType.equals("1") || tzMedicalType.equals("4")) {
                // Modes 1 and 4 begin on a later day with only three slots, so the first slot is
                // the default.
                Integer hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                secondColumIndex = 0;
                firstColum2 = options2.get(secondColumIndex);
                firstColum3 = options3.get(secondColumIndex);
                newHandler.sendEmptyMessageDelayed(0, 500);
            } else if (tzMedicalType.equals("3")) {
                // Mode 3 also begins days ahead; index 0 pairs 07:00 with 08:00.
                Integer hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                secondColumIndex = 0;
                firstColum2 = options2.get(secondColumIndex);
                firstColum3 = options3.get(secondColumIndex);
                newHandler.sendEmptyMessageDelayed(0, 500);
            } else if (tzMedicalType.equals("2")) {
                // Mode 2 defaults to four hours from now, for example 14:xx gives index 18, which
                // is 18:00 to 19:00. From 20:00 the sum passes 23 and falls back to index 0, while
                // createData has already started options1 at tomorrow.
                Integer hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                secondColumIndex = hour + 4;
                if (secondColumIndex > 23) {
                    secondColumIndex = 0;
                    firstColum = options1.get(secondColumIndex);
                }
                // The inline assignment also sets thirdColumIndex, and options3 at the same index
                // is one hour later, so the default end slot follows the start.
                firstColum2 = options2.get(thirdColumIndex = secondColumIndex);
                firstColum3 = options3.get(secondColumIndex);
                newHandler.sendEmptyMessageDelayed(0, 500);
            } else {
                // Other modes default to two hours from now, for example 15:xx gives index 17. At
                // 22:xx the sum is 24, which wraps to 0, and from 22:00 options1 already begins
                // tomorrow.
                Integer hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                secondColumIndex = hour + 2;
                if (secondColumIndex > 23) {
                    secondColumIndex = secondColumIndex - 24;
                    firstColum = options1.get(0);
                }
                firstColum2 = options2.get(thirdColumIndex = secondColumIndex);
                firstColum3 = options3.get(secondColumIndex);
                newHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
        mPickerUI.setSettings(pickerUISettings);
    }

    @Override
    public void finish() {
        super.finish();
        // 设置退出动画
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    /**
     * Created as a field on the main thread, so its messages run on the main looper. It moves
     * lists two and three to secondColumIndex, passing index + 2 to the adapter calls and the
     * plain index to setSelection, the same pairing used throughout this class. It is posted only
     * from the TYPE3 defaults, where both lists exist.
     */
    Handler newHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
            mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
            mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
            mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
            mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex + 2);
            mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
        }
    };

    /**
     * Returns the current moment as both startTime and endTime, with display text such as 03月05日
     * 今天.
     */
    void clickAtNow() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        long startTime = new Date().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String time3 = simpleDateFormat.format(startTime) + " 今天";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String  startTimeTemp = sdf.format(startTime);
        bundle.putString("time", time3);
        bundle.putString("startTime", startTimeTemp);
        bundle.putString("endTime", startTimeTemp);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    void clickCancel() {
        finish();
    }

    /**
     * Builds the result bundle. time is the display string; startTime and endTime are yyyy-MM-dd
     * HH:mm:ss strings, except for TYPE6, whose endTime is a count of minutes. A failed check
     * shows a toast and returns without finishing.
     */
    void clickYesTv() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String time2;
        // TYPE5 refreshes its texts from the indexes, because its lists may have been rebuilt
        // after the texts were last set.
        if (type == TYPE5) {
            firstColum2 = options2.get(secondColumIndex);
            firstColum3 = options3.get(thirdColumIndex);
        }
        // Default display text, which most of the branches below overwrite.
        String time3 = type == TYPE5 ? firstColum + "  " + firstColum2 + ":" + firstColum3 : firstColum + " " + firstColum2;

        if (type == 1) {

            // These labels read yyyy年MM月dd日 E, except the first, which reads yyyy年MM月dd日今天 and is
            // reformatted to today's full date so that it parses. Parsing gives local midnight,
            // and the window runs from 08:00:00 to 23:00:00 of that day.
            if (!"3".equals(tzMedicalType)) {
                time3 = options1.get(firstColumIndex);
                time2 = firstColum;
                if (time2.contains("今天")) {
                    SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy年MM月dd日 E");
                    time2 = simpleDateFormat5.format(new Date().getTime());
                }
                long time5 = 0;
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
                    time5 = simpleDateFormat.parse(time2).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String startTime = sdf.format(time5 + 8 * 60 * 60 * 1000L);
                String endTime = sdf.format(time5 + 23 * 60 * 60 * 1000L);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
            } else {
                // Mode 3 labels carry no year, so the year comes from the clock, plus one when the
                // picked month is before the current month. For example, 01月05日 picked in December
                // gives January of next year. The window runs from 00:00:00 to 23:00:00.
                time3 = options1.get(firstColumIndex);
                time2 = firstColum;
                long time5 = 0;
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                    time5 = simpleDateFormat.parse(time2).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM");
                String monthNow = simpleDateFormat1.format(new Date().getTime());
                String monthSelect = simpleDateFormat1.format(time5);

                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy");
                String yearNow = simpleDateFormat2.format(new Date().getTime());

                if (Integer.parseInt(monthNow) > Integer.parseInt(monthSelect)) {
                    yearNow = Integer.parseInt(yearNow) + 1 + "";
                }

                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                String startTime = yearNow + "-" + sdf.format(time5);
                String endTime = yearNow + "-" + sdf.format(time5 + 23 * 60 * 60 * 1000L);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
            }

        } else if (type == 2) {
            // substring(0, 6) keeps the MM月dd日 part of each label, giving text such as 03月05日 -
            // 03月07日.
            time3 = options1.get(firstColumIndex).substring(0, 6) + " - " + options2.get(secondColumIndex).substring(0, 6);
            if (geTime() == null) return;
            // An end time already in the past keeps the picker open and shows a toast.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long endTime = format.parse(geTime()[1]).getTime();
                long currentTime = new Date().getTime();
                if (currentTime > endTime) {
                    showToast("请选择正确的时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bundle.putString("startTime", geTime()[0]);
            bundle.putString("endTime", geTime()[1]);
            //对类型3进行特判
        } else if (type == TYPE3) {
            // geTime runs first. It refreshes firstColum2 and firstColum3, and returns null after
            // its own toast when a slot is blank.
            if (geTime() == null) return;
            // A full-width colon joins the start and end slots, for example 03月05日今天
            // 14:00：15:00.
            time3 = options1.get(firstColumIndex) + "   " + options2.get(secondColumIndex) + "：" + options3.get(thirdColumIndex);
            // Same past-end check as for TYPE1.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long endTime = format.parse(geTime()[1]).getTime();
                long currentTime = new Date().getTime();
                if (currentTime > endTime) {
                    showToast("请选择正确的时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bundle.putString("startTime", geTime()[0]);
            bundle.putString("endTime", geTime()[1]);
        } else if (type == TYPE5) {
            //如果 firstColumIndex =0 并且 secondColumIndex=0 并且="立即前往" 取系统时间
            if (firstColumIndex == 0 && secondColumIndex == 0 && TextUtils.equals(options2.get(secondColumIndex), "立即前往")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String startTime = sdf.format(new Date().getTime());
                time3 = "立即前往";
                bundle.putString("startTime", startTime);
            } else {
                // Otherwise the start is the chosen date's midnight plus the hour and minute,
                // taken from geTime; TYPE5 sends no endTime.
                bundle.putString("startTime", geTime()[0]);
            }
            //对选择的是今天时间的进行特殊处理
            time2 = firstColum;
            if (time2.contains("今天")) {
                SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy年MM月dd日 E");
                time2 = simpleDateFormat5.format(new Date().getTime());
            }
        } else if (type == TYPE6) {
            // TYPE6 picks a duration: hours from column two, and 0 or 30 minutes from column
            // three. 0 hours shows 30分钟, 2 hours with index 1 shows 2小时 30分钟, and 10 hours shows
            // 10小时. endTime carries the total in minutes, for example 2 * 60 + 30 = 150.
            firstColum2 = options2.get(secondColumIndex);
            firstColum3 = time3 = options3.get(thirdColumIndex);
            if (secondColumIndex != 0) {
                time3 = thirdColumIndex == 0 ? firstColum2 : firstColum2 + " " + firstColum3;
            }
            String time45 = firstColum2.replace("小时", "");
            String time6 = firstColum3.replace("分钟", "");

            int time4Int6 = Integer.parseInt(time45) * 60 + Integer.parseInt(time6);
            bundle.putString("endTime", String.valueOf(time4Int6));
        } else {
            // TYPE4 and TYPE7 return only the text picked in column one.
            time3 = firstColum;
        }

        bundle.putString("time", time3);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Turns a MM月dd日 E label, or one containing 今天, into that date's midnight as yyyy-MM-dd
     * HH:mm:ss. It always uses the current year and returns an empty string when parsing fails.
     */
    private String getStartTime(String time) {
        String startTime;
        if (time.contains("今天")) {
            SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
            time = simpleDateFormat5.format(new Date().getTime());
        }

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy");
        String yearNow = simpleDateFormat2.format(new Date());
        yearNow += "年";
        time = yearNow + time;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
            long time5 = simpleDateFormat.parse(time).getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            startTime = sdf.format(time5);
        } catch (ParseException e) {
            e.printStackTrace();
            startTime = "";
        }
        return startTime;
    }

    /**
     * Resolves a date label to local midnight in milliseconds. The 今天, 明天 and 后天 labels are
     * replaced by the formatted date of now plus 0, 1 or 2 days. The year is the current one, plus
     * one when the label's month is before this month, so 01月03日 seen in December means next
     * January. Returns 0 when the final parse fails.
     */
    private long getLongTime(String time) {
        if (time.contains("今天")) {
            SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
            time = simpleDateFormat5.format(new Date().getTime());
        }
        if (time.contains("明天")) {
            SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
            time = simpleDateFormat5.format(new Date().getTime() + 24 * 60 * 60 * 1000);
        }

        if (time.contains("后天")) {
            SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
            time = simpleDateFormat5.format(new Date().getTime() + 24 * 60 * 60 * 1000 * 2);
        }
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy");
        String yearNow = simpleDateFormat2.format(new Date());

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM");
        String monthNow = simpleDateFormat1.format(new Date());
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MM月dd日");
        int monthSelect = 0;
        try {
            // Parsing with MM月dd日 reads only the leading month and day and ignores the rest of the
            // label; getMonth is zero-based, hence the + 1.
            monthSelect = simpleDateFormat3.parse(time).getMonth() + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (Integer.parseInt(monthNow) > monthSelect) {
            yearNow = Integer.parseInt(yearNow) + 1 + "";
        }

        yearNow += "年";
        time = yearNow + time;
        long time5 = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
            time5 = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time5;
    }

    /**
     * Returns start and end as yyyy-MM-dd HH:mm:ss for TYPE1 and TYPE3. For TYPE5 it fills only
     * the start, and for other types both entries stay null. It returns null itself when a TYPE3
     * slot is blank.
     */
    private String[] geTime() {
        String[] strings = new String[2];
        if (type == TYPE1) {
            // The start is 08:00 on the first date. The end is midnight of the second date, or
            // 18:00 when that midnight comes before the start. For example, 03月05日 to 03月05日 gives
            // 08:00 to 18:00, while 03月05日 to 03月07日 ends at 03-07 00:00:00.
            long startTime = getLongTime(firstColum) + 8 * 60 * 60 * 1000L;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strings[0] = sdf.format(startTime);

            long endTime = getLongTime(firstColum2);
            if (endTime < startTime) {
                endTime += 18 * 60 * 60 * 1000L;
            }
            strings[1] = sdf.format(endTime);
        } else if (type == TYPE3) {
            // The texts are re-read by index, because offsetPostion may have moved the wheels.
            firstColum2 = options2.get(secondColumIndex);
            firstColum3 = options3.get(thirdColumIndex);
            if (firstColum2.equals(" ") || firstColum3.equals(" ")) {
                showToast("请完善预约信息");
                return null;
            }
            long startTime = getLongTime(firstColum);
            // Hours are the part before the colon. An end of 24:00 becomes 23:59:00 of the same
            // day instead of the next midnight.
            int startTime1 = Integer.valueOf(firstColum2.split(":")[0]);
            int endTime = Integer.valueOf(firstColum3.split(":")[0]);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strings[0] = sdf.format(startTime + startTime1 * 60 * 60 * 1000L);
            if (endTime == 24) {
                strings[1] = sdf.format(startTime + endTime * 60 * 60 * 1000 - 1000 * 60);
            } else {
                strings[1] = sdf.format(startTime + endTime * 60 * 60 * 1000L);
            }
        } else if (type == TYPE5) {
            firstColum2 = options2.get(secondColumIndex);
            firstColum3 = options3.get(thirdColumIndex);
            long startTime = getLongTime(firstColum);
            // The 时 and 分 suffixes are stripped, so 15时 and 40分 give 15:40:00 on the chosen date.
            int hour = Integer.parseInt(firstColum2.replace("时", ""));
            int min = Integer.parseInt(firstColum3.replace("分", ""));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strings[0] = sdf.format(startTime + hour * 60 * 60 * 1000L + min * 60 * 1000);
        }
        return strings;
    }

    /**
     * Keeps TYPE3 and TYPE1 selections valid after any column change by moving the wheels and
     * texts to match. For TYPE3 it then warns when the chosen end has already passed.
     */
    private void offsetPostion() {
        //如果是三级联动，需要对当前时间进行判断定制选项
        if (type == TYPE3) {
            Integer currentHour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
            // Mode 2 on the first date, when that date is today: a start no more than three hours
            // ahead is pushed to now + 4. For example, at 14:xx picking 15:00 jumps to 18:00,
            // while 19:00 is kept.
            if (tzMedicalType.equals("2")) {
                if (firstColumIndex == 0) {
                    if (!isAutoSelectTomorrow) {
                        if (currentHour + 3 >= secondColumIndex) {
                            // Past 23 there is no slot left today, so the selection moves to the
                            // second date at 00:00 and both flags are set.
                            if ((secondColumIndex = currentHour + 4) > 23) {
                                secondColumIndex = 0;
                                mPickerUI.mPickerUIListView.getPickerUIAdapter().handleSelectEvent(3);
                                mPickerUI.mPickerUIListView.smoothScrollToPosition(3);
                                mPickerUI.mPickerUIListView.setSelection(1);
                                firstColumIndex = 1;
                                firstColum = options1.get(1);
                                mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                                mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
                                mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                                firstColum2 = options2.get(secondColumIndex);
                                isAutoSelectTomorrow = true;
                                isNurseNowDay = true;
                            } else {
                                mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                                mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
                                mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                                firstColum2 = options2.get(secondColumIndex);
                            }
                        }
                    } else if (currentHour >= 20 && isNurseNowDay) {
                        secondColumIndex = 0;
                        mPickerUI.mPickerUIListView.getPickerUIAdapter().handleSelectEvent(3);
                        mPickerUI.mPickerUIListView.smoothScrollToPosition(3);
                        mPickerUI.mPickerUIListView.setSelection(1);
                        firstColum = options1.get(1);
                        firstColumIndex = 1;
                        mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                        mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
                        mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                        firstColum2 = options2.get(secondColumIndex);
                        mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                        mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex + 2);
                        mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
                        firstColum3 = options3.get(secondColumIndex);
                    }
                }
            } else if (tzMedicalType.equals("3")) {
                mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
                mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                firstColum2 = options2.get(secondColumIndex);

                mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
                firstColum3 = options3.get(secondColumIndex);
            } else {
                // In other modes, on the first date: with isAutoSelectTomorrow set, picking index
                // 0 at 23:00 moves both lists to index 1. Otherwise a start no more than one hour
                // ahead is pushed to now + 2.
                if (firstColumIndex == 0) {
                    if (isAutoSelectTomorrow) {
                        //23点时第二级从1开始
                        if (currentHour == 23 && secondColumIndex == 0) {
                            secondColumIndex = 1;
                            //选中第二级列表
                            mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                            mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
                            mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                            firstColum2 = options2.get(secondColumIndex);
                            mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                            mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex + 2);
                            mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
                            firstColum3 = options3.get(secondColumIndex);
                        }
                    } else {
                        // createData sets the flag false only when the picker opens before 22:00
                        // in these modes. For example, at 10:xx picking 09:00 becomes 12:00.
                        if (currentHour + 1 >= secondColumIndex) {
                            secondColumIndex = currentHour + 2;
                            //选中第二级列表
                            mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                            mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
                            mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                            firstColum2 = options2.get(secondColumIndex);
                        }
                    }
                }
            }
            // An end slot earlier than the start moves to the start's index, which in options3 is
            // one hour later. For example, start 12:00 with end 06:00 becomes 12:00 to 13:00.
            if (secondColumIndex - 1 >= thirdColumIndex) {
                //选中第三级列表
                mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
                thirdColumIndex = secondColumIndex;

            }
            // geTime also refreshes firstColum2 and firstColum3. Here a past end only shows a
            // warning; clickYesTv is where it blocks.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long endTime = format.parse(geTime()[1]).getTime();
                long currentTime = new Date().getTime();
                if (currentTime > endTime) {
                    showToast("请选择正确的时间");
                    return;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (type == TYPE1) {
            // TYPE1 shares one list between both columns, so an end date earlier than the start
            // date is moved up to the start date.
            if (firstColumIndex - 1 >= secondColumIndex) {
                //选中第二级列表
                mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(firstColumIndex + 2);
                mPickerUI.mPickerUIListView2.smoothScrollToPosition(firstColumIndex + 2);
                mPickerUI.mPickerUIListView2.setSelection(firstColumIndex);
                firstColum2 = options2.get(secondColumIndex = firstColumIndex);
            }
        }
    }

    /**
     * Fills options1 to options3 for the given type and mode, and sets isAutoSelectTomorrow by
     * whether the first listed date is today. Dates come from adding whole 24-hour steps to now
     * and formatting in the default locale; the weekday text checks depend on that locale.
     */
    private void createData(int type) {
        if (type == TYPE1) {
            options1 = new ArrayList<>();
            long currentTimeMillis = new Date().getTime();
            // TYPE1 lists 30 dates starting tomorrow, because the day is added before each format.
            for (int i = 0; i < 30; i++) {
                currentTimeMillis += 24 * 60 * 60 * 1000L;
                SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
                String timeString5 = simpleDateFormat5.format(currentTimeMillis);
                options1.add(timeString5);
            }
            options2 = new ArrayList<>();
            options2 = options1;
        } else if (type == TYPE2) {
            // The first date is 3 days ahead, or 4 from a Friday, or 5 from a Thursday (周五, 周四 in
            // the E field); on a Thursday, for example, it is the following Tuesday. Up to 13 more
            // days follow with Thursdays and Fridays skipped, so there are at most 14 entries.
            if ("3".equals(tzMedicalType)) {
                options1 = new ArrayList<>();
                long currentTimeMillis = new Date().getTime();
                SimpleDateFormat simpleDateFormat5s2 = new SimpleDateFormat("MM月dd日 E");
                String thursday = simpleDateFormat5s2.format(currentTimeMillis);
                int distance = 5;
                if (!thursday.contains("周四")) {
                    if (thursday.contains("周五")) {
                        distance = 4;
                    } else {
                        distance = 3;
                    }
                }
                currentTimeMillis += distance * 24 * 60 * 60 * 1000L;
                String timeString5 = simpleDateFormat5s2.format(currentTimeMillis);
                options1.add(timeString5);
                for (int i = 0; i < 13; i++) {
                    isAutoSelectTomorrow = true;
                    currentTimeMillis += 24 * 60 * 60 * 1000L;
                    thursday = simpleDateFormat5s2.format(currentTimeMillis);
                    if (thursday.contains("周四")
                            || thursday.contains("周五")) {
                        continue;
                    }
                    timeString5 = simpleDateFormat5s2.format(currentTimeMillis);
                    options1.add(timeString5);
                }
                options2 = new ArrayList<>();
            } else {
                // Otherwise there are seven days from today; the first is labelled yyyy年MM月dd日今天,
                // without a weekday.
                options1 = new ArrayList<>();
                long currentTimeMillis = new Date().getTime();
                for (int i = 0; i < 7; i++) {
                    if (i == 0) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        String timeString = simpleDateFormat.format(currentTimeMillis);
                        options1.add(timeString + "今天");
                    } else {
                        currentTimeMillis += 24 * 60 * 60 * 1000L;
                        SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy年MM月dd日 E");
                        String timeString5 = simpleDateFormat5.format(currentTimeMillis);
                        options1.add(timeString5);
                    }
                }
                options2 = new ArrayList<>();
            }
        } else if (type == TYPE3) {
            // Mode 1 starts two days ahead with the 后天 label, and mode 4 starts one day ahead with
            // the 明天 label; each lists seven dates. Starts are 07:00 to 09:00 and ends 08:00 to
            // 10:00.
            if (tzMedicalType.equals("1") || tzMedicalType.equals("4")) {
                options1 = new ArrayList<>();
                long currentTimeMillis = new Date().getTime();
                for (int i = 0; i < 7; i++) {
                    if (i == 0) {

                        if (tzMedicalType.equals("1")) {
                            isAutoSelectTomorrow = true;
                            currentTimeMillis += 24 * 60 * 60 * 1000L * 2;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 ");
                            String timeString = simpleDateFormat.format(currentTimeMillis);
                            options1.add(timeString + "后天");
                        } else {
                            isAutoSelectTomorrow = true;
                            currentTimeMillis += 24 * 60 * 60 * 1000L;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 ");
                            String timeString = simpleDateFormat.format(currentTimeMillis);
                            options1.add(timeString + "明天");
                        }

                    } else {
                        isAutoSelectTomorrow = true;
                        currentTimeMillis += 24 * 60 * 60 * 1000L;
                        SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
                        String timeString5 = simpleDateFormat5.format(currentTimeMillis);
                        options1.add(timeString5);
                    }
                }
                options2 = new ArrayList<>();
                for (int i = 7; i < 10; i++) {
                    if (i != 0) {
                        if (i > 0 && i < 10) {
                            options2.add("0" + i + ":00");
                        }
                    }
                }
                options3 = new ArrayList<>();
                for (int i = 8; i < 11; i++) {
                    if (i != 1) {
                        if (i > 1 && i < 10) {
                            options3.add("0" + i + ":00");
                        } else {
                            options3.add(i + ":00");
                        }
                    }
                }
            } else if (tzMedicalType.equals("3")) {
                // Mode 3 starts 7 days ahead, or 6 from a Saturday, or 5 from a Sunday (周六, 周日); a
                // Monday, for example, gives the next Monday. Weekdays from the following 13 days
                // are added after it. Starts run from 07:00 to 19:00 and ends from 08:00 to 20:00,
                // 13 of each.
                options1 = new ArrayList<>();
                long currentTimeMillis = new Date().getTime();
                SimpleDateFormat simpleDateFormat5s2 = new SimpleDateFormat("MM月dd日 E");
                String thursday = simpleDateFormat5s2.format(currentTimeMillis);
                int distance = 5;
                if (thursday.contains("周六")) {
                    distance = 6;
                } else if (!thursday.contains("周日")) {
                    distance = 7;
                }
                currentTimeMillis += distance * 24 * 60 * 60 * 1000L;


                String timeString5 = simpleDateFormat5s2.format(currentTimeMillis);
                options1.add(timeString5);
                for (int i = 0; i < 13; i++) {
                    isAutoSelectTomorrow = true;
                    currentTimeMillis += 24 * 60 * 60 * 1000L;
                    thursday = simpleDateFormat5s2.format(currentTimeMillis);
                    if (thursday.contains("周六")
                            || thursday.contains("周日")) {
                        continue;
                    }
                    timeString5 = simpleDateFormat5s2.format(currentTimeMillis);
                    options1.add(timeString5);
                }
                options2 = new ArrayList<>();
                for (int i = 7; i < 10 + 10; i++) {
                    if (i != 0) {
                        if (i > 0 && i < 10) {
                            options2.add("0" + i + ":00");
                        } else {
                            options2.add(i + ":00");
                        }
                    }
                }
                options3 = new ArrayList<>();
                for (int i = 8; i < 11 + 10; i++) {
                    if (i != 1) {
                        if (i > 1 && i < 10) {
                            options3.add("0" + i + ":00");
                        } else {
                            options3.add(i + ":00");
                        }
                    }
                }
            } else {
                // Other modes list six dates. The first is today, labelled MM月dd日今天, unless it is
                // 22:00 or later, or 20:00 or later in mode 2; in those cases the list starts
                // tomorrow. Starts run from 00:00 to 23:00 and ends from 01:00 to 24:00, so equal
                // indexes form a one-hour slot.
                options1 = new ArrayList<>();
                long currentTimeMillis = new Date().getTime();
                for (int i = 0; i < 6; i++) {
                    if (i == 0) {
                        //过了22点则从明天开始
                        int currentHour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                        if (currentHour >= 22) {
                            isAutoSelectTomorrow = true;
                            currentTimeMillis += 24 * 60 * 60 * 1000L;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                            String timeString = simpleDateFormat.format(currentTimeMillis);
                            options1.add(timeString);
                        } else {
                            if (tzMedicalType.equals("2")) {
                                //类型2过了20点也从明天开始
                                if (currentHour >= 20) {
                                    isAutoSelectTomorrow = true;
                                    currentTimeMillis += 24 * 60 * 60 * 1000L;
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                                    String timeString = simpleDateFormat.format(currentTimeMillis);
                                    options1.add(timeString);
                                    // Skips the today entry below; the loop still produces six
                                    // dates.
                                    continue;
                                }
                            }
                            isAutoSelectTomorrow = false;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                            String timeString = simpleDateFormat.format(currentTimeMillis);
                            options1.add(timeString + "今天");
                        }
                    } else {
                        currentTimeMillis += 24 * 60 * 60 * 1000L;
                        SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
                        String timeString5 = simpleDateFormat5.format(currentTimeMillis);
                        options1.add(timeString5);
                    }
                }
                options2 = new ArrayList<>();
                for (int i = 0; i < 25; i++) {
                    if (i != 0) {
                        if (i > 0 && i < 11) {
                            options2.add("0" + (i - 1) + ":00");
                        } else {
                            options2.add((i - 1) + ":00");
                        }
                    }
                }
                options3 = new ArrayList<>();
                for (int i = 1; i < 26; i++) {
                    if (i != 1) {
                        if (i > 1 && i < 11) {
                            options3.add("0" + (i - 1) + ":00");
                        } else {
                            options3.add((i - 1) + ":00");
                        }
                    }
                }
            }

        } else if (type == TYPE4) {
            // TYPE4 lists today plus six days, shared by both columns.
            options1 = new ArrayList<>();
            long currentTimeMillis = new Date().getTime();
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    String timeString = simpleDateFormat.format(currentTimeMillis);
                    options1.add(timeString + "今天");
                } else {
                    currentTimeMillis += 24 * 60 * 60 * 1000L;
                    SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
                    String timeString5 = simpleDateFormat5.format(currentTimeMillis);
                    options1.add(timeString5);
                }
            }
            options2 = new ArrayList<>();
            options2 = options1;
        } else if (type == TYPE5) {
            //分别为小时限制和分钟限制
            options1 = new ArrayList<>();
            long currentTimeMillis = new Date().getTime();
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    isAutoSelectTomorrow = false;
                    if (isFirstSlotTomorrow()) {
                        continue;
                    }
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    String timeString = simpleDateFormat.format(currentTimeMillis);
                    options1.add(timeString + "今天");
                } else if (i == 1) {
                    isAutoSelectTomorrow = false;
                    currentTimeMillis += 24 * 60 * 60 * 1000L;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 ");
                    String timeString = simpleDateFormat.format(currentTimeMillis);
                    options1.add(timeString + "明天");
                } else {
                    isAutoSelectTomorrow = false;
                    currentTimeMillis += 24 * 60 * 60 * 1000L;
                    SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM月dd日 E");
                    String timeString5 = simpleDateFormat5.format(currentTimeMillis);
                    options1.add(timeString5);
                }
            }
            reSetSecondDataAndShow();
            reSetThirdDataAndShow();
        } else if (type == TYPE6) {
            //分别为小时限制和分钟限制
            options1 = new ArrayList<>();
            // TYPE6 has a single placeholder first column; the duration itself lives in columns
            // two and three.
            options1.add("0");
            reSetSecondDataAndShow();
            reSetThirdDataAndShow();
        } else if (type == TYPE7) {
            options1 = new ArrayList<>();
            // TYPE7 shows the strings passed in the NurseHelpAddPrice extra.
            options1.addAll(getIntent().getStringArrayListExtra("NurseHelpAddPrice"));
        }
    }

    /**
     * TYPE5 hours. On the first day the earliest slot is now + 120 min, with minutes rounded up to
     * a multiple of 10. A round-up to 60 starts the list one hour later: 13:47 gives 15:47 and
     * hours from 15, while 13:55 gives 15:55 and hours from 16. If the rounded time falls on the
     * next day, today is left out of options1 and the list starts from that hour. Other days list
     * 0 to 23.
     */
    private void reSetSecondDataAndShow() {
        if (type == TYPE5) {
            options2 = new ArrayList<>();
            if (firstColumIndex == 0) {
                int startHour;
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MINUTE, 120);
                startHour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                int num = (int) Math.ceil(min / 10.0);
                if (num > 5) {
                    startHour = (startHour + 1) % 24;
                }
                for (int i = startHour; i < 24; i++) {
                    options2.add(i + "时");
                }
            } else {
                for (int i = 0; i < 24; i++) {
                    options2.add(i + "时");
                }
            }
        } else if (type == TYPE6) {
            // TYPE6 hours run from 0小时 to 10小时, 11 entries; reSetThirdDataAndShow treats the last
            // index as 10 hours.
            options2 = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                options2.add(i + "小时");
            }
        }
    }

    /**
     * Builds the minute column. TYPE5 limits minutes only for the earliest hour of the first date.
     * At 13:47, now + 120 min is 15:47 and ceil(4.7) = 5, leaving only 50分. At 13:55 the result is
     * 6, meaning the hour list has already moved on an hour, so 0分 to 50分 are all offered.
     */
    private void reSetThirdDataAndShow() {
        if (type == TYPE5) {
            options3 = new ArrayList<>();
            if (firstColumIndex == 0 && secondColumIndex == 0 && TextUtils.equals(options2.get(secondColumIndex), "立即前往")) {
                options3.clear();
            } else if (firstColumIndex == 0 && secondColumIndex == 0) {
                int startHour = 0;
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MINUTE, 120);
                startHour = (int) Math.ceil(calendar.get(Calendar.MINUTE) / 10.0);
                if (startHour == 6) {
                    startHour = 0;
                }
                for (int i = startHour; i < 6; i++) {
                    options3.add(i * 10 + "分");
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    options3.add(i * 10 + "分");
                }
            }
        } else if (type == TYPE6) {
            // TYPE6 offers only 30分钟 at 0 hours and only 0分钟 at 10 hours, and both otherwise, so
            // durations stay between 30 minutes and 10 hours.
            options3 = new ArrayList<>();
            if (secondColumIndex == 0) {
                options3.add("30分钟");
            } else if (secondColumIndex == options2.size() - 1) {
                options3.add("0分钟");
            } else {
                options3.add("0分钟");
                options3.add("30分钟");
            }
        }
    }

    /**
     * Pushes the rebuilt options2 into column two, keeps three columns, and selects
     * secondColumIndex. It then rebuilds and shows column three, which depends on the new hour.
     */
    private void resetSecondList() {
        mPickerUI.setItems(this, options2, 2);
        mPickerUI.setColumn(3);
        mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
        mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex);
        mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
        reSetThirdDataAndShow();
        resetThirdList();
    }

    /**
     * Pushes options3 into column three and selects thirdColumIndex.
     */
    private void resetThirdList() {
        mPickerUI.setItems(this, options3, 3);
        mPickerUI.setColumn(3);
        mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(thirdColumIndex + 2);
        mPickerUI.mPickerUIListView3.smoothScrollToPosition(thirdColumIndex);
        mPickerUI.mPickerUIListView3.setSelection(thirdColumIndex);
    }

    /**
     * True when now + 120 min, with minutes rounded up to a multiple of 10, is on a later day.
     */
    private boolean isFirstSlotTomorrow() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        // The extra 9 minutes perform the round-up. At 21:51, 23:51 rounds to 24:00, and 21:51 +
        // 129 min is exactly 00:00 next day. At 21:50, both 23:50 and 23:59 stay today.
        calendar.add(Calendar.MINUTE, 120 + 9);
        return calendar.get(Calendar.DAY_OF_YEAR) != today;
    }

    /**
     * Short toast used by the validation paths.
     */
    private void showToast(String showString) {
        Toast.makeText(this, showString, Toast.LENGTH_SHORT).show();
    }
}
