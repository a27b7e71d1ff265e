/*
 * Shows a list of community courses behind a fixed entry row. Position 0 always uses view type 0,
 * the health tree hole entry, and every later position is a course row. setData keeps index 0 of
 * the list as a placeholder so that positions and list indices line up, and it appends each new
 * page to the end. Tapping the entry opens HealthTreeHoleActivity, and tapping a course row hands
 * its DataBean to the registered OnSubmitClickListener.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CommunityListData;
import com.sylevo.cp365.customview.RoundImageView;
import com.sylevo.cp365.ui.activity.listen.HealthTreeHoleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 and not even the entry row appears until the first
     * setData call.
     */
    private List<CommunityListData.DataBean> data = new ArrayList<>();
    private Context mContext;
    private OnSubmitClickListener onSubmitClickListener;

    public CommunityAdapter(Context context) {
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 comes only from position 0, through getItemViewType.
        if(viewType==0){
            return new ViewHolderHeader(LayoutInflater.from(mContext).inflate(R.layout.item_health_tree_hole_entry, parent, false));

        }else{
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_community, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderI, int i) {
        if(holderI instanceof ViewHolderHeader){
            holderI.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HealthTreeHoleActivity.startAction(mContext);
                }
            });

        }
        if(holderI instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holderI;

            // Row i reads data[i] directly; the placeholder at index 0 is never read here because
            // position 0 binds as the header.
            final CommunityListData.DataBean mData = data.get(i);


            Glide.with(mContext).load(mData.getHEAD_PIC_URL()).into(viewHolder.ivHead);
            viewHolder.tvName.setText(mData.getNAME());
            // Labels are split on the ideographic comma, e.g. "A、B" becomes two labels.
            List<String> strings = Arrays.asList(mData.getLABEL().split("、"));
            viewHolder.labels.setLabels(strings);
            // A promotion price of zero or less shows only the regular price in grey. A positive
            // one adds an orange limited-offer part with the promotion price enlarged, e.g. price
            // 99 and promotion 59 give "¥99" followed by "限时特价￥59".
            if(mData.getPROMOTION_PRICE()<=0.0){
                viewHolder.tvPrice.setText(Html.fromHtml("<font color=\"#333333\">¥" + mData.getPRICE() + "</font>"));

            }else{
                viewHolder.tvPrice.setText(Html.fromHtml("<font color=\"#333333\">¥" + mData.getPRICE() + "</font>" +
                        "<font color=\"#FF6C00\">限时特价￥<big>" + mData.getPROMOTION_PRICE() + "</big></font> "));
            }
            // TYPE "1" labels the button as sign-up and "2" as study; any other TYPE leaves its
            // text as it was.
            if(TextUtils.equals("1",mData.getTYPE())){
                viewHolder.tvSubmit.setText("报名");

            }
            if(TextUtils.equals("2",mData.getTYPE())){
                viewHolder.tvSubmit.setText("去学习");

            }
            viewHolder.tvHadSubmitNum.setText("已有" + mData.getSALE_NUM() + "人报名");

            // mData is final, so each row's listener passes its own bean; clicks do nothing while
            // no listener is set.
            holderI.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSubmitClickListener != null) {
                        onSubmitClickListener.onSubmit(mData);
                    }
                }
            });


        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Puts an empty DataBean in front of the list when none is held yet. The header then takes position 0 and
     * course rows keep matching indices in data.
     */
    public void setData(List<CommunityListData.DataBean> data) {
        if (this.data.isEmpty()) {
            CommunityListData.DataBean dataBean = new CommunityListData.DataBean();
            this.data.add(dataBean);
        }

        // New items are appended to what is already held and never replace it, so each further
        // call adds another page after the previous rows.
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivHead;
        TextView tvName;
        LabelsView labels;
        TextView tvPrice;
        TextView tvHadSubmitNum;
        TextView tvSubmit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    private class ViewHolderHeader extends RecyclerView.ViewHolder {


        public ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public interface OnSubmitClickListener {
        void onSubmit(CommunityListData.DataBean dataBean);
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 0;
        }else{
            return 1;
        }
    }
}
