/*
 * Maps a reply with top-level type, discount, order number and card name strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class VipIdentityAndDiscountData extends BaseData {
    private String type;
    /**
     * Text, so parse it before applying it to any price; null means the key was absent.
     */
    private String discount;
    private String order_no;
    private String vip_card_name;

    public String getType() {
        return type;
    }

    public String getDiscount() {
        return discount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getVip_card_name() {
        return vip_card_name;
    }
}
