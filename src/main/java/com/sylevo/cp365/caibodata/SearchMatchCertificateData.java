/*
 * Decodes one data object holding a list of institutions under the listDate key and an
 * institutionCount string. Each institution entry carries id, name, picture, address and distance,
 * plus string markers for defaultSelect, isMedicare and isSubcribe. Only defaultSelect can be
 * changed after decoding.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SearchMatchCertificateData extends BaseData {
    private SearchMatchCertificateData.DataBean data;

    public SearchMatchCertificateData.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<SearchMatchCertificateData.DataBean.ListDateBean> listDate;
        /**
         * A string read from the payload, not derived from listDate; it needs parsing before use
         * as a number.
         */
        private String institutionCount;

        public List<SearchMatchCertificateData.DataBean.ListDateBean> getListDate() {
            return listDate;
        }

        public String getInstitutionCount() {
            return institutionCount;
        }

        public static class ListDateBean implements Serializable {
            private String defaultSelect;
            private String institutionId;
            private String pic;
            private String institutionName;
            private String address;
            /**
             * distance is text here, unlike the int distance in SearchData entries.
             */
            private String distance;
            private String isMedicare;
            private String isSubcribe;

            public String getDefaultSelect() {
                return defaultSelect;
            }

            /**
             * Overwrites the decoded value with whatever string the caller passes; no check is
             * made on it.
             */
            public void setDefaultSelect(String defaultSelect) {
                this.defaultSelect = defaultSelect;
            }

            public String getInstitutionId() {
                return institutionId;
            }

            public String getPic() {
                return pic;
            }

            public String getInstitutionName() {
                return institutionName;
            }

            public String getAddress() {
                return address;
            }

            public String getDistance() {
                return distance;
            }

            public String getIsMedicare() {
                return isMedicare;
            }

            public String getIsSubcribe() {
                return isSubcribe;
            }
        }
    }
}
