/*
 * Carries a report response: a code, a message and one nested record whose fields describe a
 * patient, vital signs, symptoms, signatures and links to an order and a report. Both classes
 * implement Serializable and consist only of getters and setters, with no checks or conversions.
 * Most record fields start as an empty string, so a new or partly filled record reads back ""
 * rather than null for anything not yet set. is_propaganda is the one field that starts at "0".
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Unlike the nested record, the outer code, message and data fields have no initial value and read
 * back as null until set.
 */
public class ReportResultData implements Serializable {

    private String code;
    private String message;
    /**
     * A single record rather than a list; it is null until setData is called, so code reading
     * getData().getX() must check it first.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and serialized on its own; all its state is plain String
     * fields with direct accessors.
     */
    public static class DataBean implements Serializable {
        /**
         * The "" defaults let a record be shown or sent before every field is filled. A setter
         * called with null still replaces the default with null, so values read back non-null only
         * if callers never pass null.
         */
        private String patient_age = "";
        private String patient_sex = "";
        private String patient_real_name = "";
        private String before_symptom = "";
        private String current_symptom = "";
        private String user_signature = "";
        private String allergy_history = "";//既往史
        private String consciousness = "";
        /**
         * Both blood pressure readings are kept as free text; nothing here checks that low is
         * below high or that either one is a number.
         */
        private String low_tension = "";
        private String high_tension = "";
        private String service_record = "";
        private String spirit = "";
        private String skin = "";
        private String self_care = "";
        private String breathe = "";
        private String transfer_content = "";
        private String operation_history = "";
        /**
         * Signatures are stored as plain strings, and no format is enforced here.
         */
        private String nurse_signature = "";
        private String diagnose = "";
        /**
         * The default "0" differs from the other fields' empty string, so a record that never
         * receives this value still carries "0" rather than "".
         */
        private String is_propaganda = "0";//是否是推荐
        /**
         * Temperature and pulse are strings too, so units and parsing are up to whoever reads
         * them.
         */
        private String temperature = "";
        private String pulse = "";
        /**
         * Named in camel case while its neighbours use underscores; the accessor names follow the
         * same split, getReportId versus getOrder_id.
         */
        private String reportId = "";
        private String create_date = "";
        private String order_id = "";
        /**
         * Free-form status string; this class enforces no set of allowed values.
         */
        private String status = "";
        private String medication = "";//服药;

        /**
         * Returns the medication text, which is "" by default and null only if a null was set.
         */
        public String getMedication() {
            return medication;
        }

        public void setMedication(String medication) {
            this.medication = medication;
        }

        public String getAllergy_history() {
            return allergy_history;
        }

        public void setAllergy_history(String allergy_history) {
            this.allergy_history = allergy_history;
        }

        public String getPatient_sex() {
            return patient_sex;
        }

        public void setPatient_sex(String patient_sex) {
            this.patient_sex = patient_sex;
        }

        public String getPatient_age() {
            return patient_age;
        }

        public void setPatient_age(String patient_age) {
            this.patient_age = patient_age;
        }

        public String getPatient_real_name() {
            return patient_real_name;
        }

        public void setPatient_real_name(String patient_real_name) {
            this.patient_real_name = patient_real_name;
        }

        public String getBefore_symptom() {
            return before_symptom;
        }

        public void setBefore_symptom(String before_symptom) {
            this.before_symptom = before_symptom;
        }

        public String getCurrent_symptom() {
            return current_symptom;
        }

        public void setCurrent_symptom(String current_symptom) {
            this.current_symptom = current_symptom;
        }

        public String getUser_signature() {
            return user_signature;
        }

        public void setUser_signature(String user_signature) {
            this.user_signature = user_signature;
        }

        public String getConsciousness() {
            return consciousness;
        }

        public void setConsciousness(String consciousness) {
            this.consciousness = consciousness;
        }

        public String getLow_tension() {
            return low_tension;
        }

        public void setLow_tension(String low_tension) {
            this.low_tension = low_tension;
        }

        public String getHigh_tension() {
            return high_tension;
        }

        public void setHigh_tension(String high_tension) {
            this.high_tension = high_tension;
        }

        public String getService_record() {
            return service_record;
        }

        public void setService_record(String service_record) {
            this.service_record = service_record;
        }

        public String getSpirit() {
            return spirit;
        }

        public void setSpirit(String spirit) {
            this.spirit = spirit;
        }

        public String getSkin() {
            return skin;
        }

        public void setSkin(String skin) {
            this.skin = skin;
        }

        public String getSelf_care() {
            return self_care;
        }

        public void setSelf_care(String self_care) {
            this.self_care = self_care;
        }

        public String getBreathe() {
            return breathe;
        }

        public void setBreathe(String breathe) {
            this.breathe = breathe;
        }

        public String getTransfer_content() {
            return transfer_content;
        }

        public void setTransfer_content(String transfer_content) {
            this.transfer_content = transfer_content;
        }

        public String getOperation_history() {
            return operation_history;
        }

        public void setOperation_history(String operation_history) {
            this.operation_history = operation_history;
        }

        public String getNurse_signature() {
            return nurse_signature;
        }

        public void setNurse_signature(String nurse_signature) {
            this.nurse_signature = nurse_signature;
        }

        public String getDiagnose() {
            return diagnose;
        }

        public void setDiagnose(String diagnose) {
            this.diagnose = diagnose;
        }

        /**
         * Returns "0" unless a caller has set another value, including null.
         */
        public String getIs_propaganda() {
            return is_propaganda;
        }

        public void setIs_propaganda(String is_propaganda) {
            this.is_propaganda = is_propaganda;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getPulse() {
            return pulse;
        }

        public void setPulse(String pulse) {
            this.pulse = pulse;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
