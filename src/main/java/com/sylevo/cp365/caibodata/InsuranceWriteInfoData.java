/*
 * Holds a reply describing an insurance product. Code and message strings wrap a DataBean with the
 * product's name, subclass, amount, term, beneficiary, default effective date and provider text,
 * plus a list of amount rows. It is a plain holder with no logic, and all values are Strings that
 * may be null. Its nested InsuranceAmountDetailBean is also the row type used by
 * InsuranceOrderdetailData, so changes to it affect both replies.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Like InsuranceOrderdetailData, it holds code and message itself instead of inheriting them.
 */
public class InsuranceWriteInfoData {

    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String insurance_subclass;
        /**
         * insurance_amount and insurance_amount_desc are separate fields. Neither is derived from
         * the other here, so each must be set on its own.
         */
        private String insurance_amount;
        private String insurance_amount_desc;
        private String insurance_duration;
        private String name;
        private String insurance_beneficiary;
        /**
         * Default effective date held as text; its format is not checked here.
         */
        private String effective_date_default;
        private String provider_desc;
        /**
         * Null until set, so iterate it only after a null check.
         */
        private List<InsuranceAmountDetailBean> insurance_amount_detail;

        public String getInsurance_subclass() {
            return insurance_subclass;
        }

        public void setInsurance_subclass(String insurance_subclass) {
            this.insurance_subclass = insurance_subclass;
        }

        public String getInsurance_amount() {
            return insurance_amount;
        }

        public void setInsurance_amount(String insurance_amount) {
            this.insurance_amount = insurance_amount;
        }

        public String getInsurance_amount_desc() {
            return insurance_amount_desc;
        }

        public void setInsurance_amount_desc(String insurance_amount_desc) {
            this.insurance_amount_desc = insurance_amount_desc;
        }

        public String getInsurance_duration() {
            return insurance_duration;
        }

        public void setInsurance_duration(String insurance_duration) {
            this.insurance_duration = insurance_duration;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInsurance_beneficiary() {
            return insurance_beneficiary;
        }

        public void setInsurance_beneficiary(String insurance_beneficiary) {
            this.insurance_beneficiary = insurance_beneficiary;
        }

        public String getEffective_date_default() {
            return effective_date_default;
        }

        public void setEffective_date_default(String effective_date_default) {
            this.effective_date_default = effective_date_default;
        }

        public List<InsuranceAmountDetailBean> getInsurance_amount_detail() {
            return insurance_amount_detail;
        }

        public void setInsurance_amount_detail(List<InsuranceAmountDetailBean> insurance_amount_detail) {
            this.insurance_amount_detail = insurance_amount_detail;
        }

        public String getProvider_desc() {
            return provider_desc;
        }

        public void setProvider_desc(String provider_desc) {
            this.provider_desc = provider_desc;
        }

        /**
         * Public and static, so InsuranceOrderdetailData can use it as its own row type. Each row
         * pairs a name with an amount text.
         */
        public static class InsuranceAmountDetailBean {

            private String name;
            private String amount_desc;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAmount_desc() {
                return amount_desc;
            }

            public void setAmount_desc(String amount_desc) {
                this.amount_desc = amount_desc;
            }
        }
    }
}
