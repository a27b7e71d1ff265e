/*
 * Shows the user's shopping cart as a list whose rows can be checked, have their quantity changed,
 * or be slid open to delete. It keeps a running total and the footer buttons in step with the
 * selection. One MGShoppingCartMedicineList instance is the shared state: the inner adapter reads
 * rows from it, row handlers change items through it, and the activity reads totals and selection
 * from it. Loads run on create, on resume, on pull-to-refresh and after a bulk delete. A menu item
 * toggles an edit mode that swaps the submit footer for a delete footer.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.MGAnimateTextView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGShoppingCartMedicineList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ShoppingCartActivity extends BaseActivity implements IonSlidingViewClickListener {

    @Bind(R.id.shopping_list_recyclerview)
    RecyclerView mrecyclerView;

    @Bind(R.id.tv_total_amount)
    MGAnimateTextView tvTotalAmount;

    @Bind(R.id.cb_selectAll)
    CheckBox cb_selectAll;

    @Bind(R.id.ll_edit_mode)
    LinearLayout llEditMode;

    @Bind(R.id.ll_sumit_mode)
    LinearLayout llSubmitMode;

    @Bind(R.id.delete_button)
    TextView tvDelete;

    @Bind(R.id.jiesuan_button)
    TextView tvSubmit;

    /**
     * Shared by the activity and its adapter. getItemCount and onBindViewHolder read its item list
     * directly, so any change must be followed by an adapter notify.
     */
    MGShoppingCartMedicineList medicineList = new MGShoppingCartMedicineList();

    ShoppingCartAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;

    public static final byte PAGECOUNT = 10;
    int mPageNum = 0;

    /**
     * False shows the submit footer and selects everything after a load; true shows the delete
     * footer and starts with nothing selected.
     */
    boolean editMode=false;

    /**
     * Also runs for programmatic setChecked calls, such as those in onOptionsItemSelected.
     */
    @OnCheckedChanged(R.id.cb_selectAll)
    protected void onSelectAllChanged(CompoundButton checkBox,boolean isChecked) {
        chechAll(isChecked);
    }

    /**
     * The cart is finished whether or not the user is logged in, so pressing back from the next
     * screen does not return here. The whole list travels as an extra, so its type must be
     * Serializable or Parcelable for putExtra to accept it.
     */
    @OnClick(R.id.jiesuan_button)
    protected void onSubmit(){
        if(isLogin()){
            Intent intent=new Intent(ShoppingCartActivity.this,MedicineAppointActivity.class);
            intent.putExtra("medicineList",medicineList);
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(ShoppingCartActivity.this, MGNewLoginActivity.class);
            intent.putExtra("medicineList", medicineList);
            intent.putExtra("className", MedicineAppointActivity.class.getName());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Deletes every checked item. On success the list is reloaded, which re-selects everything
     * outside edit mode. On
     * failure only the dialog closes and the list stays as it was.
     */
    @OnClick(R.id.delete_button)
    protected void onDeleAllSelectedMedicines(){
        showDialog("正在更新购物车。。。");
        medicineList.removeSelectedMedicinesFromShoppingCart(ShoppingCartActivity.this,
                new IGetDataCallback() {
                    @Override
                    public void onGetData(EGetdataResult result, Throwable err) {
                        closeDialog();
                        if(result==EGetdataResult.RS_NOERROR){
                            initMedicineListData();
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only the edit item is handled here; every item still goes on to super, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.addresslist_edit) {
            if(editMode){
                editMode=false;
                item.setTitle("编辑");

                llEditMode.setVisibility(View.GONE);
                llSubmitMode.setVisibility(View.VISIBLE);
                // Unchecking the select-all box fires onSelectAllChanged, which runs
                // chechAll(false) if the box was checked. chechAll(true) runs last, so leaving
                // edit mode ends with every item selected while the box shows unchecked.
                cb_selectAll.setChecked(false);

                chechAll(true);
            }else{
                editMode=true;
                item.setTitle("完成");

                llEditMode.setVisibility(View.VISIBLE);
                llSubmitMode.setVisibility(View.GONE);
                // The unchecking may already run chechAll(false). The explicit call covers the
                // case where the box was already unchecked and no listener fired.
                cb_selectAll.setChecked(false);

                chechAll(false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        ButterKnife.bind(this);

        mAdapter = new ShoppingCartAdapter(this);

        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mrecyclerView.setLayoutManager(layoutManager);
        mrecyclerView.setAdapter(mAdapter);
        DividerDecoration divider = new DividerDecoration(this, 20);
        divider.setDividerColorId(R.color.medicine_list_bg);
        mrecyclerView.addItemDecoration(divider);

        // mPtrFrameLayout is inherited. A pull is allowed only when the content cannot scroll
        // further up, and each pull reloads the cart.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initMedicineListData();
            }
        });

        // onResume also calls this, so the cart reloads on every return to the screen, including
        // right after this first load.
        initMedicineListData();
    }

    /**
     * Sets every item's checked flag to value, then refreshes the total and footer and redraws all
     * rows. The footer buttons follow value only when the cart has items. With 3 items and true
     * both are enabled; with 3 items and false both are disabled; an empty cart disables both
     * whatever value is.
     */
    private void chechAll( boolean value){

        medicineList.checkAllMedicine(value);

        tvTotalAmount.setTextAnimated(medicineList.getTotalAmountLabelText());

        if (medicineList.getMedicineItems().size()>0) {
            tvDelete.setEnabled(value);
            tvSubmit.setEnabled(value);
        } else {
            tvDelete.setEnabled(false);
            tvSubmit.setEnabled(false);
        }

        // Redraws all rows so each checkbox picks up its new flag. The row listener's guard then
        // sees equal values and leaves the model alone.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On success every item is selected, or none while in edit mode. An empty cart closes the
     * screen, but chechAll still runs afterwards.
     */
    private void initMedicineListData(){
        medicineList.refreshData(ShoppingCartActivity.this, new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult result, Throwable err) {
                // Stops the pull-to-refresh indicator whatever the result, so a failed load does
                // not leave it spinning; on failure nothing else changes.
                mPtrFrameLayout.refreshComplete();
                if(result== EGetdataResult.RS_NOERROR){
                    if(medicineList.getMedicineItems().size()==0){
                        finish();
                    }

                    chechAll(!editMode);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initMedicineListData();
    }

    /**
     * Adapter over medicineList's items that also coordinates the sliding rows. mMenu holds the
     * one row whose delete button is slid open, or null when none is. Tapping content or touching
     * another row closes that menu first.
     */
    public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener
    {
        public LayoutInflater mInflater;
        Context mContext;

        private IonSlidingViewClickListener mIDeleteBtnClickListener;

        private SlidingButtonView mMenu = null;


        public ShoppingCartAdapter(Context context)
        {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            // The context must implement IonSlidingViewClickListener or this cast throws; the
            // activity passes itself, so row delete taps are sent back to it.
            mIDeleteBtnClickListener = (IonSlidingViewClickListener)context;
        }

        @Override
        public int getItemCount() {
            return medicineList.getMedicineItems().size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_item, parent, false);
            return new MyViewHolder(mview);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.setItem(medicineList.getMedicineItems().get(position));

            // Each bind widens the row content to the full screen width and attaches fresh
            // listeners, replacing any left from the holder's previous item.
            viewHolder.layoutContent.getLayoutParams().width = CaiboApp.getScreenWidth(mContext);
            viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果有菜单打开，关闭菜单，并不触发内容的点击事件。
                    if (menuIsOpen()) {
                        closeMenu();

                    } else {
                        if(viewHolder.item!=null) {
                            Intent intent = new Intent(ShoppingCartActivity.this, MedicineInfoDetailsActivity.class);
                            intent.putExtra("medicineId", viewHolder.item.medicineId);
                            intent.putExtra("fromwhere","ShoppingCartActivity");
                            startActivity(intent);
                        }
                    }
                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than at bind time, so a row shifted
                    // by earlier removals reports where it now is. The activity's handler also
                    // checks it against the list size.
                    int n = viewHolder.getLayoutPosition();
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);
                    closeMenu();//关闭菜单
                }
            });
        }

        @Override
        public void onMenuIsOpen(View view) {
            mMenu = (SlidingButtonView)view;
        }

        /**
         * Called when a row is touched. If a different row's menu is open it is closed; touching
         * the open row itself leaves it open.
         */
        @Override
        public void onDownOrMove(SlidingButtonView slidingButtonView) {
            if(menuIsOpen()){
                if(mMenu != slidingButtonView){
                    closeMenu();
                }
            }
        }

        /**
         * Only notifies the view. getItemCount reads medicineList, so the item must already be
         * gone from the list before this call.
         */
        public void removeData(int position)
        {
            this.notifyItemRemoved(position);
        }

        /**
         * Refreshes the total, and enables both footer buttons exactly when the model reports at
         * least one selected item.
         */
        private void onMedicineChanged(MGShoppingCartMedicineList.MedicineItem item){
            tvTotalAmount.setTextAnimated(medicineList.getTotalAmountLabelText());

            if(medicineList.isSelectedMedicine()){
                tvDelete.setEnabled(true);
                tvSubmit.setEnabled(true);
            }else {
                tvDelete.setEnabled(false);
                tvSubmit.setEnabled(false);
            }
        }

        //关闭菜单
        public void closeMenu() {
            // Requires an open menu, with mMenu non-null. Clearing it afterwards makes menuIsOpen
            // report false until another row opens.
            mMenu.closeMenu();
            mMenu = null;
        }

        public Boolean menuIsOpen() {
            if(mMenu != null) {
                return true;
            }
            return false;
        }

        /**
         * Holds one row's views and the item they show. Its root view must be a SlidingButtonView;
         * the constructor casts to it and makes the adapter its listener for open and touch
         * events.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private MyClickListener vhClickListener;

            @Bind(R.id.tv_delete)
            TextView tvDelete;

            @Bind(R.id.pro_checkbox)
            CheckBox proCheckbox;

            @Bind(R.id.pro_image)
            ImageView proImage;

            @Bind(R.id.tv_medicine_name)
            TextView tvMedicineName;

            @Bind(R.id.tv_medicine_standard)
            TextView tvMedicineStandard;

            @Bind(R.id.tv_medicine_price)
            TextView tvPrice;

            @Bind(R.id.tv_reduce)
            TextView tvReduce;

            @Bind(R.id.tv_count)
            TextView tvCount;

            @Bind(R.id.layout_content)
            LinearLayout layoutContent;

            @Bind(R.id.tv_medicine_under_control)
            TextView tvUnderControl;

            @Bind(R.id.tv_medicine_org_price)
            TextView tvOrgPrice;

            private MGShoppingCartMedicineList.MedicineItem item;

            public MyViewHolder(View view) {
                super(view);

                ButterKnife.bind(MyViewHolder.this, view);
                ((SlidingButtonView)view).setSlidingButtonListener(ShoppingCartAdapter.this);

                // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so
                // the original price always shows crossed out.
                tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
            }

            public void setItem(MGShoppingCartMedicineList.MedicineItem item){
                // item is assigned before proCheckbox.setChecked below because that call fires
                // onMedicineItemCheckgeChanged, whose guard compares against this field. With the
                // old item still in place, rebinding could flip the previous item's flag.
                this.item=item;

                ImageLoader.getInstance().displayImage(item.imgUrl,proImage);

                tvMedicineName.setText(this.item.nameLabelText);
                tvMedicineStandard.setText(this.item.standardLabelText);
                tvPrice.setText(this.item.priceLabelText);
                // Concatenating with an empty string passes a String; setText with a bare int
                // would treat the number as a resource id.
                tvCount.setText(""+this.item.num);

                proCheckbox.setChecked(this.item.checked);

                if(item.isUnderControl){
                    tvUnderControl.setVisibility(View.VISIBLE);
                }else{
                    tvUnderControl.setVisibility(View.GONE);
                }

                if(item.orgPriceLabelText==null){
                    tvOrgPrice.setVisibility(View.GONE);
                }else{
                    tvOrgPrice.setVisibility(View.VISIBLE);
                    tvOrgPrice.setText(item.orgPriceLabelText);
                }
            }

            @OnCheckedChanged(R.id.pro_checkbox)
            protected void onMedicineItemCheckgeChanged(CompoundButton checkBox,boolean isChecked){
                // Returns early when the model already agrees, as it does for setChecked during
                // binding. So only a user toggle updates the item and the footer.
                if(item.checked==isChecked){
                    return;
                }
                item.setChecked(isChecked);
                onMedicineChanged(item);
            }

            @OnClick(R.id.tv_reduce)
            protected void onReduceMedicineCount(){
                // The count never drops below 1 through this control: at 1 no request is sent.
                if(item.num>1) {
                    item.reduceCount(1, ShoppingCartActivity.this, new IGetDataCallback() {
                        @Override
                        public void onGetData(EGetdataResult result, Throwable err) {
                            if (result == EGetdataResult.RS_NOERROR) {
                                tvCount.setText(""+item.num);

                                // Only a checked item's count change refreshes the total and
                                // footer.
                                if(item.checked){
                                    onMedicineChanged(item);
                                }
                            } else {
                                showToast(err.getMessage());
                            }
                        }
                    });
                }

                // The minus control is drawn darker while more than one remains and lighter at 1,
                // judged by item.num as it stands when this line runs.
                if(item.num>1) {
                    tvReduce.setTextColor(getResources().getColor(R.color.black_87));
                }else{
                    tvReduce.setTextColor(getResources().getColor(R.color.black_54));
                }
            }
            @OnLongClick(R.id.tv_reduce)
            protected boolean onReduceLongClick(){
                if(item.num>1) {
                    // Reduces by num-1 so the count lands on 1: with num at 7 the request asks for
                    // 6 fewer.
                    item.reduceCount(item.num-1, ShoppingCartActivity.this, new IGetDataCallback() {
                        @Override
                        public void onGetData(EGetdataResult result, Throwable err) {
                            if (result == EGetdataResult.RS_NOERROR) {
                                tvCount.setText(""+item.num);
                                if(item.checked){
                                    onMedicineChanged(item);
                                }
                            } else {
                                showToast(err.getMessage());
                            }
                        }
                    });
                }

                if(item.num>1) {
                    tvReduce.setTextColor(getResources().getColor(R.color.black_87));
                }else{
                    tvReduce.setTextColor(getResources().getColor(R.color.black_54));
                }
                return true;
            }
            @OnClick(R.id.tv_add)
            protected void onAddMedicineCount(){
                tvReduce.setTextColor(getResources().getColor(R.color.black_87));

                // Counts are capped at 200; at 200 no request is sent, though the minus control
                // has already been darkened.
                if(item.num<200){
                    item.addCount(1, ShoppingCartActivity.this, new IGetDataCallback() {
                        @Override
                        public void onGetData(EGetdataResult result, Throwable err) {
                            if (result == EGetdataResult.RS_NOERROR) {
                                tvCount.setText(""+item.num);
                                if(item.checked){
                                    onMedicineChanged(item);
                                }
                            } else {
                                showToast(err.getMessage());
                            }
                        }
                    });
                }
            }
            @OnLongClick(R.id.tv_add)
            protected boolean onAddLongClick(){
                tvReduce.setTextColor(getResources().getColor(R.color.black_87));

                if(item.num<200){
                    // Adds whatever is left up to the cap: with num at 35 the request asks for 165
                    // more, landing on 200.
                    item.addCount(200-item.num, ShoppingCartActivity.this, new IGetDataCallback() {
                        @Override
                        public void onGetData(EGetdataResult result, Throwable err) {
                            if (result == EGetdataResult.RS_NOERROR) {
                                tvCount.setText(""+item.num);
                                if(item.checked){
                                    onMedicineChanged(item);
                                }
                            } else {
                                showToast(err.getMessage());
                            }
                        }
                    });
                }
                return true;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int postion) {
    }
    /**
     * Deletes the row at position after checking that it still lies inside the list. On success
     * all rows redraw and the total updates; the footer buttons are disabled only once the cart is
     * empty and otherwise keep their state. On failure only the dialog closes.
     */
    @Override
    public void onDeleteBtnCilck(View view, int position) {
        if(position<medicineList.getMedicineItems().size()){
            showDialog("正在更新购物车...");
            MGShoppingCartMedicineList.MedicineItem item=medicineList.getMedicineItems().get(position);
            medicineList.removeMedicineFromShoppingCart(item, ShoppingCartActivity.this, new IGetDataCallback() {
                @Override
                public void onGetData(EGetdataResult result, Throwable err) {
                    closeDialog();
                    if (result == EGetdataResult.RS_NOERROR) {
                        mAdapter.notifyDataSetChanged();
                        tvTotalAmount.setTextAnimated(medicineList.getTotalAmountLabelText());
                        if (medicineList.getMedicineItems().size() == 0) {
                            tvDelete.setEnabled(false);
                            tvSubmit.setEnabled(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDeleteDevice(String devicename)
    {


    }
}
