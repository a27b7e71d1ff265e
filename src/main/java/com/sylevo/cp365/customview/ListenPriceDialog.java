/*
 * Dialog that shows a wheel of price options and returns the chosen one through
 * OnselectPriceListener. onCreate inflates the layout, binds the wheel through ButterKnife and
 * builds the adapter, so setData works only after the dialog has been created. setData fills the
 * dialog's list and the adapter's list from the same ListenGoodsPriceData and preselects index 0.
 * Moving the wheel updates selectPriceDetail and the highlighted row, and the place-order click
 * passes selectPriceDetail to the listener.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ListenGoodsPriceData;

import java.util.ArrayList;
import java.util.List;

import pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter;
import pickaddress.wheel.widget.views.OnWheelChangedListener;
import pickaddress.wheel.widget.views.WheelView;

public class ListenPriceDialog extends Dialog {
    /**
     * Package-visible so the ButterKnife binder can assign it during onCreate.
     */
    WheelView wheel;
    /**
     * The option currently under the wheel; it is null until setData runs.
     */
    private ListenGoodsPriceData.DataBean selectPriceDetail;
    private DoctorWheelAdapter doctorWheelAdapter;
    private List<ListenGoodsPriceData.DataBean> listenGoodsPriceDatas=new ArrayList<>();
    private OnselectPriceListener onselectPriceListener;

    public void setOnselectPriceListener(OnselectPriceListener onselectPriceListener) {
        this.onselectPriceListener = onselectPriceListener;
    }

    private Context context;

    public ListenPriceDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listen_price);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        doctorWheelAdapter = new DoctorWheelAdapter(context);
        wheel.setViewAdapter(doctorWheelAdapter);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Takes the item from the wheel's current position in listenGoodsPriceDatas, which
                // setData fills from the same source as the adapter.
                selectPriceDetail = listenGoodsPriceDatas.get(wheel.getCurrentItem());
                // Passes the new index to the adapter so getItem restyles the rows.
                doctorWheelAdapter.setCurrentIndex(newValue);
            }
        });

    }

    class DoctorWheelAdapter extends AbstractWheelTextAdapter {
        private List<ListenGoodsPriceData.DataBean> list=new ArrayList<>();

        protected DoctorWheelAdapter(Context context) {
            // Each row inflates item_fee and shows its text in tv_fee.
            super(context, R.layout.item_fee);
            setItemTextResource(R.id.tv_fee);
        }

        public void setData(ListenGoodsPriceData list){
            this.list=list.getData();
            notifyDataChangedEvent();
        }
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(itemTextResourceId);
            // The row at currentIndex is drawn larger and black (18sp); every other row is 16sp
            // and grey.
            if (currentIndex == index) {
                textView.setTextSize(18);
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setTextSize(16);
                textView.setTextColor(Color.parseColor("#919191"));
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            ListenGoodsPriceData.DataBean dataBean = list.get(index);
            // Joins name, price and the yuan sign; for example, NAME "A" and PRICE "30" give
            // "A30元".
            return dataBean.getNAME() + dataBean.getPRICE()+"元";
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }

    public void setData(ListenGoodsPriceData listenGoodsPriceData){
        // Needs a non-empty list because index 0 is read below, and initView must already have
        // created doctorWheelAdapter.
        listenGoodsPriceDatas=listenGoodsPriceData.getData();
        doctorWheelAdapter.setData(listenGoodsPriceData);

        doctorWheelAdapter.setCurrentIndex(0);
        selectPriceDetail = listenGoodsPriceDatas.get(0);
    }



    /**
     * Does nothing when no listener is set. Otherwise it passes the current selection, which is
     * null if setData never ran, and closes the dialog.
     */
    public void onClick() {
        if(onselectPriceListener!=null){
            onselectPriceListener.onSlect(selectPriceDetail);
            dismiss();
        }
    }
    public interface OnselectPriceListener{
        public void onSlect(ListenGoodsPriceData.DataBean payData);
    }
}
