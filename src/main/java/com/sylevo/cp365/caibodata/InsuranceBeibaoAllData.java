/*
 * Holds one insured person's details as a mutable bean that Gson can fill from JSON or write to
 * JSON under these exact field names. Every field except birthday has a getter, and every field
 * except is_insured has a setter. Its keys cover all of InsuranceBeibaoData's except
 * gestational_weeks, and add the _str and _text fields and money.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class InsuranceBeibaoAllData implements Serializable {
    /**
     * relation and relation_str are separate keys, and setting one never updates the other.
     */
    private String relation;
    private String relation_str;
    private String name;
    /**
     * age is text while money is an int, so a JSON number for age arrives as its digits, e.g. 30
     * as "30".
     */
    private String age;
    private String sex;
    private String card_no;
    private String she_bao_str;
    private String health_str;
    private String profession_type_text;
    private String email;
    private String phone;
    private String card_type;
    /**
     * A missing key leaves 0. A value outside the int range, such as 3000000000, or a fraction
     * such as 9.5 makes Gson's parse fail.
     */
    private int money;
    /**
     * The three booleans default to false when their keys are absent, so an explicit false cannot
     * be told apart from a missing value.
     */
    private boolean has_social_insurance;
    private boolean healthy_notify;
    /**
     * birthday has a setter but no getter, yet Gson still reads the private field when writing
     * JSON.
     */
    private String birthday;
    private String profession_type;
    /**
     * is_insured has a getter but no setter, so within this class it is set only by parsing.
     */
    private boolean is_insured;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRelation_str() {
        return relation_str;
    }

    public void setRelation_str(String relation_str) {
        this.relation_str = relation_str;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getShe_bao_str() {
        return she_bao_str;
    }

    public void setShe_bao_str(String she_bao_str) {
        this.she_bao_str = she_bao_str;
    }

    public String getHealth_str() {
        return health_str;
    }

    public void setHealth_str(String health_str) {
        this.health_str = health_str;
    }

    public String getProfession_type_text() {
        return profession_type_text;
    }

    public void setProfession_type_text(String profession_type_text) {
        this.profession_type_text = profession_type_text;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isHas_social_insurance() {
        return has_social_insurance;
    }

    public void setHas_social_insurance(boolean has_social_insurance) {
        this.has_social_insurance = has_social_insurance;
    }

    public boolean isHealthy_notify() {
        return healthy_notify;
    }

    public void setHealthy_notify(boolean healthy_notify) {
        this.healthy_notify = healthy_notify;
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

    public boolean isIs_insured() {
        return is_insured;
    }
}
