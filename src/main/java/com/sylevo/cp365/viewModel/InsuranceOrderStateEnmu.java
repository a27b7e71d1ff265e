/*
 * Maps insurance order state codes to a text color and a display label; states 0, 1 and 3 use
 * orange, while 2, 4 and 5 use gray.
 */
package com.sylevo.cp365.viewModel;

public enum InsuranceOrderStateEnmu {
    //0=审核中，1=审核成功，2=投保失败，3=待支付，4=交易关闭，5=已完成

    STATEZERO("0","#fc8224", "审核中"),
    STATEZONE("1","#fc8224","审核成功"),
    /**
     * Declared before state 2, so ordinal() and values() order do not follow the numeric codes.
     */
    STATEZTHREE("3","#fc8224","待支付"),
    STATETWO("2","#999999","投保失败"),
    STATEFOUR("4","#999999","交易关闭"),
    STATEFIVE("5","#999999","已完成");


    private String orderState;
    private String textColor;
    private String textStr;

    InsuranceOrderStateEnmu(String orderState, String textColor, String textStr) {
        this.orderState = orderState;
        this.textColor = textColor;
        this.textStr = textStr;
    }

    public String getOrderState() {
        return orderState;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every user
     * of the constant across the app.
     */
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }
}
