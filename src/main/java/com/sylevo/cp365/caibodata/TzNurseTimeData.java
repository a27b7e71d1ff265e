/*
 * Describes one time choice with a label, an extra price string and two flags: available, which
 * starts true, and selected, which starts false.
 */
package com.sylevo.cp365.caibodata;

public class TzNurseTimeData {
    private String timeStr;
    private String extraPrice;

    private boolean isAvailable=true;
    private boolean isBeenSelect=false;

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * The accessor names repeat the "is" prefix, as isIsAvailable and setIsAvailable, so callers
     * must use these exact names.
     */
    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean available) {
        isAvailable = available;
    }

    public String getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(String extraPrice) {
        this.extraPrice = extraPrice;
    }

    public boolean isIsBeenSelect() {
        return isBeenSelect;
    }

    public void setIsBeenSelect(boolean beenSelect) {
        isBeenSelect = beenSelect;
    }
}
