/*
 * Lets the user enter one heart-rate reading by hand: a tune wheel sets the rate label, and picker
 * screens started for a result fill in the date, time, symptom, medication and type labels. A save
 * tap then sends all of these values to the server. onViewCreated builds the year, month, day,
 * hour and minute lists from the current moment and loads the type dictionary; these lists and the
 * current-index fields are handed to the pickers. onActivityResult writes each pick back to its
 * label and to mResultHour, mResultMinute and disId. The save path reads the date from its label
 * but the time from mResultHour and mResultMinute, so both must stay in step with what is shown.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PsyDictionaryData;
import com.sylevo.cp365.caibodata.SaveHealthInfoData;
import com.sylevo.cp365.customview.TuneWheel;
import com.sylevo.cp365.events.ClearAcDataEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.DossierDiabetesCureMedActivity;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.DossierHertRateHistoryActivity;
import com.sylevo.cp365.ui.activity.DossierHertrateNotIndicationsActivity;
import com.sylevo.cp365.ui.activity.DossierWheelViewActivity;
import com.sylevo.cp365.util.DateUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

public class DossierHeartRateHandFragment extends BaseFragment {

    TextView tvDossoerHertRate;
    TuneWheel tunewheel;
    TextView tvDossierHertRateDate;
    TextView tvDossierHertRateTime;
    TextView tvDossierHertRateNotIndications;
    TextView tvDossierHertRateMedicine;
    TextView tvDossierHertRateType;
    TextView tvDossierHertRateSave;

    /**
     * One static instance is shared by every newInstance call, and each call replaces its
     * arguments bundle, so onCreate reads whichever ids were passed last.
     */
    private static DossierHeartRateHandFragment fragment;
    private String userId = "";
    private String monitorId = "";
    private String healthInfoId = "";

    /**
     * The index fields are zero-based positions into the matching lists below and are passed to
     * the pickers as their initial selection; only initTimeData sets them, so a picker reopens on
     * the current date and time rather than on the last pick.
     */
    private int currentDayIndex;
    private int currentHour;
    private int currentHourIndex;
    private int currentMinute;
    private String currentDate;
    private int currentYearIndex;
    private int currentMonthIndex;
    private int currentMinuteIndex;

    /**
     * The year list holds 100 entries counting down from the current year, the month list holds
     * "1" to "12", and the day list holds only as many days as the current month has; initTimeData
     * rebuilds all three.
     */
    ArrayList<String> YearTimeList = new ArrayList<>();
    ArrayList<String> MonthTimeList = new ArrayList<>();
    ArrayList<String> DayTimeList = new ArrayList<>();

    /**
     * Entry i of the hour list is hour i and entry i of the minute list is minute i, which is why
     * the time result can use the returned indices directly as the hour and minute values.
     */
    private ArrayList<String> hourTimeeList = new ArrayList<>();
    private ArrayList<String> minuteTimeeList = new ArrayList<>();
    /**
     * Hour and minute sent on save; they change only when a picked time passes the check in
     * onActivityResult.
     */
    private int mResultHour;
    private int mResultMinute;

    /**
     * These two lists run in parallel: heartDisease.get(i) is the name of hertDiseaseArray.get(i),
     * and the type picker shows the name list.
     */
    private ArrayList<PsyDictionaryData.DataBean> hertDiseaseArray = new ArrayList<>();
    private ArrayList<String> heartDisease = new ArrayList<>();

    /**
     * Dictionary id of the chosen type, sent as the tag on save; it stays empty until a type is
     * picked and matched.
     */
    private String disId = "";

    private String nodicationId = "";

    public static DossierHeartRateHandFragment newInstance(String userId, String healthEventId, String monitorId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("healthInfoId", healthEventId);
        args.putString("monitorId", monitorId);
        if (fragment == null) {
            fragment = new DossierHeartRateHandFragment();
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is read without a null check, so the fragment must be created with
        // arguments, as newInstance does.
        userId = getArguments().getString("userId");
        healthInfoId = getArguments().getString("healthInfoId");
        monitorId = getArguments().getString("monitorId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dossier_hert_rate_hand, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views; initView uses the wheel and the rate label
        // without null checks.
        initView();
        initTimeData();
        initHeartDiseaseData();
    }

    private void initView() {
        // The rate label shows the wheel value cast to int; clearAllData resets the label text to
        // 80, the same number as the first argument here.
        tunewheel.initViewParam(80, 300, 10, 10);
        tunewheel.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tvDossoerHertRate.setText("" + (int) value);
            }
        });
    }

    /**
     * 存储心率数据
     * @param  id
     * @param  taking        服药
     * @param  monitoringDate  测量时间(格式为：YYYY-MM-DD HH:mm:ss)
     * @param  noIndications  没有症状
     * @param  pulse          心率
     * @param  tag          标记
     */
    private void saveHertRateData(String id,String taking, String monitoringDate, String noIndications,String pulse,String tag) {
        // The save button stays disabled from here until either callback runs, and both callbacks
        // re-enable it, so repeated taps cannot start a second request while one is pending.
        showDialog("保存中...");
        tvDossierHertRateSave.setEnabled(false);
        bindObservable(mAppClient.saveHealthInfoData(id,userId,
                taking, monitorId, healthInfoId, monitoringDate,"","","","","","", pulse,"",tag,"","",noIndications), new Action1<SaveHealthInfoData>() {
                    @Override
                    public void call(SaveHealthInfoData saveHealthInfoData) {
                        LogUtils.LOGD("HeartRate", saveHealthInfoData.toString());
                        // Only code "0000" counts as success; any other code shows the server's
                        // message and leaves the form as entered.
                        if (TextUtils.equals("0000", saveHealthInfoData.getCode())) {
                            Intent intent = new Intent(getActivity(), DossierHertRateHistoryActivity.class);
                            intent.putExtra("userId",userId);
                            intent.putExtra("monitorId",monitorId);
                            intent.putExtra("healthInfoId",healthInfoId);
                            // After startActivity the host activity is cast to
                            // DossierHeartRateAutoActivity, so this fragment must be hosted there
                            // or the cast throws ClassCastException.
                            startActivity(intent);
                            ((DossierHeartRateAutoActivity) getActivity()).isRadioBtnReset = true;
                            EventBus.getDefault().post(new ClearAcDataEvent());
                        } else {
                            showToast(saveHealthInfoData.getMessage());
                        }
                        closeDialog();
                        tvDossierHertRateSave.setEnabled(true);
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The dialog and button state are restored before ErrorAction handles the
                        // throwable, so the form is usable again after a failed request.
                        closeDialog();
                        tvDossierHertRateSave.setEnabled(true);
                        super.call(throwable);
                        LogUtils.LOGE("HeartRate", throwable.toString());
                    }
                }
        );
    }

    /**
     * All five lists are cleared first, so repeated calls from clearAllData rebuild them instead
     * of appending duplicates.
     */
    private void initTimeData() {
        YearTimeList.clear();
        MonthTimeList.clear();
        DayTimeList.clear();
        hourTimeeList.clear();
        minuteTimeeList.clear();
        //日期的初始化
        int currentYear;
        int currentMonth;
        int currentDay;
        Calendar mCalendar = Calendar.getInstance();
        currentYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; for March it returns 2, so currentMonth is 3
        // and currentMonthIndex goes back to 2, the position of "3" in MonthTimeList.
        currentMonth = mCalendar.get(Calendar.MONTH) + 1;
        currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Index 0 is the current year because the year list below is built in descending order.
        currentYearIndex = 0;
        currentMonthIndex = currentMonth - 1;
        currentDayIndex = currentDay - 1;
        //年份
        for (int i = currentYear; i > currentYear - 100; i--) {
            YearTimeList.add(i + "");
        }
        //月份
        for (int i = 1; i <= 12; i++) {
            MonthTimeList.add(i + "");
        }


        //天数。
        int days = 0;
        // A year is a leap year if it is divisible by 4 but not by 100, or if it is divisible by
        // 400; a year divisible by 100 but not by 400 gets 28 days in February. The day list is
        // built for the current month only.
        boolean leap = (currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0);
        switch (currentMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                if (leap) days = 29;
                else days = 28;
                break;
        }
        for (int i = 1; i <= days; i++) {
            DayTimeList.add(i + "");
        }
        currentDate = currentYear + "-" + StringUtil.getStrNumWithZero(currentMonth) + "-" + StringUtil.getStrNumWithZero(currentDay);

        //时间的初始化
        currentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = mCalendar.get(Calendar.MINUTE);
        // The hour and minute equal their own indices because the lists below start at 0.
        currentHourIndex = currentHour;
        currentMinuteIndex = currentMinute;

        for (int i = 0; i <= 23; i++) {
            hourTimeeList.add(i + "时");
        }
        for (int i = 0; i <= 59; i++) {
            minuteTimeeList.add(i + "分");
        }
        mResultHour = currentHour;
        mResultMinute = currentMinute;
        //显示日期以及时间
        if (tvDossierHertRateDate != null) {
            tvDossierHertRateDate.setText(currentDate);
        }
        if (tvDossierHertRateTime != null) {
            tvDossierHertRateTime.setText(StringUtil.getStrNumWithZero(currentHour) + ":" + StringUtil.getStrNumWithZero(currentMinute));
        }
    }

    private void initHeartDiseaseData() {
        // Loads the type dictionary asynchronously; until the response arrives, the type picker
        // receives an empty list or the previous one.
        bindObservable(mAppClient.psyDictionary("9"),
                new Action1<PsyDictionaryData>() {
                    @Override
                    public void call(PsyDictionaryData bloodPressureTypeData) {
                        if (bloodPressureTypeData.getCode().equals("0000")) {
                            // A non-success code or empty data leaves both lists as they were;
                            // otherwise both are replaced together, so their positions stay
                            // aligned.
                            if (bloodPressureTypeData.getData().size() > 0) {
                                heartDisease.clear();
                                hertDiseaseArray.clear();
                                hertDiseaseArray.addAll(bloodPressureTypeData.getData());
                                for (PsyDictionaryData.DataBean type : hertDiseaseArray) {
                                    heartDisease.add(type.getPfsnlName());
                                }
                            }
                        }
                    }
                }, new ErrorAction(this));
    }

    /**
     * Each picker case starts an activity with its own request code, and onActivityResult matches
     * that code to route the result.
     */
    public void onClick(View view) {
        Intent intent;
        int burrentPos = 0;
        switch (view.getId()) {
            case R.id.tv_dossier_hert_rate_date:
                burrentPos = 4;
                intent = DossierWheelViewActivity.getPickViewActivityDate(getActivity(), burrentPos, "",
                        YearTimeList, MonthTimeList, DayTimeList, currentYearIndex, currentMonthIndex, currentDayIndex);
                startActivityForResult(intent, 9998);
                break;
            case R.id.tv_dossier_hert_rate_time:
                intent = DossierWheelViewActivity.getPickViewActivityTwo(getActivity(), 2, "",
                        hourTimeeList, minuteTimeeList, currentHourIndex, currentMinuteIndex);
                startActivityForResult(intent, 9999);
                break;
            case R.id.tv_dossier_hert_rate_not_indications:
                Intent browsIndent = new Intent(getActivity(), DossierHertrateNotIndicationsActivity.class);
                browsIndent.putExtra("noIndication", tvDossierHertRateNotIndications.getText().toString().trim());
                startActivityForResult(browsIndent, 6666);
                break;
            case R.id.tv_dossier_hert_rate_medicine:
                Intent browsInformIndent = new Intent(getActivity(), DossierDiabetesCureMedActivity.class);
                browsInformIndent.putExtra("content", tvDossierHertRateMedicine.getText().toString());
                startActivityForResult(browsInformIndent, 8888);
                break;
            case R.id.tv_dossier_hert_rate_type:
                burrentPos = 1;
                intent = DossierWheelViewActivity.getPickViewActivityOne(getActivity(), burrentPos, "", heartDisease);
                startActivityForResult(intent, 9990);
                break;
            case R.id.tv_dossier_hert_rate_save:
                // The date comes from the label text and the time from mResultHour and
                // mResultMinute with seconds fixed at 00; they are joined with a space into the
                // monitoring date, and the id passed is empty.
                String date1 = tvDossierHertRateDate.getText().toString().trim();//年月日
                String time1 = StringUtil.getStrNumWithZero(mResultHour) + ":" + StringUtil.getStrNumWithZero(mResultMinute) + ":00";
                String hert_rate = tvDossoerHertRate.getText().toString().trim();//心率
                String noIndication = tvDossierHertRateNotIndications.getText().toString().trim();//没有症状
                String diabetesMedice = tvDossierHertRateMedicine.getText().toString().trim();//服药
                String disId = tvDossierHertRateType.getText().toString().trim();
                // The tag argument is this.disId, the dictionary id matched in onActivityResult;
                // it is empty if no type has been chosen.
                saveHertRateData("",diabetesMedice, date1 + " " + time1,noIndication,hert_rate,this.disId);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires RESULT_OK, so a cancelled picker leaves the labels and fields
        // unchanged.
        if (requestCode == 9998 && resultCode == getActivity().RESULT_OK) {
            // Integer.parseInt throws NumberFormatException if an extra is missing or not numeric.
            int FirstIndex = Integer.parseInt(data.getStringExtra("firstColum"));
            int SecondIndex = Integer.parseInt(data.getStringExtra("secondColum"));
            int thirdIndex = Integer.parseInt(data.getStringExtra("thirdColum"));
            // The first-column string is used as it is, and the second and third columns are used
            // as numbers; the date is checked at 00:00:00, and when DateUtil.timeCompare returns
            // true the label keeps its previous date.
            String date = data.getStringExtra("firstColum") + "-" + StringUtil.getStrNumWithZero(SecondIndex) + "-" + StringUtil.getStrNumWithZero(thirdIndex);
            String s = date + " 00:00:00";
            if (DateUtil.timeCompare(s)) {
                showToast("不能选择未来的日期");
                return;
            }
            tvDossierHertRateDate.setText(date);
        } else if (requestCode == 9999 && resultCode == getActivity().RESULT_OK) {
            try {
                // The returned indices are used directly as hour and minute; the check combines
                // them with the date currently shown, and only a passing time updates mResultHour,
                // mResultMinute and the label.
                int hourIndex = data.getIntExtra("firstIndex", 0);
                int minuteIndex = data.getIntExtra("seconeIndex", 0);
                String s = tvDossierHertRateDate.getText()
                        .toString()
                        .trim()
                        + " "
                        + StringUtil.getStrNumWithZero(hourIndex)
                        + ":" + StringUtil.getStrNumWithZero(minuteIndex)
                        + ":00";
                if (DateUtil.timeCompare(s)) {
                    showToast("不可以选择未来的时间");
                } else {
                    mResultHour = hourIndex;
                    mResultMinute = minuteIndex;
                    tvDossierHertRateTime.setText(StringUtil.getStrNumWithZero(hourIndex) + ":" + StringUtil.getStrNumWithZero(minuteIndex));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 8888 && resultCode == getActivity().RESULT_OK) {
            tvDossierHertRateMedicine.setText(data.getStringExtra("content"));
        } else if (requestCode == 9990 && resultCode == getActivity().RESULT_OK) {
            // Maps the picked name back to its dictionary id with a linear scan; with duplicate
            // names the last match wins, and with no match disId keeps its previous value.
            tvDossierHertRateType.setText(data.getStringExtra("firstColum"));
            String type = data.getStringExtra("firstColum");
            for (PsyDictionaryData.DataBean dataBean : hertDiseaseArray) {
                if (dataBean.getPfsnlName().equals(type)) {
                    disId = dataBean.getPfsnId();
                }
            }
        } else if (requestCode == 6666 && resultCode == getActivity().RESULT_OK) {
            tvDossierHertRateNotIndications.setText(data.getStringExtra("noIndication"));
            nodicationId = data.getStringExtra("noIndicationId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view fields are nulled, code that uses the views without null checks must not
        // run until the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Must run while the view is bound, since it writes to the labels without null checks; it
     * reruns the three init steps, which rebuild the lists, reset date and time to now and reload
     * the dictionary, then empties the picked labels and ids.
     */
    public void clearAllData() {
        initView();
        initTimeData();
        initHeartDiseaseData();
        tvDossoerHertRate.setText("80");
        tvDossierHertRateNotIndications.setText("");
        tvDossierHertRateMedicine.setText("");
        tvDossierHertRateType.setText("");
        disId = "";
        nodicationId = "";
    }
}
