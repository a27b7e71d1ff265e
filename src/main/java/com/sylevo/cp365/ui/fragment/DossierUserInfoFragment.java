/*
 * User-info dossier screen that shows a patient's name, sex and birthday, lets height, weight and
 * waist/hip be edited, and derives BMI and waist-hip categories from them. initDatas fills the
 * picker lists, fetches the patient record and fills the views; only after a successful load does
 * initView attach text watchers, so the first fill does not trigger them. Each edit writes into
 * mThisDatas and recomputes the matching category with getBmiValue or getWhScale, and setData then
 * hands the record to the host activity. The waist/hip value comes from a picker activity started
 * with request code 9999 and returned through onActivityResult into the watched text view.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DossierUserInfoData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.DossierUserInfoActivity;
import com.sylevo.cp365.ui.activity.DossierWheelViewActivity;

import java.util.ArrayList;

import rx.functions.Action1;

public class DossierUserInfoFragment extends BaseFragment {

    TextView nameTv;
    TextView sexTv;
    TextView birthTv;
    TextView wasithipTv;
    EditText heightEt;
    EditText weightEt;
    LinearLayout bmiLl;
    TextView bmiTv;
    /**
     * Record edited on this screen; replaced by the server copy on a successful load and shared
     * with the activity through setData.
     */
    DossierUserInfoData.DataBean mThisDatas = new DossierUserInfoData.DataBean();
    LinearLayout whScaleLl;
    TextView whScaleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dossieruserinfo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
    }

    private void initView(){
        heightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the raw text, including an empty string when cleared; getBmiValue then
                // treats empty as no value.
                mThisDatas.setHeight(s.toString());
                getBmiValue();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        weightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mThisDatas.setWeight(s.toString());
                getBmiValue();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        wasithipTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is expected as waist/hip, for example "73/112", which getWhScale splits
                // on the slash.
                mThisDatas.setWhr(s.toString());
                getWhScale();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Called again after each recompute and after the record is replaced, so the activity holds
     * the current object.
     */
    public void setData() {
        ((DossierUserInfoActivity) getActivity()).setmDatas(mThisDatas);
    }

    /**
     * Stays true until the first successful load; while true, getWhScale copies the stored ratio
     * into the text view.
     */
    boolean isFirstGetData = true;
    private void initDatas() {
        // Values 1 to 300 as strings, so value x sits at index x - 1 in each picker column.
        for (int x = 1; x <= 300; x++) {
            waistData.add(x + "");
            hipData.add(x + "");
        }
        mThisHomeCarePatientId = ((DossierUserInfoActivity) getActivity()).homeCarePatientId;
        bindObservable(mAppClient.getHomeCarePatientInfo(mThisHomeCarePatientId, ""),new Action1<DossierUserInfoData>() {
                    @Override
                    public void call(DossierUserInfoData data) {
                        // Only code "0000" updates the screen. Other codes are ignored; errors are told.
                        if(data.getCode().equals("0000")) {
                            mThisDatas = data.getData();
                            setData();
                            nameTv.setText(mThisDatas.getReal_name());
                            // Sex code "1" shows as female; any other code shows as male.
                            sexTv.setText(mThisDatas.getSex().equals("1") ? "女":"男");
                            birthTv.setText(mThisDatas.getBirthday());
                            // A stored "0" means no value and is shown as an empty field.
                            heightEt.setText(mThisDatas.getHeight().equals("0") ? "":mThisDatas.getHeight());
                            weightEt.setText(mThisDatas.getWeight().equals("0") ? "":mThisDatas.getWeight());
                            getBmiValue();
                            getWhScale();
                            // Cleared before initView so later watcher calls to getWhScale do not
                            // set the ratio text again from inside its own watcher.
                            isFirstGetData = false;
                            initView();
                        }
                    }
                }, new ErrorAction(this));
    }


    /*计算BMI值*/
    public void getBmiValue() {
        if(TextUtils.isEmpty(mThisDatas.getHeight()) || TextUtils.isEmpty(mThisDatas.getWeight())
                || mThisDatas.getHeight().equals("0") || mThisDatas.getWeight().equals("0")) {
            bmiLl.setVisibility(View.GONE);
        } else {
            bmiLl.setVisibility(View.VISIBLE);
        }
        String bmiValue = "";
        if(!(TextUtils.isEmpty(mThisDatas.getHeight()) || TextUtils.isEmpty(mThisDatas.getWeight())
                || mThisDatas.getHeight().equals("0") || mThisDatas.getWeight().equals("0"))) {
            float mHeight;
            float mWeight;
            try {
                // Height is in centimetres and turned into metres. Example: 170 and 65 give 65 /
                // (1.7 × 1.7) ≈ 22.49, which falls in the 18.5 to 24 band.
                mHeight = Float.parseFloat(mThisDatas.getHeight()) / 100;
                mWeight = Float.parseFloat(mThisDatas.getWeight());
            } catch (NumberFormatException e) {
                // Partial input such as "." gives NaN, which matches no category below.
                mHeight = Float.NaN;
                mWeight = Float.NaN;
            }
            float mBMI = (mWeight / (mHeight * mHeight));

            if(mBMI < 18.5) {
                bmiValue = "轻体重";
            } else if(mBMI >= 18.5 && mBMI < 24){
                bmiValue = "健康体重";
            } else if(mBMI >= 24 && mBMI < 28){
                bmiValue = "超重";
            } else if(mBMI >= 28){
                bmiValue = "肥胖";
            }
            // Only an exact float result of 22 overrides the band label.
            if(mBMI == 22) {
                bmiValue = "理想体重";
            }
        }
        // Empty or zero inputs leave the label empty, and that empty label is also stored in the
        // record.
        mThisDatas.setBmi(bmiValue);
        setData();
        bmiTv.setText(bmiValue);
    }

    /*加载腰臀数据*/
    ArrayList<String> waistData = new ArrayList<>();
    int first_default = 73;
    int second_default = 112;
    ArrayList<String> hipData = new ArrayList<>();

    /*腰臀动态数据*/
    public void getWhScale(){
        if(!TextUtils.isEmpty(mThisDatas.getWhr())) {
            if(isFirstGetData) {
                wasithipTv.setText(mThisDatas.getWhr());
            }
            whScaleLl.setVisibility(View.VISIBLE);
        } else {
            whScaleLl.setVisibility(View.GONE);
        }
        /*腰臀比录入正确，进行判断，和显示相关数据*/
        String value = "";
        // Needs both parts around the slash. Example: "73/112" gives 73 / 112 ≈ 0.65, under both
        // the 0.8 limit for sex code "1" and the 0.9 limit otherwise, so the healthy label is
        // chosen.
        if(mThisDatas.getWhr().split("/").length >= 2){
            float waist = Float.parseFloat(mThisDatas.getWhr().split("/")[0]);
            float hip = Float.parseFloat(mThisDatas.getWhr().split("/")[1]);
            if(mThisDatas.getSex().equals("1")){      //女
                if(waist / hip > 0.8){
                    value = "中心性肥胖";
                } else {
                    value = "健康范围";
                }
            } else {                                //男
                if(waist / hip > 0.9){
                    value = "中心性肥胖";
                } else {
                    value = "健康范围";
                }

            }
            // Keeps the last parsed pair as picker defaults so the picker reopens on it.
            first_default = Integer.parseInt(mThisDatas.getWhr().split("/")[0]);
            second_default = Integer.parseInt(mThisDatas.getWhr().split("/")[1]);
        }
        mThisDatas.setWhr_resut(value);
        setData();
        whScaleTv.setText(value);

    }

    void jumpToChooseWaistHip() {
        // Defaults minus one are list indexes: 73 selects index 72, the entry "73".
        startActivityForResult(
                DossierWheelViewActivity.getPickViewActivityTwo(getActivity(), 2, "腰围/臀围", waistData, hipData, first_default - 1, second_default - 1),
                9999);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 9999) {
                // Setting the text fires the waist/hip watcher, which stores the new ratio and
                // recomputes its category.
                wasithipTv.setText(data.getStringExtra("firstColum") + "/" + data.getStringExtra("secondColum"));
            }
        }
    }

    String mThisHomeCarePatientId;
}
