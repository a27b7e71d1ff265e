/*
 * Shows add-on products in a RecyclerView, one row per item with a picture, name, price and add
 * button. setData swaps in the list and redraws. onBindViewHolder fills each recycled row and
 * passes add taps to the OnAddClickListener. ButterKnife fills the ViewHolder fields.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddedBuyProductData;

import java.util.ArrayList;
import java.util.List;

public class AddedBuyProductAdapter extends RecyclerView.Adapter<AddedBuyProductAdapter.ViewHolder> {

    private List<AddedBuyProductData.DataBean> data = new ArrayList<>();
    private Context mContext;
    private OnAddClickListener onAddClickListener;

    public AddedBuyProductAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list object itself; it must not be null, since getItemCount calls size()
     * on it.
     */
    public void setData(List<AddedBuyProductData.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_added_buy_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Using the row's current drawable as the placeholder keeps a recycled row showing its
        // previous image until the new picture loads.
        final AddedBuyProductData.DataBean item = data.get(position);
        ((RequestBuilder) ((RequestBuilder) Glide.with(CaiboApp.getContext())
                .load(item.getHEAD_PIC_URL())
                .dontAnimate())
                .placeholder(holder.imgPic.getDrawable()))
                .into(holder.imgPic);
        holder.tvName.setText(item.getNAME());
        // A promotion price of exactly 0.0 means there is none: PRICE 12.5 with PROMOTION_PRICE
        // 0.0 shows "¥ 12.5", while PROMOTION_PRICE 9.9 shows "¥ 9.9".
        holder.tvPrice.setText(new StringBuilder()
                .append("¥ ")
                .append(item.getPROMOTION_PRICE() == 0.0 ? String.valueOf(item.getPRICE()) : String.valueOf(item.getPROMOTION_PRICE()))
                .toString()
        );
        // The listener is replaced on every bind, so a reused row reports the item it now shows;
        // the listener field is read at tap time, so it may be set after binding.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAddClickListener!=null){
                    onAddClickListener.onAddClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPic;
        TextView tvName;
        TextView tvPrice;
        TextView tvAdd;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAddClickListener{
        void onAddClick(AddedBuyProductData.DataBean item);
    }
}
