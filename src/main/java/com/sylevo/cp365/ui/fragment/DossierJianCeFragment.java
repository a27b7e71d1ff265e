/*
 * Shows a menu of tracking screens for one home-care patient and opens the chosen screen with that
 * patient's id. The id is put in the argument bundle by newInstance and read back in onCreate, so
 * the fragment must be created through that factory before any click handler runs. The generated
 * binder wires the click handlers. Only the heart-rate entry checks login first, and it opens the
 * login screen instead when the check fails.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BloodPresureMeasureActivity;
import com.sylevo.cp365.ui.activity.DossierBrainvesselsActivity;
import com.sylevo.cp365.ui.activity.DossierDiabetesActivity;
import com.sylevo.cp365.ui.activity.DossierHeartRateAutoActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class DossierJianCeFragment extends BaseFragment {

    public DossierJianCeFragment() {
        // Required empty public constructor
    }

    String homeCarePatientId;

    /**
     * Keeping the id in the arguments bundle rather than only in a field lets it survive when the
     * system recreates the fragment.
     */
    public static DossierJianCeFragment newInstance(String homeCarePatientId) {
        Bundle args = new Bundle();
        args.putString("homeCarePatientId", homeCarePatientId);
        DossierJianCeFragment fragment = new DossierJianCeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.dossierjiance_diabetes)
    void jumpToDiabetes() {
        Intent intent = new Intent(getActivity(), DossierDiabetesActivity.class);
        intent.putExtra("key_patientinfoid", homeCarePatientId);
        startActivity(intent);
    }

    @OnClick(R.id.dossierjiance_hypertension)
    void jumpToHypertension() {
        Intent intent = new Intent(getActivity(), BloodPresureMeasureActivity.class);
        intent.putExtra("key_patientinfoid", homeCarePatientId);
        startActivity(intent);
    }

    @OnClick(R.id.dossierjiance_brainvessels)
    void jumpToBrainvessels() {
        Intent intent = new Intent(getActivity(), DossierBrainvesselsActivity.class);
        intent.putExtra("key_patientinfoid", homeCarePatientId);
        // The brain and heart entries open the same activity, and this type extra is the only
        // value that differs between them.
        intent.putExtra("type", "brain");
        startActivity(intent);
    }

    @OnClick(R.id.dossierjiance_heartdisease)
    void jumpToHeartdisease() {
        Intent intent = new Intent(getActivity(), DossierBrainvesselsActivity.class);
        intent.putExtra("key_patientinfoid", homeCarePatientId);
        intent.putExtra("type", "heart");
        startActivity(intent);
    }

    @OnClick(R.id.dossierjiance_heartrate)
    void jumpToHeartRate() {
        // This is the only entry that needs a signed-in user, because it sends the user id from
        // the base class and passes the patient id under a different key name than the other
        // entries.
        if (isLogin()){
            Intent intent = new Intent(getActivity(), DossierHeartRateAutoActivity.class);
            intent.putExtra("userId", getUserId());
            intent.putExtra("monitorId", "178");
            intent.putExtra("healthInfoId", homeCarePatientId);
            startActivity(intent);
        }else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment is built with the empty constructor instead
        // of newInstance, so this line throws in that case.
        homeCarePatientId = getArguments().getString("homeCarePatientId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dossierjiance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
