/*
 * Lists the user's patients by name and relationship and opens the one that is tapped. Two lists
 * are kept in step: mListData holds the entries and mNames holds the label at the same index,
 * which the ArrayAdapter shows, so a row position indexes both. The list is fetched in onResume,
 * not onCreate, so it is refreshed each time the screen comes back to the front.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 健康档案: the user's patients (getPatientList); a tapped one opens its record in
 * DossierUserInfoActivity.
 */
public class DossiersListActviity extends BaseActivity {

    ListView mListView;
    TextView emptyTv;
    ArrayList<PatientListData.DataEntity> mListData = new ArrayList<>();
    ArrayList<String> mNames = new ArrayList<>();
    ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossiers_list);
        setTitle("健康档案");
        mListView = (ListView) findViewById(R.id.dossiers_list_lv);
        emptyTv = (TextView) findViewById(R.id.dossiers_list_empty_tv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, DossierUserInfoActivity.class);
            // The click position indexes mListData, which relies on it matching mNames row for
            // row.
            intent.putExtra("ID", mListData.get(position).getID());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindObservable(mAppClient.getPatientList(getUserId_2(), "", "", "", ""), new Action1<PatientListData>() {
            @Override
            public void call(PatientListData data) {
                // Any other code, or no data, leaves the previous rows in place and shows the
                // server's message.
                if (data.getCode().equals("0000") && data.getData() != null) {
                    mListData.clear();
                    mNames.clear();
                    for (PatientListData.DataEntity entity : data.getData()) {
                        mListData.add(entity);
                        // A null relationship becomes empty, so such a label reads the name, two
                        // spaces, and nothing more.
                        mNames.add(entity.getREAL_NAME() + "  " + nullToEmpty(entity.getRELATIONSHIP()));
                    }
                    mAdapter.notifyDataSetChanged();
                    // The empty text appears only after a successful load that returns no
                    // patients.
                    emptyTv.setVisibility(mListData.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
