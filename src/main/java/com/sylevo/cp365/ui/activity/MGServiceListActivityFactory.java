/*
 * Turns a tapped home-page service item into an Intent and launches it, picking the target screen
 * by the item's code through one ordered if-else chain. Before choosing, it refreshes the static
 * muserid from the current account, and codes 011, 019 and 023 send users without an id to the
 * login screen. Codes that match no branch and miss the jump-URL rule fall to a default screen, so
 * every branch builds an Intent except 011 with no jump URL. Each launched Intent carries the item
 * under "item", and a click event named from the item's role code is recorded after launch.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.ui.activity.listen.HealthTreeHoleActivity;

public class MGServiceListActivityFactory {
    /**
     * Codes compared against PageItem.getCode(); several further codes are written inline in the
     * chain.
     */
    public static final String ZHONGYILILIAO = "001";
    public static final String GUAHAO = "000";
    public static final String DAZHENSHUYE = "002";
    public static final String MANBINGHUIFANG = "003";
    public static final String TIJIAN = "014";
    public static final String JUJIAYANGLAO = "015";
    public static final String HUGONG = "007";
    public static final String YUESAO = "008";
    public static final String CUIRUSHI = "009";
    public static final String GUOJIYILIAO = "010";
    public static final String SONGYAO_SHANG_MEN = "011";
    public static final String WEN_ZHEN = "012";
    public static final String MEDICAL_INSTRUMENTS = "013";
    public static final String JINYUTIJIAN = "016";
    public static final String ZHINENGDAOZHEN = "017";

    /**
     * Both fields are static, so they persist between calls. muserid is reset to empty when no
     * account exists, and the login checks for 011, 019 and 023 rely on it.
     */
    private static String muserid = "";
    /**
     * Holds the last jump URL read for code 011, and is set and read only inside that branch.
     */
    private static String songyao_h5 = "";


    /**
     * Null data returns without launching or recording anything.
     */
    public static void startActivity(BaseActivity activity, HomePageListData.PageItem data) {
        if (data == null) {
            return;
        }
        Intent intent = null;
        // Re-read on every call, so a login or logout since the previous call is picked up.
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            muserid = CaiboApp.getInstance().getCurrentAccount().userId;
        } else {
            muserid = "";
        }

        String code  =data.getCode();
        if (GUAHAO.equals(code)) { // 挂号
            intent = new Intent(activity, RegisterWithDiagnosisActivity.class);
        } else if (ZHONGYILILIAO.equals(code)) {
            intent = new Intent(activity, HealthCheckUpListActivity.class);
        } else if (DAZHENSHUYE.equals(code)) {
            intent = new Intent(activity, InjectionInfusionActivity.class);
        } else if (MANBINGHUIFANG.equals(code)) { // 慢病回访
            intent = new Intent(activity, ChornicDiseaseVisicActivity.class);
        } else if (HUGONG.equals(code)) {// 护工
            intent = new Intent(activity, NurseWorkerActivity.class);
        } else if (YUESAO.equals(code)) {// 月嫂
            intent = new Intent(activity, MaternalServiceActivity.class);
        } else if (CUIRUSHI.equals(code)) {// 催乳师
            intent = new Intent(activity, ProlactinWorkerActivity.class);
        } else if (GUOJIYILIAO.equals(code)) {// 国际医疗
            intent = new Intent(activity, InternationalHealthCareActivity.class);
        } else if (SONGYAO_SHANG_MEN.equals(code)) {// 送药上门
            if (TextUtils.isEmpty(muserid)) {
                intent = new Intent(activity, MGNewLoginActivity.class);
            } else {
                // A logged-in user gets the item's jump URL with the user id appended as a query,
                // e.g. "page" and id "42" give "page?userId=42"; with no jump URL the Intent stays
                // null.
                songyao_h5 = data.getJumpUrl();
                if (!TextUtils.isEmpty(songyao_h5)) {
                    intent = new Intent(activity, WebviewCanGoBackActivity.class);
                    intent.putExtra("h5_url", songyao_h5 + "?userId=" + muserid);
                }
            }
        } else if (WEN_ZHEN.equals(code)) {// 问诊服务
            intent = new Intent(activity, VoiceTextViewActivity.class);
        } else if (MEDICAL_INSTRUMENTS.equals(code)) {// 医疗器械服务
            intent = new Intent(activity, Medical_InstrumentsActivity.class);
        } else if (TIJIAN.equals(code)) {
            intent = new Intent(activity, HealthCheckUpListActivity.class);
            if (!TextUtils.isEmpty(data.getTypeCode())) {
                intent.putExtra("type", "1");
            }
        } else if (JUJIAYANGLAO.equals(code)) {
            intent = new Intent(activity, HomeEndowmentListActivity.class);
        } else if (JINYUTIJIAN.equals(code)) {
            intent = new Intent(activity, HealthCheckUpListActivity.class);
            // TextUtils.equals handles null, so a null examination type also gets type "1"; only
            // "018" leaves it out.
            if (!TextUtils.equals("018", data.getPhysicalExaminationType())) {
                intent.putExtra("type", "1");
            }
        } else if (ZHINENGDAOZHEN.equals(code)) {
            intent = new Intent(activity, IntelligentGuideSearchActivity.class);
        } else if ("018".equals(code)) {
            intent = new Intent(activity, HealthPlanListActivity.class);
        } else if ("019".equals(code)) {
            if (TextUtils.isEmpty(muserid)) {
                intent = new Intent(activity, MGNewLoginActivity.class);
            } else {
                if (CaiboApp.getInstance().getCurrentAccount() != null) {
                    if (TextUtils.isEmpty(muserid))
                        muserid = CaiboApp.getInstance().getCurrentAccount().userId;
                }
                intent = new Intent(activity, CommonWebActivity.class);
                // The web page receives the screen height from CaiboApp as a query value.
                String mUrl = "https://h5.example/static/h5/asking/patient/patient.html?from=android&screenheight=" + CaiboApp.getInstance().getScreenHeight();
                intent.putExtra("h5_url", mUrl);
            }
        } else if ("020".equals(code)) {
            intent = new Intent(activity, TzPzHomeActivity.class);
        } else if ("021".equals(code)) {
            intent = new Intent(activity, MyVipCenterListActivity.class);
        } else if ("022".equals(code)) {
            intent = new Intent(activity, TzPzServiceActivity.class);
        } else if ("023".equals(code)) {
            if (TextUtils.isEmpty(muserid)) {
                intent = new Intent(activity, MGNewLoginActivity.class);
            } else {
                if (CaiboApp.getInstance().getCurrentAccount() != null) {
                    if (TextUtils.isEmpty(muserid))
                        muserid = CaiboApp.getInstance().getCurrentAccount().userId;
                }
                // The account is present here because muserid was taken from it at the start of
                // this call; equipmentFlag "1" opens the bound-device screen and any other value
                // the device screen.
                if (!TextUtils.isEmpty(CaiboApp.getInstance().getCurrentAccount().equipmentFlag) && CaiboApp.getInstance().getCurrentAccount().equipmentFlag.equals("1")) {
                    intent = new Intent(activity, BlueToothDeviceBindedActivity.class);
                } else {
                    intent = new Intent(activity, BlueToothDeviceActivity.class);
                }
            }
        } else if ("024".equals(code)) {
            intent = new Intent(activity, TzUrineDfListActivity.class);
        } else if ("1".equals(data.getJumpType()) && !TextUtils.isEmpty(data.getJumpUrl())) { // 跳转url
            intent = new Intent(activity, ServiceProductionActivity.class);
            intent.putExtra("h5_url", data.getJumpUrl());
            intent.putExtra("isnnedShowTitle", true);
        } else if ("027".equals(code)) {// 在线问诊
            intent = new Intent(activity, TzOnlineInqActivity.class);
        } else if ("031".equals(code)) {// 保险
            intent = new Intent(activity, TzInsuranceActivity.class);
        } else if ("033".equals(code) || "052".equals(code) || "050".equals(code)|| "088".equals(code)) {
            intent = new Intent(activity, NurseZhuseZhidaoActivity.class);
        } else if ("049".equals(code)) {// 基因检测
            intent = new Intent(activity, NurseGeneticActivity.class);
        } else if ("053".equals(code)) {// 体检
            intent = new Intent(activity, HealthCheckActivity.class);
        } else if ("098".equals(code)) {// 助产服务
            intent = new Intent(activity, HelpBirthActivity.class);
        } else if ("100".equals(code)) {// 健康树洞
            intent = new Intent(activity, HealthTreeHoleActivity.class);
        } else {
            // Any code not matched above reaches this default screen.
            intent = new Intent(activity, NurseHSHGActivity.class);
        }

        // intent is null only for code 011 when logged in with no jump URL; then no screen starts
        // and no click is recorded.
        if (intent != null) {
            intent.putExtra("item",data);
            activity.startActivity(intent);
            activity.doMobClick("click_" + data.getRole_code());
        }

    }
}
