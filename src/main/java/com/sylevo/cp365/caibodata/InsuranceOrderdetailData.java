/*
 * Holds the reply for one insurance order. Top-level message and code strings wrap a DataBean,
 * which carries the order and policy details, a list of people on the order and a list of
 * cover-amount rows. The classes are plain holders with one getter and setter per field and no
 * checks or defaults, so any field may be null until it is set. Every scalar is a String, dates
 * and money included, so callers that compare or sum values must parse the text and handle null or
 * empty values first. The cover-amount rows reuse the row type nested in InsuranceWriteInfoData,
 * which ties the two files together.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Does not extend BaseData. The code and message fields sit directly on this class, and callers
 * read the reply status from them.
 */
public class InsuranceOrderdetailData {

    /**
     * Null until setData is called. No getter guards against this, so callers must check it before
     * reading any order field.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as text, so result-code checks compare strings, not numbers.
     */
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested class, so it can be built without an outer InsuranceOrderdetailData instance.
     */
    public static class DataBean {

        /**
         * The start and end dates of cover are free text. Nothing here checks their format or that
         * the end follows the start.
         */
        private String insurance_date_end;
        private String insurance_date_start;
        private String hint;
        private String insure_name;
        private String accountability;
        /**
         * cpic_order_no and cpic_policy_no are two separate identifiers stored side by side.
         * Neither is derived from the other here.
         */
        private String cpic_order_no;
        /**
         * order_status and order_status_desc are set separately, so nothing keeps them in step.
         */
        private String order_status;
        private String cpic_policy_no;
        private String hesitate_period;
        private String order_status_desc;
        private String order_time;
        /**
         * The premium is a String, so a value such as "12.50" must be parsed before any
         * arithmetic. Parsing fails on null or empty text.
         */
        private String insurance_premium;
        private String person_profits;
        private String insure_code;
        private String insurance_duration;
        private String waiting_period;
        private String insurance_amount_desc;
        /**
         * May be null or empty, so code that iterates it needs a null check first.
         */
        private List<PersonInfoListBean> person_info_list;
        /**
         * The element type lives in InsuranceWriteInfoData, so renaming or reshaping that nested
         * class changes this list as well.
         */
        private List<InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean> insurance_amount_detail;

        public String getInsurance_duration() {
            return insurance_duration;
        }

        public void setInsurance_duration(String insurance_duration) {
            this.insurance_duration = insurance_duration;
        }

        public String getWaiting_period() {
            return waiting_period;
        }

        public void setWaiting_period(String waiting_period) {
            this.waiting_period = waiting_period;
        }

        public String getCpic_policy_no() {
            return cpic_policy_no;
        }

        public void setCpic_policy_no(String cpic_policy_no) {
            this.cpic_policy_no = cpic_policy_no;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public void setOrder_status_desc(String order_status_desc) {
            this.order_status_desc = order_status_desc;
        }

        public String getInsurance_date_end() {
            return insurance_date_end;
        }

        public void setInsurance_date_end(String insurance_date_end) {
            this.insurance_date_end = insurance_date_end;
        }

        public String getHesitate_period() {
            return hesitate_period;
        }

        public void setHesitate_period(String hesitate_period) {
            this.hesitate_period = hesitate_period;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getAccountability() {
            return accountability;
        }

        public void setAccountability(String accountability) {
            this.accountability = accountability;
        }

        public String getInsure_name() {
            return insure_name;
        }

        public void setInsure_name(String insure_name) {
            this.insure_name = insure_name;
        }

        public String getInsurance_premium() {
            return insurance_premium;
        }

        public void setInsurance_premium(String insurance_premium) {
            this.insurance_premium = insurance_premium;
        }

        public String getPerson_profits() {
            return person_profits;
        }

        public void setPerson_profits(String person_profits) {
            this.person_profits = person_profits;
        }

        public String getCpic_order_no() {
            return cpic_order_no;
        }

        public void setCpic_order_no(String cpic_order_no) {
            this.cpic_order_no = cpic_order_no;
        }

        public String getInsurance_amount_desc() {
            return insurance_amount_desc;
        }

        public void setInsurance_amount_desc(String insurance_amount_desc) {
            this.insurance_amount_desc = insurance_amount_desc;
        }

        public String getInsurance_date_start() {
            return insurance_date_start;
        }

        public void setInsurance_date_start(String insurance_date_start) {
            this.insurance_date_start = insurance_date_start;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getInsure_code() {
            return insure_code;
        }

        public void setInsure_code(String insure_code) {
            this.insure_code = insure_code;
        }

        /**
         * Returns the stored list itself, so a caller's edits to it change this bean.
         */
        public List<PersonInfoListBean> getPerson_info_list() {
            return person_info_list;
        }

        /**
         * Stores the given reference as is, so later changes to the passed list show through the
         * getter.
         */
        public void setPerson_info_list(List<PersonInfoListBean> person_info_list) {
            this.person_info_list = person_info_list;
        }

        public List<InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean> getInsurance_amount_detail() {
            return insurance_amount_detail;
        }

        public void setInsurance_amount_detail(List<InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean> insurance_amount_detail) {
            this.insurance_amount_detail = insurance_amount_detail;
        }

        /**
         * One person on the order. All thirteen fields are Strings with no defaults, so flags such
         * as is_insured and has_social_insurance are compared as text.
         */
        public static class PersonInfoListBean {

            /**
             * Held as text even though it reads as a count, so it must be parsed before any
             * numeric comparison.
             */
            private String gestational_weeks;
            private String birthday;
            private String healthy_notify;
            private String email;
            private String profession_type;
            private String phone;
            private String is_insured;
            /**
             * card_type and card_no are set independently. Nothing here checks that a number fits
             * its type.
             */
            private String card_type;
            private String has_social_insurance;
            private String relation;
            private String sex;
            private String card_no;
            private String name;

            public String getGestational_weeks() {
                return gestational_weeks;
            }

            public void setGestational_weeks(String gestational_weeks) {
                this.gestational_weeks = gestational_weeks;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHealthy_notify() {
                return healthy_notify;
            }

            public void setHealthy_notify(String healthy_notify) {
                this.healthy_notify = healthy_notify;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getProfession_type() {
                return profession_type;
            }

            public void setProfession_type(String profession_type) {
                this.profession_type = profession_type;
            }

            public String getIs_insured() {
                return is_insured;
            }

            public void setIs_insured(String is_insured) {
                this.is_insured = is_insured;
            }

            public String getCard_type() {
                return card_type;
            }

            public void setCard_type(String card_type) {
                this.card_type = card_type;
            }

            public String getHas_social_insurance() {
                return has_social_insurance;
            }

            public void setHas_social_insurance(String has_social_insurance) {
                this.has_social_insurance = has_social_insurance;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }
        }

    }
}
