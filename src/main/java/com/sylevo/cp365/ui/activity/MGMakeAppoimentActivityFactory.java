/*
 * Maps a service's role code, and for some roles a secondary service code, to the screen that
 * starts it. The hot-service overload always opens a screen. For the pay-for-listen role that
 * screen is the listen list; otherwise it is an intermediate service page that receives the target
 * screen's class name as an extra. It also adds a common set of extras from the item. The order
 * overload opens the target screen directly with the order attached, and opens nothing for roles
 * it does not map. Codes are compared as exact strings, so a null role code throws at the first
 * comparison.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;

public class MGMakeAppoimentActivityFactory {
    /**
     * Role codes, matched against the item's role code or the order's role type.
     */
    public static final String PAY_FOR_LISTEN = "000";
    public static final String DOCTOR = "001";
    public static final String NURSE = "002";
    public static final String PEI_ZHEN = "003";
    public static final String HU_GONG = "004";
    public static final String YUE_SAO = "005";
    public static final String CUI_RU = "006";
    public static final String HAI_WAI_ZHUAN_JIA = "007";
    public static final String SONG_YAO = "008";
    public static final String MEDICINE_SHOP = "009";
    public static final String YIN_YANG = "012";

    /*服务code*/
    public static final String PEI_ZHEN_MING_YI_GUA_HAO = "001";
    /**
     * Service codes only mean something within a role: DOCTOR_HOMEENDOWMENT and
     * PEI_ZHEN_GREEN_GUA_HAO share the value 004 but are checked under different roles.
     */
    public static final String DOCTOR_CHINESE_THERAPY = "003";
    public static final String DOCTOR_HOMEENDOWMENT = "004";
    public static final String PEI_ZHEN_GREEN_GUA_HAO = "004";

    /**
     * Static; it is cleared at the start of each hot service call, so only the current branch
     * sets it.
     */
    public static Class jumpClass;

    /**
     * 热门服务item
     */
    public static void startActivity(BaseActivity activity, HotServiceData.DataEntity item) {
        String serviceId = item.getRoleCode();
        String firSvCode = item.getFirSvCode();
        jumpClass = null;

        // The default target is the intermediate service page; only the pay-for-listen branch
        // replaces this intent.
        Intent intent = new Intent(activity, ServiceProductionHasNextStepActivity.class);
        // Overwritten near the end, where the same key is put again with the item's first-level
        // service code.
        intent.putExtra("serviceCode", item.getCode());
        if (serviceId.equals(PAY_FOR_LISTEN)) {
            // The new intent loses the extra put above, but it still receives every common extra
            // added after the branches.
            intent = new Intent(activity, ListenListActivity.class);
        } else if (serviceId.equals(DOCTOR)) {
            // For example, role 001 with code 003 picks the Chinese therapy screen, while role 001
            // with any other code except 004 leaves jumpClass null.
            if (firSvCode.equals(DOCTOR_CHINESE_THERAPY)) {
                jumpClass = AppointmentChineseMedicineTherapy.class;
            } else if (firSvCode.equals(DOCTOR_HOMEENDOWMENT)) {
                jumpClass = HomeETWriteInfoActivity.class;
            }
        } else if (serviceId.equals(NURSE)) {
            jumpClass = InfusionActivity.class;
        } else if (serviceId.equals(PEI_ZHEN)) {
            if (firSvCode.equals(PEI_ZHEN_MING_YI_GUA_HAO)) {
                jumpClass = AppointmentRegistrationActivity.class;
            } else if (firSvCode.equals(PEI_ZHEN_GREEN_GUA_HAO)) {
                jumpClass = AppointmentRegistrationGreenActivity.class;
            }
        } else if (serviceId.equals(HU_GONG)) {
            jumpClass = HugongAppointNewActivity.class;
        } else if (serviceId.equals(YUE_SAO)) {
            jumpClass = HugongAppointNewActivity.class;
        } else if (serviceId.equals(CUI_RU)) {
            jumpClass = HugongOrderActivity.class;
        } else if (serviceId.equals(HAI_WAI_ZHUAN_JIA)) {
            // These roles keep the default page and only turn off isneedshownextbtn, with no
            // target class.
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals(SONG_YAO)) {
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals(MEDICINE_SHOP)) {
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals("010")) {
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals("011")) {
            jumpClass = TzLiteHealthWriteInfoActivity.class;
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals(YIN_YANG)) {//阴阳平衡
            jumpClass = YingYangWriteInfoActivity.class;
        } else if (serviceId.equals("013")) {
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals("014")) {//体检预约
            jumpClass = TzMedicallyExamineWriteInfoActivity.class;
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals("015")) {
            jumpClass = InfusionActivity.class;
            // Role 015 reuses the nurse target and also passes the service code as service_a_code.
            intent.putExtra("service_a_code", item.getFirSvCode());

        } else if (serviceId.equals("016")) {
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals("017")) {
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals("018")) {
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals("019")) {
            jumpClass = TzPzServiceWriteInfoActivity.class;
            intent.putExtra("isneedshownextbtn", false);
        } else if (serviceId.equals("099")) {
            // Role 099 with code 004 sends no target class; any other code picks the balance
            // screen and adds the profession code, price and share picture.
            if (TextUtils.equals("004", firSvCode)) {
                jumpClass = null;
            } else {//阴阳平衡服务列表
                jumpClass = YingYangWriteInfoActivity.class;
                intent.putExtra("professionCode", "001");
                intent.putExtra("singlePrice",item.getSinglePrice());
                intent.putExtra("sharePic",item.getHotServicePic());
            }
        }
        // The common extras go on whichever intent was chosen, the listen list one included.
        intent.putExtra("servetitle", item.getServiceName());
        intent.putExtra("HotServiceItem", item);
        intent.putExtra("h5_url", item.getH5_introduction());
        intent.putExtra("roleCode", item.getRoleCode());
        intent.putExtra("shareName", item.getServiceName());
        intent.putExtra("shareDesc", item.getDescrip());
        intent.putExtra("serviceCode", item.getFirSvCode());

        // The class is passed by name as a string, not as a Class object.
        if (jumpClass != null) {
            intent.putExtra("className", jumpClass.getName());
        }
        intent.putExtra("title", item.getPage_name());
        // addressType is left out when null or empty rather than sent as an empty value.
        if (!TextUtils.isEmpty(item.getAddressType())){
            intent.putExtra("addressType",item.getAddressType());
        }
        activity.startActivity(intent);
    }

    /**
     * 订单列表item
     */
    public static void startActivity(BaseActivity activity, MakeAppointmentDetailData.DataEntity order) {
        String serviceId = order.getRoleType();
        String firSvCode = order.getServiceCode();

        // Starts null, and only a mapped role creates an intent.
        Intent intent = null;
        if (serviceId.equals(PAY_FOR_LISTEN)) {
            intent = new Intent(activity, ListenListActivity.class);

        } else if (serviceId.equals(DOCTOR)) {
            // Unlike the hot-service path, role 001 maps only the Chinese therapy code here, so
            // code 004 opens nothing.
            if (firSvCode.equals(DOCTOR_CHINESE_THERAPY)) {
                intent = new Intent(activity, AppointmentChineseMedicineTherapy.class);
            }
        } else if (serviceId.equals(NURSE)) {
            intent = new Intent(activity, InfusionActivity.class);
        } else if (serviceId.equals(PEI_ZHEN)) {
            if (firSvCode.equals(PEI_ZHEN_MING_YI_GUA_HAO)) {
                intent = new Intent(activity, AppointmentRegistrationActivity.class);
            } else if (firSvCode.equals(PEI_ZHEN_GREEN_GUA_HAO)) {
                intent = new Intent(activity, AppointmentRegistrationGreenActivity.class);
            }
        } else if (serviceId.equals(HU_GONG)) {
            intent = new Intent(activity, HugongAppointNewActivity.class);
        } else if (serviceId.equals(YUE_SAO)) {
            intent = new Intent(activity, HugongAppointNewActivity.class);
        } else if (serviceId.equals(CUI_RU)) {
            intent = new Intent(activity, HugongOrderActivity.class);
        } else if (serviceId.equals(HAI_WAI_ZHUAN_JIA)) {
        } else if (serviceId.equals(SONG_YAO)) {
        } else if (serviceId.equals(MEDICINE_SHOP)) {
        }
        // Roles 007, 008 and 009, any unmapped role, and unmatched codes under 001 or 003 all
        // arrive here with a null intent, so nothing starts.
        if (intent != null) {
            intent.putExtra("fromOrder", order);
            activity.startActivity(intent);
        }
    }
}
