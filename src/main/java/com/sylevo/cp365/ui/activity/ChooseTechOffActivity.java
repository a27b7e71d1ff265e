/*
 * Shows a list of departments fetched by one of two server calls, chosen by the "type" extra, and
 * returns the tapped entry to the caller as an activity result. onCreate reads the type, sets up
 * the RecyclerView with its adapter and click listener, then calls doRefreshdata, which fills the
 * shared myDatas list and notifies the adapter. The adapter reads myDatas directly and reports
 * each click with the position stored in the item view's tag. The click listener splits the
 * entry's department ids into two comma-joined strings by their type codes, sets the result and
 * finishes. A Handler can also end the screen with a result on message 0.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TechOffZxwzData;
import com.sylevo.cp365.customview.MySecondTechOffLinearLayout;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChooseTechOffActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    ChooseTechOffAdapter mAdapter;
    /**
     * Shared backing list read by the adapter; replaced only when a response has code "0000" and
     * at least one entry, so an empty or failed response keeps the current rows.
     */
    ArrayList<TechOffZxwzData.DataEntity> myDatas=new ArrayList<>();
    /**
     * Chooses the request in doRefreshdata: "0" (kept when the "type" extra is absent) or "1"; any
     * other value sends no request and the list stays empty.
     */
    String mType="0";

    /**
     * 获取科室列表
     */
    public void doRefreshdata(){
            if(mType.equals("0")){
                bindObservable(mAppClient.getDepartmentDemanderZXWZ(), new Action1<TechOffZxwzData>() {
                    @Override
                    public void call(TechOffZxwzData data) {
                        // Both branches apply the same rule, and request errors are handled by
                        // ErrorAction instead of this callback.
                        if(data.getCode().equals("0000")&&data.getData().size()>0){
                           myDatas.clear();
                            myDatas.addAll(data.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        }
                }, new ErrorAction(this));
            }else if(mType.equals("1")){
                bindObservable(mAppClient.getSMYZDepartmentData(), new Action1<TechOffZxwzData>() {
                    @Override
                    public void call(TechOffZxwzData data) {
                        if(data.getCode().equals("0000")&&data.getData().size()>0){
                            myDatas.clear();
                            myDatas.addAll(data.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorAction(this));
            }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosetechoff_layout);
        if(getIntent().hasExtra("type")){
           mType=getIntent().getStringExtra("type");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new ChooseTechOffAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Each tap ends the screen, so the check-state changes below are only seen until finish
        // takes effect.
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mRecyclerView.smoothScrollToPosition(position);
                // Tapping a checked row unchecks it; tapping any other row clears every flag and
                // then checks only this one, so at most one row is checked.
                if(myDatas.get(position).isCheck){
                    myDatas.get(position).isCheck=false;
                }else{
                    for(int i=0;i<myDatas.size();i++){
                        myDatas.get(i).isCheck=false;
                    }
                    myDatas.get(position).isCheck=true;
                }
                view.setBackgroundColor(getResources().getColor(R.color.colorSearchGreen));
                String department1="";
                String department2="";
                // departIds and types are parallel comma lists, and element i of types decides
                // where element i of departIds goes. Example: departIds "5,7,9" with types "1,2,1"
                // gives department1 "5,9" and department2 "7". If the two lists differ in length
                // both results stay empty, and types other than "1" or "2" are dropped.
                String [] departarr=myDatas.get(position).getDepartIds().split(",");
                String [] typearr=myDatas.get(position).getTypes().split(",");
                if(departarr.length==typearr.length){
                    for(int i=0;i<typearr.length;i++){
                        if(typearr[i].equals("1")){
                            if(department1.isEmpty()){
                                department1=departarr[i];
                            }else{
                                department1=department1+","+departarr[i];
                            }
                        }
                        if(typearr[i].equals("2")){
                            if(department2.isEmpty()){
                                department2=departarr[i];
                            }else{
                                department2=department2+","+departarr[i];
                            }
                        }
                    }
                }
                // The result carries the row's name and both id lists, and it is returned whether
                // the tap checked or unchecked the row.
                Intent intent =new Intent();
                intent.putExtra("selecttechoff",myDatas.get(position).getDepartName());
                intent.putExtra("department1",department1);
                intent.putExtra("department2",department2);
                setResult(RESULT_OK,intent);
                finish();
                mAdapter.notifyDataSetChanged();
            }
        });
        doRefreshdata();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so handleMessage cannot set a result or finish after the activity
        // is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }
    /**
     * On message 0, returns obj's text as selecttechoff, shows it as a toast and finishes; other
     * message codes are ignored.
     */
    Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                Intent intent =new Intent();
                intent.putExtra("selecttechoff",msg.obj.toString());
                setResult(RESULT_OK,intent);
                showToast(msg.obj.toString());
                finish();
            }
        }
    };
    /**
     * Binds rows from the activity's myDatas and routes clicks on every item view through this one
     * OnClickListener to the registered item listener.
     */
    class ChooseTechOffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements View.OnClickListener{
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        Drawable drawableUp;
        Drawable drawableDown;
        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choosetechoff_item, parent, false);
            //将创建的View注册点击事件
            view.setOnClickListener(this);
            return new ChooseTechOffViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChooseTechOffViewHolder myHolder=((ChooseTechOffViewHolder)holder);
            myHolder.tv_item_name.setText(myDatas.get(position).getDepartName());
            // The tag holds the position at bind time; onClick casts it back to int, so it must be
            // set on every bound row.
            myHolder.itemView.setTag(position);

            // Clears any compound drawable a recycled view may still carry. Checked rows get the
            // green highlight and the others white, matching the isCheck flag.
            myHolder.tv_item_name.setCompoundDrawables(null, null, null, null);
            myHolder.tv_item_name.setChecked(myDatas.get(position).isCheck);
            if(myDatas.get(position).isCheck){
                myHolder.itemView.setBackgroundColor(getResources().getColor(R.color.colorSearchGreen));
            }else{
                myHolder.itemView.setBackgroundColor(getResources().getColor(R.color.colorCommonWhite));
            }
            myHolder.linear_mylinear.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return myDatas.size();
        }
        class ChooseTechOffViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.choosetechoff_item_name)
            CheckedTextView tv_item_name;
            MySecondTechOffLinearLayout linear_mylinear;
            public ChooseTechOffViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        /**
         * 获取图片
         */
        public Drawable getDrawableDownUp(String downup) {
            // Loads each arrow only once per adapter and gives it bounds of its minimum size,
            // which setCompoundDrawables needs in order to draw it. Returns the down arrow only
            // for exactly "down", and the up arrow for anything else.
            if (drawableUp == null) {
                drawableUp = getResources().getDrawable(R.drawable.ic_common_up);
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
            }
            if (drawableDown == null) {
                drawableDown = getResources().getDrawable(R.drawable.ic_common_down);
                drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            }

            if(downup.equals("down")){
                return drawableDown;
            }
            return drawableUp;
        }
        @Override
        public void onClick(View view) {
            // With no listener set, clicks are ignored.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据position改为了int类型
                mOnItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }
    }
    /**
     * Callback the activity hands to the adapter; position is the value the adapter stored in the
     * view's tag.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
