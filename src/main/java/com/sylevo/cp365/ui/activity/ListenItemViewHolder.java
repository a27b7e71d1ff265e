package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.viewModel.ListenListModel;

/**
 * One row of item_listen_list: a listen item (icon, title, play count and price or "已购买") that
 * plays on click, under its section's title when it is the section's first item.
 */
public class ListenItemViewHolder extends RecyclerView.ViewHolder {

    TextView titleNameTv;
    View contentLl;
    ImageView iconImg;
    TextView titleTv;
    TextView countTv;
    TextView priceTv;

    public ListenItemViewHolder(View itemView) {
        super(itemView);
        titleNameTv = (TextView) itemView.findViewById(R.id.listen_item_titlename_tv);
        contentLl = itemView.findViewById(R.id.listen_item_content_ll);
        iconImg = (ImageView) itemView.findViewById(R.id.listen_item_icon_img);
        titleTv = (TextView) itemView.findViewById(R.id.listen_item_title_tv);
        countTv = (TextView) itemView.findViewById(R.id.listen_item_count_tv);
        priceTv = (TextView) itemView.findViewById(R.id.listen_item_price_tv);
    }

    public void setItem(ListenListModel.Item item, View.OnClickListener listener) {
        // A section's first item carries the section title above it.
        titleNameTv.setVisibility(item.isTitle ? View.VISIBLE : View.GONE);
        titleNameTv.setText(item.titleName);
        contentLl.setVisibility(View.VISIBLE);
        GlideUtil.setNormalImage(itemView.getContext(), item.iconUrl, iconImg, -1, -1);
        titleTv.setText(item.title);
        countTv.setText(item.count + "次播放");
        priceTv.setText(item.isBuy ? "已购买" : "¥" + item.price);
        itemView.setOnClickListener(listener);
    }
}
