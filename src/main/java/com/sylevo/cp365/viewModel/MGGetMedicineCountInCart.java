/*
 * Fetches how many medicines the current user has in the shopping cart and stores the total in
 * count. refresh sends the user id, or an empty string when there is no account or id. On a
 * response code of "0000" it parses medicineCount and notifies the callback. Other codes and
 * network errors never reach the callback, so callers must not wait on it.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.MGNetMedicineCountInCart;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

public class MGGetMedicineCountInCart {
    //购物车的药品总数
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    //刷新获取数据
    public void refresh(Activity activity, final IGetDataCallback callback)
    {
        final AppClient appClient = AppClient.getInstance();

        Account account = CaiboApp.getInstance().getCurrentAccount();
        String userId = account != null ?CaiboApp.getInstance().getCurrentAccount().userId:"";
        userId = userId !=null ? userId : "";

        appClient.bindObservable(appClient.getMedicineCountInCart(userId),
                activity,
                new Action1<MGNetMedicineCountInCart>() {
                    @Override
                    public void call(MGNetMedicineCountInCart medicineCountInCart) {
                        if(medicineCountInCart.getCode().equals("0000")){
                            // medicineCount must be a numeric string, and callback must be
                            // non-null because it is called without a check.
                            count = Integer.valueOf(medicineCountInCart.medicineCount);
                            callback.onGetData(EGetdataResult.RS_NOERROR, null);
                        }
                    }

                },
                new ErrorAction(activity));
    }
}
