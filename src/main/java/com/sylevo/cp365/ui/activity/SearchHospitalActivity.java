/*
 * Lets the user search hospitals by name and return one to the calling screen. Pressing the
 * keyboard action with non-empty text stores the query in hospital and calls getData. getData
 * replaces mList with the server's matches and refreshes MyAdapter. Each row keeps its position as
 * a view tag, and MyAdapter's single click handler passes that position to the listener set in
 * onCreate. That listener hides the keyboard and finishes with RESULT_OK and the row's name, id
 * and city code, while cancel finishes with no result set.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HospitalNameData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class SearchHospitalActivity extends BaseActivity {
    MyAdapter mAdapter;
    /**
     * Current search results, read by position in both the adapter and the row click listener.
     */
    ArrayList<HospitalNameData.DataEntity> mList = new ArrayList<>();
    String hospital;
    MyAutoCompleteTextView searchHospitalCt;
    TextView searchCancleTv;
    RecyclerView includeRecyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchhospital);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        includeRecyclerview.setLayoutManager(layoutManager);
        // Blank input is ignored. Returning false lets the editor's default action handling
        // continue.
        searchHospitalCt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!TextUtils.isEmpty(searchHospitalCt.getText().toString())) {
                    hospital = searchHospitalCt.getText().toString();
                    getData();
                }
                return false;
            }
        });
        mAdapter = new MyAdapter();
        includeRecyclerview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(SearchHospitalActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Result extras come from the clicked row: "hospitalName", "hospital" for the id,
                // and "cityCode".
                Intent intent = new Intent();
                intent.putExtra("hospitalName", mList.get(pos).getName());
                intent.putExtra("hospital", mList.get(pos).getId());
                intent.putExtra("cityCode", mList.get(pos).getCityCode());
                setResult(RESULT_OK, intent);
                SearchHospitalActivity.this.finish();
            }
        });
    }

    /**
     * Finishing without setResult gives the caller RESULT_CANCELED, the Android default.
     */
    public void cancel(View v) {
        this.finish();
    }

    private void getData() {
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getHospitalData(hospital),
                new Action1<HospitalNameData>() {
                    @Override
                    public void call(HospitalNameData data) {
                        closeDialog();
                        // A "0000" reply clears the list even when no hospital matches, so old
                        // results disappear. Any other code keeps the old results and shows the
                        // server message.
                        if ("0000".equals(data.getCode())) {
                            mList.clear();
                            if (data.getData().size() > 0) {
                                mList.addAll(data.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Serves mList and is itself the click listener of every row it creates, so one handler covers
     * all rows.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        public OnRecyclerViewItemClickListener mOnRecycleViewListener = null;

        public void setOnItemClickListener(OnRecyclerViewItemClickListener li) {
            this.mOnRecycleViewListener = li;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_hospital_rv_item, parent, false);
            v.setOnClickListener(this);
            SearchHospitalViewHolder holder = new SearchHospitalViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchHospitalViewHolder hold = (SearchHospitalViewHolder) holder;

            hold.searchTvItem.setText(mList.get(position).getName());
            // The tag is rewritten on each bind, so a recycled row reports its current position
            // when clicked.
            hold.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View v) {
            // Clicks that come before a listener is set are ignored.
            if (mOnRecycleViewListener != null) {
                mOnRecycleViewListener.onItemClick(v, (Integer) v.getTag());
            }
        }
    }

    class SearchHospitalViewHolder extends RecyclerView.ViewHolder {
        TextView searchTvItem;

        /**
         * ButterKnife.bind fills searchTvItem, which onBindViewHolder then sets without a further
         * lookup.
         */
        public SearchHospitalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
