/*
 * Screen where the user picks single or continuous automatic heart-rate measurement. newInstance
 * packs user, health-info and monitor ids into arguments, onCreate copies them to fields, and
 * onViewCreated keeps the host activity as parent. A tap on the first image goes straight to
 * gotoMeasure with type 1; a tap on the second opens a confirmation dialog whose confirm button
 * dismisses it and calls gotoMeasure with type 2. gotoMeasure forwards the ids, the type and the
 * parent's ecgSample to the measuring activity.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.HeartRateContinueMeasureDialog;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoMeasureActivity;

public class DossierHeartRateSelectAutoTypeFragment extends BaseFragment {

    /**
     * Single shared instance reused by newInstance; each call replaces its arguments.
     */
    private static DossierHeartRateSelectAutoTypeFragment fragment;

    ImageView imgAutoOne;
    ImageView imgAutoTwo;

    /**
     * Values sent as the measureType extra.
     */
    public final int ONE_MINUTE_MEASURE = 1;
    public final int CONTINUITY_MINUTE_MEASURE = 2;

    private DossierHeartRateAutoActivity parent;

    private String userId = "",monitorId = "",healthInfoId = "";

    /**
     * 点击回调
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_auto_one://单次测量
                gotoMeasure(ONE_MINUTE_MEASURE);
                break;
            case R.id.img_auto_two://连续测量
                new HeartRateContinueMeasureDialog(getActivity(),
                        new HeartRateContinueMeasureDialog.MyDilogListener() {
                            @Override
                            public void btnConfirm(Dialog dlg) {//确认后连续测量
                                dlg.dismiss();
                                gotoMeasure(CONTINUITY_MINUTE_MEASURE);
                            }
                        });
                break;
        }
    }

    /**
     * Ids are stored under the keys onCreate reads back; only the first call constructs the
     * fragment.
     */
    public static DossierHeartRateSelectAutoTypeFragment newInstance(String userId, String healthInfoId, String monitorId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("healthInfoId", healthInfoId);
        args.putString("monitorId", monitorId);
        if (fragment == null) {
            fragment = new DossierHeartRateSelectAutoTypeFragment();
        }
       fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance, and these keys must match the ones put there.
        Bundle arg = getArguments();
        userId = arg.getString("userId");
        healthInfoId = arg.getString("healthInfoId");
        monitorId = arg.getString("monitorId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dossier_heart_rate_select_auto_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be the auto heart-rate activity; gotoMeasure reads its ecgSample, so
        // clicks rely on this having run.
        parent = (DossierHeartRateAutoActivity) getActivity();
    }

    /**
     * 跳转到自动检测页面
     * @param type 测量类型
     */
    private void gotoMeasure(int type) {
        Intent intent = new Intent(getActivity(),DossierHeartRateAutoMeasureActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("healthInfoId", healthInfoId);
        intent.putExtra("monitorId", monitorId);
        // 测量类型
        intent.putExtra("measureType", type);
        // 采样率
        intent.putExtra("ecgSample", parent.ecgSample);
        startActivity(intent);
    }
}
