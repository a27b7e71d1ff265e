/*
 * Activity with a radio group whose checked button picks which of three dossier fragments fills a
 * shared frame, plus a save button and a back action that both can persist the patient data bean.
 * initView creates fragments lazily and switches them with hide and show so each keeps its state.
 * Saving and back both read mDatas, which setmDatas replaces, and mHealthRecordFragment, which is
 * non-null once its tab has been chosen. Save requests to the client end by finishing the activity
 * whether they succeed or fail.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.DossierUserInfoData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.DossierJianCeFragment;
import com.sylevo.cp365.ui.fragment.DossierUserInfoFragment;
import com.sylevo.cp365.ui.fragment.HealthRecordFragment;
import com.sylevo.cp365.util.LogUtils;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

public class DossierUserInfoActivity extends BaseActivity {

    private static final String TAG = "DossierUserInfoActivity";
    @Bind(R.id.radiogroup_dossieruserinfo)
    RadioGroup mGroup;
    @Bind(R.id.radio_healuserinfo)
    RadioButton userInfoRadbtn;
    @Bind(R.id.radio_healjiance)
    RadioButton jianCeRadBtn;
    @Bind(R.id.dossier_content_fr)
    FrameLayout mContentFr;
    @Bind(R.id.bottom_btn_ll)
    LinearLayout bottomBtnLl;

    /**
     * Overwritten in initDatas with the "ID" extra, which is null when the starting intent carries
     * no such extra.
     */
    public String homeCarePatientId = "";
    HealthRecordFragment mHealthRecordFragment;
    DossierUserInfoFragment mUserInfoFragment;
    DossierJianCeFragment mDossierJianCeFragment;
    /**
     * Tracks the fragment currently visible in the frame so the next switch knows what to hide.
     */
    Fragment lastshowFragment;
    AlarmDialog saveDataDialog;
    AlarmDialog backSaveDataDialog;
    /**
     * Starts as an empty bean so the save paths can call its getters before setmDatas has supplied
     * real data.
     */
    DossierUserInfoData.DataBean mDatas = new DossierUserInfoData.DataBean();

    @OnClick(R.id.save_btn)
    public void saveData() {
        // Once the health record fragment exists this branch wins, so it handles the save even
        // while another tab is showing.
        if (lastshowFragment != null && mHealthRecordFragment != null) {
            mHealthRecordFragment.saveData("确定保存档案？", "确定保存", "继续修改");
        } else if (lastshowFragment != null && lastshowFragment == mUserInfoFragment) {
            // With an empty archive id the click does nothing at all.
            if (!TextUtils.isEmpty(mDatas.getPatient_archives_id())) {
                bindObservable(mAppClient.saveHomeCarePatientInfo(mDatas.getId(), mDatas.getReal_name(), mDatas.getSex(), mDatas.getBirthday(), mDatas.getHeight(), mDatas.getWeight(), mDatas.getBmi(), mDatas.getWhr(), mDatas.getWhr_resut(), mDatas.getPatient_archives_id(), ""), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        // Success and failure both finish, so the activity closes even when the
                        // save request errors.
                        finish();
                    }
                }, new ErrorAction(DossierUserInfoActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        finish();
                    }
                });

            }

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dossieruserinfo_layout);
        initDatas();
        initView();
        // The toolbar's navigation icon goes through onBackPressed so it gets the same
        // save-before-leaving logic as the system back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initDatas() {
        homeCarePatientId = getIntent().getStringExtra("ID");
    }

    /**
     * Calls super only when no archive id is present; otherwise back leaves through the finish
     * calls below.
     */
    @Override
    public void onBackPressed() {
        //save data
        if (!TextUtils.isEmpty(mDatas.getPatient_archives_id())) {
            // Success and error run identical code: either hand off to the health record
            // fragment's save prompt or finish.
            bindObservable(mAppClient.saveHomeCarePatientInfo(mDatas.getId(), mDatas.getReal_name(), mDatas.getSex(), mDatas.getBirthday(), mDatas.getHeight(), mDatas.getWeight(), mDatas.getBmi(), mDatas.getWhr(), mDatas.getWhr_resut(), mDatas.getPatient_archives_id(), ""), new Action1<BaseData>() {
                @Override
                public void call(BaseData baseData) {
                    if (mHealthRecordFragment != null) {
                        mHealthRecordFragment.saveData("是否保存数据？", "是", "否");
                    } else {
                        finish();
                    }
                }
            }, new ErrorAction(DossierUserInfoActivity.this) {
                @Override
                public void call(Throwable throwable) {
                    if (mHealthRecordFragment != null) {
                        mHealthRecordFragment.saveData("是否保存数据？", "是", "否");
                    } else {

                        finish();
                    }
                }
            });

        } else {
            super.onBackPressed();
        }


    }

    /**
     * The listener is installed before the default button is checked so that check fires it and
     * the user info tab is shown on start.
     */
    private void initView() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Dismisses the keyboard on every tab change so it does not stay over the next
                // fragment.
                hideKeyboard();
                switch (checkedId) {
                    case R.id.radio_healuserinfo:
                        if (null == mUserInfoFragment) {
                            mUserInfoFragment = new DossierUserInfoFragment();
                        }
                        // The bottom save bar shows for the user info and health record tabs and
                        // is hidden for the monitoring tab.
                        bottomBtnLl.setVisibility(View.VISIBLE);
                        addFragmentToStack(mUserInfoFragment);
                        break;
                    case R.id.radio_healjiance:
                        if (null == mDossierJianCeFragment) {
                            mDossierJianCeFragment = DossierJianCeFragment.newInstance(homeCarePatientId);
                        }
                        bottomBtnLl.setVisibility(View.GONE);
                        addFragmentToStack(mDossierJianCeFragment);
                        break;
                    case R.id.radio_health_detail_info:
                        if (null == mHealthRecordFragment) {
                            // Created once from whatever mDatas holds at that moment, so later
                            // setmDatas calls do not reach this fragment.
                            mHealthRecordFragment = HealthRecordFragment.newInstance(mDatas.getId(),mDatas.getRelationShip());
                        }
                        bottomBtnLl.setVisibility(View.VISIBLE);
                        addFragmentToStack(mHealthRecordFragment);
                        break;
                }
            }
        });
        userInfoRadbtn.setChecked(true);
    }

    /**
     * Uses hide and show instead of replace so fragments stay added and keep their views and input
     * across tab switches.
     */
    private void addFragmentToStack(Fragment topFragment) {
        // Reselecting the visible fragment returns early, avoiding a transaction that would hide
        // and then show the same fragment.
        if (lastshowFragment != null && lastshowFragment == topFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (null != lastshowFragment) {
            ft.hide(lastshowFragment);
        }
        // The first switch to a fragment adds it to the frame; later switches only show it again.
        if (!topFragment.isAdded()) {
            LogUtils.LOGD(TAG, "add fragment " + topFragment);
            ft.add(R.id.dossier_content_fr, topFragment);
        } else {
            LogUtils.LOGD(TAG, "show fragment " + topFragment);
            ft.show(topFragment);
        }
        // Updated before commit because commit runs later, and the next switch must see the new
        // current fragment right away.
        lastshowFragment = topFragment;
        ft.commit();
    }



    /**
     * Replaces the bean that saveData and onBackPressed send to the client.
     */
    public void setmDatas(DossierUserInfoData.DataBean mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
