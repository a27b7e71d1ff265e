/*
 * Holds the result of a draw on top of BaseData: a count, points, a fruit group, a multiple, a
 * points-to-money value and the points won. Gson's SerializedName ties each field to its JSON key.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class MGNetIntegralDrawResult extends BaseData {
    @SerializedName("num")
    private int num;
    /**
     * Numeric fields read 0 when their key is absent, so a missing value looks the same as zero.
     */
    @SerializedName("integral")
    private double integral;//积分
    @SerializedName("fruit")
    private String fruit;//水果组
    @SerializedName("multiple")
    private int multiple;//倍数
    @SerializedName("integralToMoney")
    private double integralToMoney;//积分转换为金额
    /**
     * The key is "winTegral" while the field is winIntegral. The annotation string must match the
     * key that is sent, whatever the field is called.
     */
    @SerializedName("winTegral")
    private double winIntegral;//赢得的积分

    /**
     * getWinInteral reads winIntegral, and callers must use this exact method name.
     */
    public double getWinInteral() {
        return winIntegral;
    }

    public void setWinIntegral(double winIntegral) {
        this.winIntegral = winIntegral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getIntegral() {
        return integral;
    }

    public void setFruit(String fruit) {
        this.fruit = fruit;
    }

    public String getFruit() {
        return fruit;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setIntegralToMoney(double integralToMoney) {
        this.integralToMoney = integralToMoney;
    }

    public double getIntegralToMoney() {
        return integralToMoney;
    }
}
