/*
 * Lists the current user's new-user coupons, lets the user claim them once and opens a screen for
 * using one. initData requests coupon info and, on code "0000", sets the claim button from the
 * returned status and fills the adapter, which initView must already have created. A successful
 * claim in onViewClicked stores a flag and calls initData again, so the button reflects the
 * server's new status. Tapping a coupon's use action dispatches on its TYPE: 1 closes this screen,
 * 2 opens a service list from a JSON item, and 3 opens a service-product screen with extras taken
 * from a JSON payload.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.NewPersonCouponAdapter;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.NewPersonCouponLIstData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class NewPersonCouponActivity extends BaseActivity {
    /**
     * Needs no extras; the screen loads all of its data by user id.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, NewPersonCouponActivity.class));
    }

    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    private NewPersonCouponAdapter newPersonCouponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_person_coupon);
        // Binds the annotated views explicitly before initData and initView touch them.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // The success callback handles server-level codes, and ErrorAction receives request
        // failures.
        bindObservable(mAppClient.getNewUserCouponInfo(getUserId_2()), new Action1<NewPersonCouponLIstData>() {
            @Override
            public void call(NewPersonCouponLIstData responseData) {
                // "0000" marks success. Any other code only shows the server message and leaves
                // the button as it was.
                if (TextUtils.equals("0000", responseData.getCode())) {
                    tvBtn.setVisibility(View.VISIBLE);
                    // Status 1 means the coupons can still be claimed, so the button is enabled.
                    // Any other value shows the disabled, already-claimed style. The same status
                    // also goes to the adapter with the list.
                    if (1 == responseData.getStatus()) {
                        tvBtn.setBackgroundResource(R.drawable.bg_new_person_coupon_getting);
                        tvBtn.setEnabled(true);
                        tvBtn.setText("立即领取");
                    } else {
                        tvBtn.setBackgroundResource(R.drawable.bg_new_person_coupon_getted);
                        tvBtn.setEnabled(false);
                        tvBtn.setText("已领取");
                    }
                    List<NewPersonCouponLIstData.DataBean> data = responseData.getData();
                    newPersonCouponAdapter.setData(data, responseData.getStatus());
                } else {
                    showToast(responseData.getMessage());
                }

            }
        }, new ErrorAction(this));
    }


    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // A successful claim sets the stored hadNewPersonCoupon flag, then reloads the info so the
        // button state comes from the server rather than being flipped locally.
        bindObservable(mAppClient.receiveNewUserCoupon(getUserId_2()), new Action1<BaseData>() {
            @Override
            public void call(BaseData responseData) {
                if (TextUtils.equals("0000", responseData.getCode())) {
                    CaiboSetting.setBooleanAttr(currActivity, "hadNewPersonCoupon", true);
                    initData();
                } else {
                    showToast(responseData.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    private void initView() {
        // The button starts hidden and disabled, so no claim can be sent before a successful info
        // response reveals it.
        tvBtn.setEnabled(false);
        tvBtn.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        newPersonCouponAdapter = new NewPersonCouponAdapter(this);
        recyclerview.setAdapter(newPersonCouponAdapter);

        newPersonCouponAdapter.setOnUseClickListener(new NewPersonCouponAdapter.OnUseClickListener() {
            @Override
            public void toUse(NewPersonCouponLIstData.DataBean data) {
                // The TYPE checks are separate ifs. After finish() for type 1 the other checks
                // simply fail, and any other type does nothing.
                int type = data.getTYPE();
                if (1 == type) {
                    finish();
                }
                if (2 == type) {
                    String jsonString = data.getURL();
                    // Strips every backslash so an escaped payload such as {\"code\":\"a\"} parses
                    // as {"code":"a"}; backslashes inside values are removed too.
                    jsonString = jsonString.replaceAll("\\\\", "");
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        HomePageListData.PageItem couponProduct = new HomePageListData.PageItem();
                        // getString throws for any absent key, so all ten keys are required. The
                        // exception is only printed, and nothing opens.
                        couponProduct.setIsRecommend(jsonObject.getString("isRecommend"));
                        couponProduct.setCode(jsonObject.getString("code"));
                        couponProduct.setOpenStatus(jsonObject.getString("openStatus"));
                        couponProduct.setRole_code(jsonObject.getString("role_code"));
                        couponProduct.setPic(jsonObject.getString("pic"));
                        couponProduct.setJumpUrl(jsonObject.getString("jumpUrl"));
                        couponProduct.setRole_name(jsonObject.getString("role_name"));
                        couponProduct.setName(jsonObject.getString("name"));
                        couponProduct.setService_code(jsonObject.getString("service_code"));
                        couponProduct.setJump(jsonObject.getString("jump"));
                        MGServiceListActivityFactory.startActivity(NewPersonCouponActivity.this, couponProduct);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (3 == type) {
                    String jsonString = data.getURL();
                    jsonString = jsonString.replaceAll("\\\\", "");
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // Unlike type 2, every key here is optional, and a missing one defaults to
                        // "".
                        String singlePrice = "";
                        if (jsonObject.has("singlePrice")) {
                            singlePrice = jsonObject.getString("singlePrice");
                            // The per-visit price suffix is removed, e.g. "50元/次" becomes "50".
                            if (singlePrice.contains("元/次")) {
                                singlePrice = singlePrice.replace("元/次", "");
                            }
                        }

                        String scope = "";
                        if (jsonObject.has("scope")) {
                            scope = jsonObject.getString("scope");
                        }
                        String serviceName = "";
                        if (jsonObject.has("serviceName")) {
                            serviceName = jsonObject.getString("serviceName");
                        }
                        String firSvCode = "";
                        if (jsonObject.has("firSvCode")) {
                            firSvCode = jsonObject.getString("firSvCode");
                        }
                        String h5_introduction = "";
                        if (jsonObject.has("h5_introduction")) {
                            h5_introduction = jsonObject.getString("h5_introduction");
                        }
                        String serviceCode = "";
                        if (jsonObject.has("serviceCode")) {
                            serviceCode = jsonObject.getString("serviceCode");
                        }

                        String roleCode = "";
                        if (jsonObject.has("roleCode")) {
                            roleCode = jsonObject.getString("roleCode");
                        }
                        String code = "";
                        if (jsonObject.has("code")) {
                            code = jsonObject.getString("code");
                        }
                        String pic = "";
                        if (jsonObject.has("pic")) {
                            pic = jsonObject.getString("pic");
                        }

                        if (jsonObject.has("serviceType")) {
                            jsonObject.getString("serviceType");
                        }

                        if (jsonObject.has("scdSvCode")) {
                            jsonObject.getString("scdSvCode");
                        }

                        if (jsonObject.has("experience")) {
                            jsonObject.getString("experience");
                        }


                        // The same service code goes under three keys, and the service name under
                        // three keys, for ServiceProductionHasNextStepActivity.
                        Intent data1 = new Intent(currActivity, ServiceProductionHasNextStepActivity.class);
                        data1.putExtra("role_code", roleCode);
                        data1.putExtra("type", code);
                        // serviceCode wins when it is non-empty. With serviceCode "" and firSvCode
                        // "A01", the extras and the item all get "A01".
                        data1.putExtra("service_code", TextUtils.isEmpty(serviceCode) ? firSvCode : serviceCode);
                        data1.putExtra("serviceCode", TextUtils.isEmpty(serviceCode) ? firSvCode : serviceCode);
                        data1.putExtra("service_a_code", TextUtils.isEmpty(serviceCode) ? firSvCode : serviceCode);
                        data1.putExtra("title", serviceName);
                        data1.putExtra("servetitle", serviceName);
                        data1.putExtra("roleCode", roleCode);
                        data1.putExtra("singlePrice", singlePrice);
                        data1.putExtra("shareName", serviceName);
                        data1.putExtra("shareDesc", scope);
                        data1.putExtra("h5_url", h5_introduction);
                        data1.putExtra("sharePic", pic);
                        data1.putExtra("orderType", "1");

                        // This defaults to false; the later putExtra with the same key replaces it
                        // with true only when roleCode is "099".
                        data1.putExtra("isneedshownextbtn", false);

                        if (roleCode.equals("099")) {
                            data1.putExtra("isneedshownextbtn", true);
                        }
                        // orderType and professionCode are fixed values and do not depend on the
                        // payload.
                        data1.putExtra("professionCode", "001");

                        HomePageListData.PageItem item = new HomePageListData.PageItem();
                        item.setCode(code);
                        item.setRole_code(roleCode);
                        item.setService_code(TextUtils.isEmpty(serviceCode) ? firSvCode : serviceCode);

                        // The item carries code, role code and the chosen service code. className
                        // passes YingYangWriteInfoActivity's name as a string.
                        data1.putExtra("item", item);
                        data1.putExtra("className", YingYangWriteInfoActivity.class.getName());

                        startActivity(data1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
