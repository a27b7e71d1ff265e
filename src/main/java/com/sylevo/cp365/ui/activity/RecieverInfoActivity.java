/*
 * Shows the signed-in user's consignee addresses in a list, lets the user add, edit, delete or
 * pick one, and hands the picked address back to the caller. getAddressListData loads the list
 * from mAppClient into mAddressList, which the inner adapter reads directly, and switches an
 * empty-state panel on or off. Picking a row stores it as the result under "selectedAddress", then
 * updateDefaultAddress marks it default on the server and finishes the screen. Add and edit open
 * AddRecieverAddressActivity for a result, and a RESULT_OK return reloads the list. Delete goes
 * through a confirm dialog, the adapter's listener and a reload.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.customview.MTextView;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.SaveSuccessDialog;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RecieverInfoActivity extends BaseActivity implements IonSlidingViewClickListener{
    private boolean status;
    private Context mContext = this;
    private String userId = "";
    /**
     * Shared with the adapter, which reads its size and items directly; getAddressListData clears
     * and refills this same instance, so the adapter keeps seeing current data.
     */
    private List<RecieverAddressData.DataEntity> mAddressList = new ArrayList<RecieverAddressData.DataEntity>();
    /**
     * Index of the last entry whose ISDEFAULT is "1" after a load; e.g. flags "1","0","1" leave it
     * at 2. It starts at 0 and is written only when a flagged entry is found.
     */
    int defaultIndex = 0;
    protected int selPosition = -1;

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.fl_none_data)
    FrameLayout FLNoneData;
    @Bind(R.id.null_image)
    ImageView null_image;
    @Bind(R.id.null_description)
    TextView null_description;
    @Bind(R.id.add_address_btn)
    TextView add_address_btn;

    /**
     * Created in onCreate after the first load request has been started; it holds no data of its
     * own and draws its rows from mAddressList.
     */
    RecieverAddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_reciever);
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(ll);
        // The user ID stays empty when no account is signed in, and the address requests are sent
        // with that value.
        userId = "";
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        getAddressListData();
        mAdapter = new RecieverAddressAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The toolbar's navigation button takes the same steps as onBackPressed: start a reload,
        // set an empty RESULT_OK when no addresses are loaded, then finish.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backView();
                if(mAddressList.size()<=0){
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }
    private void getBackAddressListData() {
        bindObservable(mAppClient.selectConsigneeAddressByUserId(userId), new Action1<RecieverAddressData>() {
            @Override
            public void call(RecieverAddressData model) {
                if (model.getCode().equals("0000") && model.getData() != null && model.getData().size()>=0) {
                    mAddressList = model.getData();
                    for(int i=0;i<mAddressList.size();i++){
                        if(mAddressList.get(i).getISDEFAULT().equals("1")){
                            defaultIndex = i;
                        }
                    }
                    if (mAddressList.size() > 0) {
                        updateDefaultAddress(mAddressList.get(defaultIndex).getID());
                        Intent intent = new Intent();
                        intent.putExtra("selectedAddress",mAddressList.get(defaultIndex));
                        setResult(RESULT_OK, intent);
                    }else {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                    }

                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }
    private void backView() {
        getAddressListData();

    }


    @Override
    public void onBackPressed() {
        backView();
        // With an empty list the result is RESULT_OK with no "selectedAddress" extra; with a
        // non-empty list any result set earlier is left as it is.
        if(mAddressList.size()<=0){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The empty-state button and the add button both open the editor in add mode with request code
     * 0, the same value as REQUEST_CODE_ADDRESS, so a successful return reloads the list.
     */
    @OnClick(R.id.add_address_btn)
    void addAddressBtn(){
        Intent intent = new Intent(mContext,AddRecieverAddressActivity.class);
        intent.putExtra("function","add");
        startActivityForResult(intent,0);
    }

    @OnClick(R.id.add_reciever_btn)
    public void addReciever() {
        Intent intent = new Intent(mContext,AddRecieverAddressActivity.class);
        intent.putExtra("function","add");
        startActivityForResult(intent,0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The menu's add item opens the same add screen, and super is still called whatever
            // item was chosen.
            case R.id.addresslist_add:
                Intent intent = new Intent(mContext,AddRecieverAddressActivity.class);
                intent.putExtra("function","add");
                startActivityForResult(intent,0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    private void getAddressListData() {
        bindObservable(mAppClient.selectConsigneeAddressByUserId(userId), new Action1<RecieverAddressData>() {
            @Override
            public void call(RecieverAddressData model) {
                // Only a "0000" code changes anything; any other code leaves the list, the empty
                // panel and the adapter as they were.
                if (model.getCode().equals("0000")) {
                    // The list is cleared before the null and size checks, so a missing or empty
                    // data list shows the empty state instead of the old rows.
                    mAddressList.clear();
                    List<RecieverAddressData.DataEntity> data = model.getData();
                    if (data != null && model.getData().size() > 0) {
                        if(FLNoneData.getVisibility() == View.VISIBLE){
                            FLNoneData.setVisibility(View.GONE);
                        }
                        mAddressList.addAll(model.getData());
                        for(int i=0;i<mAddressList.size();i++){
                            if(mAddressList.get(i).getISDEFAULT().equals("1")){
                                defaultIndex = i;
                            }
                        }
                    }else {
                        // The empty panel's image, description and button text are filled in each
                        // time a load returns no addresses.
                        FLNoneData.setVisibility(View.VISIBLE);
                        null_image.setBackgroundResource(R.drawable.address_null_server);
                        null_description.setText("当前没有收件地址");
                        add_address_btn.setText("新增收件地址");
                    }
                    // Runs for both non-empty and empty results, so the list redraws from the
                    // refilled mAddressList.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Shows a progress dialog, asks the server to make addressId the default for userId, then
     * finishes the screen whether the call succeeds or fails. The caller receives whatever result
     * was set beforehand, and only the error path closes the dialog explicitly.
     */
    private void updateDefaultAddress(String addressId){
        showDialog("更新默认地址");
        bindObservable(mAppClient.updateDefaultConsignAddress(addressId, userId), new Action1<RecieverAddressData.DataEntity>() {
            @Override
            public void call(RecieverAddressData.DataEntity model) {
                finish();
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add and edit launches use request code 0, so a RESULT_OK from either one reloads
        // the list.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            getAddressListData();
        }
    }

    private static final int REQUEST_CODE_ADDRESS = 0;

    /**
     * Called by the adapter after the user confirms a delete; position indexes mAddressList, and
     * the entry's ID is turned into a string by appending an empty string.
     */
    @Override
    public void onDeleteBtnCilck(View view, int position) {
        bindObservable(mAppClient.deleteConsigneeAddressById(mAddressList.get(position).getID() + ""), new Action1<BaseData>() {
            @Override
            public void call(BaseData model) {
                if (model.getCode().equals("0000")) {
                    final SaveSuccessDialog saveSuccessdialog = new SaveSuccessDialog(RecieverInfoActivity.this, "删除成功");
                    saveSuccessdialog.show();
                    Thread thread = new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                saveSuccessdialog.dismiss();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();
                }
                // The list is reloaded whatever code comes back, so the rows follow the server
                // after both accepted and refused deletes.
                getAddressListData();
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteDevice(String deviceId) {

    }

    /**
     * Binds mAddressList entries into swipeable rows and keeps track, through mMenu, of at most
     * one row whose menu is open.
     */
    class RecieverAddressAdapter extends RecyclerView.Adapter implements SlidingButtonView.IonSlidingButtonListener {
        Context mContext;
        private IonSlidingViewClickListener mIDeleteBtnClickListener;
        /**
         * The row whose swipe menu is open, or null when none is open; menuIsOpen only tests this
         * for null.
         */
        private SlidingButtonView mMenu = null;

        public RecieverAddressAdapter(Context context) {
            mContext = context;
            // The context must implement IonSlidingViewClickListener or this cast throws
            // ClassCastException; the activity passes itself.
            mIDeleteBtnClickListener = (IonSlidingViewClickListener)context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recieverinfo, parent, false);
            RecieverAddressViewHolder holder = new RecieverAddressViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RecieverAddressViewHolder viewHolder = (RecieverAddressViewHolder) holder;
            // Forces the content part of each row to the full screen width.
            viewHolder.rl_content.getLayoutParams().width = CaiboApp.getScreenWidth(mContext);
            final RecieverAddressData.DataEntity data = mAddressList.get(position);
            viewHolder.tv_user_info.setText(data.getUSER_REAL_NAME()+"    "+data.getMOBILE());
            // Joins province, city, district, detail address and doorplate with no separator and
            // skips null or empty parts; e.g. "A", "", "C" gives "AC".
            StringBuffer strBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(data.getPROVINCE()))
                strBuffer.append(data.getPROVINCE());
            if (!TextUtils.isEmpty(data.getCITY()))
                strBuffer.append(data.getCITY());
            if (!TextUtils.isEmpty(data.getDISTRICT()))
                strBuffer.append(data.getDISTRICT());
            if (!TextUtils.isEmpty(data.getDETAIL_ADDRESS()))
                strBuffer.append(data.getDETAIL_ADDRESS());
            if (!TextUtils.isEmpty(data.getDOORPLATE()))
                strBuffer.append(data.getDOORPLATE());

            viewHolder.tv_user_address.setMText(strBuffer);


            // INVISIBLE rather than GONE keeps the mark's space, so default rows and other rows
            // line up.
            if(data.getISDEFAULT().equals("1")){
                viewHolder.checkIv.setVisibility(View.VISIBLE);
            }else {
                viewHolder.checkIv.setVisibility(View.INVISIBLE);
            }

            viewHolder.rl_content.getLayoutParams().width = CaiboApp.getScreenWidth(mContext);
            viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while any row's menu is open only closes that menu. Otherwise the
                    // row's address becomes the result, and updateDefaultAddress makes it the
                    // default and finishes the screen.
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("selectedAddress",data);
                        setResult(RESULT_OK, intent);
                        updateDefaultAddress(data.getID());
                    }
                }
            });
            // Editing passes the entry under "addressData" in edit mode and uses
            // REQUEST_CODE_ADDRESS, so a saved edit reloads the list.
            viewHolder.editIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,AddRecieverAddressActivity.class);
                    intent.putExtra("function","edit");
                    intent.putExtra("addressData",data);
                    startActivityForResult(intent,REQUEST_CODE_ADDRESS);
                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    new AlarmDialog(mContext, 1, new IRespCallBack() {
                        @Override
                        public boolean callback(int callBackCode, Object... parameters) {
                            // Only callback code 0 deletes. getLayoutPosition is read when the
                            // user confirms, so it gives the row's current place in the list, not
                            // the position it was bound at.
                            if(callBackCode== 0){
                                int n = viewHolder.getLayoutPosition();
                                mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);
                                closeMenu();
                            }
                            return true;
                        }
                    }, "删除地址", "确认删除该收件人地址吗？").show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAddressList.size();
        }

        @Override
        public void onMenuIsOpen(View view) {
            // Called when a row's menu opens, and stores that row as the open one.
            mMenu = (SlidingButtonView) view;
        }

        @Override
        public void onDownOrMove(SlidingButtonView slidingButtonView) {
            // Touching a different row while a menu is open closes the open one, so at most one
            // menu is shown at a time.
            if (menuIsOpen()) {
                if (mMenu != slidingButtonView) {
                    closeMenu();
                }
            }
        }

        /**
         * Needs an open menu: it closes mMenu's view and clears the reference.
         */
        public void closeMenu() {
            mMenu.closeMenu();
            mMenu = null;
        }

        public Boolean menuIsOpen() {
            if (mMenu != null) {
                return true;
            }
            return false;
        }

        class RecieverAddressViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.rl_content)
            RelativeLayout rl_content;
            @Bind(R.id.tv_user_info)
            TextView tv_user_info;
            @Bind(R.id.tv_user_address)
            MTextView tv_user_address;
            @Bind(R.id.tvDelete)
            TextView tvDelete;
            @Bind(R.id.editIv)
            ImageView editIv;
            @Bind(R.id.checkIv)
            View checkIv;
            /**
             * The item layout's root must be a SlidingButtonView. The holder binds the child views
             * and registers the adapter for that row's swipe events.
             */
            public RecieverAddressViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ((SlidingButtonView)itemView).setSlidingButtonListener(RecieverAddressAdapter.this);
            }
        }
    }
}
