/*
 * Lets the user view and edit a patient's health archive and send it back to the server. onCreate
 * reads the patient's identity from the launching Intent, fills the header, then fetches the
 * stored archive into string fields and text views. Each row click opens a picker under its own
 * request code: a wheel with a local or server-supplied option list, or MedicalHistoryActivity for
 * the three history lists. onActivityResult writes the chosen value back into the matching field.
 * Saving, from the save button or from back and toolbar navigation, goes through a confirmation
 * dialog and then posts all the fields in one call before closing.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.PatientArchivesDetailData;
import com.sylevo.cp365.caibodata.PatientArchivesSelectData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

public class HealthRecordActivity extends BaseActivity {

    /**
     * Each picker uses its own request code so onActivityResult can route the returned value to
     * the right field; the values must stay distinct.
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


    @Bind(R.id.name_tv)
    TextView tvName;
    @Bind(R.id.sex_tv)
    TextView tvSex;
    @Bind(R.id.age_tv)
    TextView tvAge;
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
     * Shared option buffer for the server-supplied pickers; initData clears it before each fill,
     * so options never pile up across requests.
     */
    ArrayList<String> mStringList = new ArrayList<>();
    /**
     * Fixed option lists shown directly in the wheel picker; the chosen string itself, not an
     * index, is stored and sent to the server.
     */
    public String[] bloodTypeList = {"A","B","O","AB","不详"};
    public String[] rhList = {"是","否","不详"};
    public String[] smokingList = {"无","有"};
    public String[] drinkingList = {"无","偶尔","经常","每天"};
    /**
     * Holds the last archive detail from the server; it is set only when the detail request
     * returns code "0000".
     */
    PatientArchivesDetailData.DataBean data;




    @OnClick(R.id.blood_type_ll)
    public void goToBloodType()  {
        // The list is copied into a new ArrayList because Arrays.asList returns a fixed-size view
        // of the array, while the picker factory takes an ArrayList.
        startActivityForResult(BirthdateWheelViewActivity.getPickViewActivityOne(this, 1, "", new ArrayList<>(Arrays.asList(bloodTypeList))), REQUEST_CODE_BLOOD_TYPE);
    }

    @OnClick(R.id.rh_ll)
    public void goToRH()  {
        startActivityForResult(BirthdateWheelViewActivity.getPickViewActivityOne(this, 1, "", new ArrayList<>(Arrays.asList(rhList))), REQUEST_CODE_RH);
    }

    @OnClick(R.id.education_ll)
    public void goToEducation()  {
        // Education, profession and properties options come from the server, so these rows only
        // start a fetch; the picker opens later from initData's callback.
        type = "002";
        initData(type);
    }

    @OnClick(R.id.profession_ll)
    public void goToProfession()  {
        type = "003";
        initData(type);
    }

    @OnClick(R.id.properties_ll)
    public void goToProperties()  {
        type = "004";
        initData(type);
    }

    @OnClick(R.id.allergy_ll)
    public void goToAllergy()  {
        type = "005";
        // mData is reset first so an empty allergy history sends a null list instead of whatever
        // the previous history row left behind.
        mData = null;
        if(!TextUtils.isEmpty(allergyHistory)){
            // The history is kept as a JSON string and rebuilt into PatientArchivesSelectData here
            // so MedicalHistoryActivity can show the current selections.
            mData = gson.fromJson(allergyHistory, new TypeToken<PatientArchivesSelectData>(){}.getType());
        }
        Intent intent = new Intent(this, MedicalHistoryActivity.class);
        intent.putExtra("listData",mData);
        intent.putExtra("title", "过敏史");
        intent.putExtra("type", type);
        // The "type" extra tells MedicalHistoryActivity which history it edits; family history
        // uses "007" and medical history "006", and the result returns under the matching request
        // code.
        startActivityForResult(intent,REQUEST_CODE_ALLERGY);
    }

    @OnClick(R.id.family_history_ll)
    public void goToFamilyHistory()  {
        type = "007";
        mData = null;
        if(!TextUtils.isEmpty(familyHistory)){
            mData = gson.fromJson(familyHistory, new TypeToken<PatientArchivesSelectData>(){}.getType());
        }
        Intent intent = new Intent(this, MedicalHistoryActivity.class);
        intent.putExtra("listData",mData);
        intent.putExtra("title", "家族史、遗传史");
        intent.putExtra("type", type);
        startActivityForResult(intent,REQUEST_CODE_FAMILY_HISTORY);
    }

    @OnClick(R.id.medical_history_ll)
    public void goToMedicalHistory()  {
        type = "006";
        mData = null;
        if(!TextUtils.isEmpty(medicalHistory)){
            mData = gson.fromJson(medicalHistory, new TypeToken<PatientArchivesSelectData>(){}.getType());
        }
        Intent intent = new Intent(this, MedicalHistoryActivity.class);
        intent.putExtra("listData",mData);
        intent.putExtra("title", "既往病史");
        intent.putExtra("type", type);
        startActivityForResult(intent,REQUEST_CODE_MEDICAL_HISTORY);
    }

    @OnClick(R.id.smoking_status_ll)
    public void goToSmokingStatus()  {
        startActivityForResult(BirthdateWheelViewActivity.getPickViewActivityOne(this, 1, "", new ArrayList<>(Arrays.asList(smokingList))), REQUEST_CODE_SMOKING_STATUS);
    }

    @OnClick(R.id.drinking_ll)
    public void goToDrinking()  {
        startActivityForResult(BirthdateWheelViewActivity.getPickViewActivityOne(this, 1, "",new ArrayList<>(Arrays.asList(drinkingList))), REQUEST_CODE_DRINKING);
    }



    @OnClick(R.id.save_btn)
    public void saveData() {

        // Action 0 is the confirm button: it dismisses the dialog and uploads; action -1 ("继续修改",
        // continue editing) does nothing here, so the screen stays open.
        saveDataDialog = new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public boolean callback(int action, Object... objs) {
                switch (action) {
                    case 0:
                        saveDataDialog.dismiss();
                        saveHealthData();
                        break;
                    case -1:
                        break;
                }
                return true;
            }
        }, "确定保存档案？", "");
        saveDataDialog.setStr_cancelbtn("继续修改");
        saveDataDialog.setStr_okbtn("确定保存");
        saveDataDialog.show();

    }

    AlarmDialog saveDataDialog;
    AlarmDialog backSaveDataDialog;

    /**
     * Selector category code for the most recent row click ("002" to "007"); the three history
     * rows also pass it to MedicalHistoryActivity.
     */
    private String type = "";
    private String archivesId = "";
    private String relationShip = "";
    private String patientName = "";
    private String patientSex = "";
    private String patientAge = "";
    private String patientId = "";
    private String orderId= "";

    /**
     * Current values sent by saveHealthData; each is filled from the server in getDetailData and
     * replaced by onActivityResult when the user picks something new.
     */
    private String bloodType = "";
    private String rh = "";
    private String education ="";
    private String profession ="";
    private String properties ="";
    /**
     * The three histories are stored as JSON text from Gson, not as display text, and are sent to
     * the server in that form.
     */
    private String allergyHistory ="";
    private String familyHistory ="";
    private String medicalHistory ="";
    private String nation ="";
    private String smoking ="";
    private String drinking ="";



    Gson gson = new Gson();

    /**
     * Posts every archive field in one call; nation is read from the EditText at save time, so
     * typed edits are saved even though the nation field is never updated.
     */
    private void saveHealthData(){
        bindObservable(mAppClient.savePatientInfoDetail(getUserId_2(),
                archivesId,
                orderId,
                etNation.getText().toString(),
                bloodType,
                rh,
                education,
                profession,
                properties,
                allergyHistory,
                medicalHistory,
                familyHistory,
                smoking,
                drinking), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                // The success toast appears only for code "0000", but finish runs for any response
                // code, so a rejected save still closes the screen.
                if (baseData.getCode().equals("0000")) {
                    showToast("保存成功");
                }
                finish();
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // On a network or parse error, the base ErrorAction handling runs first and then
                // the screen closes without retrying.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record);
        // initIntent fills the header text views, so it must follow setContentView; getDetailData
        // then loads the editable fields in the background.
        initIntent();
        getDetailData();

        // Routing the toolbar's navigation button through onBackPressed gives it the same
        // save-or-discard dialog as the system back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        archivesId = intent.getStringExtra("archivesId");
        relationShip = intent.getStringExtra("relationShip");
        patientName = intent.getStringExtra("patientName");
        patientAge = intent.getStringExtra("patientAge");
        patientSex = intent.getStringExtra("patientSex");
        patientId = intent.getStringExtra("patientId");
        orderId = intent.getStringExtra("orderId");
        tvPatientRelation.setText(relationShip);
        tvName.setText("姓名："+patientName);
        // Sex code "0" shows "男" and any other value shows "女"; for example patientAge "30" shows
        // as "年龄：30岁".
        tvSex.setText("性别："+(patientSex.equals("0")?"男":"女"));
        tvAge.setText("年龄："+patientAge + "岁");



    }

    private void getDetailData() {
        bindObservable(mAppClient.getPatientArchivesDetail(archivesId,getUserId_2(),orderId,patientId),
                new Action1<PatientArchivesDetailData>() {
                    @Override
                    public void call(PatientArchivesDetailData baseData1) {

                        // Only a "0000" response overwrites the fields; otherwise they keep their
                        // empty-string defaults and the text views stay blank.
                        if(baseData1.getCode().equals("0000")){
                            data = baseData1.getData();
                            nation = data.getNation();
                            bloodType = data.getBlood();
                            rh = data.getRh();
                            education = data.getEducation();
                            profession = data.getJob();
                            properties = data.getPeopleType();
                            // The three histories are stored but not shown on this screen; they
                            // are only used to seed MedicalHistoryActivity and to save.
                            allergyHistory = data.getAllergyHistory();
                            familyHistory = data.getFamilyHistory();
                            medicalHistory = data.getOperaHistory();
                            drinking = data.getDrink();
                            smoking = data.getSmoke();


                            // Populating the views from the same fetched strings keeps what is
                            // displayed consistent with what saveHealthData will send.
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
                }, new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; the activity closes only through this dialog, by
        // saving (action 0) or discarding (action -1).
        backSaveDataDialog = new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public boolean callback(int action, Object... objs) {
                switch (action) {
                    case 0:
                        backSaveDataDialog.dismiss();
                        saveHealthData();
                        break;
                    case -1:
                        // Choosing "否" (no) finishes without saving, dropping any picker changes
                        // made on this screen.
                        finish();
                        break;
                }
                return true;
            }
        }, "是否保存数据？", "");
        backSaveDataDialog.setStr_okbtn("是");
        backSaveDataDialog.setStr_cancelbtn("否");
        backSaveDataDialog.show();
    }


    private void initData(String type){

        // The type parameter shadows the field of the same name; the callback compares this
        // captured value to pick the request code.
        bindObservable(mAppClient.getPatientArchivesSelect(type), new Action1<PatientArchivesSelectData>() {
            @Override
            public void call(PatientArchivesSelectData data) {
                // The buffer is cleared before checking the response, so a failed request leaves
                // it empty rather than holding stale options.
                mStringList.clear();
                if(data.getCode().equals("0000")){
                    if(type.equals("002")){
                        // Only the first group of the response is used as the option list; for
                        // example type "003" fills the list and opens the picker under
                        // REQUEST_CODE_PROFESSION.
                        mStringList.addAll(data.getData().get(0).getSelect());
                        Intent intent = BirthdateWheelViewActivity.getPickViewActivityOne(HealthRecordActivity.this, 1, "", mStringList);
                        startActivityForResult(intent,REQUEST_CODE_EDUCATION);
                    }else  if(type.equals("003")){
                        mStringList.addAll(data.getData().get(0).getSelect());
                        Intent intent = BirthdateWheelViewActivity.getPickViewActivityOne(HealthRecordActivity.this, 1, "", mStringList);
                        startActivityForResult(intent,REQUEST_CODE_PROFESSION);
                    }else  if(type.equals("004")){
                        mStringList.addAll(data.getData().get(0).getSelect());
                        Intent intent = BirthdateWheelViewActivity.getPickViewActivityOne(HealthRecordActivity.this, 1, "", mStringList);
                        startActivityForResult(intent,REQUEST_CODE_PROPERTIES);
                    }

                }
                }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });

    }

    /**
     * Most recent history selection, shared by the three history rows; each history click resets
     * or reparses it before use.
     */
    PatientArchivesSelectData mData;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, so the previous
        // value stays.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_BLOOD_TYPE:
                    // Wheel pickers return the chosen item under "firstColum"; the value is both
                    // stored for saving and shown in its text view.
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
                    // History results come back as a serialized PatientArchivesSelectData, are
                    // kept in mData, and are turned into JSON text for saving.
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

            }
        }
    }
}
