/*
 * Maps a response whose data object carries a list of evaluation texts together with nurse,
 * institution and voucher details. Every field is a String or a List of strings and has only a
 * getter, so a parsed instance is read-only through this class. Absent keys leave their field
 * null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class EvaluationContentData extends BaseData {
    private EvaluationContentData.DataEntity data;

    public EvaluationContentData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * The getter returns this same list reference, so callers share it. It is null, not empty,
         * when the key is missing.
         */
        private List<String> evaluation_content;
        private String role_name;
        private String ghNurseName;
        private String ghNursePic;
        private String ghNurseRealName;
        private String ghNurseRoleName;
        /**
         * voucher_flag and isMedicare are flags delivered as strings. Checks on them compare text
         * rather than booleans, and a null value must be handled before calling equals on it.
         */
        private String voucher_flag;
        private String need_voucher_price;
        private String pic;
        private String institutionName;
        private String institutionAddress;
        private String isMedicare;
        /**
         * voucher_price, need_voucher_price and voucher_end_date are separate JSON strings, and no
         * relation among them is enforced here.
         */
        private String voucher_price;
        private String voucher_end_date;

        public List<String> getEvaluation_content() {
            return evaluation_content;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getGhNurseName() {
            return ghNurseName;
        }

        public String getGhNursePic() {
            return ghNursePic;
        }

        public String getGhNurseRealName() {
            return ghNurseRealName;
        }

        public String getGhNurseRoleName() {
            return ghNurseRoleName;
        }

        public String getVoucher_flag() {
            return voucher_flag;
        }

        public String getNeed_voucher_price() {
            return need_voucher_price;
        }

        public String getPic() {
            return pic;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public String getInstitutionAddress() {
            return institutionAddress;
        }

        public String getIsMedicare() {
            return isMedicare;
        }

        public String getVoucher_price() {
            return voucher_price;
        }

        public String getVoucher_end_date() {
            return voucher_end_date;
        }
    }
}
