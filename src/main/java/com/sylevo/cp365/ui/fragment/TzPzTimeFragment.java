/*
 * Shows service dates in a seven-column grid. Each cell has a date label and morning and afternoon
 * slots that can be picked. The owner calls setData to pass in the list, a callback and a type
 * index, then calls notifyAdapter after the list changes. A picked slot is reported through the
 * callback with its submit date, "am" or "pm", the cell position and the type index. The adapter
 * reads the fragment's timeData field directly, so a list passed through setData takes effect on
 * the next bind.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.GhServiceData;
import com.sylevo.cp365.callback.TzPzTimeCallBack;
import com.sylevo.cp365.customview.SameWidAndHeiCheckedTextView;
import com.sylevo.cp365.customview.SameWidAndHeiTextView;
import com.sylevo.cp365.util.HtmlFontUtil;

import java.util.ArrayList;

public class TzPzTimeFragment extends BaseFragment{
    RecyclerView tzpzTimeRecyclerview;

    ArrayList<GhServiceData.DataBean.ServiceDateBean> timeData = new ArrayList<>();
    TimeAdapter timeAdapter;
    TzPzTimeCallBack mCallBack;
    int typeIndex =0;
    /**
     * Stores the caller's list by reference, so later edits the caller makes to it show up after
     * notifyAdapter; typeid is passed back unchanged in every callback.
     */
    public void setData(ArrayList<GhServiceData.DataBean.ServiceDateBean> timeData,TzPzTimeCallBack mCallBack,int typeid){
       this.timeData = timeData;
       this.mCallBack = mCallBack;
       this.typeIndex = typeid;
    }
    /**
     * Does nothing before the view is created, because the adapter exists only after initView has
     * run.
     */
    public void notifyAdapter(){
        if(timeAdapter != null){
            timeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tzpz_time_writeinfo_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView(){
        // Seven columns, so a list of 14 dates lays out as two full rows.
        tzpzTimeRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),7));
        timeAdapter = new TimeAdapter();
        tzpzTimeRecyclerview.setAdapter(timeAdapter);
    }
    public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeViewHolder>{

        @Override
        public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TimeViewHolder viewHolder = new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tzpztime_layout,parent,false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final TimeViewHolder holder,final int position) {
            final GhServiceData.DataBean.ServiceDateBean dateBean=timeData.get(position);

            // A date such as "a_b" shows b in the larger size from getDensityBySP(10) above a in
            // the smaller size from getDensityBySP(8); a date without an underscore is shown as it
            // is.
            if(dateBean.getDate().split("_").length>1){
                holder.itemTzpztimeDateTv.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr(getDensityBySP(10),dateBean.getDate().split("_")[1])+"\n"+new HtmlFontUtil().getHtmlStr(getDensityBySP(8),dateBean.getDate().split("_")[0])));
            }else {
                holder.itemTzpztimeDateTv.setText(dateBean.getDate());
            }
            StringBuffer timeBuffer1 = new StringBuffer();
            StringBuffer timeBuffer2 = new StringBuffer();
            // A slot whose value is "0" gets the fixed label and a click listener. Any other value
            // leaves the slot blank and removes its listener, so a recycled holder does not keep
            // the listener from an earlier row.
            if(dateBean.getAm().equals("0")){
                timeBuffer1.append("预约");
            }else {
                timeBuffer1.append("");
            }
            holder.itemTzpztimeAmTv.setText(timeBuffer1.toString());
            if(dateBean.getPm().equals("0")){
                timeBuffer2.append("预约");
            }else{
                timeBuffer2.append("");
            }
            holder.itemTzpztimePmTv.setText(timeBuffer2.toString());
            if(TextUtils.isEmpty(timeBuffer1.toString())){
                holder.itemTzpztimeAmTv.setOnClickListener(null);
            }else {
                holder.itemTzpztimeAmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking one slot unchecks the other slot in the same cell only; slots
                        // in other cells keep their state.
                        holder.itemTzpztimeAmTv.setChecked(true);
                        holder.itemTzpztimePmTv.setChecked(false);
                        mCallBack.callBackData(dateBean.getSubmitDate(),"am",position,typeIndex);
                    }
                });
            }
            if(TextUtils.isEmpty(timeBuffer2.toString())){
                holder.itemTzpztimePmTv.setOnClickListener(null);
            }else {
                holder.itemTzpztimePmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemTzpztimeAmTv.setChecked(false);
                        holder.itemTzpztimePmTv.setChecked(true);
                        mCallBack.callBackData(dateBean.getSubmitDate(),"pm",position,typeIndex);

                    }
                });
            }


            // The checked state is reset from the bean's flags on every bind, so after a rebind
            // the shown check follows isAmBoolean and isPmBoolean, not the last click.
            holder.itemTzpztimeAmTv.setChecked(dateBean.isAmBoolean());
            holder.itemTzpztimePmTv.setChecked(dateBean.isPmBoolean());

        }

        @Override
        public int getItemCount() {
            return timeData.size();
        }

        public class TimeViewHolder extends RecyclerView.ViewHolder{
            SameWidAndHeiTextView itemTzpztimeDateTv;
            SameWidAndHeiCheckedTextView itemTzpztimeAmTv;
            SameWidAndHeiCheckedTextView itemTzpztimePmTv;
            public TimeViewHolder(View itemView) {
                super(itemView);
                // Fills the three row views through the row binder; a missing id makes
                // construction fail.
                ButterKnife.bind(this,itemView);
            }
        }
    }

}
