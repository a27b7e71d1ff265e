/*
 * Shows a list of medicines in a RecyclerView, inflating one item_medicine_list row per entry and
 * filling it from an MGMedicineData. onBindViewHolder passes each item to ViewHolder.setItemData.
 * That method sets the texts, the image, the control label and the struck-through original price,
 * and wires the cart icon to the listener given to the constructor. A tap on the whole row opens
 * MedicineInfoDetailsActivity with the bound item's medicineId. The list is held by reference, so
 * its current size and contents decide getItemCount and what each position binds.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MedicineInfoDetailsActivity;
import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

import java.util.List;

public class MedicineRecyclerViewAdapter extends RecyclerView.Adapter<MedicineRecyclerViewAdapter.ViewHolder> {

    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<MGMedicineDataForDesease.MGMedicineData> medicineDataList;
    /**
     * May be null; the cart click checks for null before calling it.
     */
    private final OnClickMedicineItemListener mListener;

    public MedicineRecyclerViewAdapter(List<MGMedicineDataForDesease.MGMedicineData> medicineDataList, OnClickMedicineItemListener listener) {
        this.medicineDataList = medicineDataList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while the RecyclerView still does the attaching itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medicine_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.setItemData(medicineDataList.get(position));

        // A new listener is set on every bind. It reads holder.mItem at tap time rather than
        // capturing the item, so a recycled holder opens the item it currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent medicineDetailIntent = new Intent(holder.mView.getContext(), MedicineInfoDetailsActivity.class);
                Bundle medicineDetailBundle = new Bundle();
                // The details screen receives the id under the "medicineId" key.
                medicineDetailBundle.putString("medicineId", holder.mItem.medicineId);
                medicineDetailIntent.putExtras(medicineDetailBundle);
                holder.mView.getContext().startActivity(medicineDetailIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return medicineDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mNameView;
        public final TextView mDespView;
        public final TextView mPriceView;
        public final TextView mStandardView;
        public final ImageView mIcon;
        public final ImageView mAddCartView;
        public final TextView mTvMedecineUnderControl;
        public final TextView mTvOrgPrice;
        /**
         * Set by setItemData and read by both click listeners, so each tap acts on the most
         * recently bound item.
         */
        private MGMedicineDataForDesease.MGMedicineData mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mNameView = (TextView) view.findViewById(R.id.tv_medicine_name);
            mDespView = (TextView) view.findViewById(R.id.tv_medicine_desp);
            mPriceView = (TextView) view.findViewById(R.id.tv_medicine_price);
            mStandardView = (TextView) view.findViewById(R.id.tv_medicine_standard);
            mIcon = (ImageView) view.findViewById(R.id.img_medicine_icon);
            mAddCartView = (ImageView) view.findViewById(R.id.img_shopping_cart);
            mTvMedecineUnderControl = (TextView) view.findViewById(R.id.tv_medicine_under_control);
            mTvOrgPrice = (TextView) view.findViewById(R.id.tv_medicine_org_price);
            // setFlags replaces the paint's flags, so the original price is drawn struck through
            // and anti-aliased for as long as this holder lives.
            mTvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        public void setItemData (final MGMedicineDataForDesease.MGMedicineData item){
            mItem = item;
            mNameView.setText(item.nameLabelText);
            mDespView.setText(item.describeLabelText);
            mStandardView.setText(item.standardLabelText);

            mAddCartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener)
                        mListener.onAddMedicineToCart(mItem);
                }
            });

            // The icon is requested from imgUrl on every bind through the ImageLoader singleton,
            // so a recycled row is pointed at the new item's image.
            ImageLoader.getInstance().displayImage(item.imgUrl, mIcon);

            mPriceView.setText(item.priceLabelText);

            //是否麻精罂兴处方
            if (item.isUnderControl) {
                mTvMedecineUnderControl.setVisibility(View.VISIBLE);
            } else {
                // Both branches set visibility because holders are reused; without GONE here, a
                // row could keep the label from an earlier item.
                mTvMedecineUnderControl.setVisibility(View.GONE);
            }

            //显示原价
            if (item.orgPriceLabelText != null && item.orgPriceLabelText.length() > 0) {
                mTvOrgPrice.setText(item.orgPriceLabelText);
                mTvOrgPrice.setVisibility(View.VISIBLE);
            } else {
                // A null or empty original price hides the view, and GONE collapses its space in
                // the row.
                mTvOrgPrice.setVisibility(View.GONE);
            }
        }

        @Override
        public String toString() {
            // Gives nothing beyond the default RecyclerView.ViewHolder text.
            return super.toString();
        }
    }
}
