/*
 * Inflates a container into itself and fills it with one checkable row per department entry.
 * setDeparList supplies the data and a Handler, then rebuilds the rows. Tapping a row unchecks
 * every row, checks the tapped one and sends its displayed name to the Handler as a message whose
 * what is 0. Until setDeparList is called the list is empty and the handler is null.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TechOffData;

import java.util.ArrayList;
import java.util.List;

public class MySecondTechOffLinearLayout extends LinearLayout{
	LinearLayout ll_mylinear;
	Handler myHandler;
	/**
	 * setDeparList replaces this with the caller's list by reference, so the click handlers read
	 * whatever list is current.
	 */
	public List<TechOffData.DataEntity.ValuesEntity> deparList=new ArrayList<>();

	public MySecondTechOffLinearLayout(Context context) {
		this(context,null);
	}
	public MySecondTechOffLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	public MySecondTechOffLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.linearylayout_techoff, this);
		ll_mylinear=(LinearLayout)findViewById(R.id.techoff_ll_base);
	}
	
	/**
	 * The handler must be set before any row is tapped, because clicks send to it directly.
	 */
	public void setDeparList(List<TechOffData.DataEntity.ValuesEntity> deparList,Handler handler){
        this.deparList = deparList;
        this.myHandler=handler;
        addViews();
    }
	
	private void addViews(){
		// Clearing first keeps repeated calls from stacking duplicate rows.
		ll_mylinear.removeAllViews();
        if (deparList.size() > 0){
        	for(int i=0;i<deparList.size();i++){
        		 // The row indexes in ll_mylinear match the list indexes, because exactly one row
        		 // is added per entry in order.
        		 View v=View.inflate(getContext(), R.layout.choosetechoff_item_mylinearlayout, null);
                 final CheckedTextView tv_name=(CheckedTextView) v.findViewById(R.id.choosetechoff_mylinear_tv_name);
                 tv_name.setText(deparList.get(i).getName());
                 v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A fresh Message per click; obj carries the row's visible name.
						Message msg =new Message();
						msg.what=0x00;
						msg.obj=tv_name.getText().toString();
						for(int i=0;i<deparList.size();i++){
							// Each row's root must be a LinearLayout whose first child is the
							// CheckedTextView, as the item layout provides.
							CheckedTextView checked=(CheckedTextView) ((LinearLayout)ll_mylinear.getChildAt(i)).getChildAt(0);
							checked.setChecked(false);
						}
						// Checked after the reset loop, so exactly one row ends up checked.
						tv_name.setChecked(true);
						myHandler.sendMessage(msg);
					}
				});
                ll_mylinear.addView(v);
            }
       }
	}
}
