/*
 * Holds a list of price entries on top of whatever BaseData carries. Each entry has an ID, NAME,
 * PRICE, DURATION and DURATION_TYPE.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class ListenGoodsPriceData extends BaseData {

    /**
     * Null when never set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * PRICE is a double, so summing several prices can pick up binary rounding error. The
         * numeric fields read 0 when never set.
         */
        private double PRICE;
        private int DURATION_TYPE;
        private int ID;
        private int DURATION;
        private String NAME;

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public int getDURATION_TYPE() {
            return DURATION_TYPE;
        }

        public void setDURATION_TYPE(int DURATION_TYPE) {
            this.DURATION_TYPE = DURATION_TYPE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getDURATION() {
            return DURATION;
        }

        public void setDURATION(int DURATION) {
            this.DURATION = DURATION;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
