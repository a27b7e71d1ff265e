/*
 * Lists the payment channels passed in by the starting screen, plus a row for the available
 * balance, and finishes with the chosen one as its result. onCreate reads the channel list under
 * "mList" and the balance text under "canUseMoney", then fills a vertical list through
 * MyChargeAdapter. Tapping a channel returns its id as "payType", while tapping the balance row
 * returns an empty "payType", so callers tell the balance choice apart by that empty string.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPayMethodActivity extends BaseActivity {

    private Context mContext = this;

    RecyclerView mRecyclerView;
    TextView tv_can_use_money;
    MyChargeAdapter mAdapter;
    private String canUseMoney = "";
    private List<RechargeChannelData.DataEntity> DataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pay_method);
        // Replaces the empty default list. "mList" must be present, because getItemCount calls
        // size on this list.
        DataList = (List<RechargeChannelData.DataEntity>) getIntent().getSerializableExtra("mList");
        canUseMoney = getIntent().getStringExtra("canUseMoney");
        tv_can_use_money.setText(canUseMoney);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyChargeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called through the view binder when the balance row is tapped; the empty payType marks the
     * balance choice.
     */
    public void selectCanUseMoney() {
        Intent intent = new Intent();
        intent.putExtra("payType", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    class MyChargeViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_charge;
        TextView tv_charge;


        public MyChargeViewHolder(View view) {
            super(view);
            butterknife.ButterKnife.bind(this, view);
        }
    }

    class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set only through setOnItemClickListener; onBindViewHolder installs its own click handler
         * instead.
         */
        public OnRecyclerViewItemClickListener mOnRecyclerViewListener = null;

        public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
            mOnRecyclerViewListener = onItemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is not looked at.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_charge, parent, false);
            return new MyChargeViewHolder(view);


        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            final MyChargeViewHolder myViewholder = (MyChargeViewHolder) viewHolder;
            GlideUtil.setNormalImage(mContext, DataList.get(position).getPic(), myViewholder.iv_charge, -1, -1);
            myViewholder.tv_charge.setText(DataList.get(position).getName());
            // The channel id is also kept as a tag on the text view, but the click handler reads
            // the id from DataList.
            myViewholder.tv_charge.setTag(DataList.get(position).getId());
            myViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Returns the id of the channel at the position that was bound, then finishes
                    // at once.
                    intent.putExtra("payType", DataList.get(position).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return DataList.size();
        }

    }

    /**
     * Callback shape for item clicks, giving the tapped view and its position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
