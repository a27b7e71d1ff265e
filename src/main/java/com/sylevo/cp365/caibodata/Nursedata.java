/*
 * A flat holder of seven text attributes for one person, each set and read through a plain
 * accessor pair with no validation; every field starts as null until set.
 */
package com.sylevo.cp365.caibodata;

public class Nursedata {
    private String userRealName;
    private String userHeadPicUrl;
    private String experienced;
    private String department;
    /**
     * Spelled hostitalName, and the accessor pair getHostitalName and setHostitalName follows that
     * spelling, so code reading this value must use those names.
     */
    private String hostitalName;
    /**
     * Kept as a String rather than a number, so any arithmetic or comparison on it needs the
     * caller to parse it first.
     */
    private String angelValue;
    private String skilledSymptom;

    public String getSkilledSymptom() {
        return skilledSymptom;
    }

    public void setSkilledSymptom(String skilledSymptom) {
        this.skilledSymptom = skilledSymptom;
    }

    public String getHostitalName() {
        return hostitalName;
    }

    public void setHostitalName(String hostitalName) {
        this.hostitalName = hostitalName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getExperienced() {
        return experienced;
    }

    public void setExperienced(String experienced) {
        this.experienced = experienced;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAngelValue() {
        return angelValue;
    }

    public void setAngelValue(String angelValue) {
        this.angelValue = angelValue;
    }
}
