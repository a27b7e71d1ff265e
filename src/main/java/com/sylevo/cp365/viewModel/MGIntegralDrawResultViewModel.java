/*
 * Holds the state of a points-based slot-machine draw. getCurrentIntegral loads the user's points
 * balance and account status, getCurrentIntegralInfo loads display strings, and addCost and
 * reduceCost adjust the stake. playTigerMachine sends the stake and stores the three result codes,
 * the winnings, the multiplier and the amount type. Each network method writes its fields before
 * invoking the callback, so callers read results through the getters inside onGetData.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.MGNetIntegralDrawInfo;
import com.sylevo.cp365.caibodata.MGNetIntegralDrawResult;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;

import rx.functions.Action1;

public class MGIntegralDrawResultViewModel {

    // 当前摇奖结果码
    private String[] codes;
    // 中奖金额
    private double win;
    // 倍率
    private double multi;
    // 本次消费的积分
    private double cost;
    // 金额类型
    private int  type;

    private String [] info;
    // 当前积分
    private double currentInteral;

    /**
     * Virtual points status from the user info; a value of 1 makes getCurrentInteral report -1
     * instead of the balance.
     */
    private int accountStatus ;

    public String[] getInfo() {
        return info;
    }

    public double getCurrentInteral() {


        if(accountStatus==1){
            return -1l;
        }

        return currentInteral;
    }

    public String[] getResultCodes() {
        return codes;
    }

    public double getWin() {
        return win;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getMulti() {
        return multi;
    }

    public int getResultType() {
        return type;
    }

    /**
     * 玩摇奖机
     * @param activity
     * @param callback
     */
    public void playTigerMachine(final BaseActivity activity, final IGetDataCallback callback){

        final AppClient client = AppClient.getInstance();

        // The stake sent is whatever cost holds at call time, as left by setCost, addCost or
        // reduceCost.
        client.bindObservable(client.getIntegralDrawResult(this.cost),
                             activity, new Action1<MGNetIntegralDrawResult>() {
                    @Override
                    public void call(MGNetIntegralDrawResult mgNetIntegralDrawResult) {

                        String fruit = mgNetIntegralDrawResult.getFruit();
                        // A result shorter than 3 characters cannot hold three comma-separated
                        // codes, so it is rejected before splitting.
                        if(fruit == null || fruit.length()<3){
                            callback.onGetData(EGetdataResult.RS_SERVER_APPLICATON_ERROR, new Exception("返回的数据不正确，请重试。"));
                            return;
                        }

                        MGIntegralDrawResultViewModel.this.codes = fruit.split("," );
                        // Exactly three codes are required: "3,1,5" gives three, but "3,1" passes
                        // the length test and fails here with two. codes already holds the split
                        // when this rejects.
                        if(codes.length != 3){
                            callback.onGetData(EGetdataResult.RS_SERVER_APPLICATON_ERROR, new Exception("返回的数据不正确，请重试。"));
                            return;
                        }

                        MGIntegralDrawResultViewModel.this.win = mgNetIntegralDrawResult.getWinInteral();
                        MGIntegralDrawResultViewModel.this.multi = mgNetIntegralDrawResult.getMultiple() ;
                        MGIntegralDrawResultViewModel.this.type = mgNetIntegralDrawResult.getNum();

                        // On success callback is invoked without a null check, so it must be
                        // non-null.
                        callback.onGetData(EGetdataResult.RS_NOERROR, null);
                    }
        }, new ErrorAction(activity){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);

                        if(callback != null){
                            // Errors pass no throwable to the callback; the message is left to
                            // ErrorAction's default handling.
                            callback.onGetData(EGetdataResult.RS_SERVER_APPLICATON_ERROR, null);
                        }}});
    }

    /**
     * 获取积分信息
     * @param activity
     * @param callback
     */
    public void getCurrentIntegral(final BaseActivity activity, final IGetDataCallback callback) {

        final AppClient client = AppClient.getInstance();

        Account account = CaiboApp.getInstance().getCurrentAccount();
        String userId = account!=null?account.userId:"";


        client.bindObservable(client.getUserInfo(userId),activity , new Action1<UserData>() {
            @Override
            public void call(UserData userData) {

                // Both fields arrive as strings and must be numeric for parsing to succeed.
                currentInteral= Double.valueOf(userData.getUser().getIntegralToMoney());
                accountStatus = Integer.valueOf(userData.getUser().getVirtualIntegralStatus());
                if(callback!=null){
                    callback.onGetData(EGetdataResult.RS_NOERROR, null);
                }
            }
        } , new ErrorAction(activity));

    }

    /**
     * 获取当前积分信息
     * @param activity
     * @param callback
     */
    public void getCurrentIntegralInfo(final BaseActivity activity, final IGetDataCallback callback){

        final AppClient client = AppClient.getInstance();
        client.bindObservable(client.getIntegralDrawInfo(),
                activity, new Action1<MGNetIntegralDrawInfo>() {
                    @Override
                    public void call(MGNetIntegralDrawInfo info) {

                        MGIntegralDrawResultViewModel.this.info = info.getData();
                        if(callback!=null){
                            callback.onGetData(EGetdataResult.RS_NOERROR, null);
                        }
                    }
                }, new ErrorAction(activity));

    }

    /**
     * 添加花费
     * @param cost
     */
    public synchronized void addCost(int cost){

        // Raises the stake only if the new total stays within the raw balance: with cost 5 and
        // balance 8, addCost(3) gives 8 and a further addCost(1) is ignored. The -1 that
        // getCurrentInteral reports for status 1 is not consulted here.
        if(this.cost + cost <= currentInteral){
            this.cost+= cost ;
        }
    }

    /**
     * 减少花费
     * @param cost
     */
    public synchronized void reduceCost(int cost){

        // Keeps the stake at 1 or more: from 3, reduceCost(2) leaves 1, and then reduceCost(1) is
        // ignored because it would reach 0. Both methods are synchronized, so concurrent
        // adjustments see a consistent cost.
        if(this.cost - cost >= 1){
            this.cost-= cost ;
        }
    }

}
