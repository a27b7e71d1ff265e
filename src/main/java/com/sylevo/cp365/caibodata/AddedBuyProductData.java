/*
 * Response listing products, each with a type, an id, a picture URL, a name, and a promotion price
 * alongside the regular price.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class AddedBuyProductData extends BaseData {
    /**
     * Null when the answer has no data key.
     */
    private List<AddedBuyProductData.DataBean> data;

    public List<AddedBuyProductData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int TYPE;
        private int ID;
        private String HEAD_PIC_URL;
        private String NAME;
        /**
         * Both prices are ints. An absent key reads as 0, so a zero promotion price looks the same
         * as a missing one.
         */
        private int PROMOTION_PRICE;
        private int PRICE;

        public int getTYPE() {
            return TYPE;
        }

        public int getID() {
            return ID;
        }

        public String getHEAD_PIC_URL() {
            return HEAD_PIC_URL;
        }

        public String getNAME() {
            return NAME;
        }

        public int getPROMOTION_PRICE() {
            return PROMOTION_PRICE;
        }

        public int getPRICE() {
            return PRICE;
        }
    }
}
