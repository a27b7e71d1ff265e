/*
 * Holds a write-only bean of fourteen fields for one insured person. Callers fill it through
 * setters, and Gson reads the private fields directly, so the lack of getters does not keep values
 * out of JSON output.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class InsuranceBeibaoData implements Serializable {
    private String age;
    private String relation;
    private String name;
    private String sex;
    private String email;
    private String phone;
    private String card_type;
    private String card_no;
    private String profession_type;
    /**
     * gestational_weeks exists only here, not in InsuranceBeibaoAllData. Copying between the two
     * drops it in one direction, and drops the _str, _text and money fields in the other.
     */
    private String gestational_weeks;
    /**
     * Booleans left unset stay false, so an unset flag and an explicit false look the same in the
     * output.
     */
    private boolean has_social_insurance;
    private boolean healthy_notify;
    private boolean is_insured;
    private String birthday;

    public void setAge(String age) {
        this.age = age;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setProfession_type(String profession_type) {
        this.profession_type = profession_type;
    }

    public void setGestational_weeks(String gestational_weeks) {
        this.gestational_weeks = gestational_weeks;
    }

    public void setHas_social_insurance(boolean has_social_insurance) {
        this.has_social_insurance = has_social_insurance;
    }

    public void setHealthy_notify(boolean healthy_notify) {
        this.healthy_notify = healthy_notify;
    }

    public void setIs_insured(boolean is_insured) {
        this.is_insured = is_insured;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
