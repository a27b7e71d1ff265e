/*
 * Shows and edits one patient's health record. When the view is created it reads the archive id
 * and relation from arguments, fetches the record if both ids are known, and fills the string
 * fields and text views. Each row click opens a picker with a fixed local list or a server-fetched
 * list, or opens a history editor with that history's stored JSON. onActivityResult maps the
 * request code back to one field. saveData confirms through a dialog, sends every stored field and
 * finishes the host activity.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.PatientArchivesDetailData;
import com.sylevo.cp365.caibodata.PatientArchivesSelectData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BirthdateWheelViewActivity;
import com.sylevo.cp365.ui.activity.MedicalHistoryActivity;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

/**
 * Each editable value is held as a String field that starts as an empty string, so saveData always
 * has something to send for every parameter even if no record was loaded.
 */
public class HealthRecordFragment extends BaseFragment {
    /**
     * Reused for every server-fetched picker list; initData clears it at the start of each
     * response so items of an earlier type do not carry over.
     */
    ArrayList<String> mStringList = new ArrayList<>();
    /**
     * Holds the selection last parsed for, or returned from, a history editor; each history click
     * resets it to null before parsing.
     */
    PatientArchivesSelectData mData;
    /**
     * Local picker choices; the picked text itself, not an index, becomes both the stored value
     * and the text shown.
     */
    public String[] bloodTypeList = new String[]{"A", "B", "O", "AB", "不详"};
    public String[] rhList = new String[]{"是", "否", "不详"};
    /**
     * The request codes are all distinct, so onActivityResult can tell which row a returning
     * result belongs to.
     */
    private static final int REQUEST_CODE_BLOOD_TYPE = 1234;
    private static final int REQUEST_CODE_RH = 1235;
    private static final int REQUEST_CODE_EDUCATION = 1236;
    private static final int REQUEST_CODE_PROFESSION = 1237;
    private static final int REQUEST_CODE_PROPERTIES = 1238;
    private static final int REQUEST_CODE_ALLERGY = 1239;
    private static final int REQUEST_CODE_FAMILY_HISTORY = 1240;
    private static final int REQUEST_CODE_MEDICAL_HISTORY = 1241;
    private static final int REQUEST_CODE_SMOKING_STATUS = 1242;
    private static final int REQUEST_CODE_DRINKING = 1244;

    public String[] smokingList = new String[]{"无", "有"};
    public String[] drinkingList = new String[]{"无", "偶尔", "经常", "每天"};
    /**
     * Records the type code of the last row clicked among those that use one; initData receives
     * the code as a parameter rather than reading this field.
     */
    private String type = "";
    private String archivesId = "";
    private String bloodType = "";
    private String rh = "";
    private String education = "";
    private String profession = "";
    private String properties = "";
    /**
     * The three history fields hold JSON text of a PatientArchivesSelectData rather than display
     * text, and saveData sends them in that form.
     */
    private String allergyHistory = "";
    private String familyHistory = "";
    private String medicalHistory = "";
    private String smoking = "";
    private String drinking = "";
    /**
     * Stays empty until onViewCreated finds a current account; while it is empty getDetailData
     * makes no request.
     */
    private String muserId = "";
    private String relationShip = "";
    /**
     * Set from the loaded record, but saveData sends the EditText's current text instead, so
     * whatever is typed there is what gets saved.
     */
    private String nation = "";
    PatientArchivesDetailData.DataBean data;
    AlarmDialog backSaveDataDialog;
    /**
     * Shared by the three history rows to turn stored JSON into a PatientArchivesSelectData and
     * back again.
     */
    Gson gson = new Gson();
    @Bind(R.id.patient_relation_tv)
    TextView tvPatientRelation;
    @Bind(R.id.nation_et)
    EditText etNation;
    @Bind(R.id.blood_type_tv)
    TextView tvBloodType;
    @Bind(R.id.rh_tv)
    TextView tvRh;
    @Bind(R.id.education_tv)
    TextView tvEducation;
    @Bind(R.id.profession_tv)
    TextView tvProfession;
    @Bind(R.id.properties_tv)
    TextView tvProperties;
    @Bind(R.id.smoking_status_tv)
    TextView tvSmokingStatus;
    @Bind(R.id.drinking_tv)
    TextView tvDrinking;

