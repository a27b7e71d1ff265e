/*
 * Callback reporting an order's ID and state together with its list position.
 */
package com.sylevo.cp365.callback;

public interface OrderListCallBack {
    void orderListCallBack(String orderID,String state,int position);
}
