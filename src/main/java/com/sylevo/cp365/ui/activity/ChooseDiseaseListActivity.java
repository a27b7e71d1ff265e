/*
 * Shows the diseases available for a chosen hospital department as tappable tags and hands the
 * picked one back to the caller. The caller builds the launch Intent with getChooseDiseaseIntent.
 * onCreate reads those extras, labels the screen with the department names and then requests the
 * list. Tapping a tag returns its id and name with RESULT_OK and closes the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DiseaseData;
import com.sylevo.cp365.network.ErrorAction;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 挂号选择疾病页面
 */
public class ChooseDiseaseListActivity extends BaseActivity {
    /**
     * Extra keys shared by getChooseDiseaseIntent, which writes them, and initBundle, which reads
     * them back.
     */
    public static final String KEY_DEPARTMENTNAME = "DepartmentName";
    public static final String KEY_SUBDEPARTMENTNAME = "subDepartmentName";
    public static final String KEY_HOSPITALID = "hospitalId";
    public static final String KEY_DEPARTMENTID = "departmentId";
    public static final String KEY_SUBDEPARTMENTID = "subDepartmentId";


    TextView tv_department;
    TagFlowLayout mFlowlayout;
    private Context mContext = this;
    /**
     * Kept parallel: stringList[i] is the name of mList[i], so a tag's position indexes straight
     * into mList.
     */
    ArrayList<DiseaseData.DataEntity> mList = new ArrayList<>();
    ArrayList<String> stringList = new ArrayList<>();
    private String departmentName = "";
    private String subDepartmentName = "";
    private String hospitalId = "";
    private String departmentId = "";
    private String subDepartmentId = "";
    private TagAdapter diseaseAdapter;
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_disease);
        tv_department = (TextView) findViewById(R.id.tv_department);
        mFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        initBundle();
        initData();
    }

    private void initBundle() {
        // Expects the extras written by getChooseDiseaseIntent, and any missing key falls back to
        // an empty string. The two names are joined with no separator, so "A" and "B" show as
        // "AB".
        Bundle bundle = getIntent().getExtras();
        hospitalId = bundle.getString(KEY_HOSPITALID, "");
        departmentId = bundle.getString(KEY_DEPARTMENTID, "");
        departmentName = bundle.getString(KEY_DEPARTMENTNAME, "");
        subDepartmentId = bundle.getString(KEY_SUBDEPARTMENTID, "");
        subDepartmentName = bundle.getString(KEY_SUBDEPARTMENTNAME, "");
        tv_department.setText(departmentName + subDepartmentName);
    }

    public static Intent getChooseDiseaseIntent(Context context, String hospitalId, String departmentId,
                                                String departmentName, String subDepartmentId, String subDepartmentName) {
        Intent intent = new Intent(context, ChooseDiseaseListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HOSPITALID, hospitalId);
        bundle.putString(KEY_DEPARTMENTID, departmentId);
        bundle.putString(KEY_DEPARTMENTNAME, departmentName);
        bundle.putString(KEY_SUBDEPARTMENTID, subDepartmentId);
        bundle.putString(KEY_SUBDEPARTMENTNAME, subDepartmentName);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Loads the list for the ids read in initBundle, so it must run after that method.
     */
    public void initData() {
        showDialog("加载中，请稍后。。。");
        bindObservable(mAppClient.getGhDiseaseData(hospitalId, departmentId, subDepartmentId), new Action1<DiseaseData>() {
            @Override
            public void call(DiseaseData data) {
                closeDialog();
                // Both lists are cleared before filling so that a repeated load does not append
                // duplicates. On any code other than 0000 they stay empty and no adapter is set,
                // which leaves the tag area blank.
                mList.clear();
                stringList.clear();
                if (data.getCode().equals("0000")) {
                    mList.addAll(data.getData());
                    for (int i = 0; i < mList.size(); i++) {
                        stringList.add(mList.get(i).getDiseaseName());
                    }
                    // Each tag is a TextView inflated from item_disease_tv with attachToRoot
                    // false, so only the returned view is placed into the flow layout.
                    diseaseAdapter = new TagAdapter<String>(stringList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) LayoutInflater.from(ChooseDiseaseListActivity.this).inflate(
                                    R.layout.item_disease_tv, mFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    };
                    mFlowlayout.setAdapter(diseaseAdapter);
                    mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                        // Marks the tapped tag selected, then returns the matching mList entry's
                        // id and name under the keys diseaseId and diseaseName before finishing.
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            ((TagView) mFlowlayout.getChildAt(position)).setSelected(true);
                            Intent intent = new Intent();
                            intent.putExtra("diseaseId", mList.get(position).getDiseaseId());
                            intent.putExtra("diseaseName", mList.get(position).getDiseaseName());
                            setResult(RESULT_OK, intent);
                            finish();
                            return true;
                        }
                    });
                }
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

}
