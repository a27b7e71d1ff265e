/*
 * Runs the package-selection panel of a nursing booking screen. The panel lists the enabled price
 * packages as tags, lets the user pick one and a count, and shows the prices the server computes.
 * Opening the panel with selectServiceTvNumber filters the inherited package list into
 * nurseSerPriceList, which mPkgList mirrors index for index, then picks the default package and
 * count and asks for a price. Tag taps, the add and reduce handlers and edits to the count field
 * each call mAppClient.calculatePrice and refresh nowPrice, oldPrice and the three price labels
 * when the response code is "0000". nursePkgBtn copies the confirmed package, count and price into
 * the inherited order state, and closeNursePkgBtn resets the default flags to the confirmed
 * package.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CalculatePriceData;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.caibodata.ServiceTextData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.LastInputEditText;
import com.sylevo.cp365.dialog.NurseBaoxianDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StatisticsUtils;
import com.sylevo.cp365.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Many fields used here (service_code, role_code, selectNumber, packageType, professionCode,
 * orderInfoData, the ll_ and tv_ views) are not declared in this class, so they come from
 * MGBaseSubscribeActivity. This class reads and writes them as shared order state.
 */
public class InfusionActivity extends MGBaseSubscribeActivity {

    public static final String TAG = LogUtils.makeLogTag(InfusionActivity.class);
    Animation aniEnd1;
    Animation aniEnd2;
    Animation aniStart1;
    Animation aniStart2;
    LinearLayout blankLl;
    /**
     * Refers to this activity itself. It is used as the context for inflating, dialogs,
     * preferences and ErrorAction.
     */
    private Context mContext = this;
    /**
     * Loaded once in onCreate and replayed on the bottom panel each time selectServiceTvNumber
     * opens it.
     */
    private Animation showAnim = null;
    private TagAdapter mNurseServicePkgAdapter;
    public LinearLayout nursePackageLl;
    public LinearLayout nursePackageRl;
    public TagFlowLayout nursePkgFlowlayout;
    public TextView nursePkgOkTv;
    public LastInputEditText servicePkgNumEt;
    public ScrollView nursePackageBottomRl;
    public Button nursePkgOkBtn;
    TextView servucePkgMaxnumTv;
    TextView nowPriceTv;
    TextView oldPriceTv;
    TextView discountPriceTv;
    CheckedTextView servicePkgAddTv;
    CheckedTextView servicePkgReduceTv;
    NurseBaoxianDialog nurseBaoxianDialog;
    TextView nurseTipTv;
    /**
     * Display names of the tags, kept parallel to nurseSerPriceList. A tag position is used
     * directly as an index into both lists, so they must be rebuilt together.
     */
    private ArrayList<String> mPkgList = new ArrayList<>();
    /**
     * Only the packages whose getIsEnable() is 1, filled on each panel open. Element 0 supplies
     * the purchase limit that the count checks use.
     */
    private ArrayList<NurseSerPriceData.NurseSerPriceBean> nurseSerPriceList = new ArrayList<NurseSerPriceData.NurseSerPriceBean>();
    /**
     * Both come from the last successful price response. nowPrice becomes selectAmount when the
     * user confirms.
     */
    private String nowPrice = "";
    private String oldPrice = "";
    /**
     * True while the chosen package has getIsHasInsitution() equal to 1. The count is then forced
     * to 1, the field is disabled, and add or reduce only shows a toast.
     */
    boolean isInstitution = false;
    /**
     * Holds getValue() of the chosen package. It is sent as the first argument of every
     * calculatePrice request except the one for a tag tap.
     */
    private String perPrice = "";
    /**
     * selectedPosition is the confirmed package. clickedPosition follows successful tag taps and
     * is copied into selectedPosition only by nursePkgBtn, so closing without confirming discards
     * the tap.
     */
    private int selectedPosition = 0;
    private int  clickedPosition = 0;
    /**
     * Overwritten from the "isbaoxiantip" preference at the start of every showBaoxianTip call.
     */
    private boolean bl_baoxianTip = true;//是否显示投保提示

