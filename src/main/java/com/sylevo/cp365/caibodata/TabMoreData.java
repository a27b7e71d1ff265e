/*
 * Pairs a tab name with a checked flag that starts false and changes only through setTabCheck.
 */
package com.sylevo.cp365.caibodata;

public class TabMoreData {
    String tabName;
    boolean isTabCheck=false;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean isTabCheck() {
        return isTabCheck;
    }

    public void setTabCheck(boolean tabCheck) {
        isTabCheck = tabCheck;
    }
}