    /**
     * 血型
     */
    @OnClick(R.id.blood_type_ll)
    public void goToBloodType() {
        // Arrays.asList returns a fixed-size list, so the choices are copied into a new ArrayList,
        // the same type initData passes to this factory.
        Intent pickViewActivityOne = BirthdateWheelViewActivity.getPickViewActivityOne(getActivity(), 1, "", new ArrayList<String>(Arrays.asList(bloodTypeList)));
        // The picked text comes back in onActivityResult under REQUEST_CODE_BLOOD_TYPE.
        startActivityForResult(pickViewActivityOne, REQUEST_CODE_BLOOD_TYPE);
    }

    /**
     * RH
     */
    @OnClick(R.id.rh_ll)
    public void goToRH() {
        Intent pickViewActivityOne = BirthdateWheelViewActivity.getPickViewActivityOne(getActivity(), 1, "", new ArrayList<String>(Arrays.asList(rhList)));
        startActivityForResult(pickViewActivityOne, REQUEST_CODE_RH);
    }

    /**
     * 文化程度
     */
    @OnClick(R.id.education_ll)
    public void goToEducation() {
        // Unlike blood type and RH, the choices come from the server. initData fetches list "002"
        // and opens the picker only when that response arrives, so nothing opens if the request
        // fails.
        type = "002";
        initData(type);
    }

    /**
     * 职业
     */
    @OnClick(R.id.profession_ll)
    public void goToProfession() {
        type = "003";
        initData(type);
    }

    /**
     * 人员属性
     */
    @OnClick(R.id.properties_ll)
    public void goToProperties() {
        type = "004";
        initData(type);
    }

    /**
     * 过敏史
     */
    @OnClick(R.id.allergy_ll)
    public void goToAllergy() {
        type = "005";
        // Cleared first, so that a blank stored history sends null rather than a selection left
        // over from another history row.
        mData = null;
        // A non-empty stored history must be JSON that Gson can map onto
        // PatientArchivesSelectData.
        if (!TextUtils.isEmpty(allergyHistory))
            mData = gson.fromJson(allergyHistory, new TypeToken<PatientArchivesSelectData>() {
            }.getType());
        Intent intent = new Intent(getActivity(), MedicalHistoryActivity.class);
        // The editor receives the current selection, or null, under "listData", and
        // onActivityResult reads the edited selection back under the same key.
        intent.putExtra("listData", mData);
        intent.putExtra("title", "过敏史");
        intent.putExtra("type", type);

        startActivityForResult(intent, REQUEST_CODE_ALLERGY);
    }

