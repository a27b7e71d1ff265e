/*
 * Shows a full-screen dialog listing insurance amount details, one row per entry with its name and
 * amount text. The constructor inflates the layout, binds the views, copies the caller's entries
 * into mTopList and only then calls init, which attaches a linear layout manager and the inner
 * adapter. The adapter reads mTopList directly, so it shows the dialog's own list, not the
 * caller's list object.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.InsuranceWriteInfoData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;

import java.util.ArrayList;

public class InsuranceBaoeDialog extends BaseDialog {
    ArrayList<InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean> mTopList = new ArrayList<>();
    InsuranceTopAdapter mTopAdapter;
    LinearLayout insuranceTopContentLl;
    RecyclerView insuranceTopRecyclerview;
    Context mContext;

    public InsuranceBaoeDialog(Context context, ArrayList<InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean> topList) {
        super(context, R.style.Dialog_Fullscreen);
        setRootView(R.layout.dialog_insurance_layout);
        setContentView(getRootView());
        // Binding must come before init, which uses insuranceTopRecyclerview; until then the field
        // is null.
        ButterKnife.bind(this);
        this.mContext = context;
        this.mTopList.clear();
        // A null topList would throw here, because addAll needs a collection.
        this.mTopList.addAll(topList);
        init();
    }

    private void init() {
        insuranceTopRecyclerview.setLayoutManager(new FullyLinearLayoutManager(this.mContext));
        mTopAdapter = new InsuranceTopAdapter();
        insuranceTopRecyclerview.setAdapter(this.mTopAdapter);
        mTopAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the debounced click listener that the binder sets on dialog_insurance_ll.
     */
    void doDismiss() {
        dismiss();
    }

    public class InsuranceTopAdapter extends RecyclerView.Adapter<InsuranceTopAdapter.InsuranceTopViewHolder> {

        public class InsuranceTopViewHolder extends RecyclerView.ViewHolder {
            TextView topNameTv;
            TextView topValueTv;

            public InsuranceTopViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public InsuranceTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InsuranceTopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_top, null));
        }

        @Override
        public void onBindViewHolder(InsuranceTopViewHolder holder, int position) {
            // position indexes mTopList, and getItemCount keeps it within the list's size.
            InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean insurTopDetailValue = mTopList.get(position);
            holder.topNameTv.setText(insurTopDetailValue.getName());
            holder.topValueTv.setText(insurTopDetailValue.getAmount_desc());
        }

        @Override
        public int getItemCount() {
            return mTopList.size();
        }
    }

}
