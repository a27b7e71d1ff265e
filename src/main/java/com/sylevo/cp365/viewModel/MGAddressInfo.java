/*
 * Holds one delivery address as plain strings, filled by copying a server address entry.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.RecieverAddressData;

/**
 * The delivery address picked for an order.
 */
public class MGAddressInfo {
    public String id;
    public String userName;
    public String mobile;
    public String province;
    public String cityName;
    public String cityCode;
    public String district;
    public String addressDetail;
    public String longitude;
    public String lantitude;

    /**
     * Copies every field from the entry unchanged, with no checks; bean must not be null. The
     * entry's latitude is stored in lantitude.
     */
    public void setData(RecieverAddressData.DataEntity bean) {
        id = bean.getID();
        userName = bean.getUSER_REAL_NAME();
        mobile = bean.getMOBILE();
        province = bean.getPROVINCE();
        cityName = bean.getCITY();
        cityCode = bean.getCITYCODE();
        district = bean.getDISTRICT();
        addressDetail = bean.getDETAIL_ADDRESS();
        longitude = bean.getLONGITUDE();
        lantitude = bean.getLATITUDE();
    }
}
