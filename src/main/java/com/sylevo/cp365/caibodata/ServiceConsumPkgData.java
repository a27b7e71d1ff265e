package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ServiceConsumPkgData extends BaseData {

    public static class DataBean implements Serializable {
        private boolean check;
        private String pkgName;
        private String pkgPriceSum;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getPkgName() {
            return pkgName;
        }

        public String getPkgPriceSum() {
            return pkgPriceSum;
        }
    }
}
