/*
 * Reuses the parent history screen. It first feeds the parent extras under the names patientInfoId
 * and type, then swaps in an adapter whose rows open the upload page with the record's status
 * flags.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sylevo.cp365.caibodata.HealthMonitorData;

/**
 * 心率历史记录: the health-monitor history list of DossierBrainvesselsHistoryActivity for the
 * patient in "healthInfoId" and the monitor in "monitorId"; a row opens its record's upload and
 * reading page.
 */
public class DossierHertRateHistoryActivity extends DossierBrainvesselsHistoryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are written before super.onCreate so that they are already in the intent
        // while the parent screen is created.
        getIntent().putExtra("patientInfoId", getIntent().getStringExtra("healthInfoId"));
        getIntent().putExtra("type", "heart");
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("心率历史记录");
        // Set after super.onCreate, so this adapter, not an earlier one, is the one the list uses.
        mAdapter = new HeartRateAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    class HeartRateAdapter extends MyAdapter {
        @Override
        public void onBindViewHolder(MyAdapter.ViewHolders holder, int i) {
            super.onBindViewHolder(holder, i);
            // Read once per bind and captured by the click listener, so each row opens the record
            // it showed when it was bound.
            final HealthMonitorData.DataBean.MonitorDataBean record = mListData.get(i);
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(DossierHertRateHistoryActivity.this, DossierHertRateUploadFileActivity.class);
                intent.putExtra("userId", getIntent().getStringExtra("userId"));
                intent.putExtra("monitorId", monitorId);
                intent.putExtra("healthInfoId", patientInfoId);
                intent.putExtra("measureTime", record.getMonitorDate());
                intent.putExtra("staticId", record.getStaticId());
                intent.putExtra("isRead", record.getIsRead());
                intent.putExtra("readType", record.getReadType());
                intent.putExtra("isUpLoad", record.getIsUpLoad());
                intent.putExtra("isHasResult", record.getIsHasResult());
                startActivity(intent);
            });
        }
    }
}
