/*
 * Shows a nurse's profile page for the logged-in user. onCreate binds the views, reads the current
 * account's user id and the nurse id from the launching intent, and then requests the profile. On
 * a "0000" response code, initData fills in avatar, name, sex icon, title, duty, location,
 * services and symptoms, hiding optional rows that have no value. Clicks on three certificate
 * images open DossierPhotoActivity on the shared urls list at a position chosen per image.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 护士主页详情
 */
public class NurseHomePageActivity extends BaseActivity {

    CircleImageView header_image_iv;

    TextView username_tv;

    ImageView nurse_sex_iv;

    TextView nurse_zhicheng_tv;

    LinearLayout nurse_zhicheng_ll;

    TextView nurse_location_tv;

    LinearLayout nurse_location_ll;

    TextView nurse_zhiwu_tv;

    LinearLayout nurse_zhiwu_ll;

    TextView nurse_can_services;

    TextView nurse_introduce_tv;

    ImageView certificatePhoto1;

    LinearLayout certificatePhoto1Layout;

    ImageView certificatePhoto2;

    ImageView certificatePhoto3;

    ImageView certificatePhoto4;

    ImageView certificatePhoto5;

    LinearLayout certificatePhoto5Layout;

    ImageView certificatePhoto6;

    LinearLayout certificatePhoto6Layout;

    LinearLayout nurse_certifications_ll;//资质证书

    /**
     * Overwritten in onCreate by the intent extra, which is null when the launching intent has no
     * "nurseId".
     */
    private String nurseId = "";//护士id
    private String userId = "";//登录人id

    /**
     * Passed as the whole image list to DossierPhotoActivity, so the nowIndex values chosen in
     * onClick are positions within this list.
     */
    private ArrayList<String> urls = new ArrayList<>();//护士资质证书图片


    private String imgPath1;


    private String imgPath5;
    private String imgPath6;

