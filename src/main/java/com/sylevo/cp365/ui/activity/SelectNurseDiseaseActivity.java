/*
 * Shows a list of NurseDiseaseData entries passed in by the caller and lets the user choose one.
 * onCreate reads the list, picks a compact layout for up to five entries, binds the views and
 * calls initPicUI. initPicUI counts the checked entries for the "n/total" label and for the save
 * button's state. Tapping a row in MyAdapter leaves that entry as the only checked one and at once
 * returns the whole list as the result. saveData returns the list the same way, goColose closes
 * without setting a result, and each close plays the trans_uptodown exit animation.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseDiseaseData;

import java.util.ArrayList;

public class SelectNurseDiseaseActivity extends Activity {
    RecyclerView nurseDiseaseList;
    TextView tv_disease_num; //已选择疾病数
    TextView tv_disease_tip;
    Button btn_save;

    private MyAdapter mAdapter;

    /**
     * Entries are changed in place through isChecked, and this same list is sent back as the
     * result extra.
     */
    private ArrayList<NurseDiseaseData.DataEntity> mDiseaseData = new ArrayList<>();

    /**
     * Count of checked entries shown in tv_disease_num; after any row tap it is 1.
     */
    private int diseaseNum = 0;

    public SelectNurseDiseaseActivity() {
    }

    public void saveData() {
        Intent intent = new Intent();
        intent.putExtra("NurseDiseaseData", mDiseaseData);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    void goColose() {
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    /**
     * Builds the launch intent carrying the list and the serviceCode that onCreate and initPicUI
     * read.
     */
    public static Intent getNurseDiseasectivity(Context activity, ArrayList<NurseDiseaseData.DataEntity> dataes, String serviceCode) {
        Intent pickSpinnerIntent = new Intent(activity, SelectNurseDiseaseActivity.class);
        pickSpinnerIntent.putExtra("NurseDiseaseData", dataes);
        pickSpinnerIntent.putExtra("serviceCode", serviceCode);
        return pickSpinnerIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the list null and the size() call below throws, so callers must
        // supply it under this key.
        mDiseaseData = (ArrayList<NurseDiseaseData.DataEntity>) getIntent().getSerializableExtra("NurseDiseaseData");

        // Five entries or fewer use the compact layout; six or more use the full one.
        if (mDiseaseData.size() <= 5) {
            setContentView(R.layout.activity_select_nurse_disease_little);
        } else {
            setContentView(R.layout.activity_select_nurse_disease);
        }

        // Binding follows setContentView because it looks the views up in the layout just set.
        ButterKnife.bind(this);

        initPicUI();
    }

    private void initPicUI() {
        Log.i("NurseDiseaseData", "" + mDiseaseData.size());

        // Example: with 7 entries of which 2 are checked, diseaseNum becomes 2, save is enabled
        // and the label reads 2/7. With none checked, save is disabled and the label reads 0/7.
        diseaseNum = 0;
        for (int i = 0; i < mDiseaseData.size(); i++) {
            if (mDiseaseData.get(i).isChecked) {
                btn_save.setEnabled(true);
                diseaseNum++;
            }
        }

        if (diseaseNum == 0) {
            btn_save.setEnabled(false);
        } else {
            btn_save.setEnabled(true);
        }

        // Calling equals on the literal avoids an exception when serviceCode is missing and then
        // selects the other tip.
        if ("003".equals(getIntent().getStringExtra("serviceCode"))) {
            tv_disease_tip.setText("美白针类型");
        } else {
            tv_disease_tip.setText("疾病选择");

        }


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

        nurseDiseaseList.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MyAdapter();
        nurseDiseaseList.setAdapter(mAdapter);

        tv_disease_num.setText("" + diseaseNum + "/" + mDiseaseData.size());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Because finish is overridden, every close path gets the slide-down animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields set by the binder.
        ButterKnife.unbind(this);
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements View.OnClickListener {

        /**
         * ButterKnife fills the row fields from the item_nurse_disease view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView disease_text;
            ImageView disease_selected;
            RelativeLayout rl_content;

            public ViewHolder(View rootView) {
                super(rootView);
                ButterKnife.bind(this, rootView);

            }
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The click handler below captures position, so each listener keeps the index the row
            // was bound with.
            final NurseDiseaseData.DataEntity item = mDiseaseData.get(position);

            holder.itemView.setTag(position);

            holder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches leave the tapped entry as the only checked one; the branch for
                    // an empty diseaseId also enables save.
                    if (TextUtils.isEmpty(item.getDiseaseId())) {
                        for (int i = 0; i < mDiseaseData.size(); i++) {
                            if (i == position) {

                            } else {
                                mDiseaseData.get(i).isChecked = false;
                            }
                        }
                        item.isChecked = true;
                        holder.disease_selected.setVisibility(View.VISIBLE);
                        btn_save.setEnabled(true);
                        diseaseNum = 1;

                    } else {
                        item.isChecked = true;
                        holder.disease_selected.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mDiseaseData.size(); i++) {
                            if (i == position) {

                            } else {
                                mDiseaseData.get(i).isChecked = false;
                            }
                        }
                        diseaseNum = 1;
                    }
                    tv_disease_num.setText("" + diseaseNum + "/" + mDiseaseData.size());
                    mAdapter.notifyDataSetChanged();

                    // A row tap ends the screen with RESULT_OK and the updated list, without
                    // waiting for saveData.
                    Intent intent = new Intent();
                    intent.putExtra("NurseDiseaseData", mDiseaseData);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(0, R.anim.trans_uptodown);
                }
            });

            holder.disease_text.setText(item.getDiseaseName());


            // Both visibility states are set because recycled holders keep the previous row's
            // visibility.
            if (item.isChecked) {
                holder.disease_selected.setVisibility(View.VISIBLE);
            } else {
                holder.disease_selected.setVisibility(View.INVISIBLE);
            }


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nurse_disease, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public int getItemCount() {
            // Rows match mDiseaseData one to one.
            return mDiseaseData.size();
        }
    }




}
