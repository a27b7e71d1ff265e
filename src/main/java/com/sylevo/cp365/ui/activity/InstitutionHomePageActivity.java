/*
 * Shows one medical institution's picture, address, phone number and introduction, loaded from the
 * app client by the id passed in the intent. onCreate sets the title from the passed name,
 * requests the info, and on a matching response code stores the returned record and fills each
 * view whose value passes the null check. The two click handlers read that stored record, so
 * before the response arrives they act on the empty default.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MedicalInstitutionInfoData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class InstitutionHomePageActivity extends BaseActivity {
    @Bind(R.id.community_hospital_pic)
    ImageView communityHospPic;
    @Bind(R.id.ll_community_hospital_address)
    LinearLayout llCommunityAddress;
    @Bind(R.id.tv_community_hospital_address)
    TextView tvCommunityAddress;
    @Bind(R.id.ll_community_hospital_telephone)
    LinearLayout llCommunityTelephone;
    @Bind(R.id.tv_community_hospital_telephone)
    TextView tvCommunityTelephone;
    @Bind(R.id.tv_community_hospital_introduce)
    TextView getTvCommunityIntroduce;

    /**
     * Starts as an empty record so the click handlers can call its getters before the network
     * response has replaced it.
     */
    MedicalInstitutionInfoData.DataInfo listDateBean = new MedicalInstitutionInfoData.DataInfo();
    String institutionId = "";
    String institutionName = "";

    /**
     * Opens the map only when both coordinates pass the null check, passing them joined by an
     * underscore together with the institution name.
     */
    @OnClick(R.id.ll_community_hospital_address)
    void goToMap(){
        if (!StringUtil.checkNull(listDateBean.getLatitude()) && !StringUtil.checkNull(listDateBean.getLongitude())) {
            //发送地址，纬度经度，地点
            String coordinates = listDateBean.getLatitude() + "_" + listDateBean.getLongitude();
        Intent intent = new Intent(this, NewMapViewActivity.class);
        intent.putExtra("p_latitude_longitude", coordinates);
        intent.putExtra("address", listDateBean.getInstitutionName());
        startActivity(intent);
    }
    }
    @OnClick(R.id.ll_community_hospital_telephone)
    void dialPhone(){
        // The dial dialog appears only when a phone number is present; its options are the number
        // itself and a cancel choice.
        if (!StringUtil.checkNull(listDateBean.getPhoneNum())){
            Util.showDailDialog(this,"是否拨打社区医院电话？",new String[]{listDateBean.getPhoneNum(),"取消"});
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institution_home_page);
        // Title and id both come from intent extras set by the opening screen.
        institutionName = getIntent().getStringExtra("institutionName");
        getSupportActionBar().setTitle(institutionName);
        institutionId = getIntent().getStringExtra("institutionId");

        // bindObservable receives both the request and its handlers; errors go to ErrorAction,
        // whose override only defers to its parent.
        bindObservable(mAppClient.getMedicalInstitutionInfo(institutionId), new Action1<MedicalInstitutionInfoData>() {
            @Override
            public void call(MedicalInstitutionInfoData data) {
                // The record is stored and views are filled only when the response code equals
                // "0000"; any other code leaves the empty default and the layout's initial text.
                if (data.getCode().equals("0000")){
                    listDateBean = data.getData();
                    // Each field is set only when it passes the null check, so a missing value
                    // keeps the view's layout default instead of becoming blank; a -1 is passed
                    // for both of the image helper's last two arguments.
                    if (!StringUtil.checkNull(listDateBean.getPic())){
                        GlideUtil.setNormalImage(getApplicationContext(), listDateBean.getPic(), communityHospPic, -1, -1);
                    }
                    if (!StringUtil.checkNull(listDateBean.getAddress())) {
                        tvCommunityAddress.setText(listDateBean.getAddress());
                    }
                    if (!StringUtil.checkNull(listDateBean.getPhoneNum())){
                        tvCommunityTelephone.setText(listDateBean.getPhoneNum());
                    }
                    if (!StringUtil.checkNull(listDateBean.getIntroduction())){
                        getTvCommunityIntroduce.setText(listDateBean.getIntroduction());
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });

    }
}
