/*
 * Implements a screen for withdrawing account funds to a saved bank card. Each time the screen
 * resumes it asks the server for the user's saved cards and for the balances, then fills the card
 * list and the balance labels. The first card is preselected, and taps on the list change which
 * card's bank code, address and number are held in fields. Pressing the commit button reads the
 * typed amount and shows a confirm dialog; on confirmation it sends the withdrawal with the
 * selected card's fields, and a successful reply replaces the form with a success view whose back
 * button closes the screen. The inner adapter draws each card and highlights the selected row,
 * using the bank-code lookups defined on the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BankCardData;
import com.sylevo.cp365.caibodata.DrawMoneyData;
import com.sylevo.cp365.caibodata.UserDrawFeeData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.DrawMoneyConfirmDialog;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.Locale;

import rx.functions.Action1;

public class InternetBankDrawActivity extends BaseActivity implements View.OnClickListener {
    TextView username;
    TextView userbalance;
    TextView canbalance;
    TextView getfreemoney;
    LinearLayout freemoneyLl;
    AppCompatEditText mtixianInputbankfullname;
    View mtixianKaihuhangdivder;
    LinearLayout displaycandrawmoneyBankfullname;
    AppCompatEditText mtixianInputdrawmoney;
    LinearLayout displaycandrawmoney;
    ListView banklistlv;
    Button mAddbankcardBtn;
    TextView mtixianAddcardnumAlertinfo;
    Button mtixianCommit;
    TextView tishtv;
    ImageView tishibtn;
    RelativeLayout tishiRelative;
    Context mContext;
    public BankListAdapter mAdapter;
    LinearLayout tixianAllLin;
    /**
     * Cards from the last successful list query, replaced wholesale by each reply. The item click
     * handler indexes it by list position, so it must stay the same list the adapter shows.
     */
    ArrayList<BankCardData.DataEntity> mbdlist = new ArrayList<>();
    ScrollView mtixian_scrollview;
    /**
     * Not bound with the other views. It exists only after a successful withdrawal inflates the
     * success layout and stays null until then.
     */
    Button back_btn;
    /**
     * Filled from the current account in onCreate and sent with every request.
     */
    public String muserid = "";
    public String mdrawmoney = "";
    /**
     * Withdrawal type sent with each request; this class never reassigns it.
     */
    public String mdraw_type = "1";
    /**
     * Bank code, branch address and card number of the selected card. They are set to the first
     * card when the list loads, updated on each row tap, and passed to doDrawMoney on
     * confirmation; with no cards they stay empty and the commit button is hidden.
     */
    public String mback_no = "";
    public String mback_address = "";
    public String mcard_num = "";
    public String mrealname = "";

    /**
     * Balances formatted to two decimals by getUserFee; free_money holds the frozen amount.
     */
    String userbalance_money = "";
    String canbalance_money = "";
    String free_money = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internetbank);
        // Binding must follow setContentView so the layout's views exist. It must also come before
        // setonClickinit, which uses the bound buttons.
        ButterKnife.bind(this);
        mContext = this;
        // Reads the logged-in account, so an account must be present when this screen opens.
        muserid = CaiboApp.getInstance().getCurrentAccount().userId;
        mrealname = CaiboApp.getInstance().getCurrentAccount().trueName;
        setonClickinit();
    }

    @Override
    protected void onResume() {
        // Both queries run on every resume, not only at creation, so coming back from the add-card
        // screen reloads the card list and the balances. Each query shows and closes the progress
        // dialog on its own.
        super.onResume();
        doQueryBankCardList();
        getUserFee();
    }

    /**
     * Fetches the user's balances. On code "0000" it fills the name and balance labels; any other
     * code leaves the screen as it was and shows no message. Failures go to ErrorAction, and the
     * dialog is then closed.
     */
    public void getUserFee() {
        showDialog("正在加载，请稍后...");
        bindObservable(mAppClient.getUserDrawFee(muserid),
                new Action1<UserDrawFeeData>() {
                    @Override
                    public void call(UserDrawFeeData userfeedata) {
                        closeDialog();
                        if (userfeedata.getCode().equals("0000")) {
                            username.setText(TextUtils.isEmpty(userfeedata.getRealName()) ? "" : userfeedata.getRealName());
                            // Server values are parsed and rendered with two decimals in the US
                            // locale, so the decimal separator is a dot; for example a valid fee
                            // of "12.5" shows as 12.50.
                            userbalance_money = String.format(Locale.US, "%.2f", Double.valueOf(userfeedata.getValidFee()));
                            free_money = String.format(Locale.US, "%.2f", Double.valueOf(userfeedata.getFreezeFee()));
                            canbalance_money = String.format(Locale.US, "%.2f", Double.valueOf(userfeedata.getDrawFee()));

                            // After formatting, a zero amount reads 0.00 and matches the last
                            // comparison, which hides the frozen-amount row. For example a freeze
                            // fee of "0" becomes "0.00" and hides the row, while "3" becomes
                            // "3.00" and shows it.
                            if (TextUtils.isEmpty(free_money) || free_money.equals("0") || free_money.equals("0.0") || free_money.equals("0.00")) {
                                freemoneyLl.setVisibility(View.GONE);
                            } else {
                                freemoneyLl.setVisibility(View.VISIBLE);
                                getfreemoney.setText(free_money);
                            }

                            userbalance.setText(userbalance_money);
                            canbalance.setText(canbalance_money);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Loads the saved cards and sets up the form from them. With cards it shows the commit button
     * and the amount area, preselects the first card and wires row taps; with none it hides both
     * so nothing can be submitted. A non-success code only shows the server message.
     */
    public void doQueryBankCardList() {
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getBankCardList(muserid),
                new Action1<BankCardData>() {
                    @Override
                    public void call(BankCardData banklist) {
                        closeDialog();
                        if (banklist.getCode().equals("0000")) {
                            mbdlist = (ArrayList<BankCardData.DataEntity>) banklist.getData();
                            if (mbdlist.size() > 0) {
                                // The add-card button is hidden once five or more cards are saved;
                                // for example four cards leave it visible and five hide it.
                                if (mbdlist.size() >= 5) {
                                    mAddbankcardBtn.setVisibility(View.GONE);
                                } else {
                                    mAddbankcardBtn.setVisibility(View.VISIBLE);
                                }
                                mtixianCommit.setEnabled(true);
                                mtixianCommit.setVisibility(View.VISIBLE);
                                displaycandrawmoney.setVisibility(View.VISIBLE);
                                // Preselects the first card so the withdrawal fields are filled
                                // whenever cards exist, matching setSelectItem(0) below.
                                mback_no = mbdlist.get(0).getUSER_BANK();
                                mback_address = mbdlist.get(0).getUSER_BANK_ADDRESS();
                                mcard_num = mbdlist.get(0).getUSER_BANK_CARDNUMBER();
                                mAdapter = new BankListAdapter(mContext, mbdlist);
                                banklistlv.setAdapter(mAdapter);
                                mAdapter.setSelectItem(0);
                                mAdapter.notifyDataSetChanged();
                                // The listener reads mbdlist by position, so that position must
                                // match the list the adapter was built from; both are set from the
                                // same reply above.
                                banklistlv.setOnItemClickListener(new ListView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                                            int position, long arg3) {
                                        mAdapter.setSelectItem(position);
                                        // Invalidating forces every visible row to be redrawn,
                                        // which clears the previous highlight and highlights the
                                        // tapped row.
                                        mAdapter.notifyDataSetInvalidated();
                                        mback_no = mbdlist.get(position).getUSER_BANK();
                                        mback_address = mbdlist.get(position).getUSER_BANK_ADDRESS();
                                        mcard_num = mbdlist.get(position).getUSER_BANK_CARDNUMBER();
                                    }
                                });
                            } else if (mbdlist.size() == 0) {
                                mtixianCommit.setEnabled(false);
                                mtixianCommit.setVisibility(View.GONE);
                                displaycandrawmoney.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(banklist.getMessage());
                        }

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Sends one withdrawal request with the given user, type, amount and card details. On code
     * "0000" it hides the form's scroll view and appends the success layout to the outer
     * container. On any other code it shows the server message and the form stays usable, and
     * network errors go to ErrorAction before the dialog is closed.
     */
    public void doDrawMoney(String mdusrid, String mdrawtype, String mdrawmoney, String mbackno, String mbackadd, String mcardnum) {
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getDrawMoney(mdusrid, mdrawtype, mdrawmoney, mbackno, mbackadd, mcardnum),
                new Action1<DrawMoneyData>() {
                    @Override
                    public void call(DrawMoneyData mdmd) {
                        closeDialog();
                        if (mdmd.code.equals("0000")) {
                            mtixian_scrollview.setVisibility(View.GONE);
                            View view = null;
                            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                            view = layoutInflater.inflate(R.layout.drawmoney_succeed, null);
                            tixianAllLin.addView(view);
                            // The back button is looked up only after the success layout is
                            // attached, because no view with this id exists in the activity before
                            // that. onClick then matches it and finishes the screen.
                            back_btn = (Button) findViewById(R.id.rechare_back_btn);
                            back_btn.setOnClickListener(InternetBankDrawActivity.this);
                        } else {
                            showToast(mdmd.message);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });

    }

    void setonClickinit() {
        mtixianCommit.setOnClickListener(this);
        mAddbankcardBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. back_btn is null until a withdrawal succeeds, so its
        // branch cannot match before then.
        if (v.equals(mtixianCommit)) {
            // Only emptiness is checked here; the amount text is passed on as typed.
            mdrawmoney = mtixianInputdrawmoney.getText().toString();
            if (!TextUtils.isEmpty(mdrawmoney)) {
                ShowConfirmDialog(new IRespCallBack() {
                    @Override
                    public boolean callback(int m, Object... args) {
                        // Only result code 0 from the confirm dialog sends the request. The card
                        // fields are read at that moment, so the card selected when the user
                        // confirms is the one used.
                        if (m == 0) {
                            doDrawMoney(muserid, mdraw_type, mdrawmoney, mback_no, mback_address, mcard_num);
                        }
                        return true;
                    }
                }, mrealname, GetBankName(mback_no) == null ? "" : GetBankName(mback_no).toString(), mcard_num, mdrawmoney);
            } else {
                new AlarmDialog(InternetBankDrawActivity.this, 2, new IRespCallBack() {
                    @Override
                    public boolean callback(int m, Object... args) {
                        return true;
                    }
                }, "提示", "请输入提款金额").show();
            }

        } else if (v.equals(mAddbankcardBtn)) {
            startActivity(new Intent(InternetBankDrawActivity.this, AddBankCardActivity.class));
        } else if (v.equals(back_btn)) {
            finish();
        }

    }


    public void ShowConfirmDialog(IRespCallBack cb, String realname, String bankname, String carnum, String moeny) {
        new DrawMoneyConfirmDialog(this, cb, realname, bankname, carnum, moeny).show();
    }

    /**
     * Masks a card number for display. A number of eight or more characters keeps its first eight
     * and last four with four asterisks between, e.g. 1234567890123456 becomes 12345678****3456.
     * With eight to eleven characters the kept parts overlap, e.g. 12345678 becomes
     * 12345678****5678, and shorter numbers are returned unchanged.
     */
    public String SetBaoMiBankNum(String cardNum) {
        if (cardNum.length() >= 8) {
            cardNum = cardNum.substring(0, 8) + "****" + cardNum.substring(cardNum.length() - 4);
        }

        return cardNum;
    }

    /**
     * Maps a bank code from the card data to its display name. Codes not listed return null, which
     * callers either turn into an empty string or pass straight to setText.
     */
    private CharSequence GetBankName(String userbankbank) {
        if (userbankbank.equals("102")) {
            return "中国工商银行";
        } else if (userbankbank.equals("103")) {
            return "中国农业银行";
        } else if (userbankbank.equals("104")) {
            return "中国银行";
        } else if (userbankbank.equals("105")) {
            return "中国建设银行";
        } else if (userbankbank.equals("201")) {
            return "国家开发银行";
        } else if (userbankbank.equals("202")) {
            return "中国进出口银行";
        } else if (userbankbank.equals("203")) {
            return "中国农业发展银行";
        } else if (userbankbank.equals("301")) {
            return "交通银行";
        } else if (userbankbank.equals("302")) {
            return "中信银行";
        } else if (userbankbank.equals("303")) {
            return "中国光大银行";
        } else if (userbankbank.equals("304")) {
            return "华夏银行";
        } else if (userbankbank.equals("305")) {
            return "中国民生银行";
        } else if (userbankbank.equals("306")) {
            return "广东发展银行";
        } else if (userbankbank.equals("307")) {
            return "平安银行";
        } else if (userbankbank.equals("308")) {
            return "招商银行";
        } else if (userbankbank.equals("309")) {
            return "兴业银行";
        } else if (userbankbank.equals("310")) {
            return "上海浦东发展银行";
        } else if (userbankbank.equals("313")) {
            return "城市商业银行";
        } else if (userbankbank.equals("403")) {
            return "中国邮政储蓄银行";
        }
        return null;
    }

    /**
     * Reverse of GetBankName for the same set of codes, except that an unknown name falls back to
     * "102" instead of null.
     */
    public String getBankId(String bankname) {
        if (bankname.equals("中国工商银行")) {
            return "102";
        } else if (bankname.equals("中国农业银行")) {
            return "103";
        } else if (bankname.equals("中国银行")) {
            return "104";
        } else if (bankname.equals("中国建设银行")) {
            return "105";
        } else if (bankname.equals("国家开发银行")) {
            return "201";
        } else if (bankname.equals("中国进出口银行")) {
            return "202";
        } else if (bankname.equals("中国农业发展银行")) {
            return "203";
        } else if (bankname.equals("交通银行")) {
            return "301";
        } else if (bankname.equals("中信银行")) {
            return "302";
        } else if (bankname.equals("中国光大银行")) {
            return "303";
        } else if (bankname.equals("华夏银行")) {
            return "304";
        } else if (bankname.equals("中国民生银行")) {
            return "305";
        } else if (bankname.equals("广东发展银行")) {
            return "306";
        } else if (bankname.equals("平安银行")) {
            return "307";
        } else if (bankname.equals("招商银行")) {
            return "308";
        } else if (bankname.equals("兴业银行")) {
            return "309";
        } else if (bankname.equals("上海浦东发展银行")) {
            return "310";
        } else if (bankname.equals("城市商业银行")) {
            return "313";
        } else if (bankname.equals("中国邮政储蓄银行")) {
            return "403";
        }

        return "102";
    }

    /**
     * Sets the unselected logo background for a bank code. It covers fewer codes than GetBankName,
     * and for a code with no branch here, such as "203" or "313", the view's background is left
     * unchanged.
     */
    public void SetBankNormalImage(View view, String id) {
        if (id.equals("102")) {
            view.setBackgroundResource(R.drawable.bank_icbc_normal);
        } else if (id.equals("103")) {
            view.setBackgroundResource(R.drawable.bank_abc_normal);
        } else if (id.equals("105")) {
            view.setBackgroundResource(R.drawable.bank_ccb_normal);
        } else if (id.equals("308")) {
            view.setBackgroundResource(R.drawable.bank_cmbzs_normal);
        } else if (id.equals("301")) {
            view.setBackgroundResource(R.drawable.bank_bc_normal);
        } else if (id.equals("309")) {
            view.setBackgroundResource(R.drawable.bank_cib_normal);
        } else if (id.equals("305")) {
            view.setBackgroundResource(R.drawable.bank_cmb_normal);
        } else if (id.equals("303")) {
            view.setBackgroundResource(R.drawable.bank_ceb_normal);
        } else if (id.equals("310")) {
            view.setBackgroundResource(R.drawable.bank_spdb_normal);
        } else if (id.equals("306")) {
            view.setBackgroundResource(R.drawable.bank_gdb_normal);
        } else if (id.equals("104")) {
            view.setBackgroundResource(R.drawable.bank_boc_normal);
        } else if (id.equals("403")) {
            view.setBackgroundResource(R.drawable.bank_psbc_normal);
        } else if (id.equals("302")) {//ecitic
            view.setBackgroundResource(R.drawable.bank_zx_normal);
        } else if (id.equals("304")) {//hxb
            view.setBackgroundResource(R.drawable.bank_hb_normal);
        } else if (id.equals("201")) {//cdb
            view.setBackgroundResource(R.drawable.bank_cdb_normal);
        } else if (id.equals("307")) {
            view.setBackgroundResource(R.drawable.bank_pab_normal);
        } else if (id.equals("202")) {
            view.setBackgroundResource(R.drawable.bank_eibc_normal);
        }
    }

    /**
     * Selected-state counterpart of SetBankNormalImage with the same set of codes; unlisted codes
     * leave the background unchanged.
     */
    public void SetBankSelectedImage(View view, String id) {
        if (id.equals("102")) {
            view.setBackgroundResource(R.drawable.bank_icbc_selected);
        } else if (id.equals("103")) {
            view.setBackgroundResource(R.drawable.bank_abc_selected);
        } else if (id.equals("105")) {
            view.setBackgroundResource(R.drawable.bank_ccb_selected);
        } else if (id.equals("308")) {
            view.setBackgroundResource(R.drawable.bank_cmbzs_selected);
        } else if (id.equals("301")) {
            view.setBackgroundResource(R.drawable.bank_bc_selected);
        } else if (id.equals("309")) {
            view.setBackgroundResource(R.drawable.bank_cib_selected);
        } else if (id.equals("305")) {
            view.setBackgroundResource(R.drawable.bank_cmb_selected);
        } else if (id.equals("303")) {
            view.setBackgroundResource(R.drawable.bank_ceb_selected);
        } else if (id.equals("310")) {
            view.setBackgroundResource(R.drawable.bank_spdb_selected);
        } else if (id.equals("306")) {
            view.setBackgroundResource(R.drawable.bank_gdb_selected);
        } else if (id.equals("104")) {
            view.setBackgroundResource(R.drawable.bank_boc_selected);
        } else if (id.equals("403")) {
            view.setBackgroundResource(R.drawable.bank_psbc_selected);
        } else if (id.equals("302")) {//ecitic
            view.setBackgroundResource(R.drawable.bank_zx_selected);
        } else if (id.equals("304")) {//hxb
            view.setBackgroundResource(R.drawable.bank_hb_selected);
        } else if (id.equals("201")) {//cdb
            view.setBackgroundResource(R.drawable.bank_cdb_selected);
        } else if (id.equals("307")) {
            view.setBackgroundResource(R.drawable.bank_pab_selected);
        } else if (id.equals("202")) {
            view.setBackgroundResource(R.drawable.bank_eibc_selected);
        }
    }


    /**
     * Renders the card list and tracks one highlighted row by position. selectItem starts at -1,
     * so no row is highlighted until setSelectItem is called. getItem and getItemId return fixed
     * values, so callers work with positions into the list instead.
     */
    public class BankListAdapter extends BaseAdapter {
        LayoutInflater moneyInflater;
        Context mcontext;
        ArrayList<BankCardData.DataEntity> mlist = new ArrayList<BankCardData.DataEntity>();
        private int selectItem = -1;

        public void setSelectItem(int position) {
            this.selectItem = position;
        }

        public BankListAdapter(Context context,
                               ArrayList<BankCardData.DataEntity> list) {
            this.moneyInflater = LayoutInflater.from(context);
            mcontext = context;
            // Keeps the caller's list reference rather than a copy, so the adapter shows whatever
            // that list holds.
            mlist = list;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            BankCardData.DataEntity entity = mlist.get(position);
            // Rows are recycled. A new row gets a ViewHolder stored as its tag, and a reused row
            // takes its holder back, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = moneyInflater.inflate(R.layout.internettikuan_abclistitem, null);
                holder = new ViewHolder();
                holder.bankbg = (LinearLayout) convertView.findViewById(R.id.mtixian_itembg);
                holder.bankname = (TextView) convertView.findViewById(R.id.mtixian_itembackname);
                holder.banknum = (TextView) convertView.findViewById(R.id.mtixian_itembacknum);
                holder.bankimg = (ImageView) convertView.findViewById(R.id.mtixian_itembackimg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bankname.setText(GetBankName(entity.getUSER_BANK()));
            holder.banknum.setText(SetBaoMiBankNum(entity.getUSER_BANK_CARDNUMBER()));
            // Every row is first reset to the unselected look because a recycled view may still
            // carry the highlight from the row it showed before.
            SetBankNormalImage(holder.bankimg, entity.getUSER_BANK());
            holder.bankbg.setBackgroundResource(R.drawable.banklistitembg);
            holder.bankname.setTextColor(getResources().getColor(R.color.black_trans_87));
            holder.banknum.setTextColor(getResources().getColor(R.color.black_trans_87));

            // Only the row at selectItem gets the selected logo, the orange background and white
            // text.
            if (position == selectItem) {
                SetBankSelectedImage(holder.bankimg, entity.getUSER_BANK());
                holder.bankbg.setBackgroundResource(R.drawable.banklistitembg_orange);
                holder.bankname.setTextColor(getResources().getColor(R.color.white));
                holder.banknum.setTextColor(getResources().getColor(R.color.white));
            } else {
                SetBankNormalImage(holder.bankimg, entity.getUSER_BANK());
                holder.bankbg.setBackgroundResource(R.drawable.banklistitembg);
                holder.bankname.setTextColor(getResources().getColor(R.color.black_trans_87));
                holder.banknum.setTextColor(getResources().getColor(R.color.black_trans_87));
            }

            return convertView;
        }
    }

    /**
     * Caches one row's child views so getView can refill them without searching the layout again.
     */
    class ViewHolder {
        LinearLayout bankbg;
        TextView bankname;
        TextView banknum;
        ImageView bankimg;
    }
}
