/*
 * Shows a slide-up picker for an appointment day or time range and hands the choice back with
 * setResult before finishing. The intent built by getIntent carries a layout type and a
 * tzMedicalType code; onCreate reads both, createData fills the item lists for up to three columns
 * (date, start hour, end hour), and the PickerUI is set up with one, two or three of them. Each
 * column's click listener stores its index and label in shared fields and calls offsetPostion,
 * which scrolls later columns so the end stays after the start and, for some codes, after the
 * current hour. clickYesTv or clickAtNow then packs the time text and range into the result
 * extras.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pickaddress.wheel.widget.views.WheelView;

public class AppointmentTimeSelectActivity extends Activity {
    /**
     * Views filled by ButterKnife.bind in onCreate through the ViewBinder, which assigns these
     * package-private fields directly; they are null before that call and after unbind.
     */
    WheelView wvTimeSelector;
    PickerUI mPickerUI;
    TextView title_tv;
    LinearLayout llTransparent;
    TextView timeTvDefault;
    LinearLayout timeLlDefault;
    LinearLayout bottomLl;
    /**
     * Item lists of the date, start-hour and end-hour columns, rebuilt by createData for the
     * active type. For TYPE1 and TYPE4, options2 is the very same list as options1, so both
     * columns offer the same days; for TYPE2, options2 stays empty and options3 is never set.
     */
    private List<String> options1;
    private List<String> options2;
    private List<String> options3;
    Animation showAnim = null;
    private int currentPosition = -1;
    /**
     * Labels currently shown in columns one to three. The click listeners, the defaults in
     * onCreate, offsetPostion and geTime write them, and clickYesTv and geTime parse them back
     * into dates and hours, so they must keep the exact formats createData produces.
     */
    private String firstColum = "";
    private String firstColum2 = "";
    private String firstColum3 = "";
    /**
     * Selected positions of the three columns. In every TYPE3 setup options3 at index k is one
     * hour later than options2 at index k, so equal second and third indices mean a one-hour slot;
     * offsetPostion relies on this when it copies secondColumIndex into thirdColumIndex.
     */
    private int firstColumIndex = 0;
    private int secondColumIndex;
    private int thirdColumIndex;
    /**
     * The numbering is crossed: TYPE1 is 2 and TYPE2 is 1. clickYesTv and offsetPostion compare
     * type with bare literals, where 1 means TYPE2, 2 means TYPE1, 3 means TYPE3 and 4 means
     * TYPE4.
     */
    public final static int TYPE1 = 2;

    public final static int TYPE2 = 1;

    public final static int TYPE3 = 3;

    public final static int TYPE4 = 4;

    /**
     * Stays 1, the single-column TYPE2 layout, when the activity is started without extras.
     */
    private int type = 1;
    /**
     * Tells offsetPostion whether date index 0 of a TYPE3 picker is today (false) or a later day
     * (true). createData sets it, and only its branch that labels index 0 as today leaves it
     * false.
     */
    boolean isAutoSelectTomorrow = false;
    boolean isNurseNowDay = false;//过了20点开始计算明天
    /**
     * Extra keys written by getIntent and read back in onCreate; both sides must use these same
     * constants.
     */
    private final static String KEY_TYPE = "KEY_TYPE";
    private final static String KEY_TITLE = "KEY_TITLE";
    private final static String KEY_TZMEDICALTYPE = "tzMedicalType";
    /**
     * "0" falls through to the fallback branches of createData, onCreate and offsetPostion, which
     * compare the code with "1" to "4".
     */
    private String tzMedicalType = "0";
    private Map<Integer, List<String>> tempMap = new HashMap<>();

    /**
     * Returns the current moment without consulting the picker: time is today's month and day plus
     * the today marker, and startTime and endTime carry the same now stamp, e.g. a tap at 14:05:09
     * yields two identical values ending in 14:05:09.
     */
    void clickAtNow() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        long time = new Date().getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日");
        String formatAtNow = format1.format(Long.valueOf(time));
        String result = formatAtNow + " 今天";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        bundle.putString("time", result);
        bundle.putString("startTime", sdf.format(Long.valueOf(time)));
        bundle.putString("endTime", sdf.format(Long.valueOf(time)));
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Every exit, including both result paths, slides the sheet down with trans_uptodown and plays
     * no enter animation for the screen underneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    /**
     * Builds the time, startTime and endTime extras for the current type and returns RESULT_OK.
     * The text computed first is kept only for type 4 (TYPE4), which also gets no startTime or
     * endTime; types 1 to 3 overwrite it below. For types 2 and 3 the method returns early,
     * leaving the screen open, when the range is incomplete or its end is already past.
     */
    void clickYesTv() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String result = "";
        if (this.type == TYPE3) {
            result = this.firstColum + "  " + firstColum2 + " - " + this.firstColum3;
        } else if (this.type == TYPE2) {
            result = this.firstColum;
        } else {
            result = this.firstColum + " - " + firstColum2;
        }
        // Type 1 is TYPE2, a single date column, so only options1 and firstColum matter here.
        if (type == 1) {
            if (!"3".equals(tzMedicalType)) {
                result = options1.get(firstColumIndex);
                String result22 = firstColum;
                // Today's entry carries the today marker instead of a weekday, so it is swapped
                // for today's date in the full year-and-weekday pattern before parsing.
                if (result22.contains("今天")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 E");
                    result22 = format.format(Long.valueOf(new Date().getTime()));
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 E");
                long time = 0;
                try {
                    time = format.parse(result22).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The parsed value is local midnight of the chosen day, so the range becomes
                // 08:00:00 to 23:00:00 of that day. If parsing fails, time stays 0 and both stamps
                // are offsets from the epoch.
                bundle.putString("startTime", format.format(Long.valueOf(time + 8 * 3600 * 1000)));
                bundle.putString("endTime", format.format(Long.valueOf(time + 23 * 3600 * 1000)));
            } else {
                result = options1.get(firstColumIndex);
                String result22 = firstColum;
                long time = 0;
                // Code "3" labels carry no year, so the parse yields a 1970 date with the right
                // month and day; only its month, day and time of day are used below, with the year
                // chosen separately.
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日 E");
                try {
                    time = format.parse(result22).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String nowMonth = new SimpleDateFormat("MM").format(Long.valueOf(new Date().getTime())) + "";
                String selectMonth = new SimpleDateFormat("MM").format(Long.valueOf(time)) + "";
                String selectYear = new SimpleDateFormat("yyyy").format(Long.valueOf(new Date().getTime())) + "";
                // A month before the current one is taken as next year: in December a January
                // label gives nowMonth 12 > selectMonth 1, so selectYear becomes the following
                // year. The range then runs from 00:00:00 to 23:00:00 of that day.
                if (Integer.parseInt(nowMonth) > Integer.parseInt(selectMonth)) {
                    selectYear = (Integer.parseInt(selectYear) + 1) + "";
                }
                format = new SimpleDateFormat("MM-dd HH:mm:ss");
                bundle.putString("startTime", selectYear + "-" + format.format(Long.valueOf(time)));
                bundle.putString("endTime", selectYear + "-" + format.format(Long.valueOf(time + 23 * 3600 * 1000)));
            }
        } else if (type == 2) {
            // TYPE1 labels are "MM月dd日 E", so the first six characters keep month and day and drop
            // the weekday, giving text such as "03月05日 - 03月07日".
            result = options1.get(firstColumIndex).substring(0, 6) + " - " + options2.get(secondColumIndex).substring(0, 6);
            // geTime returns null only on its TYPE3 path, so for this type the check never stops
            // the flow.
            if (geTime() == null) {
                return;
            }
            long selectTime = 0;
            try {
                selectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(geTime()[1]).getTime();
                // An end that is already past shows a toast and returns without a result, keeping
                // the picker open for another choice.
                if (new Date().getTime() > selectTime) {
                    showToast("请选择正确的时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Each geTime call recomputes the range from the current labels; the stamps stored
            // here come from fresh calls, not from the one checked above.
            bundle.putString("startTime", geTime()[0]);
            bundle.putString("endTime", geTime()[1]);
        } else if (type == 3) {
            if (geTime() == null) {
                return;
            }
            // The text is the date label, three spaces, then the start and end hour, e.g. a date
            // followed by "09:00 - 10:00".
            result = options1.get(firstColumIndex) + "   " + options2.get(secondColumIndex) + " - " + options3.get(thirdColumIndex);
            long selectTime = 0;
            try {
                selectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(geTime()[1]).getTime();
                if (new Date().getTime() > selectTime) {
                    showToast("请选择正确的时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bundle.putString("startTime", geTime()[0]);
            bundle.putString("endTime", geTime()[1]);
        }
        bundle.putString("time", result);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Static overload, separate from the inherited no-argument getIntent, that packs type, title
     * and tzMedicalType under the keys onCreate reads; the screen answers through setResult with
     * time, startTime and endTime.
     */
    public static Intent getIntent(Context context, int type, String title, String tzMedicalType) {
        Intent intent = new Intent(context, AppointmentTimeSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_TZMEDICALTYPE, tzMedicalType);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Order matters: ButterKnife.bind must run before any view field is used, and the extras must
     * be read before createData because the lists depend on type and tzMedicalType; the lists must
     * exist before setItems and before the default labels are taken from index 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_time_select);
        ButterKnife.bind(this);
        showAnim = AnimationUtils.loadAnimation(this, R.anim.nurse_pkg_push_bottom_in);
        bottomLl.setAnimation(showAnim);
        // Without extras, type stays 1 and tzMedicalType stays "0". The title is read with
        // getStringExtra while the other two come from the extras bundle; both read the same
        // extras.
        if (null != getIntent().getExtras()) {
            type = getIntent().getExtras().getInt(KEY_TYPE);
            title_tv.setText(getIntent().getStringExtra(KEY_TITLE));
            tzMedicalType = getIntent().getExtras().getString(KEY_TZMEDICALTYPE);
        }
        createData(this.type);
        mPickerUI.setItems(this, options1, 1);
        // TYPE2 shows only the date column; every other type adds the second list, and TYPE3 adds
        // the third and raises the column count to three.
        if (this.type != TYPE2) {
            mPickerUI.setItems(this, options2, 2);
            mPickerUI.setColumn(2);
        } else {
            mPickerUI.setColumn(1);
        }
        if (this.type == TYPE3) {
            mPickerUI.setItems(this, options3, 3);
            mPickerUI.setColumn(3);
        }
        mPickerUI.setColorTextCenter(R.color.background_picker);
        mPickerUI.setColorTextNoCenter(R.color.background_picker);
        mPickerUI.setBackgroundColorPanel(R.color.background_picker);
        mPickerUI.setLinesColor(getResources().getColor(R.color.background_picker));
        // Items are set not clickable and the panel does not dismiss itself; the settings built
        // here with auto dismiss off are applied only at the end of onCreate, after the listeners
        // and defaults are in place.
        mPickerUI.setItemsClickables(false);
        mPickerUI.setAutoDismiss(false);
        PickerUISettings pickerUISettings = new PickerUISettings.Builder().withAutoDismiss(false).build();
        mPickerUI.slide(0);

        // Three listeners, one per column in order; each records position and label, then calls
        // offsetPostion so later columns are corrected after every change.
        mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
                                                    @Override
                                                    public void onItemClickPickerUI(int which, int position, String displayedValue) {
                                                        firstColumIndex = position;
                                                        firstColum = displayedValue;
                                                        offsetPostion();
                                                    }
                                                },
                new PickerUI.PickerUIItemClickListener() {
                    @Override
                    public void onItemClickPickerUI(int which, int position, String displayedValue) {
                        secondColumIndex = position;
                        // For code "3" the start and end columns share one index, so a pick in
                        // either column becomes a one-hour slot, e.g. start index 2 ("09:00")
                        // pairs with end index 2 ("10:00").
                        if (tzMedicalType.equals("3")) {
                            thirdColumIndex = secondColumIndex;
                        }
                        firstColum2 = displayedValue;
                        offsetPostion();
                    }
                },
                new PickerUI.PickerUIItemClickListener() {
                    @Override
                    public void onItemClickPickerUI(int which, int position, String displayedValue) {
                        thirdColumIndex = position;
                        if (tzMedicalType.equals("3")) {
                            secondColumIndex = thirdColumIndex;
                        }
                        firstColum3 = displayedValue;
                        offsetPostion();
                    }
                });
        // Default labels for untouched columns; TYPE2 and TYPE3 skip options2 here, TYPE2 because
        // its options2 is empty and TYPE3 because the block below sets it per code.
        firstColum = options1.get(0);
        if (this.type != TYPE2 && this.type != TYPE3) {
            firstColum2 = options2.get(0);
        }
        // Picks the starting hour for TYPE3 and stores it in the fields; the delayed message then
        // scrolls the second and third columns to secondColumIndex.
        if (this.type == TYPE3) {
            if (tzMedicalType.equals("1") || tzMedicalType.equals("4")) {
                int result = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                int startOption2 = 0;
                secondColumIndex = startOption2;
                firstColum2 = options2.get(startOption2);
                firstColum3 = options3.get(startOption2);
                newHandler.sendEmptyMessageDelayed(0, 500);
            } else if (tzMedicalType.equals("3")) {
                int result = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                int startOption2 = 0;
                secondColumIndex = 0;
                firstColum2 = options2.get(startOption2);
                firstColum3 = options3.get(startOption2);
                newHandler.sendEmptyMessageDelayed(0, 500);
            } else if (tzMedicalType.equals("2")) {
                // Code "2" starts four hours ahead: at 15:xx index 19 ("19:00" to "20:00"); from
                // 20:00 on the sum passes 23 and wraps to index 0 on the first date, which
                // createData has already made tomorrow at that hour.
                int startOption2 = Integer.valueOf(new SimpleDateFormat("HH").format(new Date())) + 4;
                if (startOption2 > 23) {
                    startOption2 = 0;
                    firstColum = options1.get(0);
                }
                secondColumIndex = startOption2;
                thirdColumIndex = startOption2;
                firstColum2 = options2.get(secondColumIndex);
                firstColum3 = options3.get(secondColumIndex);
                newHandler.sendEmptyMessageDelayed(0, 500);
            } else {
                // The fallback starts two hours ahead and wraps past midnight: at 15:xx index 17
                // ("17:00" to "18:00"), at 23:xx 25 - 24 = 1 ("01:00" to "02:00"), on a first date
                // that createData makes tomorrow from 22:00.
                int startOption = Integer.valueOf(new SimpleDateFormat("HH").format(new Date())) + 2;
                int startOption2 = startOption;
                if (startOption2 > 23) {
                    startOption2 = startOption2 - 24;
                    secondColumIndex = startOption2;
                    firstColum = options1.get(0);
                }
                secondColumIndex = startOption2;
                thirdColumIndex = startOption2;
                firstColum2 = options2.get(secondColumIndex);
                firstColum3 = options3.get(secondColumIndex);
                newHandler.sendEmptyMessageDelayed(0, 500);
            }

        }
        mPickerUI.setSettings(pickerUISettings);
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it uses
     * that thread's looper. It moves the second and third columns to secondColumIndex when
     * onCreate's message arrives 500 ms later.
     */
    Handler newHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Throughout the class the adapter's select event and the smooth scroll take the index
            // plus 2 while setSelection takes the plain index; the third column also goes to
            // secondColumIndex, matching the aligned start and end lists.
            mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
            mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
            mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);

            mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
            mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex + 2);
            mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
        }
    };

    private String getStartTime(String startTime) {
        String month = "";
        if (startTime.contains("今天")) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日 E");
            month = simpleDateFormat1.format(Long.valueOf(new Date().getTime()));
            startTime = month;
        }
        long start = 0;
        String year = new SimpleDateFormat("yyyy").format(new Date());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 E");
        String startTime2;
        try {
            start = format.parse(year + "年" + startTime).getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            startTime2 = sdf.format(Long.valueOf(start));
        } catch (ParseException e) {
            e.printStackTrace();
            startTime2 = "";
        }
        return startTime2;
    }

    /**
     * Turns a date label into local midnight in epoch milliseconds. The today, tomorrow and
     * day-after markers are first replaced by the real date of now, now + 24 h or now + 48 h in
     * "MM月dd日 E" form, since those labels carry no weekday.
     */
    private long getLongTime(String startTime) {
        String month = "";
        if (startTime.contains("今天")) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日 E");
            month = simpleDateFormat1.format(Long.valueOf(new Date().getTime()));
            startTime = month;
        }
        if (startTime.contains("明天")) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日 E");
            month = simpleDateFormat1.format(Long.valueOf(new Date().getTime() + 24 * 3600 * 1000));
            startTime = month;
        }
        if (startTime.contains("后天")) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日 E");
            month = simpleDateFormat1.format(Long.valueOf(new Date().getTime() + 48 * 3600 * 1000));
            startTime = month;
        }
        long start = 0;
        String year = new SimpleDateFormat("yyyy").format(new Date());
        String nowMonth = new SimpleDateFormat("MM").format(new Date());
        int selectMonth = 0;
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日");
        try {
            // Parses only the leading month and day, ignoring the rest of the label, to get a
            // 1-based month; if that fails selectMonth stays 0 and the year is never advanced.
            selectMonth = simpleDateFormat1.parse(startTime).getMonth() + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //所选月份早于当前月份时按明年计算
        if (Integer.parseInt(nowMonth) > selectMonth) {
            // Example: in November a label "02月03日 ..." gives 11 > 2, so the year becomes the
            // current one plus 1.
            year = (Integer.parseInt(year) + 1) + "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 E");
        try {
            // The chosen year is prefixed to the label and parsed in full; on failure start stays
            // 0, which callers receive as the epoch.
            start = format.parse(year + "年" + startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return start;
    }

    /**
     * Computes the chosen range as "yyyy-MM-dd HH:mm:ss" strings, start at index 0 and end at
     * index 1. For types other than TYPE1 and TYPE3 both entries stay null, and for TYPE3 it
     * returns null when a time column shows a blank " ", which clickYesTv checks before indexing.
     */
    private String[] geTime() {
        String startTime2 = "";
        String endTime2 = "";
        long start = 0;
        long end = 0;

        String[] tempTime = new String[2];
        if (this.type == TYPE1) {
            // Start is 08:00 of the first date; the end counts from the second date's midnight,
            // and when that falls before the start, as with both dates on the same day, 18 hours
            // are added: same day D gives D 08:00:00 to D 18:00:00, while a later day E gives E
            // 00:00:00.
            start = getLongTime(firstColum) + 8 * 3600 * 1000;
            startTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(start));
            end = getLongTime(firstColum2);
            if (end < start) {
                end += 18 * 3600 * 1000;
            }
            endTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(end));
            tempTime[0] = startTime2;
            tempTime[1] = endTime2;
        } else if (this.type == TYPE3) {
            // Refreshes both time labels from the current indices, so after any call firstColum2
            // and firstColum3 match secondColumIndex and thirdColumIndex.
            this.firstColum2 = options2.get(secondColumIndex);
            this.firstColum3 = options3.get(thirdColumIndex);

            if (firstColum2.equals(" ") || firstColum3.equals(" ")) {
                //没选择完整的时间段
                showToast("请完善预约信息");
                return null;
            }
            int startHour = 0;
            int endHour = 0;
            long dayTime = getLongTime(firstColum);
            // The hour is the text before the colon, e.g. "09:00" gives 9, which is added to the
            // day's midnight.
            String str[] = this.firstColum2.split(":");
            startHour = Integer.valueOf(str[0]);

            String str2[] = this.firstColum3.split(":");
            endHour = Integer.valueOf(str2[0]);
            tempTime[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(dayTime + startHour * 60 * 60 * 1000));
            // An end of "24:00" would land on the next day's midnight, so one minute is taken off,
            // giving 23:59:00 of the same day; other ends are exact hours, e.g. day D with "09:00"
            // and "10:00" gives D 09:00:00 to D 10:00:00.
            if (endHour == 24) {
                tempTime[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(dayTime + (endHour) * 60 * 60 * 1000 - 60 * 1000));
            } else {
                tempTime[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(dayTime + (endHour) * 60 * 60 * 1000));
            }
        }

        return tempTime;
    }

    /**
     * Runs after every column pick to push later columns forward, then warns if the resulting end
     * is already past. Each adjustment writes both the index and the matching label, because
     * clickYesTv and geTime read both.
     */
    private void offsetPostion() {
        if (type == 2) {
            // TYPE1: when the end date index is below the start date index, the end column jumps
            // to the start date; both columns share one list, so the same index names the same
            // day, e.g. start index 5 and end index 3 move the end to 5.
            if (firstColumIndex - 1 >= secondColumIndex) {
                mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(firstColumIndex + 2);
                mPickerUI.mPickerUIListView2.smoothScrollToPosition(firstColumIndex + 2);
                mPickerUI.mPickerUIListView2.setSelection(firstColumIndex);
                secondColumIndex = firstColumIndex;
                firstColum2 = options2.get(secondColumIndex);
            }
        } else if (type == 3) {
            int hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
            if (tzMedicalType.equals("2")) {
                if (firstColumIndex == 0) {
                    if (!isAutoSelectTomorrow) {
                        // Code "2" on a today date needs the start at least four hours ahead: at
                        // 14:xx a pick of index 10 ("10:00") satisfies 17 >= 10 and moves to 18
                        // ("18:00"), while index 18 or later is left alone.
                        if (hour + 3 >= secondColumIndex) {
                            secondColumIndex = hour + 4;
                            // Past 23 there is no later hour today, so the start resets to 00:00
                            // and the date column moves to index 1; both flags are set so the
                            // branch below knows the date was switched automatically.
                            if (secondColumIndex > 23) {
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

                    } else {
                        // After an automatic switch, a later pick back on date index 0 from 20:00
                        // onward forces date index 1 again, with start and end at index 0.
                        if (hour >= 20 && isNurseNowDay) {
                            secondColumIndex = 0;
                            firstColumIndex = 1;
                            mPickerUI.mPickerUIListView.getPickerUIAdapter().handleSelectEvent(firstColumIndex + 2);
                            mPickerUI.mPickerUIListView.smoothScrollToPosition(firstColumIndex + 2);
                            mPickerUI.mPickerUIListView.setSelection(1);
                            firstColum = options1.get(firstColumIndex);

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
                }

            } else if (tzMedicalType.equals("3")) { //结束时间根据开始时间联动
                // Code "3" keeps start and end on the same index, which the listeners have already
                // copied, so the columns show a one-hour slot.
                mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
                mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                firstColum2 = options2.get(secondColumIndex);

                mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
                firstColum3 = options3.get(secondColumIndex);
            } else {
                if (firstColumIndex == 0) {

                    if (isAutoSelectTomorrow) { //明天

                        // When date index 0 is tomorrow and it is 23:xx, a start of index 0
                        // (00:00) is moved to index 1 (01:00) on both time columns.
                        if (hour == 23) {
                            if (secondColumIndex == 0) {
                                secondColumIndex = 1;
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
                    } else { //今天
                        // When date index 0 is today the start must be at least two hours ahead:
                        // at 10:xx a pick of index 5 ("05:00") satisfies 11 >= 5 and moves to
                        // index 12 ("12:00"); a pick of index 12 or later is kept.
                        if (hour + 1 >= secondColumIndex) {
                            secondColumIndex = hour + 2;
                            mPickerUI.mPickerUIListView2.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                            mPickerUI.mPickerUIListView2.smoothScrollToPosition(secondColumIndex + 2);
                            mPickerUI.mPickerUIListView2.setSelection(secondColumIndex);
                            firstColum2 = options2.get(secondColumIndex);
                        }
                    }
                }
            }
            // Keeps the end from falling before the start: when thirdColumIndex is lower it takes
            // secondColumIndex, the end one hour after the start, e.g. start index 9 with end
            // index 4 becomes end index 9 ("10:00" in the fallback lists).
            if (secondColumIndex - 1 >= thirdColumIndex) {
                mPickerUI.mPickerUIListView3.getPickerUIAdapter().handleSelectEvent(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.smoothScrollToPosition(secondColumIndex + 2);
                mPickerUI.mPickerUIListView3.setSelection(secondColumIndex);
                thirdColumIndex = secondColumIndex;
            }
            long selectTime = 0;
            try {
                // This past-end check only warns with a toast; none of the adjustments above are
                // undone.
                selectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(geTime()[1]).getTime();
                if (new Date().getTime() > selectTime) {
                    showToast("请选择正确的时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Fills options1 to options3 for the given type from the current date and time, and in some
     * branches sets isAutoSelectTomorrow. Weekday names come from the default locale, and the
     * weekday checks below match only weekdays written in the 周 form.
     */
    private void createData(int type) {
        if (type == TYPE1) {
            options1 = new ArrayList<>();
            long time = new Date().getTime();
            // A day is added before each format, so the 30 entries start tomorrow and end 30 days
            // from now.
            for (int i = 0; i < 30; i++) {
                time = time + 24 * 3600 * 1000;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                options1.add(simpleDateFormat.format(Long.valueOf(time)));

            }
            options2 = new ArrayList<>();
            options2 = options1;

        } else if (type == TYPE2) {
            // Code "3" of TYPE2: the first entry is three days ahead, or five from a Thursday and
            // four from a Friday, both landing on the following Tuesday; the next 13 days follow
            // with Thursdays and Fridays left out.
            if ("3".equals(tzMedicalType)) {
                options1 = new ArrayList<>();
                long time = new Date().getTime();
                long datemilis = 0;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                if (simpleDateFormat.format(Long.valueOf(time)).contains("周四")) {
                    // These products are int arithmetic before widening to long; the largest here,
                    // 7 * 24 * 3600 * 1000 = 604,800,000, fits, but a day count above 24 would
                    // overflow.
                    datemilis = 5 * 24 * 3600 * 1000;
                } else if (simpleDateFormat.format(Long.valueOf(time)).contains("周五")) {
                    datemilis = 4 * 24 * 3600 * 1000;
                } else {
                    datemilis = 3 * 24 * 3600 * 1000;
                }
                time = time + datemilis;
                options1.add(simpleDateFormat.format(Long.valueOf(time)));
                for (int i = 0; i < 13; i++) {
                    isAutoSelectTomorrow = true;
                    time = time + 24 * 3600 * 1000;
                    if (!simpleDateFormat.format(Long.valueOf(time)).contains("周四") && !simpleDateFormat.format(Long.valueOf(time)).contains("周五")) {
                        options1.add(simpleDateFormat.format(Long.valueOf(time)));
                    }
                }
                options2 = new ArrayList<>();
            } else {
                options1 = new ArrayList<>();
                long time = new Date().getTime();
                // Other TYPE2 codes: seven entries from today, today's with the full year and the
                // today marker instead of a weekday, the rest with year and weekday, the forms
                // clickYesTv parses for type 1.
                for (int i = 0; i < 7; i++) {
                    if (i == 0) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        options1.add(simpleDateFormat.format(Long.valueOf(time)) + "今天");
                    } else {
                        time = time + 24 * 3600 * 1000;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
                        options1.add(simpleDateFormat.format(Long.valueOf(time)));
                    }

                }
                options2 = new ArrayList<>();
            }
        } else if (type == TYPE3) {
            // Codes "1" and "4": seven dates starting the day after tomorrow for "1" (day-after
            // marker) or tomorrow for "4" (tomorrow marker), each later entry one day further;
            // getLongTime maps those markers back to real dates.
            if (tzMedicalType.equals("1") || tzMedicalType.equals("4")) {
                options1 = new ArrayList<>();
                long time = new Date().getTime();
                for (int i = 0; i < 7; i++) {
                    if (i == 0) {
                        if(tzMedicalType.equals("1")){
                            isAutoSelectTomorrow = true;
                            time = time + 48 * 3600 * 1000;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 ");
                            options1.add(simpleDateFormat.format(Long.valueOf(time)) + "后天");
                        }else {
                            isAutoSelectTomorrow = true;
                            time = time + 24 * 3600 * 1000;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 ");
                            options1.add(simpleDateFormat.format(Long.valueOf(time)) + "明天");
                        }

                    } else {
                        isAutoSelectTomorrow = true;
                        time = time + 24 * 3600 * 1000;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                        options1.add(simpleDateFormat.format(Long.valueOf(time)));
                    }

                }
                options2 = new ArrayList<>();
                // Starts are "07:00" to "09:00" and ends "08:00" to "10:00", so each end is one
                // hour after the start at the same index.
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
                options1 = new ArrayList<>();
                long time = new Date().getTime();
                long datemilis = 0;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                // Code "3" of TYPE3: the first date is seven days ahead, or six from a Saturday
                // and five from a Sunday, both landing on the following Friday; the next 13 days
                // follow without Saturdays and Sundays.
                if (simpleDateFormat.format(Long.valueOf(time)).contains("周六")) {
                    datemilis = 6 * 24 * 3600 * 1000;
                } else if (simpleDateFormat.format(Long.valueOf(time)).contains("周日")) {
                    datemilis = 5 * 24 * 3600 * 1000;
                } else {
                    datemilis = 7 * 24 * 3600 * 1000;
                }
                time = time + datemilis;
                options1.add(simpleDateFormat.format(Long.valueOf(time)));
                for (int i = 0; i < 13; i++) {
                    isAutoSelectTomorrow = true;
                    time = time + 24 * 3600 * 1000;
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日 E");
                    if (simpleDateFormat2.format(Long.valueOf(time)).contains("周六") || simpleDateFormat2.format(Long.valueOf(time)).contains("周日")) {
                    } else {
                        options1.add(simpleDateFormat2.format(Long.valueOf(time)));
                    }
                }
                options2 = new ArrayList<>();
                // Starts "07:00" to "19:00" and ends "08:00" to "20:00", 13 entries each, the end
                // one hour after the start at each index.
                for (int i = 7; i < 20; i++) {
                    if (i != 0) {
                        if (i > 0 && i < 10) {
                            options2.add("0" + i + ":00");
                        } else {
                            options2.add(i + ":00");
                        }

                    }

                }

                options3 = new ArrayList<>();
                for (int i = 8; i < 21; i++) {
                    if (i != 1) {
                        if (i > 1 && i < 10) {
                            options3.add("0" + i + ":00");
                        } else {
                            options3.add(i + ":00");
                        }

                    }

                }
            } else {
                options1 = new ArrayList<>();
                long time = new Date().getTime();
                // Fallback TYPE3: six dates. Index 0 is today unless it is 22:00 or later, or
                // 20:00 or later for code "2", in which case it is tomorrow; the other five follow
                // it day by day.
                for (int i = 0; i < 6; i++) {
                    if (i == 0) {
                        int hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                        if (hour >= 22) {
                            isAutoSelectTomorrow = true;
                            time = time + 24 * 3600 * 1000;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                            options1.add(simpleDateFormat.format(Long.valueOf(time)));
                        } else if (tzMedicalType.equals("2") && hour >= 20) {
                            isAutoSelectTomorrow = true;
                            time = time + 24 * 3600 * 1000;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                            options1.add(simpleDateFormat.format(Long.valueOf(time)));
                        } else {
                            isAutoSelectTomorrow = false;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                            options1.add(simpleDateFormat.format(Long.valueOf(time)) + "今天");
                        }

                    } else {
                        time = time + 24 * 3600 * 1000;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                        options1.add(simpleDateFormat.format(Long.valueOf(time)));
                    }

                }
                options2 = new ArrayList<>();
                // Starts "00:00" to "23:00" and ends "01:00" to "24:00", 24 entries each, so index
                // k means hour k in the start column and hour k + 1 in the end column, e.g. index
                // 9 is "09:00" and "10:00".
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
        } else if (type == 4) {
            // TYPE4: seven dates from today, today with the today marker, and both columns share
            // this list, so clickYesTv returns the two chosen labels joined by " - ".
            options1 = new ArrayList<>();
            long time = new Date().getTime();
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    options1.add(simpleDateFormat.format(Long.valueOf(time)) + "今天");
                } else {
                    time = time + 24 * 3600 * 1000;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
                    options1.add(simpleDateFormat.format(Long.valueOf(time)));
                }

            }
            options2 = new ArrayList<>();
            options2 = options1;

        }
    }


    /**
     * Short toast used by clickYesTv, geTime and offsetPostion; it never closes the screen.
     */
    private void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
