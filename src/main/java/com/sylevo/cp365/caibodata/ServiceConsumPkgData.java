/*
 * Maps a list of packages from a backend reply; each entry's text fields are read-only, while its
 * check flag can be changed after parsing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ServiceConsumPkgData extends BaseData {
    private List<ServiceConsumPkgData.DataBean> data;

    public List<ServiceConsumPkgData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Starts false unless the JSON carries a check key; the setter lets callers keep a
         * selection on the parsed entry.
         */
        private boolean check;
        private String pkgName;
        /**
         * Text, not a number, so any total must be parsed by the caller.
         */
        private String pkgPriceSum;
        private String pkgId;
        private String pkgNum;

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

        public String getPkgId() {
            return pkgId;
        }

        public String getPkgNum() {
            return pkgNum;
        }
    }
}