    /**
     * Reached only from the three views given listeners in the binder. Each case opens the photo
     * viewer only when StringUtil.checkNull reports that image's path as present.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.certificatePhoto1:
                if (!StringUtil.checkNull(imgPath1)) {
                    Intent intent = new Intent(this, DossierPhotoActivity.class);
                    intent.putStringArrayListExtra("picLocalList", urls);
                    intent.putExtra("nowIndex", 0);
                    startActivity(intent);
                }
                break;
            case R.id.certificatePhoto5:
                if (!StringUtil.checkNull(imgPath5)) {
                    Intent intent = new Intent(this, DossierPhotoActivity.class);
                    intent.putStringArrayListExtra("picLocalList", urls);
                    // The index shifts with imgPath1: if photo 1 exists it sits at position 0 and
                    // photo 5 follows at 1; otherwise photo 5 is first, at 0.
                    if (!StringUtil.checkNull(imgPath1)) {
                        intent.putExtra("nowIndex", 1);
                    } else {
                        intent.putExtra("nowIndex", 0);
                    }

                    startActivity(intent);
                }
                break;
            case R.id.certificatePhoto6:
                if (!StringUtil.checkNull(imgPath6)) {
                    Intent intent = new Intent(this, DossierPhotoActivity.class);
                    intent.putStringArrayListExtra("picLocalList", urls);
                    // Photo 6 is taken to be the last entry, so with three urls this passes index
                    // 2.
                    intent.putExtra("nowIndex", urls.size() - 1);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_home_page);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("护士详情");

        // Read before the request because getDoctorInfo needs both ids.
        userId = CaiboApp.getInstance().getCurrentAccount().userId;

        nurseId = getIntent().getStringExtra("nurseId");

        // The request is started last, after nurseId and userId are set, since it uses both.
        getNurseInfoData();
    }


    /**
     * 获取护士主页信息
     */
    private void getNurseInfoData() {
        // bindObservable gets both a success and an error handler. Each one closes the dialog, so
        // the dialog is dismissed whichever way the request ends.
        bindObservable(mAppClient.getDoctorInfo(userId, nurseId),
                new Action1<DoctorHomePageData>() {
                    @Override
                    public void call(DoctorHomePageData doctorInfoData) {
                        closeDialog();
                        // Only the code "0000" fills the page; any other code leaves the views
                        // unchanged and shows the server message as a toast.
                        if ("0000".equals(doctorInfoData.getCode())) {
                            initData(doctorInfoData.getData());
                        } else {
                            showToast(doctorInfoData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The base ErrorAction handles the throwable first; the dialog is closed
                        // only after that.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * 数据解析
     */
    private void initData(Nurse nurse) {
        // With a URL, the avatar loads as a 55 by 55 circle, using the sex-matched default
        // drawable as both placeholder and error image. Without one, that default is set directly.
        if (!StringUtil.checkNull(nurse.getUserHeadPicUrl())) {
            // Sex "0" selects the male drawables. Any other value, including an empty one, falls
            // to the female drawables, here and for the sex icon below.
            if (!StringUtil.checkNull(nurse.getSex()) && nurse.getSex().equals("0")) {
                GlideUtil.setCircleOverrideImage(getApplication(), nurse.getUserHeadPicUrl(), header_image_iv, 55, 55, R.drawable.icon_nurse_default_man, R.drawable.icon_nurse_default_man);
            } else {
                GlideUtil.setCircleOverrideImage(getApplication(), nurse.getUserHeadPicUrl(), header_image_iv, 55, 55, R.drawable.icon_nurse_default_woman, R.drawable.icon_nurse_default_woman);
            }
        } else {
            if (!StringUtil.checkNull(nurse.getSex()) && nurse.getSex().equals("0")) {
                header_image_iv.setImageResource(R.drawable.icon_nurse_default_man);
            } else {
                header_image_iv.setImageResource(R.drawable.icon_nurse_default_woman);
            }
        }

        // 用户姓名
        username_tv.setText(StringUtil.checkNull(nurse.getUserRealName()) ? "" : nurse.getUserRealName());

        //护士性别
        if (!StringUtil.checkNull(nurse.getSex()) && nurse.getSex().equals("0")) {
            nurse_sex_iv.setImageResource(R.drawable.icon_man_nurse);
        } else {
            nurse_sex_iv.setImageResource(R.drawable.icon_woman_nurse);
        }

        //护士职称
        if (!StringUtil.checkNull(nurse.getTitle()) && !"无".equals(nurse.getTitle())) {
            nurse_zhicheng_ll.setVisibility(View.VISIBLE);
            nurse_zhicheng_tv.setText(nurse.getTitle());
        } else {
            nurse_zhicheng_ll.setVisibility(View.GONE);
        }

        //护士职务
        if (!StringUtil.checkNull(nurse.getDutyName()) && !"无".equals(nurse.getDutyName())) {
            nurse_zhiwu_ll.setVisibility(View.VISIBLE);
            nurse_zhiwu_tv.setText(nurse.getDutyName());
        } else {
            nurse_zhiwu_ll.setVisibility(View.GONE);
        }

        //籍贯
        if (!StringUtil.checkNull(nurse.getProvince()) || !StringUtil.checkNull(nurse.getCity())) {
            nurse_location_ll.setVisibility(View.VISIBLE);
            nurse_location_tv.setText((StringUtil.checkNull(nurse.getProvince()) ? "" : nurse.getProvince() + "-") + (StringUtil.checkNull(nurse.getCity()) ? "" : nurse.getCity()));
        } else {
            nurse_location_ll.setVisibility(View.GONE);
        }


        //擅长服务
        nurse_can_services.setText(StringUtil.checkNull(nurse.getServiceName()) ? "" : nurse.getServiceName());

        //擅长病症
        nurse_introduce_tv.setText(StringUtil.checkNull(nurse.getSkilledSymptom()) ? "" : nurse.getSkilledSymptom());
    }
}
