/*
 * Extends BaseData and adds a list of DataBean price entries. Each entry has a string ID and NAME
 * plus int PRICE and ISORNOABLE, read through unchanged getters and setters.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class NurseHelpServicePriceBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so an absent value reads as 0 and callers compare it numerically.
         */
        private int ISORNOABLE;  //  是否可购买
        private String ID;
        private String NAME;
        /**
         * An int price holds no fractional part, and reads 0 when absent.
         */
        private int PRICE;

        public int getPRICE() {
            return PRICE;
        }

        public void setPRICE(int PRICE) {
            this.PRICE = PRICE;
        }

        public int getISORNOABLE() {
            return ISORNOABLE;
        }

        public void setISORNOABLE(int ISORNOABLE) {
            this.ISORNOABLE = ISORNOABLE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
