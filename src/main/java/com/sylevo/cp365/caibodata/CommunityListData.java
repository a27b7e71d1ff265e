/*
 * List response of products, each with an id, a type, a picture URL, a name, a label, a promotion
 * price, a regular price and a sale count.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CommunityListData extends BaseData {
    private List<CommunityListData.DataBean> data;

    public List<CommunityListData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int ID;
        /**
         * TYPE is a string here, while AddedBuyProductData keeps TYPE as an int, so the two can't
         * be compared directly.
         */
        private String TYPE;
        private String HEAD_PIC_URL;
        private String NAME;
        private String LABEL;
        private int PROMOTION_PRICE;
        private int PRICE;
        /**
         * SALE_NUM is text, so any arithmetic on the count needs parsing first.
         */
        private String SALE_NUM;

        public int getID() {
            return ID;
        }

        /**
         * The only setter in the entry, so ID is the one value that can be changed after parsing.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getHEAD_PIC_URL() {
            return HEAD_PIC_URL;
        }

        public String getNAME() {
            return NAME;
        }

        public String getLABEL() {
            return LABEL;
        }

        public int getPROMOTION_PRICE() {
            return PROMOTION_PRICE;
        }

        public int getPRICE() {
            return PRICE;
        }

        public String getSALE_NUM() {
            return SALE_NUM;
        }
    }
}
