/*
 * Shows a centred coupon dialog that lists the given coupons with a price and a name on each row.
 * The constructor copies the list into its own ArrayList, and the inner adapter reads that copy.
 * onCreate inflates the layout and calls initView, then sizes and dims the window. The dummy
 * button and every row click invoke the same OnBtnClickListener, which may be unset; the close
 * image dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CouponListEverydayBean;

import java.util.ArrayList;
import java.util.List;

public class NewPersonCouponDialog extends Dialog {

    private List<CouponListEverydayBean.DataBean.ListBean> coupons;
    private OnBtnClickListener onBtnClickListener;

    public NewPersonCouponDialog(@NonNull Context context, List<CouponListEverydayBean.DataBean.ListBean> list) {
        super(context, R.style.noTitleDialog);
        // Keeps a separate list, so later changes to the caller's list do not alter what the
        // adapter shows. A null list throws NullPointerException at addAll.
        coupons = new ArrayList<>();
        this.coupons.clear();
        this.coupons.addAll(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_new_person_coupon_new);
        initView();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // The width is 80% of the screen width, truncated to int: a 1080 px wide screen gives 864
        // px.
        wl.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        //将属性设置给窗体
        window.setAttributes(wl);
        // A transparent window background leaves only the layout visible, and a dim amount of 0.5
        // half-darkens the screen behind it.
        window.setBackgroundDrawable(getContext().getDrawable(R.color.transparent));
        window.setDimAmount(0.5f);

        // Touches outside the window are ignored. The back key can still cancel the dialog, since
        // setCancelable is not changed here.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        TextView tv_coupon_tips = findViewById(R.id.tv_coupon_tips);
        SpannableString spannableString = new SpannableString("领取后当日有效");
        // Characters at indices 3 and 4 are coloured red; the end index 5 is exclusive.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_coupon_tips.setText(spannableString);

        findViewById(R.id.tv_dummy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because the listener is set only through setOnBtnClickListener,
                // which may be called late or never.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnclick();
                }
            }
        });

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView coupon_list = findViewById(R.id.coupon_list);
        coupon_list.setLayoutManager(new LinearLayoutManager(getContext()));
        coupon_list.setAdapter(new NewPersonCouponAdapter());
    }

    /**
     * A raw RecyclerView.Adapter, so onBindViewHolder receives the base holder type and casts
     * after the instanceof check.
     */
    private class NewPersonCouponAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compon_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                // Guards against a position past the end of the list; getItemCount reports the
                // same size.
                if (position < coupons.size()) {
                    ((ViewHolder) holder).tv_coupon_num.setText("¥" + coupons.get(position).getPrice());
                    ((ViewHolder) holder).tv_coupon_type.setText(coupons.get(position).getName());

                    // Each row fires the same listener as the dummy button, and the clicked coupon
                    // is not passed on.
                    holder.itemView.setOnClickListener(view -> {
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onBtnclick();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_coupon_num;
            TextView tv_coupon_type;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_coupon_num = itemView.findViewById(R.id.tv_coupon_num);
                tv_coupon_type = itemView.findViewById(R.id.tv_coupon_type);
            }
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onBtnclick();
    }
}
