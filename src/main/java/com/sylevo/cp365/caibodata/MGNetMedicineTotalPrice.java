/*
 * Holds a price summary on top of BaseData, read from the data key into PriceInfo. Its getters for
 * the total, the reduction and the transport fee fall back to "0.0" when the stored value is null
 * or empty.
 */
package com.sylevo.cp365.caibodata;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MGNetMedicineTotalPrice extends BaseData {
    /**
     * The JSON key is data, but the field is info and its accessors are getPriceInfo and
     * setPriceInfo.
     */
    @SerializedName("data")
    private PriceInfo info;

    public PriceInfo getPriceInfo() {
        return info;
    }

    public void setPriceInfo(PriceInfo info) {
        this.info = info;
    }

    public class PriceInfo {
        private String totalPrice;

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalPrice() {
            // TextUtils.isEmpty is true for both null and "", so either gives "0.0"; a value such
            // as "12.5" is returned unchanged.
            return TextUtils.isEmpty(totalPrice) ? "0.0" : totalPrice;
        }

        private String reducePrice;

        public void setReducePrice(String reducePrice) {
            this.reducePrice = reducePrice;
        }

        public String getReducePrice() {
            return TextUtils.isEmpty(reducePrice) ? "0.0" : reducePrice;
        }

        private String count;

        public void setCount(String count) {
            this.count = count;
        }

        public String getCount() {
            // Unlike the price getters, count and distruction return null or empty values as they
            // are.
            return count;
        }

        private String transFee;

        public void setTransFee(String transFee) {
            this.transFee = transFee;
        }

        public String getTransFee() {
            return TextUtils.isEmpty(transFee) ? "0.0" : transFee;
        }

        private String distruction;

        public void setDistruction(String distruction) {
            this.distruction = distruction;
        }

        public String getDistruction() {
            return distruction;
        }
    }
}
