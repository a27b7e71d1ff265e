/*
 * Renders successful doctor orders as RecyclerView rows, one for each SuccessData entry in the
 * list passed at construction. onCreateViewHolder inflates the order row and gives each holder the
 * shared click listener. onBindViewHolder fills the text, badge, price and avatar from the entry
 * at that position, recoloring part of the title through setSpannableText. Each optional view is
 * shown or hidden on every bind, so recycled rows never keep an earlier row's state. Taps go to
 * MyClickListener with the row position.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.List;

public class DoctorHomeOrderSuccessAdapter extends RecyclerView.Adapter<DoctorHomeOrderSuccessAdapter.ViewHolder>{

    private Context mContext;
    private List<DoctorHomeOrderSuccessData.SuccessData> mList;
    private MyClickListener myClickListener;

    public DoctorHomeOrderSuccessAdapter(Context mContext, List<DoctorHomeOrderSuccessData.SuccessData> mList, MyClickListener myClickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.myClickListener = myClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_doctor_success, parent, false);
        ViewHolder holder = new ViewHolder(view, myClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DoctorHomeOrderSuccessData.SuccessData data = mList.get(position);
        // The colored part runs from just after the first "**" up to where real_name starts in the
        // title. For example, title "A**BC Li" with real_name "Li" gives indexOf("**") = 1, so the
        // start is 3 and the end is 6, and "BC " is colored.
        holder.tv_doctor_name.setText(setSpannableText(data.getTitle(), data.getTitle().substring(data.getTitle().indexOf("**") + 2, data.getTitle().indexOf(data.getReal_name()))));
        holder.tv_name.setText(data.getReal_name());
        holder.tv_doctor_belong.setText(data.getHospital());
        holder.tv_doctor_goodat.setText(data.getDepartment());
        // Only the text before the first space is kept, so "x y" shows "x", and a value with no
        // space is shown whole.
        holder.tv_doctor_exprience.setText(data.getCreate_time().split(" ")[0]);
        // title_name picks the badge: the first literal shows ic_special, the second shows
        // ic_super, and any other value or null hides it. Calling equals on the literal keeps a
        // null title_name from throwing.
        if ("特需号".equals(data.getTitle_name())) {
            holder.iv_super.setImageResource(R.drawable.ic_special);
            holder.iv_super.setVisibility(View.VISIBLE);
        } else if ("专家号".equals(data.getTitle_name())) {
            holder.iv_super.setImageResource(R.drawable.ic_super);
            holder.iv_super.setVisibility(View.VISIBLE);
        } else {
            holder.iv_super.setVisibility(View.GONE);
        }

        // The price is shown with a yen prefix only when StringUtil.checkNull reports it as not
        // null or empty; otherwise the view is hidden.
        if (!StringUtil.checkNull(data.getPrice())) {
            holder.tv_price.setText("￥ " + data.getPrice());
            holder.tv_price.setVisibility(View.VISIBLE);
        } else {
            holder.tv_price.setVisibility(View.GONE);
        }
        holder.tv_doctor_number.setText(data.getPraise_size());
        // With no picture URL, any pending Glide request on the view is cleared and the drawable
        // is dropped, so a recycled avatar does not show the image loaded for another row.
        if (!TextUtils.isEmpty(data.getPic())) {
            GlideUtil.setNormalImage(mContext, data.getPic(), holder.iv_doctor_userhead, -1, -1);
        } else {
            Glide.with(mContext).clear(holder.iv_doctor_userhead);
            holder.iv_doctor_userhead.setImageDrawable(null);
        }
    }

    /**
     * Wraps totaltxt in a SpannableString and colors the first occurrence of txt with a fixed ARGB
     * color. The span bounds come from indexOf, so txt is expected to occur in totaltxt. With
     * SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at the span's end takes the color, while text
     * inserted at its start does not.
     */
    private SpannableString setSpannableText(String totaltxt, String txt) {
        SpannableString hrjList_description = new SpannableString(totaltxt);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#89010101"));
        hrjList_description.setSpan(span, totaltxt.indexOf(txt), (totaltxt.indexOf(txt) + txt.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return hrjList_description;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once by id when the holder is created, so binding only sets their
     * content. It also forwards taps on the whole row to the shared listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_order_success_title;
        private TextView tv_doctor_name;
        private TextView tv_doctor_number;
        private TextView tv_doctor_exprience;
        private TextView tv_doctor_belong;
        private TextView tv_doctor_goodat;
        private CircleImageView iv_doctor_userhead;
        private TextView tv_price;
        private TextView tv_name;
        private TextView tv_type;
        private ImageView iv_super;
        private MyClickListener myClickListener;

        public ViewHolder(View itemView, MyClickListener myClickListener) {
            super(itemView);
            tv_order_success_title = (TextView) itemView.findViewById(R.id.tv_order_success_title);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_doctor_number = (TextView) itemView.findViewById(R.id.tv_doctor_number);
            tv_doctor_exprience = (TextView) itemView.findViewById(R.id.tv_doctor_exprience);
            tv_doctor_belong = (TextView) itemView.findViewById(R.id.tv_doctor_belong);
            tv_doctor_goodat = (TextView) itemView.findViewById(R.id.tv_doctor_goodat);
            iv_doctor_userhead = (CircleImageView) itemView.findViewById(R.id.iv_doctor_userhead);
            // Some fields read ids whose names differ from the field names, such as money_tv for
            // the price, tv_doctor_name_tv for the name and super_iv for the badge.
            tv_price = (TextView) itemView.findViewById(R.id.money_tv);
            tv_name = (TextView) itemView.findViewById(R.id.tv_doctor_name_tv);
            tv_type = (TextView) itemView.findViewById(R.id.tv_doctor_type);
            iv_super = (ImageView) itemView.findViewById(R.id.super_iv);
            this.myClickListener = myClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored; otherwise getPosition gives the row index passed
            // to myOnclick.
            if (myClickListener != null) {
                myClickListener.myOnclick(v, getPosition());
            }
        }
    }
}
