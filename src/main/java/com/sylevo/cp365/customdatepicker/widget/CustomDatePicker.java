/*
 * Shows a bottom dialog with a day wheel and a whole-hour wheel for picking a moment between a
 * start and an end time. It reports the choice to a ResultHandler as "yyyy-MM-dd HH:mm", or as
 * "finish" on cancel. The constructor validates both bounds and builds the dialog. show() must
 * follow: it derives the bounds, builds the lists (only when timeType is 1), attaches the wheel
 * listeners and presets the selection. selectedCalender is the shared state: the day wheel
 * rewrites its date and rebuilds the hours, the hour wheel sets its hour, and the confirm button
 * formats it. After a failed validation canAccess is false and every public method returns at
 * once.
 */
package com.sylevo.cp365.customdatepicker.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomDatePicker {
    private Context context;
    private Dialog datePickerDialog;
    private DatePickerView firstPv, secondPv;
    private TextView tv_cancle, tv_select, firstTv, secondTv, thirdTv,hour_text,minute_text,tv_title;
    private ArrayList<String> firstList, secondList, thirdList;
    private int startDay, startMonth, startYear, startHour, startMinute,
            endDay, endMonth, endYear, endHour, endMinute;
    private boolean spanYear, spanMon, spanDay, spanHour, spanMin;
    private Calendar selectedCalender, startCalendar, endCalendar;
    /**
     * Bitmask of units, HOUR 1 plus MINUTE 2, so it starts at 3.
     */
    private int scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
    /**
     * Cleared by a failed validation in the constructor or in show(); every public method checks
     * it first.
     */
    private boolean canAccess = true;
    private int MAX_MINUTE = 59;
    /**
     * MIN_HOUR and MAX_HOUR bound every hour list, so with 7 and 15 the wheel offers at most nine
     * entries, 07:00 through 15:00.
     */
    private int MAX_HOUR = 15;
    private int MIN_MINUTE = 0;
    private int MIN_HOUR = 7;
    private int MAX_MONTH = 12;
    /**
     * Holds the real label of the first day when it is shown as "今天", so the day listener can map
     * the selection back to a date.
     */
    private String todayStr = "";
    private int timeType;
    private boolean isNotShowToday;
    private ResultHandler handler;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    SimpleDateFormat spdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /**
     * Parses the day labels back into dates once the year is prefixed, for example "2年"-less
     * labels get startYear or endYear in front.
     */
    SimpleDateFormat spdfYMD = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    public enum SCROLL_TYPE {
        HOUR(0x01), MINUTE(0x02);

        public int value;

        SCROLL_TYPE(int value) {
            this.value = value;
        }
    }

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate, int timeType,boolean isNotShowToday) {
        // Both bounds are checked non-leniently, so an impossible day such as month 02 day 30 is
        // rejected. On failure the method returns before context, handler and calendars are set.
        if (!isValidDate(startDate, "yyyy-MM-dd HH:mm") || !isValidDate(endDate, "yyyy-MM-dd HH:mm")) {
            canAccess = false;
            return;
        }
        canAccess = true;
        this.context = context;
        this.handler = handler;
        this.timeType = timeType;
        this.isNotShowToday = isNotShowToday;
        selectedCalender = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // The pattern and ParseException path matter little here, because both strings already
        // passed isValidDate with the same pattern.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            startCalendar.setTime(sdf.parse(startDate));
            endCalendar.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        initDialog();
        initView();
    }

    private void initDialog() {
        if (datePickerDialog == null) {
            // The dialog is not cancelable, so it closes only through the cancel or the confirm
            // button. Its window sits at the bottom and is widened to the full screen width.
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.custom_date_picker);
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            windowmanager.getDefaultDisplay().getMetrics(displaymetrics);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = displaymetrics.widthPixels;
            window.setAttributes(attr);
        }
    }

    private void initView() {
        firstPv = (DatePickerView) datePickerDialog.findViewById(R.id.year_pv);
        secondPv = (DatePickerView) datePickerDialog.findViewById(R.id.month_pv);
        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);
        firstTv = (TextView) datePickerDialog.findViewById(R.id.year_tv);
        secondTv = (TextView) datePickerDialog.findViewById(R.id.month_tv);
        // Cancel reports the literal "finish", which lets callers tell a cancel apart from a time
        // string.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
                handler.handle("finish");
            }
        });
        // Confirm formats whatever selectedCalender holds at that moment; the wheel listeners and
        // setSelectedTime keep it current.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String time = simpledateformat.format(selectedCalender.getTime());
                handler.handle(time);
                datePickerDialog.dismiss();
            }
        });
    }

    private void initParameter() {
        startYear = startCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the month as written in the labels,
        // from 1 to 12.
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);
        // Of the span flags, the date-building code reads only spanYear.
        spanYear = startYear != endYear;
        spanMon = !spanYear && (startMonth != endMonth);
        spanDay = !spanMon && (startDay != endDay);
        spanHour = !spanDay && (startHour != endHour);
        spanMin = !spanHour && (startMinute != endMinute);
        // Each show() starts the selection at the start bound.
        selectedCalender.setTime(startCalendar.getTime());
    }

    @SuppressLint({"SimpleDateFormat", "DefaultLocale"})
    private void initTimer() {
        initArrayList();
        if (this.timeType == 1) {
            //日期
            if (spanYear) {
                // Across a year boundary the list runs from startDay to the last day of the start
                // month, then from 1 to endDay of the end month. For example, start day 30 in a
                // 31-day month and end day 2 give 30, 31, 1, 2.
                for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    String dateString_detail = startYear + "年" + formatTimeUnit(startMonth) + "月" + formatTimeUnit(i) + "日 ";
                    String dateString = formatTimeUnit(startMonth) + "月" + formatTimeUnit(i) + "日 ";
                    // The weekday is computed from the full label with the year, since the shown
                    // label omits it.
                    String week = getweekStr(dateString_detail);
                    firstList.add(dateString + week);
                }

                for (int i = 1; i <= endDay; i++) {
                    String dateString_detail = endYear + "年" + formatTimeUnit(endMonth) + "月" + formatTimeUnit(i) + "日 ";
                    String dateString = formatTimeUnit(endMonth) + "月" + formatTimeUnit(i) + "日 ";
                    String week = getweekStr(dateString_detail);
                    firstList.add(dateString + week);
                }
            } else {
                if (startMonth == endMonth) {
                    //当年 当月
                    for (int i = startDay; i <= endDay; i++) {
                        String dateString_detail = startYear + "年" + formatTimeUnit(startMonth) + "月" + formatTimeUnit(i) + "日 ";
                        String dateString = formatTimeUnit(startMonth) + "月" + formatTimeUnit(i) + "日 ";
                        String week = getweekStr(dateString_detail);
                        firstList.add(dateString + week);
                    }
                } else {
                    //当年不同月
                    for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                        String dateString_detail = startYear + "年" + formatTimeUnit(startMonth) + "月" + formatTimeUnit(i) + "日 ";
                        String dateString = formatTimeUnit(startMonth) + "月" + formatTimeUnit(i) + "日 ";
                        String week = getweekStr(dateString_detail);
                        firstList.add(dateString + week);
                    }
                    for (int i = 1; i <= endDay; i++) {
                        // Both months lie in one year here, so startYear serves for the end month
                        // too.
                        String dateString_detail = startYear + "年" + formatTimeUnit(endMonth) + "月" + formatTimeUnit(i) + "日 ";
                        String dateString = formatTimeUnit(endMonth) + "月" + formatTimeUnit(i) + "日 ";
                        String week = getweekStr(dateString_detail);
                        firstList.add(dateString + week);
                    }
                }
            }

            //小时
            if (startHour <= MIN_HOUR) {
                startHour = MIN_HOUR;
            }
            // The end hour caps the list only when start and end fall on the same day. Start 9 and
            // end 12 on one day give 09:00 to 12:00; otherwise the list runs to 15:00. A start
            // hour above MAX_HOUR leaves the list empty.
            int lastHour = (!spanYear && startMonth == endMonth && startDay == endDay) ? Math.min(endHour, MAX_HOUR) : MAX_HOUR;
            for (int i = startHour; i <= lastHour; i++) {
                String dateString = formatTimeUnit(i) + ":00";
                secondList.add(dateString);
            }
        }

        loadComponent();
    }

    /**
     * Parses a label such as "03月05日 " with its year prefix. If parsing fails, an empty weekday
     * string is returned.
     */
    private String getweekStr(String todayDay) {
        String week = "";
        try {
            Date todayDate = spdfYMD.parse(todayDay) ;
            week = StringUtil.getWeekTitle(todayDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    @SuppressLint("DefaultLocale")
    private String formatTimeUnit(int unit) {
        // Pads to two digits: 7 gives "07", 12 stays "12".
        return unit < 10 ? ("0" + String.valueOf(unit)) : String.valueOf(unit);
    }

    /**
     * Lists are created once and cleared on every call, so repeated show() calls rebuild them
     * instead of appending.
     */
    private void initArrayList() {
        if (firstList == null) {
            firstList = new ArrayList<>();
        }
        if (secondList == null) {
            secondList = new ArrayList<>();
        }
        if (thirdList == null) {
            thirdList = new ArrayList<>();
        }
        firstList.clear();
        secondList.clear();
        thirdList.clear();
    }


    private void loadComponent() {
        if (this.timeType == 1) {//日期
                // The first day's label is replaced by "今天" and the original kept in todayStr.
                if (!isNotShowToday) {
                    todayStr = firstList.get(0);
                    firstList.set(0, "今天");
                }

                firstPv.setData(firstList);
                // The hour wheel receives its list 100 ms after the day wheel, through a Handler
                // on the calling thread's looper.
                new Handler().postDelayed(()->{
                    secondPv.setData(secondList);
                },100);
        }
        firstPv.setSelected(0);
        secondPv.setSelected(0);

        // Scrolling is enabled only for wheels holding more than one entry.
        executeScroll();
    }

    private void addListener() {
        if (this.timeType == 1) {
            firstPv.setOnSelectListener(new DatePickerView.onSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSelect(String text) {
                    if (!isNotShowToday) {
                        if (text.equals("今天")) {
                            text = todayStr;
                        }
                    }
                    // A label splits into "MM月dd日" and the weekday, so months[0] is the bare month
                    // and day.
                    String[] months = text.split(" ");
                    try {
                        // The first two characters are the month; for example "02月01日" with
                        // startMonth 1 picks endYear.
                        int year = Integer.parseInt(months[0].substring(0, 2)) == startMonth ? startYear : endYear;
                        selectedCalender.setTime(spdfYMD.parse(year + "年" + months[0]));
                        // The year follows one rule: the start month maps to startYear, and any
                        // other month maps to endYear.
                        if ((selectedCalender.get(Calendar.MONTH) + 1) == startMonth) {
                            //当月
                            selectedCalender.set(Calendar.YEAR,startYear);
                        }else {
                            selectedCalender.set(Calendar.YEAR,endYear);
                        }

                        // Changing the day rebuilds the hour list, since the allowed hours depend
                        // on whether the day is the start day, the end day or neither.
                        hourChange();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });

            secondPv.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // A label such as "09:00" sets the hour to 9; minutes are always reset to 0
                    // because the wheel offers only whole hours.
                    String[] hours = text.split(":");
                    selectedCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours[0]));
                    selectedCalender.set(Calendar.MINUTE, 0);
                }
            });
        }
    }

    private void hourChange() {
        secondList.clear();

        int currentY = selectedCalender.get(Calendar.YEAR);
        int currentM = selectedCalender.get(Calendar.MONTH) + 1;
        int currentD = selectedCalender.get(Calendar.DAY_OF_MONTH);
        // Start day: from the clamped startHour to MAX_HOUR, e.g. 09:00 to 15:00. End day: from
        // MIN_HOUR to the smaller of endHour and MAX_HOUR, e.g. 07:00 to 12:00. Any other day gets
        // the full 07:00 to 15:00.
        if (currentY == startYear && currentM == startMonth &&currentD == startDay) {
            for (int i = startHour; i <= MAX_HOUR; i++) {
                String dateString = formatTimeUnit(i) + ":00";
                secondList.add(dateString);
            }
        } else if (currentY == endYear && currentM == endMonth&& currentD == endDay) {
            for (int i = MIN_HOUR; i <= Math.min(endHour, MAX_HOUR); i++) {
                String dateString = formatTimeUnit(i) + ":00";
                secondList.add(dateString);
            }
        } else {
            for (int i = MIN_HOUR; i <= MAX_HOUR; i++) {
                String dateString = formatTimeUnit(i) + ":00";
                secondList.add(dateString);
            }
        }

        // The selection is moved to the first hour so it matches the wheel, which is reset to
        // index 0 just below.
        if (!secondList.isEmpty()) {
            String[] hours = secondList.get(0).split(":");
            selectedCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours[0]));
            selectedCalender.set(Calendar.MINUTE, 0);
        }

        secondPv.setData(secondList);
        secondPv.setSelected(0);
        executeAnimator(secondPv);
        executeScroll();
    }

    private void executeAnimator(View views) {
        // A 200 ms pulse that fades out and back and grows to 1.3 times its size, signalling that
        // the hour list changed.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                views,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f));
        animator.setDuration(200);
        animator.start();
    }

    private void executeScroll() {
        firstPv.setCanScroll(firstList.size() > 1);
        secondPv.setCanScroll(secondList.size() > 1);

    }

    /**
     * An empty call resets the mask to 3. Otherwise each unit's bit is toggled by XOR: from 3,
     * HOUR gives 2, and passing HOUR again restores 3.
     */
    private int disScrollUnit(SCROLL_TYPE... units) {
        if (units == null || units.length == 0) {
            scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
            return scrollUnits;
        }

        for (SCROLL_TYPE unit : units) {
            scrollUnits ^= unit.value;
        }
        return scrollUnits;
    }

    /**
     * 显示时间选择器
     */
    public void show(String showTime) {
        if (!canAccess) {
            return;
        }
        // The non-lenient "yyyy-MM-dd" check lets a full "yyyy-MM-dd HH:mm" string pass as well,
        // because DateFormat.parse(String) does not require the whole text to be consumed. A
        // failure here also disables every later public call.
        if (!isValidDate(showTime, "yyyy-MM-dd")) {
            canAccess = false;
            return;
        }
        // A start at or after the end shows nothing but leaves canAccess true.
        if (startCalendar.getTime().getTime() >= endCalendar.getTime().getTime()) {
            return;
        }
        canAccess = true;
        // The order matters: bounds first, then the lists built from them, then listeners, then
        // the preset selection that reads those lists.
        initParameter();
        initTimer();
        addListener();
        setSelectedTime(showTime);
        datePickerDialog.show();
    }

    public void showSpecificTime(String timeSelectType) {
        if (!canAccess) {
            return;
        }
        // "1" shows only the day wheel, and "2" to "5" show both. Any other value hides both, and
        // a null argument throws NullPointerException.
        if (timeSelectType.equals("1")) {
            firstPv.setVisibility(View.VISIBLE);
            secondPv.setVisibility(View.GONE);
        } else if (timeSelectType.equals("2")) {
            firstPv.setVisibility(View.VISIBLE);
            secondPv.setVisibility(View.VISIBLE);
        } else if (timeSelectType.equals("3")) {
            firstPv.setVisibility(View.VISIBLE);
            secondPv.setVisibility(View.VISIBLE);
        } else if (timeSelectType.equals("4")) {
            firstPv.setVisibility(View.VISIBLE);
            secondPv.setVisibility(View.VISIBLE);
        } else if (timeSelectType.equals("5")) {
            firstPv.setVisibility(View.VISIBLE);
            secondPv.setVisibility(View.VISIBLE);
        } else {
            firstPv.setVisibility(View.GONE);
            secondPv.setVisibility(View.GONE);
        }
    }

    public void setIsLoop(boolean isLoop) {
        if (!canAccess) {
            return;
        }
        firstPv.setIsLoop(isLoop);
        secondPv.setIsLoop(isLoop);

    }

    /**
     * 设置选中时间
     *
     * @param time 格式为 yyyy-MM-dd HH:mm
     */
    public void setSelectedTime(String time) {
        if (!canAccess) {
            return;
        }

        // With either list empty nothing changes, and selectedCalender keeps the start time set by
        // initParameter.
        if (secondList.size() > 0 && firstList.size() > 0 ) {
            // The wheels go to their first entries. Only selectedCalender takes the parsed time,
            // and a string that does not match "yyyy-MM-dd HH:mm" leaves it at the start time.
            firstPv.setSelected(firstList.get(0));
            secondPv.setData(secondList);
            secondPv.setSelected(secondList.get(0));

            try {
                selectedCalender.setTime(sdf.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            executeAnimator(secondPv);
            executeScroll();
        }

    }

    /**
     * 验证字符串是否是一个合法的日期格式
     */
    private boolean isValidDate(String date, String rule) {
        // Any exception counts as invalid, so a null string returns false instead of throwing.
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat(rule, Locale.CHINA);
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            format.setLenient(false);
            format.parse(date);
        } catch (Exception e) {
            // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * Receives the chosen time as "yyyy-MM-dd HH:mm", or "finish" when the dialog is cancelled.
     */
    public interface ResultHandler {
        void handle(String time);
    }


}
