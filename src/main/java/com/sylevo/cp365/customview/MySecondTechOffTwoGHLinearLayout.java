/*
 * Shows one checkable row per sub-department. Each row holds the name as its text and the id as
 * its tag. setDeparList stores the list and Handler and rebuilds the rows. A tap resets every row,
 * checks the tapped one, gives it a right-hand selection icon and sends "name,id" to the Handler
 * as a message whose what is 0. The handler is null until setDeparList is called.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.GHSjDepartmentsData;

import java.util.ArrayList;
import java.util.List;

public class MySecondTechOffTwoGHLinearLayout extends LinearLayout{
	LinearLayout ll_mylinear;
	Handler myHandler;
	/**
	 * Replaced by reference in setDeparList; click handlers iterate whatever list is current.
	 */
	public List<GHSjDepartmentsData.DataEntity.SubDepartsEntity> deparList=new ArrayList<>();

	public MySecondTechOffTwoGHLinearLayout(Context context) {
		this(context,null);
	}
	public MySecondTechOffTwoGHLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	public MySecondTechOffTwoGHLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.linearylayout_techoff, this);
		ll_mylinear=(LinearLayout)findViewById(R.id.techoff_ll_base);
	}
	
	/**
	 * Rebuilds all rows, so previous selection state is lost.
	 */
	public void setDeparList(List<GHSjDepartmentsData.DataEntity.SubDepartsEntity> deparList, Handler handler){
        this.deparList = deparList;
        this.myHandler=handler;
        addViews();
    }
	
	private void addViews(){
		// Clearing first prevents duplicate rows on repeated calls.
		ll_mylinear.removeAllViews();
        if (deparList.size() > 0){
        	for(int i=0;i<deparList.size();i++){
        		 View v=View.inflate(getContext(), R.layout.choosetechofftwo_itemt_mylinearlayout, null);
                 final CheckedTextView tv_name=(CheckedTextView) v.findViewById(R.id.choosetechoff_mylinear_tv_name);
                 tv_name.setText(deparList.get(i).getSubDepartName());
				 // The id is kept on the view so the click handler can report it without indexing
				 // the list.
				 tv_name.setTag(deparList.get(i).getSubDepartId());
                 v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg =new Message();
						msg.what=0x00;
						// String concatenation turns the tag into text, so a name "A" with id 7
						// sends "A,7", and a null id sends "A,null".
						msg.obj=tv_name.getText().toString()+","+tv_name.getTag();
						for(int i=0;i<deparList.size();i++){
							// Relies on each row root being a LinearLayout whose first child is
							// the CheckedTextView, and on row i matching list entry i.
							CheckedTextView checked=(CheckedTextView) ((LinearLayout)ll_mylinear.getChildAt(i)).getChildAt(0);
							checked.setChecked(false);
							// Removes the icon from every row so only the newly chosen row shows
							// it.
							checked.setCompoundDrawables(null, null, null, null);
						}
						tv_name.setChecked(true);
						//添加选中样式
						Drawable right=getResources().getDrawable(R.drawable.icon_depart_select);
						// setCompoundDrawables uses the drawable's bounds as set, so without this
						// the icon would have empty bounds and not appear.
						right.setBounds(0, 0, right.getMinimumWidth(),right.getMinimumHeight());
						tv_name.setCompoundDrawables(null, null, right, null);
						// Sent after the visual update, so the receiver sees the row already
						// selected.
						myHandler.sendMessage(msg);


					}
				});
                ll_mylinear.addView(v);
            }
       }
	}
}
