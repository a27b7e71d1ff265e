/*
 * Lists the user's bound devices and lets them open, delete or add one. Each onResume calls
 * initData, which fetches one page from the server, refills the shared mListData, stores the xdt
 * flag and tells the adapter to redraw. The inner adapter reads mListData and xdt directly to lay
 * out a title row, one row per device and an optional trailing row. Confirming a swipe-revealed
 * delete calls back into onDeleteDevice, which reloads the list. The adapter also tracks the one
 * open swipe menu, so a tap elsewhere closes it first.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.BlueToothOmrData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.SaveSuccessDialog;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class BlueToothDeviceBindedActivity extends BaseActivity implements IonSlidingViewClickListener {

    TextView tvAddDevice;
    LinearLayout llNoDevice;
    TextView tvAddDeviceBtn;
    LinearLayout llDeviceList;
    RecyclerView recycleview;


    /**
     * Only page 1 is ever requested, because initData resets it and no code asks for a later page.
     */
    private int pageNo = 1;
    private final int pageSize = 50;
    BindDeviceAdapter mAdapter;

    /**
     * Server-supplied flag kept as text. "1" adds the trailing row, and "0" together with an empty
     * list shows the no-device panel. It holds "0" until the first successful response.
     */
    String xdt = "0";

    /**
     * Shared with the adapter, which reads it directly for counts and row data; only initData
     * changes its contents.
     */
    ArrayList<BlueToothOmrData.DataBean.XyjBean> mListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_device_binded);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the list after returning from the add-device or
        // measure screens.
        initData();
        super.onResume();
    }

    private void initData() {
        pageNo = 1;
        // Requests page pageNo of size pageSize for the current user, with the numbers sent as
        // strings, so the call carries "1" and "50"; failures are passed to ErrorAction.
        bindObservable(mAppClient.getUserDeviceData(pageNo + "", pageSize + "", getUserId_2()), new Action1<BlueToothOmrData>() {
                    @Override
                    public void call(BlueToothOmrData data) {
                        // Only code "0000" counts as success; any other code leaves the list, xdt
                        // and the panels unchanged.
                        if (data.getCode().equals("0000")) {
                            // Clearing before adding replaces the rows instead of appending, so
                            // repeated resumes do not duplicate them.
                            mListData.clear();
                            xdt = data.getData().getXdt();

                            if (data.getData().getXyj().size() > 0) {
                                mListData.addAll(data.getData().getXyj());
                            }

                            mAdapter.notifyDataSetChanged();
                            // Example: xdt "0" with no devices shows the panel, while xdt "1" with
                            // no devices hides it because the adapter still shows its single
                            // trailing row.
                            if (xdt.equals("0") && mListData.size() == 0) {
                                llNoDevice.setVisibility(View.VISIBLE);
                            } else {
                                llNoDevice.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                new ErrorAction(this));
    }

    @Override
    public void onDeleteDevice(String bdaCode) {
        // Called by the adapter after the user confirms the delete dialog; the device is
        // identified by its BDA code.
        bindObservable(mAppClient.deleteUserDeviceData(bdaCode, getUserId_2()), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData data) {
                        if (data.getCode().equals("0000")) {
                            SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(BlueToothDeviceBindedActivity.this, "移除成功");
                            saveSuccessDialog.show();

                            // A background thread keeps the success dialog up for one second
                            // before dismissing it, while initData below starts reloading at once
                            // without waiting.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        saveSuccessDialog.dismiss();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).start();
                            initData();
                        }
                    }
                },
                new ErrorAction(this));
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Unlike the other button, this path calls finish(), so this screen closes once the
            // add screen opens.
            case R.id.tv_add_device:
                readyGo(BlueToothDeviceActivity.class);
                finish();
                break;
            case R.id.tv_add_device_btn:
                // An open swipe menu is closed first so the row is not still revealed when this
                // screen resumes.
                if (mAdapter != null && mAdapter.menuIsOpen()) {
                    mAdapter.closeMenu();
                }
                startActivity(new Intent(this, BlueToothDeviceActivity.class));
                break;
            default:
                break;
        }
    }

    private void initView() {
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Passing the activity as context matters, because the adapter constructor casts it to
        // IonSlidingViewClickListener, which this activity implements.
        mAdapter = new BindDeviceAdapter(this);
        recycleview.setAdapter(mAdapter);
        setTitle("智能监测");
    }

    /**
     * Renders rows from the outer activity's mListData and xdt, chooses each view type by
     * position, and keeps the one open SlidingButtonView in mMenu.
     */
    public class BindDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

        Context mContext;

        public final int XYJTITLE = 1;
        public final int XYJDEVICE = 2;
        public final int XDT = 3;

        /**
         * The row whose menu is currently open, or null; menuIsOpen reports whether it is
         * non-null.
         */
        private SlidingButtonView mMenu = null;
        private IonSlidingViewClickListener mIDeleteBtnClickListener;

        public BindDeviceAdapter(Context context) {
            mContext = context;
            // The context must implement IonSlidingViewClickListener, or this cast throws
            // ClassCastException.
            mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case XYJTITLE:
                    return new BindDeviceTitleView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_bluetooth_device_title, parent, false));
                case XYJDEVICE:
                    return new BindDeviceView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_bluetooth_device_bind, parent, false));
                case XDT:
                // XDT and any unknown view type share the trailing-row layout.
                default:
                    return new BindXdtDeviceView(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_bluetooth_xdt_device_title, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BindDeviceTitleView) {
            } else if (holder instanceof BindDeviceView) {
                bindDeviceViewHolder(((BindDeviceView) holder), position);
            } else if (holder instanceof BindXdtDeviceView) {
                bindXdtDeviceViewHolder(((BindXdtDeviceView) holder), position);
            }
        }

        public class BindDeviceTitleView extends RecyclerView.ViewHolder {
            public BindDeviceTitleView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }

        public class BindDeviceView extends RecyclerView.ViewHolder {
            ImageView imgDeviceIcon;
            TextView tvDeviceName;
            TextView tvDeviceNum;
            LinearLayout bdbLl;
            TextView tvDelete;

            public BindDeviceView(View itemView) {
                super(itemView);
                // The cast below requires the row layout's root to be a SlidingButtonView, and
                // registering the adapter lets it track this row's menu.
                ButterKnife.bind(this, itemView);
                ((SlidingButtonView) itemView).setSlidingButtonListener(BindDeviceAdapter.this);
            }
        }

        public class BindXdtDeviceView extends RecyclerView.ViewHolder {
            LinearLayout itemXdtLl;

            public BindXdtDeviceView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public void bindDeviceViewHolder(final BindDeviceView viewHolder, final int position) {
            if (mListData.size() > 0) {
                // Position 0 is the title row, so device rows start at position 1 and map to list
                // index position - 1; for example, position 3 shows mListData.get(2).
                final BlueToothOmrData.DataBean.XyjBean datas = mListData.get(position - 1);
                ViewGroup.LayoutParams layoutParams = viewHolder.bdbLl.getLayoutParams();
                // Stretches the inner content block to the full screen width inside the sliding
                // row.
                layoutParams.width = CaiboApp.getScreenWidth(mContext);
                viewHolder.imgDeviceIcon.setImageResource(R.drawable.omr_default_img);
                // One fixed raw device name is swapped for a display name, and other names are
                // shown as received.
                viewHolder.tvDeviceName.setText(datas.getDeviceName().replace("BLEsmart_00000116", "HEM-9200T"));
                // Only the last four characters of the BDA code follow a masked prefix, so a code
                // ending in 7A3F shows as ******7A3F; substring requires a code of at least four
                // characters.
                viewHolder.tvDeviceNum.setText("BDA码:******" + datas.getBdaCode().substring(datas.getBdaCode().length() - 4));

                viewHolder.bdbLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While any swipe menu is open, a tap only closes it instead of opening
                        // the measure screen.
                        if (menuIsOpen()) {
                            closeMenu();
                        } else {
                            Intent intent = new Intent(BlueToothDeviceBindedActivity.this, BlueToothMeasureActivity.class);
                            // Passes the displayed name, after the replacement above, together
                            // with the full unmasked BDA code.
                            intent.putExtra("deviceName", viewHolder.tvDeviceName.getText().toString());
                            intent.putExtra("deviceBDA", datas.getBdaCode());
                            startActivity(intent);
                        }
                    }
                });
                viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlarmDialog(BlueToothDeviceBindedActivity.this, 1, new IRespCallBack() {
                            @Override
                            public boolean callback(int flag, Object... objs) {
                                // Only flag 0 triggers the deletion and closes the open menu; any
                                // other flag just returns true.
                                if (flag == 0) {
                                    String bdaCode = datas.getBdaCode();
                                    mIDeleteBtnClickListener.onDeleteDevice(bdaCode);
                                    closeMenu();
                                }
                                return true;
                            }
                        }, "删除设备", "移除设备后，未指定测量人的历史记录将被删除，且设备数据不再上传，您确定要移除此设备吗？").show();
                    }
                });
            }
        }

        private void bindXdtDeviceViewHolder(BindXdtDeviceView view, int position) {
            view.itemXdtLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as device rows: an open menu is closed first. Otherwise a
                    // logged-in user goes to the records list with their avatar URL, and anyone
                    // else goes to login.
                    if (menuIsOpen()) {
                        closeMenu();
                    } else if (isLogin()) {
                        Intent intent = new Intent(BlueToothDeviceBindedActivity.this, DossiersListActviity.class);
                        intent.putExtra("picurl", getHeadImgUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BlueToothDeviceBindedActivity.this, MGNewLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts a title plus one row per device when the list is non-empty, plus one trailing
            // row when xdt is "1". For example, 3 devices with xdt "1" give 3 + 1 + 1 = 5, and 0
            // devices with xdt "1" give 1.
            return (mListData.size() > 0 ? mListData.size() + 1 : 0) + (xdt.equals("1") ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Mirrors getItemCount: with 3 devices, position 0 is the title, 1 to 3 are devices
            // and 4 is XDT; with no devices, every position is XDT.
            if (mListData.size() > 0 && position == 0) {
                return XYJTITLE;
            } else if (mListData.size() > 0 && position > 0 && position <= mListData.size()) {
                return XYJDEVICE;
            } else {
                return XDT;
            }
        }

        @Override
        public void onMenuIsOpen(View view) {
            // Records the view passed in as the open menu, so later taps can close it.
            mMenu = (SlidingButtonView) view;
        }

        @Override
        public void onDownOrMove(SlidingButtonView slidingButtonView) {
            // Touching a different row while one menu is open closes the open one, so at most one
            // row stays revealed; touching the open row itself leaves it alone.
            if (menuIsOpen()) {
                if (mMenu != slidingButtonView) {
                    closeMenu();
                }
            }
        }

        public void closeMenu() {
            // Requires mMenu to be non-null here; clearing it afterwards makes menuIsOpen false
            // again.
            mMenu.closeMenu();
            mMenu = null;
        }

        public Boolean menuIsOpen() {
            if (mMenu != null) {
                return true;
            }
            return false;
        }
    }
}
