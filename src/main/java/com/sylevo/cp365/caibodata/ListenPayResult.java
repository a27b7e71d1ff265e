/*
 * Holds a pay result as three text fields: order status, pay status and an employee-pay flag.
 */
package com.sylevo.cp365.caibodata;

/**
 * 收听支付结果
 *
 */
public class ListenPayResult extends BaseData {
    public Data data;

    public class Data {
        //订单状态
        public String orderStatus;
        //支付状态
        public String payStatus;
        public String isEmployeePayFlag;

    }

}