    public InfusionActivity() {
        // Sets inherited flags in the constructor so they are in place before onCreate runs the
        // base class setup.
        isShowToubao = true;
        isShowDisease = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_nurse_tip.setText(getResources().getString(R.string.infusion_nurse_tip));
        // Loaded after super.onCreate because it needs a working context; it is started in
        // selectServiceTvNumber.
        showAnim = AnimationUtils.loadAnimation(mContext, R.anim.nurse_pkg_push_bottom_in);

        // setText calls made from inside this watcher fire it again at once, so each reset below
        // re-enters onTextChanged before the outer call continues.
        servicePkgNumEt.addTextChangedListener(new TextWatcher() {  // 服务数量
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked case with a limit of 30: typing "30" unchecks add, checks reduce and
                // requests a price. Typing "31" also shows the out-of-range toast and resets the
                // text to "1". That reset runs the else branch for "1", and then this outer call
                // still requests a price.
                if (!TextUtils.isEmpty(s.toString()) && nurseSerPriceList.size() > 0 && (Integer.parseInt(s.toString()) >= Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes()))) {
                    servicePkgAddTv.setChecked(false);
                    servicePkgReduceTv.setChecked(true);
                    // Equal to the limit is allowed and only disables add. Only a value strictly
                    // above the limit is rejected.
                    if (Integer.parseInt(s.toString()) > Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes())) {
                        showNumOverDialog("数量超出范围");
                        servicePkgNumEt.setText("1");
                        // Moves the cursor to the end after the programmatic text change.
                        servicePkgNumEt.setSelection(servicePkgNumEt.getText().toString().length());
                    }
                    calculatePrice();
                } else {
                    if (!TextUtils.isEmpty(s.toString())) {
                        String toPrice = s.toString();
                        // Strips leading zeros. "05" becomes "5", and "0" or "00" becomes "1"
                        // because values of 0 or less are raised to 1. The rewrite re-enters the
                        // watcher with the cleaned text.
                        if (toPrice.startsWith("0")) {
                            if (Integer.parseInt(toPrice) <= 0) {
                                toPrice = "1";
                            }
                            toPrice = "" + Integer.parseInt(toPrice);
                            servicePkgNumEt.setText(toPrice);
                            servicePkgNumEt.setSelection(servicePkgNumEt.getText().toString().length());
                        }
                        // Reduce is enabled only above 1, so a count of 1 cannot go lower from the
                        // button state.
                        if (Integer.parseInt(toPrice) <= 1) {
                            servicePkgReduceTv.setChecked(false);
                        } else {
                            servicePkgReduceTv.setChecked(true);
                        }
                        calculatePrice();
                    }
                    // Add stays enabled whenever the count is below the limit or the field is
                    // empty.
                    servicePkgAddTv.setChecked(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // At this point mPkgList is still empty. selectServiceTvNumber replaces this adapter with
        // a fresh one each time the panel opens.
        mNurseServicePkgAdapter = new TagAdapter<String>(mPkgList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_nurse_pkg_flowlayout_tv, nursePkgFlowlayout, false);
                tv.setText(s);
                return tv;
            }

        };
        nursePkgFlowlayout.setAdapter(mNurseServicePkgAdapter);
        nursePkgFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                // The tapped package's value is priced with the current count before any selection
                // state changes. The selection moves only if the request succeeds.
                String timeCode = nurseSerPriceList.get(position).getValue();
                bindObservable(mAppClient.calculatePrice(timeCode, servicePkgNumEt.getText().toString()),
                        new Action1<CalculatePriceData>() {
                            @Override
                            public void call(CalculatePriceData calculatePriceData) {
                                //调接口没成功时，重置按钮可点击
                                if (!calculatePriceData.getCode().equals("0000")) {
                                    // On a non-"0000" response the highlight goes back to the
                                    // entry flagged defaultSelect "1", which is the previous
                                    // choice, and nothing else changes.
                                    for (int i = 0; i < nurseSerPriceList.size(); i++) {
                                        if (TextUtils.equals("1", nurseSerPriceList.get(i).getDefaultSelect())) {
                                            nursePkgFlowlayout.getAdapter().setSelectedList(i);
                                            break;
                                        }
                                    }
                                    isReduceAddClick = false;
                                    return;
                                }
                                // Unchecks every tag and clears every defaultSelect flag before
                                // marking the tapped one. This relies on mPkgList and
                                // nurseSerPriceList having the same size.
                                for (int i = 0; i < mPkgList.size(); i++) {
                                    TagView tagView = (TagView) nursePkgFlowlayout.getChildAt(i);
                                    if (tagView != null) {
                                        tagView.setChecked(false);
                                    }
                                    nurseSerPriceList.get(i).setDefaultSelect("0");
                                }
                                TagView tagView = (TagView) nursePkgFlowlayout.getChildAt(position);
                                nurseSerPriceList.get(position).setDefaultSelect("1");
                                // Remembered for nursePkgBtn. The tapped package becomes the
                                // confirmed one only when the user confirms.
                                clickedPosition = position;
                                if (tagView != null) {
                                    tagView.setChecked(true);
                                }
                                NurseSerPriceData.NurseSerPriceBean nurseSerPriceBean = nurseSerPriceList.get(position);
                                perPrice = nurseSerPriceBean.getValue();
                                packageType = nurseSerPriceBean.getPkgType();
                                professionCode = nurseSerPriceBean.getCode();
                                // For institution packages the count is forced to 1. The 200 ms
                                // delay lets the TextWatcher, which setText("1") fires
                                // synchronously, set its own button states first, so the states
                                // set here are the ones that stay.
                                if (nurseSerPriceBean.getIsHasInsitution() == 1) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            servicePkgAddTv.setChecked(false);
                                            servicePkgReduceTv.setChecked(false);
                                            servicePkgNumEt.setEnabled(false);
                                        }
                                    }, 200);
                                    isInstitution = true;
                                    // Fires the TextWatcher, which sends another calculatePrice
                                    // request for a count of 1 using perPrice.
                                    servicePkgNumEt.setText("1");
                                } else {
                                    isInstitution = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (servicePkgNumEt.getText().toString().equals("1")) {
                                                servicePkgReduceTv.setChecked(false);
                                            } else {
                                                servicePkgReduceTv.setChecked(true);
                                            }
                                            servicePkgAddTv.setChecked(true);
                                            servicePkgNumEt.setEnabled(true);
                                        }
                                    }, 200);
                                }
                                // With a count of "1" the struck-through original price is removed
                                // (GONE) and the discount label is hidden but keeps its space
                                // (INVISIBLE).
                                if (calculatePriceData.getData().getTimes().equals("1")) {
                                    oldPriceTv.setVisibility(View.GONE);
                                    discountPriceTv.setVisibility(View.INVISIBLE);
                                } else {
                                    oldPriceTv.setVisibility(View.VISIBLE);
                                    discountPriceTv.setVisibility(View.VISIBLE);
                                }
                                nowPrice = calculatePriceData.getData().getPrice();
                                oldPrice = calculatePriceData.getData().getYPrice();
                                discountPriceTv.setText(String.format("(优惠￥%s)", StringUtil.getPriceDisplayStr(calculatePriceData.getData().getYhPrice())));
                                // setFlags replaces all of the paint's flags with strike-through
                                // alone rather than adding it to the existing flags.
                                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                nowPriceTv.setText(String.format("￥%s", StringUtil.getPriceDisplayStr(nowPrice)));
                                oldPriceTv.setText(String.format("原价￥%s", StringUtil.getPriceDisplayStr(oldPrice)));
                                isReduceAddClick = false;
                            }
                        }, new ErrorAction(mContext) {
                            @Override
                            public void call(Throwable throwable) {
                                isReduceAddClick = false;
                                super.call(throwable);
                                // A failed request restores the highlight to the entry still
                                // flagged defaultSelect "1", which undoes the visual tap.
                                for (int i = 0; i < nurseSerPriceList.size(); i++) {
                                    if (TextUtils.equals("1", nurseSerPriceList.get(i).getDefaultSelect())) {
                                        nursePkgFlowlayout.getAdapter().setSelectedList(i);
                                        break;
                                    }
                                }
                            }
                        });
                return false;
            }
        });
        // Paired with the call in onDestroy, which passes "1" in place of "0".
        StatisticsUtils.nurseRemain(this, "2", "0");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initToolsAndMedicine() {
        // Each listed service code shows the tools block. "003" only changes the hint on the
        // disease field.
        if ("001".equals(service_code) || "002".equals(service_code) || "003".equals(service_code) || "016".equals(service_code) || "015".equals(service_code)) {
            ll_infusion_has_gongju.setVisibility(View.VISIBLE);
            tv_ishas_tools.setText("是否有" + service_name + "工具？");
            isHasGongjuName = service_name;
            if ("003".equals(service_code)) {
                tv_disease.setHint("美白针类型");
            } else {
                tv_disease.setHint("疾病选择");
            }
        } else if ("035".equals(service_code) || "036".equals(service_code)) {
            ll_infusion_has_gongju.setVisibility(View.GONE);
            ll_ishas_medicine.setVisibility(View.GONE);
            tv_ishas_tools.setText("是否有" + service_name + "工具？");
            isHasGongjuName = service_name;
        } else {
            ll_infusion_has_gongju.setVisibility(View.VISIBLE);
            ll_ishas_medicine.setVisibility(View.GONE);
            tv_ishas_tools.setText("是否有" + service_name + "工具？");
            isHasGongjuName = service_name;
        }
        // This role code hides the tools and medicine sections whatever branch ran above.
        if ("015".equals(role_code)) {
            ll_infusion_has_gongju.setVisibility(View.GONE);
            ll_ishas_medicine.setVisibility(View.GONE);
            ll_ishas_tools.setVisibility(View.GONE);
            ll_ishas_medicine.setVisibility(View.GONE);
        }
    }

    //是否还显示投保提示
    private void showBaoxianTip(String tipContent, boolean isClickMenu) {
        // Reads the preference fresh on every call and defaults to true, so the tip shows
        // automatically until the user opts out.
        bl_baoxianTip = CaiboSetting.getBooleanAttr(mContext, "isbaoxiantip", true);
        // A new dialog is built on every call even when it is not shown. Callback code -1 stores
        // false under "isbaoxiantip" and dismisses, which stops later automatic shows. Any other
        // code just returns true.
        nurseBaoxianDialog = new NurseBaoxianDialog(mContext, new IRespCallBack() {
            @Override
            public boolean callback(int code, Object... value) {
                if (code == -1) {
                    CaiboSetting.setBooleanAttr(mContext, "isbaoxiantip", false);
                    nurseBaoxianDialog.dismiss();
                }
                return true;
            }
        },tipContent);
        // The menu path always shows the dialog. The automatic path from setServiceContent shows
        // it only while the preference is still true.
        if(isClickMenu || bl_baoxianTip){
            nurseBaoxianDialog.show();
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    /**
     * Requests a price for perPrice and the current text of the count field. It is called from the
     * watcher, from the panel opening, and indirectly after add and reduce change the text.
     */
    public void calculatePrice() {
        bindObservable(mAppClient.calculatePrice(perPrice, servicePkgNumEt.getText().toString()),
                new Action1<CalculatePriceData>() {
                    @Override
                    public void call(CalculatePriceData calculatePriceData) {
                        // A response with any code other than "0000" is ignored: the labels keep
                        // the previous price and isReduceAddClick is left as it was.
                        if (calculatePriceData.getCode().equals("0000")) {
                            if (calculatePriceData.getData().getTimes().equals("1")) {
                                oldPriceTv.setVisibility(View.GONE);
                                discountPriceTv.setVisibility(View.INVISIBLE);
                            } else {
                                oldPriceTv.setVisibility(View.VISIBLE);
                                discountPriceTv.setVisibility(View.VISIBLE);
                            }
                            nowPrice = calculatePriceData.getData().getPrice();
                            oldPrice = calculatePriceData.getData().getYPrice();
                            discountPriceTv.setText(String.format("(优惠￥%s)", StringUtil.getPriceDisplayStr(calculatePriceData.getData().getYhPrice())));
                            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            nowPriceTv.setText(String.format("￥%s", StringUtil.getPriceDisplayStr(nowPrice)));
                            oldPriceTv.setText(String.format("原价￥%s", StringUtil.getPriceDisplayStr(oldPrice)));
                            isReduceAddClick = false;
                        }
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        isReduceAddClick = false;
                        super.call(throwable);
                    }
                });
    }

    //护理套餐
    @Override
    public void selectServiceTvNumber() {
        // Clears the tools choice and hides the consumables row before any check, so they reset
        // even when the panel does not open.
        rg_has_gongju.clearCheck();
        nurse_haocaibao_rl.setVisibility(View.GONE);
        // Both times must be chosen first. When a health plan order id is present, the panel
        // silently does not open.
        if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
            showToast("请先选择时间");
            return;
        }
        if (!TextUtils.isEmpty(healthPlanOrderId)) {
            return;
        }
        if (nursePkgOkBtn.getVisibility() == View.GONE) {
            nursePkgOkBtn.setVisibility(View.VISIBLE);
        }
        // Plays the slide-in animation and shows the tag list and the confirm button, which the
        // keyboard handler may have hidden.
        nursePackageBottomRl.startAnimation(showAnim);
        nursePkgFlowlayout.setVisibility(View.VISIBLE);
        nursePackageRl.setVisibility(View.VISIBLE);
        // Both lists are cleared and rebuilt from the inherited NurseSerPriceBean list on every
        // open so their indices stay aligned.
        mPkgList.clear();
        nurseSerPriceList.clear();
        for (int i = 0; i < NurseSerPriceBean.size(); i++) {
            // Disabled entries are left out of the panel. The next check still runs for them, so a
            // disabled default entry can supply the starting count.
            if (NurseSerPriceBean.get(i).getIsEnable() == 1) {
                nurseSerPriceList.add(NurseSerPriceBean.get(i));
            }
            // The first default entry fills selectNumber only when no count has been chosen yet.
            // After a confirm, the confirmed count is kept on reopening.
            if (NurseSerPriceBean.get(i).getDefaultSelect().equals("1") && TextUtils.isEmpty(selectNumber)) {
                selectNumber = NurseSerPriceBean.get(i).getTimes();
            }
        }
        // The limit shown comes from the first enabled package, or "1" when none is enabled.
        String maxNum = nurseSerPriceList.size() == 0 ? "1" : nurseSerPriceList.get(0).getLimitTimes();
        servucePkgMaxnumTv.setText("(限购" + maxNum + "次)");
        // Falls back to a count of 5 when no default entry gave a number.
        selectNumber = TextUtils.isEmpty(selectNumber) ? "5" : selectNumber;
        if (nurseSerPriceList.size() > 0) {
            for (int i = 0; i < nurseSerPriceList.size(); i++) {
                mPkgList.add(i, nurseSerPriceList.get(i).getPkgType());
                // If more than one enabled entry is flagged "1", the last one wins because the
                // loop keeps overwriting perPrice, packageType and selectedPosition.
                if (nurseSerPriceList.get(i).getDefaultSelect().equals("1")) {
                    perPrice = nurseSerPriceList.get(i).getValue();
                    packageType = nurseSerPriceList.get(i).getPkgType();
                    selectedPosition = i;
                    if (nurseSerPriceList.get(i).getIsHasInsitution() == 1) {
                        isInstitution = true;
                        // The delay lets the TextWatcher, fired by setText below, run first so
                        // that these button states are the final ones.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                servicePkgNumEt.setEnabled(false);
                                servicePkgAddTv.setChecked(false);
                                servicePkgReduceTv.setChecked(false);
                            }
                        }, 200);
                    } else {
                        isInstitution = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                servicePkgNumEt.setEnabled(true);
                                servicePkgAddTv.setChecked(true);
                                servicePkgReduceTv.setChecked(true);
                                // Worked case: with selectNumber "1" reduce is unchecked, with
                                // "30" add is unchecked, and with any other value both stay
                                // checked.
                                if (Integer.parseInt(selectNumber) == 1) {
                                    servicePkgReduceTv.setChecked(false);
                                } else if (Integer.parseInt(selectNumber) == 30) {
                                    servicePkgAddTv.setChecked(false);
                                }
                            }
                        }, 200);
                    }
                    // Fires the TextWatcher for the starting count. The watcher runs synchronously
                    // and calls calculatePrice, and another request is sent at the end of this
                    // method.
                    servicePkgNumEt.setText(selectNumber);
                }
            }
        }
        // Removes the old tag views before attaching a fresh adapter built on the refilled
        // mPkgList.
        nursePkgFlowlayout.removeAllViews();
        mNurseServicePkgAdapter = new TagAdapter<String>(mPkgList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_nurse_pkg_flowlayout_tv, nursePkgFlowlayout, false);
                tv.setText(s);
                return tv;
            }

        };
        nursePkgFlowlayout.setAdapter(mNurseServicePkgAdapter);
        // Highlights the default package and resets clickedPosition, so confirming without a tap
        // keeps the default.
        mNurseServicePkgAdapter.setSelectedList(selectedPosition);
        clickedPosition = selectedPosition;
        calculatePrice();
    }

    /**
     * Confirms the panel. It copies the count, price, institution flag and package codes into the
     * inherited order state and updates the booking labels.
     */
    public void nursePkgBtn() {
        // With an empty count or no enabled packages, it puts "1" in the field and leaves the
        // panel open.
        if (TextUtils.isEmpty(servicePkgNumEt.getText().toString()) || nurseSerPriceList.isEmpty()) {
            servicePkgNumEt.setText("1");
            return;
        }
        nursePackageRl.setVisibility(View.GONE);
        nursePkgOkTv.setVisibility(View.GONE);
        // Parsing normalises the text, so "12" stays "12" and any leading zeros would be dropped.
        selectNumber = "" + Integer.parseInt(servicePkgNumEt.getText().toString());
        selectAmount = nowPrice;
        isSelectInstitution = isInstitution;
        // clickedPosition starts at the default package when the panel opens and changes only on a
        // successful tag tap.
        selectedPosition = clickedPosition;
        // Indexes nurseSerPriceList with the confirmed position, so it must still match the list
        // built when the panel opened.
        shuyeCode = nurseSerPriceList.get(selectedPosition).getCode();
        // professionCode is filled from the confirmed package only when nothing has set it yet. A
        // successful tag tap sets it directly.
        if (TextUtils.isEmpty(professionCode)) {
            professionCode = nurseSerPriceList.get(selectedPosition).getCode();
            orderInfoData.setProfessionCode(nurseSerPriceList.get(selectedPosition).getCode());
        }
        // Cuts the package name at the first ASCII or full-width opening parenthesis, so "Basic(3
        // visits)" becomes "Basic". Without a parenthesis the full name is used.
        String tempPkgType = packageType;
        if (packageType.contains("(")) {
            tempPkgType = packageType.substring(0, packageType.indexOf("("));
        } else if (packageType.contains("（")) {
            tempPkgType = packageType.substring(0, packageType.indexOf("（"));
        }
        tv_appointment_number.setText(String.format("￥%s/%s次(%s)", selectAmount, selectNumber, tempPkgType));
        // Extra price times count, e.g. extraPrice "20" with selectNumber "5" gives 100. An empty
        // extraPrice gives 0. The result goes to countAdd together with selectAmount for the
        // button text.
        int isLargeSick = TextUtils.isEmpty(orderInfoData.getExtraPrice()) ? 0 : Integer.parseInt(orderInfoData.getExtraPrice());
        int isLargeSickTotalPrice = isLargeSick * Integer.parseInt(TextUtils.isEmpty(selectNumber) ? "0" : selectNumber);
        nextBtn.setText(String.format("立即预约 ( ¥%s )", countAdd(selectAmount, String.valueOf(isLargeSickTotalPrice))));
        // Clears the tools answer and rebuilds the consumables package for the newly confirmed
        // service.
        isHasGongju = "";
        initConsumPkg();
    }

    /**
     * Hides the panel without confirming and puts each defaultSelect flag back on
     * selectedPosition, so the next open starts from the confirmed package.
     */
    public void closeNursePkgBtn() {
        nursePackageRl.setVisibility(View.GONE);
        nursePkgOkTv.setVisibility(View.GONE);
        for (int i = 0; i < nurseSerPriceList.size(); i++) {
            if (i == selectedPosition) {
                nurseSerPriceList.get(i).setDefaultSelect("1");
            } else {
                nurseSerPriceList.get(i).setDefaultSelect("0");
            }
        }
        if (isKeyBoradOpen()) {
            hideKeyboard();
        }
        // returnCode is "3" when no package label has been set yet and "9" otherwise. onDestroy
        // reports it.
        if (TextUtils.isEmpty(tv_appointment_number.getText().toString())) {
            returnCode = "3";
        } else {
            returnCode = "9";
        }
    }

    /**
     * When true, the next add or reduce call only clears it and returns. Price responses and
     * errors clear it.
     */
    boolean isReduceAddClick = false;

    //护理数量减1
    void downServicePkgNum() {
        // Reduce button handler. Institution packages stop here with a toast because their count
        // is fixed at 1.
        if (isReduceAddClick) {
            isReduceAddClick = false;
            return;
        } else {
            if (isInstitution) {
                showNumOverDialog("医疗机构服务仅能购买1次");
                isReduceAddClick = false;
                return;
            }
        }
        // Prices the count as it is before the decrement. The new count is written in the
        // callback, and that setText fires the TextWatcher, which requests a price for the new
        // count.
        bindObservable(mAppClient.calculatePrice(perPrice, servicePkgNumEt.getText().toString()),
                new Action1<CalculatePriceData>() {
                    @Override
                    public void call(CalculatePriceData calculatePriceData) {
                        if (calculatePriceData.getCode().equals("0000")) {
                            String servicePkgNum = servicePkgNumEt.getText().toString();
                            // An empty field is treated as a count of 1.
                            int PkgNum = Integer.parseInt(TextUtils.isEmpty(servicePkgNum) ? "1" : servicePkgNum);
                            servicePkgAddTv.setChecked(true);

                            // Worked case: a count of 3 becomes 2 with reduce still checked, 2
                            // becomes 1 with reduce unchecked, and 1 stays 1 with no label update.
                            if (PkgNum == 1) {
                                servicePkgReduceTv.setChecked(false);
                                isReduceAddClick = false;
                                return;
                            } else {
                                PkgNum--;
                            }
                            if (PkgNum == 1) {
                                servicePkgReduceTv.setChecked(false);
                            } else {
                                servicePkgReduceTv.setChecked(true);
                            }
                            servicePkgNumEt.setText("" + PkgNum);
                            if (calculatePriceData.getData().getTimes().equals("1")) {
                                oldPriceTv.setVisibility(View.GONE);
                                discountPriceTv.setVisibility(View.INVISIBLE);
                            } else {
                                oldPriceTv.setVisibility(View.VISIBLE);
                                discountPriceTv.setVisibility(View.VISIBLE);
                            }
                            nowPrice = calculatePriceData.getData().getPrice();
                            oldPrice = calculatePriceData.getData().getYPrice();
                            discountPriceTv.setText(String.format("(优惠￥%s)", StringUtil.getPriceDisplayStr(calculatePriceData.getData().getYhPrice())));
                            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            nowPriceTv.setText(String.format("￥%s", StringUtil.getPriceDisplayStr(nowPrice)));
                            oldPriceTv.setText(String.format("原价￥%s", StringUtil.getPriceDisplayStr(oldPrice)));
                            isReduceAddClick = false;
                        }
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        isReduceAddClick = false;
                        super.call(throwable);
                    }
                });
    }

    //护理数量加1
    void upServicePkg() {
        // Add button handler. It checks the limit locally before sending any request.
        if (isReduceAddClick) {
            isReduceAddClick = false;
            return;
        } else {
            if (isInstitution) {
                showNumOverDialog("医疗机构服务仅能购买1次");
                isReduceAddClick = false;
                return;
            }
        }
        String servicePkgNum = servicePkgNumEt.getText().toString();
        int PkgNum = Integer.parseInt(TextUtils.isEmpty(servicePkgNum) ? "1" : servicePkgNum);
        servicePkgReduceTv.setChecked(true);
        // Worked case with a limit of 30: a count of 30 shows the toast and sends no request. A
        // count of 29 goes on to the request.
        if (nurseSerPriceList.isEmpty() || PkgNum >= Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes())) {
            showNumOverDialog("数量超出范围");
            return;
        }
        bindObservable(mAppClient.calculatePrice(perPrice, servicePkgNumEt.getText().toString()),
                new Action1<CalculatePriceData>() {
                    @Override
                    public void call(CalculatePriceData calculatePriceData) {
                        if (calculatePriceData.getCode().equals("0000")) {
                            String servicePkgNum = servicePkgNumEt.getText().toString();
                            int PkgNum = Integer.parseInt(TextUtils.isEmpty(servicePkgNum) ? "1" : servicePkgNum);
                            servicePkgReduceTv.setChecked(true);

                            // Checks the limit again against the field's text when the response
                            // arrives, because the text may have changed while the request was
                            // pending.
                            if (PkgNum < Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes())) {
                                PkgNum++;
                                if (PkgNum == Integer.parseInt(nurseSerPriceList.get(0).getLimitTimes())) {
                                    servicePkgAddTv.setChecked(false);
                                } else {
                                    servicePkgAddTv.setChecked(true);
                                }
                                // Fires the TextWatcher, which requests a price for the new count.
                                // Reaching the limit unchecks add.
                                servicePkgNumEt.setText("" + PkgNum);
                            } else {
                                showNumOverDialog("数量超出范围");
                            }
                            if (calculatePriceData.getData().getTimes().equals("1")) {
                                oldPriceTv.setVisibility(View.GONE);
                                discountPriceTv.setVisibility(View.INVISIBLE);
                            } else {
                                oldPriceTv.setVisibility(View.VISIBLE);
                                discountPriceTv.setVisibility(View.VISIBLE);
                            }
                            nowPrice = calculatePriceData.getData().getPrice();
                            oldPrice = calculatePriceData.getData().getYPrice();
                            discountPriceTv.setText(String.format("(优惠￥%s)", StringUtil.getPriceDisplayStr(calculatePriceData.getData().getYhPrice())));
                            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            nowPriceTv.setText(String.format("￥%s", StringUtil.getPriceDisplayStr(nowPrice)));
                            oldPriceTv.setText(String.format("原价￥%s", StringUtil.getPriceDisplayStr(oldPrice)));
                            isReduceAddClick = false;
                        }
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        isReduceAddClick = false;
                        super.call(throwable);
                    }
                });
    }

    /**
     * Closes the keyboard and puts back a count of "1" if the field was left empty, so nursePkgBtn
     * and the price requests do not see an empty count.
     */
    public void nursePkgHideKeyBoard() {
        if (isKeyBoradOpen()) {
            hideKeyboard();
        }
        if (TextUtils.isEmpty(servicePkgNumEt.getText().toString())) {
            servicePkgNumEt.setText("1");
        }
        nursePkgOkTv.setVisibility(View.GONE);
    }

    /**
     * One Toast is reused for all count messages. tv points at its message view so later calls
     * only swap the text.
     */
    Toast toast;
    TextView tv;

    /**
     * 显示数量提示
     */
    private void showNumOverDialog(String msg) {
        // The custom toast view is inflated once, centred, set to short duration, and kept in the
        // fields.
        if (toast == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_nurse_pkg, null);
            toast = new Toast(getApplicationContext());
            toast.setView(view);
            tv = (TextView) view.findViewById(R.id.dialog_message);
            tv.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            tv.setText(msg);
        }
        toast.show();
    }

    //判断输入框的键盘是否弹出或收回
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Treats the layout shrinking or growing by more than keyHeight as the keyboard opening or
        // closing, but only while the panel is visible. Otherwise it defers to the base class.
        if (nursePackageRl.getVisibility() == View.GONE) {
            super.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            return;
        }
        // Worked case: oldBottom 1800 and bottom 1000 differ by 800. If that is above keyHeight,
        // the keyboard opened, so the tags and confirm button are hidden and the OK text is shown.
        // The zero checks skip layouts that have no previous size.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nursePkgFlowlayout.setVisibility(View.GONE);
                    nursePkgOkTv.setVisibility(View.VISIBLE);
                    nursePkgOkBtn.setVisibility(View.GONE);
                }
            }, 1);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // The reverse move means the keyboard closed, so the tags and confirm button come
            // back.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nursePkgFlowlayout.setVisibility(View.VISIBLE);
                    nursePkgOkTv.setVisibility(View.GONE);
                    nursePkgOkBtn.setVisibility(View.VISIBLE);
                    // A field emptied while typing is put back to "1" when the keyboard closes.
                    if (TextUtils.isEmpty(servicePkgNumEt.getText().toString())) {
                        servicePkgNumEt.setText("1");
                    }
                }
            }, 1);
        }
    }

    /**
     * Loads the service text for the role and service codes into inherited fields, shows the
     * certificate block only when isNeedMedicinePic equals "1", then offers the insurance tip
     * automatically.
     */
    @Override
    protected void setServiceContent() {
        bindObservable(mAppClient.getNurseServiceText(role_code, service_code),
                new Action1<ServiceTextData>() {
                    @Override
                    public void call(ServiceTextData serviceText) {
                        if (serviceText.getCode().equals("0000") && serviceText.getData() != null) {
                            serviceTitle = serviceText.getData().getServicePic();
                            serviceContent = serviceText.getData().getContent();
                            insuranceTips = serviceText.getData().getInsuranceTips();
                            noMedContent = serviceText.getData().getNoMedContent();
                            isNeedMedicinePic = serviceText.getData().getIsNeedMedicinePic();
                            if (!TextUtils.isEmpty(isNeedMedicinePic) && TextUtils.equals("1", isNeedMedicinePic)) {
                                my_medical_certificate_ll.setVisibility(View.VISIBLE);
                            } else {
                                my_medical_certificate_ll.setVisibility(View.GONE);
                            }
                            // Passes false, so the tip appears only while the user has not opted
                            // out.
                            showBaoxianTip(insuranceTips, false);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu item that opens the insurance tip.
        getMenuInflater().inflate(R.menu.menu_safe, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //安全提示dialog
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes true, so the tip shows even after the user has opted out of automatic display.
        if (item.getItemId() == R.id.menu_safe) {
            showBaoxianTip(insuranceTips, true);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the statistics pair opened in onCreate. returnCode carries whatever
        // closeNursePkgBtn last set, or the base class value if the panel was never closed.
        StatisticsUtils.nurseRemain(this, "2", "1");
        StatisticsUtils.nurseReturn(this, returnCode);
    }
}