    /**
     * 家族史、遗传史
     */
    @OnClick(R.id.family_history_ll)
    public void goToFamilyHistory() {
        // Family history uses "007" while medical history uses "006", so the codes do not follow
        // the order of the rows.
        type = "007";
        mData = null;
        if (!TextUtils.isEmpty(familyHistory))
            mData = gson.fromJson(familyHistory, new TypeToken<PatientArchivesSelectData>() {
            }.getType());
        Intent intent = new Intent(getActivity(), MedicalHistoryActivity.class);
        intent.putExtra("listData", mData);
        intent.putExtra("title", "家族史、遗传史");
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_CODE_FAMILY_HISTORY);
    }

    /**
     * 既往病史
     */
    @OnClick(R.id.medical_history_ll)
    public void goToMedicalHistory() {
        // Same flow as the allergy row, with medicalHistory as the source and
        // REQUEST_CODE_MEDICAL_HISTORY carrying the result.
        type = "006";
        mData = null;
        if (!TextUtils.isEmpty(medicalHistory))
            mData = gson.fromJson(medicalHistory, new TypeToken<PatientArchivesSelectData>() {
            }.getType());
        Intent intent = new Intent(getActivity(), MedicalHistoryActivity.class);
        intent.putExtra("listData", mData);
        intent.putExtra("title", "既往病史");
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_CODE_MEDICAL_HISTORY);
    }

    /**
     * 吸烟情况
     */
    @OnClick(R.id.smoking_status_ll)
    public void goToSmokingStatus() {
        // Same local-list picker as blood type; the chosen text is stored in smoking through
        // REQUEST_CODE_SMOKING_STATUS.
        Intent pickViewActivityOne = BirthdateWheelViewActivity.getPickViewActivityOne(getActivity(), 1, "", new ArrayList<String>(Arrays.asList(smokingList)));
        startActivityForResult(pickViewActivityOne, REQUEST_CODE_SMOKING_STATUS);
    }

    /**
     * 饮酒情况
     */
    @OnClick(R.id.drinking_ll)
    public void goToDrinking() {
        Intent pickViewActivityOne = BirthdateWheelViewActivity.getPickViewActivityOne(getActivity(), 1, "", new ArrayList<String>(Arrays.asList(drinkingList)));
        startActivityForResult(pickViewActivityOne, REQUEST_CODE_DRINKING);
    }

    /**
     * Kept in a field so the callback can dismiss the dialog it belongs to; each call to saveData
     * replaces it with a new dialog.
     */
    AlarmDialog saveDataDialog;

    /**
     * 提示并保存数据
     */
    public void saveData(String title, String okStr, final String cancleStr) {
        // In the callback, type 0 starts the save and type -1 takes the cancel path. Any other
        // value does nothing, and every path returns true.
        saveDataDialog = new AlarmDialog(getActivity(), 1, new IRespCallBack() {
            @Override
            public boolean callback(int type, Object... params) {
                if (type == 0) {
                    saveDataDialog.dismiss();
                    // Sends the nation from the EditText rather than the nation field, and an
                    // empty string as the third argument. Every other value is the field as last
                    // set by getDetailData or onActivityResult.
                    bindObservable(mAppClient.savePatientInfoDetail(muserId, archivesId, "", etNation.getText().toString(), bloodType, rh, education, profession, properties, allergyHistory, medicalHistory, familyHistory, smoking, drinking), new Action1<BaseData>() {
                        @Override
                        public void call(BaseData baseData) {
                            // The toast appears only for code "0000", but the activity finishes on
                            // any response and also after an error, so the screen closes whatever
                            // the outcome of the save.
                            if (baseData.getCode().equals("0000")) {
                                showToast("保存成功");
                            }
                            getActivity().finish();
                        }
                    }, new ErrorAction(getActivity()) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            getActivity().finish();
                        }
                    });
                } else if (type == -1) {
                    // When the cancel label is "否", cancelling also closes the screen without
                    // saving; with any other label it only closes the dialog and the user stays
                    // here.
                    if (cancleStr.equals("否")) {
                        saveDataDialog.dismiss();
                        getActivity().finish();
                    } else {
                        saveDataDialog.dismiss();
                    }
                }
                return true;
            }
        }, title, "");
        // The button labels are set after construction and before show, so the dialog appears with
        // the caller's texts.
        saveDataDialog.setStr_cancelbtn(cancleStr);
        saveDataDialog.setStr_okbtn(okStr);
        saveDataDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health_record, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no current account muserId stays empty, which later stops getDetailData from
        // sending any request.
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            muserId = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        // Both keys are put into the arguments bundle by newInstance.
        archivesId = getArguments().getString("archivesId");
        relationShip = getArguments().getString("relationShip");
        tvPatientRelation.setText(relationShip);
        // The fetch starts only after the views are bound and tvPatientRelation is filled, so the
        // response can write straight into the views.
        getDetailData();
    }

    /**
     * Keeping the values in arguments rather than in fields lets the platform hand them back when
     * it recreates the fragment.
     */
    public static HealthRecordFragment newInstance(String archivesId, String relationShip) {
        HealthRecordFragment healthRecordFragment = new HealthRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("archivesId", archivesId);
        bundle.putString("relationShip", relationShip);
        healthRecordFragment.setArguments(bundle);
        return healthRecordFragment;
    }

    /**
     * 通过获取数据回显
     */
    private void getDetailData() {
        // Both ids are required. If either is empty, no request is made, the views keep their
        // layout text and every field stays empty.
        if (!TextUtils.isEmpty(archivesId) && !TextUtils.isEmpty(muserId)) {
            bindObservable(mAppClient.getPatientArchivesDetail(archivesId, muserId, "", ""), new Action1<PatientArchivesDetailData>() {
                @Override
                public void call(PatientArchivesDetailData archivesDetailData) {
                    if (archivesDetailData.getCode().equals("0000")) {
                        // Only on code "0000" is each field overwritten from the record and then
                        // shown, so a later save sends these values unless the user changes them.
                        // Any other code leaves fields and views untouched.
                        data = archivesDetailData.getData();
                        nation = data.getNation();
                        bloodType = data.getBlood();
                        rh = data.getRh();
                        education = data.getEducation();
                        profession = data.getJob();
                        properties = data.getPeopleType();
                        allergyHistory = data.getAllergyHistory();
                        familyHistory = data.getFamilyHistory();
                        // medicalHistory is filled from getOperaHistory. The three history fields
                        // are stored but not shown in any text view.
                        medicalHistory = data.getOperaHistory();
                        drinking = data.getDrink();
                        smoking = data.getSmoke();
                        etNation.setText(nation);
                        tvBloodType.setText(bloodType);
                        tvRh.setText(rh);
                        tvEducation.setText(education);
                        tvProfession.setText(profession);
                        tvProperties.setText(properties);
                        tvSmokingStatus.setText(smoking);
                        tvDrinking.setText(drinking);
                    }
                }
            }, new ErrorAction(getActivity()) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }
            });
        }
    }

    /**
     * 获取基础数据
     */
    private void initData(final String type) {
        // The type parameter, not the field, picks the request code, so a later click that changes
        // the field cannot redirect this response.
        bindObservable(mAppClient.getPatientArchivesSelect(type), new Action1<PatientArchivesSelectData>() {
            @Override
            public void call(PatientArchivesSelectData selectData) {
                // Cleared before the code check, so a response whose code is not "0000" empties
                // the list and opens nothing.
                mStringList.clear();
                if (selectData.getCode().equals("0000")) {
                    if (type.equals("002")) {
                        // Only the first data entry's select list is used. For "003", for example,
                        // its items fill mStringList and the picked value returns under
                        // REQUEST_CODE_PROFESSION.
                        mStringList.addAll(selectData.getData().get(0).getSelect());
                        Intent intent = BirthdateWheelViewActivity.getPickViewActivityOne(getActivity(), 1, "", mStringList);
                        startActivityForResult(intent, REQUEST_CODE_EDUCATION);
                    } else if (type.equals("003")) {
                        mStringList.addAll(selectData.getData().get(0).getSelect());
                        Intent intent = BirthdateWheelViewActivity.getPickViewActivityOne(getActivity(), 1, "", mStringList);
                        startActivityForResult(intent, REQUEST_CODE_PROFESSION);
                    } else if (type.equals("004")) {
                        mStringList.addAll(selectData.getData().get(0).getSelect());
                        Intent intent = BirthdateWheelViewActivity.getPickViewActivityOne(getActivity(), 1, "", mStringList);
                        startActivityForResult(intent, REQUEST_CODE_PROPERTIES);
                    }
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Any result other than RESULT_OK, such as backing out of a picker, leaves every field and
        // view as it was.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_BLOOD_TYPE:
                        // Pickers return the chosen text under "firstColum", and it is stored and
                        // shown as is.
                        bloodType = data.getStringExtra("firstColum");
                        tvBloodType.setText(bloodType);
                        break;
                    case REQUEST_CODE_RH:
                        rh = data.getStringExtra("firstColum");
                        tvRh.setText(data.getStringExtra("firstColum"));
                        break;
                    case REQUEST_CODE_EDUCATION:
                        education = data.getStringExtra("firstColum");
                        tvEducation.setText(education);
                        break;

                    case REQUEST_CODE_PROFESSION:
                        profession = data.getStringExtra("firstColum");
                        tvProfession.setText(profession);
                        break;
                    case REQUEST_CODE_PROPERTIES:
                        properties = data.getStringExtra("firstColum");
                        tvProperties.setText(properties);
                        break;
                    case REQUEST_CODE_ALLERGY:
                        // History results replace mData and the stored JSON that the history
                        // clicks and saveData later read; no text view changes.
                        mData = (PatientArchivesSelectData) data.getSerializableExtra("listData");
                        allergyHistory = gson.toJson(data.getSerializableExtra("listData"));
                        break;
                    case REQUEST_CODE_FAMILY_HISTORY:
                        mData = (PatientArchivesSelectData) data.getSerializableExtra("listData");
                        familyHistory = gson.toJson(data.getSerializableExtra("listData"));
                        break;
                    case REQUEST_CODE_MEDICAL_HISTORY:
                        mData = (PatientArchivesSelectData) data.getSerializableExtra("listData");
                        medicalHistory = gson.toJson(data.getSerializableExtra("listData"));
                        break;
                    case REQUEST_CODE_SMOKING_STATUS:
                        smoking = data.getStringExtra("firstColum");
                        tvSmokingStatus.setText(data.getStringExtra("firstColum"));
                        break;
                    case REQUEST_CODE_DRINKING:
                        drinking = data.getStringExtra("firstColum");
                        tvDrinking.setText(data.getStringExtra("firstColum"));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
