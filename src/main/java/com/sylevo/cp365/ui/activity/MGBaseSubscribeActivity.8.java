package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseDiseaseData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Base activity for booking a service: loads the default patient, updates the hints and
 * icons of each filled or empty form row, and launches the disease selection.
 */
public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {

    protected EditText et_info;
    protected EditText et_phone;
    ImageView iv_location;
    /**
     * Indexed by row, not by check order: 0 address, 1 time, 2 package, 3 patient, 4 disease, 5
     * phone. setNextTextview and setNoCheckedTextview read index 5, so the list needs at least six
     * entries.
     */
    List<ImageView> iv_rights;
    protected LinearLayout ll_ishas_medicine;
    protected LinearLayout ll_ishas_tools;
    protected TextView my_address_detail;
    public LinearLayout my_medical_certificate_ll;
    protected TextView patient_tv_who;
    protected TextView tv_voicetip;

    protected String patientName = "";
    protected String patientIdCard = "";
    protected String patientRelationship = "";
    protected String patientSex = "";
    protected String patientAge = "";

    public String returnCode = "10";
    protected String isHasGongju = "";
    protected String isHasYaopin = "";
    protected Context mContext = this;

    protected String role_code = "";
    protected String service_code = "";
    protected String service_a_code = "";
    protected String userid = "";

    protected boolean isShowPatientInfo = true;

    private List<VoiceUrlAndLong> msgItems = new ArrayList<>();
    OrderInfoData orderInfoData = new OrderInfoData();

    private boolean ishasDefaultPatient = false;
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();


    /**
     * Loads the patient list and fills the patient row and phone from it. Only a null
     * service_a_code skips the request; an empty one is still sent.
     */
    public void setDefaulPatient() {
        if (service_a_code == null) {
            return;
        }
        bindObservable(mAppClient.getPatientList(userid, role_code, service_code, service_a_code, "1"), new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData patientListData) {
                        // Only a response with code "0000" is applied. Any other code leaves the
                        // list, the fields and the views as they were.
                        if (patientListData.getCode().equals("0000")) {
                            mPatientlist.clear();
                            // The flag turns true for any non-empty list, even if no entry has
                            // ISDEFAULT "1".
                            if (patientListData.getData().size() > 0) {
                                ishasDefaultPatient = true;
                                mPatientlist.addAll(patientListData.getData());
                                // With no archive id set, the first entry flagged default is
                                // applied. With an id set, the loop stops at the entry with that
                                // id, but a default entry met earlier replaces it. Example: list
                                // [A default, B] with id B selects A; list [B, A default] keeps B.
                                for (int i = 0; i < mPatientlist.size(); i++) {
                                    if (TextUtils.isEmpty(orderInfoData.getPatientArchivesId())) {
                                        if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                            patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                            patientSex = mPatientlist.get(i).getSEX();
                                            patientAge = mPatientlist.get(i).getAGE();
                                            patientName = mPatientlist.get(i).getREAL_NAME();
                                            patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                            // Sex "0" shows 男; every other value, including an
                                            // empty one, shows 女.
                                            patient_tv_who.setText(patientName + " " + (!patientSex.equals("0") ? "女" : "男") + " " + patientAge + "岁 " + patientRelationship);
                                            et_phone.setText(mPatientlist.get(i).getMOBILE());
                                            // When isShowPatientInfo is false, the row and phone
                                            // are filled but the archive id stays as it was. With
                                            // no id set, a later call picks the default again.
                                            if (isShowPatientInfo) {
                                                orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                            }
                                            break;
                                        }
                                    } else {
                                        if (mPatientlist.get(i).getID().equals(orderInfoData.getPatientArchivesId())) {
                                            break;
                                        } else {
                                            if (mPatientlist.get(i).getISDEFAULT().equals("1")) {
                                                patientRelationship = mPatientlist.get(i).getRELATIONSHIP();
                                                patientSex = mPatientlist.get(i).getSEX();
                                                patientAge = mPatientlist.get(i).getAGE();
                                                patientName = mPatientlist.get(i).getREAL_NAME();
                                                patientIdCard = mPatientlist.get(i).getIDCARD_NO();
                                                patient_tv_who.setText(patientName + " " + (!patientSex.equals("0") ? "女" : "男") + " " + patientAge + "岁 " + patientRelationship);
                                                et_phone.setText(mPatientlist.get(i).getMOBILE());

                                                if (isShowPatientInfo) {
                                                    orderInfoData.setPatientArchivesId(mPatientlist.get(i).getID());
                                                }
                                                break;
                                            }

                                        }
                                    }

                                }
                            } else {
                                // An empty list drops a previously chosen patient. Only
                                // patientName is cleared here; sex, age, relationship and ID card
                                // keep their old values, and ishasDefaultPatient is left
                                // unchanged.
                                if (!TextUtils.isEmpty(orderInfoData.getPatientArchivesId())) {
                                    patient_tv_who.setText("");
                                    et_phone.setText("");
                                    orderInfoData.setPatientArchivesId("");
                                    patientName = "";
                                } else {
                                    ishasDefaultPatient = false;
                                    patient_tv_who.setText("");
                                    et_phone.setText("");
                                }


                            }
                        }

                    }
                }, new ErrorAction(mContext) {
                    // Failures go to ErrorAction only; no field or view is changed.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                }
        );
    }

    public void clickToBaoxianDesc() {
        Intent intent = new Intent(mContext, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.booking-service.example/message/hzb/baoxian.shtml");
        startActivity(intent);
        // returnCode is written after the page has been started.
        returnCode = "7";
    }

    /**
     * Hides the medicine, tool and certificate rows and clears their answers, so no choice from a
     * hidden row stays set.
     */
    protected void setServiceContent() {
        my_medical_certificate_ll.setVisibility(View.GONE);
        ll_ishas_medicine.setVisibility(View.GONE);
        ll_ishas_tools.setVisibility(View.GONE);
        isHasGongju = "";
        isHasYaopin = "";
    }

    /**
     * One watcher serves one row. Branches are tried in the order tv, et, et_p, so only one of
     * them should be non-null. et and et_p only choose the branch; the watcher is attached to
     * et_info and et_phone themselves.
     */
    public void setNoContent(final TextView tv, final EditText et, final View view, final ImageView imageView, final EditText et_p) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tv != null) {
                    if (!TextUtils.isEmpty(tv.getText())) {
                        if (tv.equals(my_address_detail)) {

                            tv.setTextColor(getResources().getColor(R.color.text_34));
                            iv_location.setImageResource(R.drawable.icon_duigou);
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.text_34));
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_duigou);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                    // Order matters: every empty row is first reset to grey, then only the next
                    // empty one is highlighted. Reversing the two calls would leave no row
                    // highlighted.
                    setNoCheckedTextview();
                    if (view != null)
                        view.setBackgroundColor(getResources().getColor(R.color.line_color));
                    if (imageView != null)
                        imageView.setSelected(false);
                    setNextTextview();
                } else if (et != null) {

                    // Unlike the other branches, rows are reset and the next one highlighted only
                    // when the text becomes empty. A non-empty edit only sets the tick.
                    if (!TextUtils.isEmpty(s.toString())) {

                        et_info.setTextColor(getResources().getColor(R.color.text_34));
                        iv_et_info.setImageResource(R.drawable.icon_duigou);
                    } else {
                        setNoCheckedTextview();
                        setNextTextview();
                    }
                } else if (et_p != null) {
                    // The tick is set as soon as any text is present, but setNextTextview still
                    // treats the phone row as open until verifyPhone accepts it.
                    if (!TextUtils.isEmpty(s.toString())) {
                        et_phone.setTextColor(getResources().getColor(R.color.text_34));
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_duigou);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        et_phone.setCompoundDrawables(drawable, null, null, null);

                    }
                    setNoCheckedTextview();
                    if (view != null)
                        view.setBackgroundColor(getResources().getColor(R.color.line_color));
                    if (imageView != null)
                        imageView.setSelected(false);
                    setNextTextview();

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        if (tv != null)
            tv.addTextChangedListener(textWatcher);

        if (et != null)
            et_info.addTextChangedListener(textWatcher);

        if (et_p != null) {
            et_phone.addTextChangedListener(textWatcher);

        }

    }

    /**
     * Highlights only the first unfilled row, in the order address, time, package, patient, phone,
     * disease, and returns. Info and voice are marked only once all of these are filled.
     */
    public void setNextTextview() {
        if (TextUtils.isEmpty(my_address_detail.getText())) {
            my_address_detail.setHintTextColor(getResources().getColor(R.color.text_102));
            iv_location.setImageResource(R.drawable.infusion_location_icon_green);
            view_line_address.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(0).setSelected(true);
            return;
        }
        if (TextUtils.isEmpty(time.getText())) {
            time.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_appointment_time_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            time.setCompoundDrawables(drawable, null, null, null);
            view_line_time.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(1).setSelected(true);
            return;
        }
        if (TextUtils.isEmpty(tv_appointment_number.getText())) {
            tv_appointment_number.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_package_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_appointment_number.setCompoundDrawables(drawable, null, null, null);
            view_line_package.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(2).setSelected(true);
            return;
        }
        if (TextUtils.isEmpty(patient_tv_who.getText())) {
            patient_tv_who.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_appointment_patientinfo_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            patient_tv_who.setCompoundDrawables(drawable, null, null, null);
            view_line_patientinfo.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(3).setSelected(true);
            return;
        }
        // A phone that is present but fails verifyPhone counts as unfilled.
        if (TextUtils.isEmpty(et_phone.getText()) || !StringUtil.verifyPhone(et_phone.getText().toString())) {
            et_phone.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_phone_done);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_phone.setCompoundDrawables(drawable, null, null, null);
            view_line_phone.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(5).setSelected(true);
            return;
        }


        if (TextUtils.isEmpty(tv_disease.getText())) {
            tv_disease.setHintTextColor(getResources().getColor(R.color.text_102));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_disease_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_disease.setCompoundDrawables(drawable, null, null, null);
            view_line_disease.setBackgroundColor(getResources().getColor(R.color.allcolor));
            iv_rights.get(4).setSelected(true);
            return;
        }


        // Both info and voice are marked, not just the first, whenever either one is empty.
        // msgItems counts recorded voice messages, so an empty list leaves the voice row open.
        if (TextUtils.isEmpty(et_info.getText()) || msgItems.size() <= 0) {
            if (TextUtils.isEmpty(et_info.getText())) {
                iv_et_info.setImageResource(R.drawable.icon_edithead_green);
                et_info.setHintTextColor(getResources().getColor(R.color.text_102));
            }

            if (msgItems.size() <= 0) {
                tv_voicetip.setHintTextColor(getResources().getColor(R.color.text_102));
                iv_voice_tip.setImageResource(R.drawable.icon_edithead_green);
            }
        }

    }

    /**
     * Resets every empty row to its grey hint, icon and line and deselects its arrow. It does not
     * stop at the first row, and filled rows are left untouched.
     */
    public void setNoCheckedTextview() {
        if (TextUtils.isEmpty(my_address_detail.getText())) {
            my_address_detail.setHintTextColor(getResources().getColor(R.color.text_188));
            iv_location.setImageResource(R.drawable.infusion_location_icon);
            view_line_address.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(0).setSelected(false);
        }
        if (TextUtils.isEmpty(time.getText())) {
            time.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_appointment_time);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            time.setCompoundDrawables(drawable, null, null, null);
            view_line_time.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(1).setSelected(false);
        }
        if (TextUtils.isEmpty(tv_appointment_number.getText())) {
            tv_appointment_number.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_package);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_appointment_number.setCompoundDrawables(drawable, null, null, null);
            view_line_package.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(2).setSelected(false);
        }
        if (TextUtils.isEmpty(patient_tv_who.getText())) {
            patient_tv_who.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_appointment_patientinfo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            patient_tv_who.setCompoundDrawables(drawable, null, null, null);
            view_line_patientinfo.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(3).setSelected(false);
        }

        if (TextUtils.isEmpty(et_phone.getText()) || !StringUtil.verifyPhone(et_phone.getText().toString())) {
            et_phone.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_phone_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_phone.setCompoundDrawables(drawable, null, null, null);
            view_line_phone.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(5).setSelected(false);
        }

        if (TextUtils.isEmpty(tv_disease.getText())) {
            tv_disease.setHintTextColor(getResources().getColor(R.color.text_188));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_disease);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_disease.setCompoundDrawables(drawable, null, null, null);
            view_line_disease.setBackgroundColor(getResources().getColor(R.color.line_color));
            iv_rights.get(4).setSelected(false);
        }

        if (TextUtils.isEmpty(et_info.getText())) {
            iv_et_info.setImageResource(R.drawable.icon_edithead);
            et_info.setHintTextColor(getResources().getColor(R.color.text_188));
        }

        if (msgItems.size() <= 0) {
            tv_voicetip.setHintTextColor(getResources().getColor(R.color.text_188));
            iv_voice_tip.setImageResource(R.drawable.icon_edithead);
        }
    }


    public TextView tv_appointment_number;

    TextView tv_disease;
    ImageView iv_et_info;
    ImageView iv_voice_tip;
    View view_line_address, view_line_time, view_line_package, view_line_patientinfo, view_line_disease, view_line_phone;
    protected TextView time;
    ArrayList<NurseDiseaseData.DataEntity> diseaseList = new ArrayList<>();


    /**
     * The result has to be matched on request code 9999. The transition is set right after the
     * start so that it applies to this launch.
     */
    public void clickToSelectDisease() {
        startActivityForResult(SelectNurseDiseaseActivity.getNurseDiseasectivity(this, diseaseList, service_code), 9999);
        this.overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);
    }

}
