/*
 * Keeps the shopping cart's view state. It loads the cart from the server and holds a local list
 * of items with running price and quantity totals. Edit, delete and fee requests go out through
 * AppClient. Each item is an inner MedicineItem that updates the enclosing totals when its checked
 * state or count changes, so after a load the totals cover every item and then follow toggles and
 * count edits. The fee text getters show real values only after refreshFee succeeds. Server
 * replies count as success only with code "0000", and the callbacks fire only then.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MGMedicineFeeData;
import com.sylevo.cp365.caibodata.MGNetShoppingCartMedicineList;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class MGShoppingCartMedicineList implements IListDataViewModel,Parcelable
{
    /**
     * Running sum of price*num over checked items. addTotal and reduceTotal change it, and a load
     * may instead seed it from the server's totalPrice.
     */
    private double totalPrice = 0;
    /**
     * An instance field rather than static, because MedicineItem is an inner class and needs an
     * enclosing instance. Field initializers run before the Parcel constructor body, so it is
     * already set when that constructor uses it.
     */
    public  final  Parcelable.Creator<MedicineItem> ITEM_CREATOR  = new Parcelable.Creator<MedicineItem>() {
        public MedicineItem createFromParcel(Parcel in)
        {
            return new MedicineItem(in);
        }

        public MedicineItem[] newArray(int size)
        {
            return new MedicineItem[size];
        }
    };
    /**
     * Rebuilds a list from a parcel in the field order used by writeToParcel.
     */
    public  static final Parcelable.Creator<MGShoppingCartMedicineList> CREATOR     = new Parcelable.Creator<MGShoppingCartMedicineList>() {
        @Override
        public MGShoppingCartMedicineList createFromParcel(Parcel in) {
            return new MGShoppingCartMedicineList(in);
        }

        @Override
        public MGShoppingCartMedicineList[] newArray(int size) {
            return new MGShoppingCartMedicineList[size];
        }
    };
    /**
     * Voucher state set by setVoucher. getTotalFeeText subtracts it and getReduceFeeText adds it,
     * and it is not written to the parcel.
     */
    protected double                  selectedVoucherMoney;
    protected String                  selectedVoucherId;
    private   int                     totalNum        = 0;
    private   ArrayList<MedicineItem> medicineItems   = new ArrayList<MedicineItem>();
    /**
     * Last fee result from refreshFee. Null means there is no result yet or the last request
     * failed, and the fee getters then show "--.--".
     */
    private   MGMedicineFeeData.FeeInfo feeData         = null;
    /**
     * Set by item construction during a load, and recomputed by getSelectedMedicines to cover only
     * checked items.
     */
    private boolean hasMedicineUnderControl;

    public ArrayList<MedicineItem> getMedicineItems()
    {
        return medicineItems;
    }

    /**
     * Goes through setChecked, so only items whose state actually changes add or remove their
     * num*price from the totals.
     */
    public void checkAllMedicine(boolean bCheck)
    {
        for(int i = 0; i < medicineItems.size(); i++)
        {
            medicineItems.get(i).setChecked(bCheck);
        }
    }

    public boolean isHasMedicineUnderControl() {
        return hasMedicineUnderControl;
    }

    /**
     * Both helpers are synchronized on the list, so price and count always change together.
     */
    private synchronized void addTotal(double moneyAdd,int unitAdd)
    {
        this.totalPrice+=moneyAdd;
        this.totalNum+=unitAdd;
    }

    private synchronized void reduceTotal(double moneyReduce,int unitReduce)
    {
        this.totalPrice-=moneyReduce;
        this.totalNum-=unitReduce;
    }

    /**
     * Fetches the cart for the current user, or for an empty user id when no account is set. On
     * code "0000" it replaces all local items and then reports RS_NOERROR. Other codes call no
     * callback, and transport errors go to ErrorAction.
     */
    @Override
    public void refreshData(final Activity activity,final IGetDataCallback callback)
    {
        AppClient client = AppClient.getInstance();
        String userId = CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().getUserIdWithEmptyForNull() : "";
        client.bindObservable(client.getShoppingCartMedicineList(userId),activity,new Action1<MGNetShoppingCartMedicineList>()
        {
            @Override
            public void call(final MGNetShoppingCartMedicineList list)
            {
                if (list.getCode().equals("0000"))
                {
                    updateDataWithNetData(list);
                    callback.onGetData(EGetdataResult.RS_NOERROR, null);
                }
            }
        },new ErrorAction(activity) );
    }

    /**
     * The whole cart arrives in one refreshData call, so this does nothing and never calls the
     * callback.
     */
    @Override
    public void getMoreData(Activity activity, IGetDataCallback callback)
    {

    }

    /**
     * Deletes one item on the server. Only after success is it unchecked, which takes its
     * num*price out of the totals, and then removed locally. Example: a checked item with num 2
     * and price 5 lowers totalPrice by 10 and totalNum by 2.
     */
    public void removeMedicineFromShoppingCart(final MedicineItem item,Activity activity,final IGetDataCallback callback)
    {
        AppClient client = AppClient.getInstance();
        String userId = CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().getUserIdWithEmptyForNull() : "";
        client.bindObservable(client.editShoppingCart(userId, "del", item.medicineId, null),activity,new Action1<BaseData>()
        {
            @Override
            public void call(final BaseData data)
            {
                if (data.getCode().equals("0000"))
                {
                    item.setChecked(false);
                    medicineItems.remove(item);

                    callback.onGetData(EGetdataResult.RS_NOERROR, null);
                }
            }
        },new ErrorAction(activity) );
    }

    /**
     * True when at least one item is checked; false for an empty list.
     */
    public boolean isSelectedMedicine()
    {
        for(int i = 0; i < medicineItems.size(); i++)
        {
           MedicineItem item = medicineItems.get(i);
            if(item.checked)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends a single delete for all checked items as a comma-joined id list, e.g. "a1,b2". When
     * nothing is checked, no request is sent and the callback is not called.
     */
    public void removeSelectedMedicinesFromShoppingCart(Activity activity,final IGetDataCallback callback)
    {
        AppClient client = AppClient.getInstance();
        String userId = "";

        StringBuilder medicinesId = new StringBuilder("");
        for(int i = 0; i < medicineItems.size(); i++)
        {
            MedicineItem item = medicineItems.get(i);
            if(item.checked)
            {
                medicinesId.append(item.medicineId).append(",");
            }
        }

        if (medicinesId.length() > 0)
        {
            // drop the trailing comma
            medicinesId.replace(medicinesId.length() - 1, medicinesId.length(), "");
            userId = CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().getUserIdWithEmptyForNull() : "";
            client.bindObservable(client.editShoppingCart(userId, "del", medicinesId.toString(), null),activity,new Action1<BaseData>()
            {
                @Override
                public void call(final BaseData data)
                {
                    if (data.getCode().equals("0000"))
                    {
                        for(int i = 0; i < medicineItems.size(); i++)
                        {
                            MedicineItem item = medicineItems.get(i);
                            if(item.checked)
                            {
                                // Unchecking first takes the item's amount out of the totals
                                // before it leaves the list.
                                item.setChecked(false);
                                medicineItems.remove(item);
                                // Steps back after a removal so the element that shifted into slot
                                // i is not skipped.
                                i--;
                            }
                        }

                        callback.onGetData(EGetdataResult.RS_NOERROR, null);
                    }
                }
            },new ErrorAction(activity) );
        }

    }

    /**
     * Replaces every item from a server reply. totalNum is always summed from the item counts,
     * while the price total comes from the server when it sends one. Example with no server total:
     * items (num 2, price 3.5) and (num 1, price 10) give totalPrice 17.0 and totalNum 3. New
     * items start checked without going through setChecked, so nothing is counted twice.
     */
    public void updateDataWithNetData(MGNetShoppingCartMedicineList list)
    {
        // Cleared here because each MedicineItem constructor sets it again when its source has a
        // nonzero prescriptionFlag.
        hasMedicineUnderControl = false;
        // When the server sends no totalPrice, the total is rebuilt from the items like totalNum.
        boolean hasServerTotal = !TextUtils.isEmpty(list.totalPrice);
        totalPrice = hasServerTotal ? Double.parseDouble(list.totalPrice) : 0;

        totalNum = 0;
        medicineItems.clear();

        for(int i = 0; i < list.medicineList.size(); i++)
        {
            MGNetShoppingCartMedicineList.MedicineItem item = list.medicineList.get(i);
            totalNum += Integer.parseInt(item.num);
            MedicineItem newItem = new MedicineItem(item);
            medicineItems.add(newItem);
            if (!hasServerTotal)
            {
                totalPrice += newItem.num * newItem.price;
            }
        }
    }

    /**
     * Math.abs keeps a minus sign off the label, and Locale.US keeps the decimal point, so 12.5
     * shows as "￥12.50".
     */
    public String getTotalAmountLabelText()
    {
        return String.format(Locale.US, "￥%.2f", Math.abs(totalPrice));
    }

    public double getTotalPrice()
    {
        return totalPrice;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * A null id clears the voucher. Otherwise money must parse as a double, e.g. "5" gives 5.0.
     */
    public void setVoucher(String voucherId,String money)
    {
        if(voucherId != null)
        {
            selectedVoucherId = voucherId;
            selectedVoucherMoney = Double.parseDouble(money);
        }
        else
        {
            selectedVoucherId = null;
            selectedVoucherMoney = 0;
        }
    }

    /**
     * Fee after the voucher, floored at zero. With feeData.totalPrice 30, a voucher of 50 gives
     * "0.00" and a voucher of 10 gives "20.00".
     */
    public String getTotalFeeText()
    {
        if (feeData == null)
        {
            return "--.--";
        }
        else
        {
            double fee = feeData.totalPrice - selectedVoucherMoney;
            fee = fee < 0 ? 0 : fee;
            return String.format(Locale.US, "%.2f", Math.abs(fee));
        }
    }

    /**
     * Like getTotalFeeText, but it uses the server's totalPriceOnly and ignores the voucher.
     */
    public String getTotalFeeOnlyText() {
        if (feeData == null)
        {
            return "--.--";
        }
        else
        {
            return String.format(Locale.US, "%.2f", Math.abs(feeData.totalPriceOnly));
        }
    }

    public String getShippingFeeText()
    {
        if (feeData == null)
        {
            return "￥--.--";
        }
        else
        {
            return String.format(Locale.US, "￥%.2f", Math.abs(feeData.transFee));
        }
    }

    public String getOriginalShippingFeeText()
    {
        if (feeData == null)
        {
            return "￥--.--";
        }
        else
        {
            return String.format(Locale.US, "￥%.2f", Math.abs(feeData.originalTransFee));
        }
    }

    /**
     * Shows the server discount plus the voucher, e.g. reducePrice 3 and voucher 5 give "￥8.00".
     */
    public String getReduceFeeText()
    {
        if (feeData == null)
        {
            return "￥--.--";
        }
        else
        {
            return String.format(Locale.US, "￥%.2f", Math.abs(feeData.reducePrice + selectedVoucherMoney));
        }
    }

    /**
     * Inner rather than static, so it can update the enclosing list's totals and control flag.
     */
    public class MedicineItem implements Parcelable
    {
        public String  nameLabelText;
        public String  standardLabelText;
        public String  priceLabelText;
        public String  imgUrl;
        public String  medicineId;
        public int     num;
        /**
         * Items start checked, which matches totals that include every item after a load.
         */
        public boolean checked         = true;
        public boolean isUnderControl = false;
        /**
         * Unit price used for totals: the promotion price when there is one, otherwise the list
         * price.
         */
        double price;
        public  String orgPriceLabelText;

       /**
        * Reads fields in exactly the order writeToParcel writes them, so a change on one side
        * needs the same change on the other.
        */
       protected MedicineItem (Parcel  source)
        {
            this.nameLabelText = source.readString();
            this.standardLabelText = source.readString();
            this.priceLabelText = source.readString();
            this.imgUrl = source.readString();
            this.medicineId = source.readString();
            this.num = source.readInt();
            this.checked = source.readByte() != 0;
            this.price = source.readDouble();
            this.isUnderControl = source.readByte() != 0;
            this.orgPriceLabelText = source.readString();
        }


        public MedicineItem(MGNetShoppingCartMedicineList.MedicineItem source)
        {
            this.nameLabelText = source.name;
            this.num = Integer.parseInt(source.num);
            this.standardLabelText = "规格：" + source.standard;
            // A promotion counts only when its price is non-null, non-empty and not "0". Example:
            // price "20" with promotionPrice "15" shows "￥15", keeps "￥20" as the original-price
            // label and uses 15 for totals.
            if (source.promotionPrice != null && source.promotionPrice.length() > 0 && !source.promotionPrice.equals("0"))
            {
                this.priceLabelText = "￥" + source.promotionPrice;
                this.orgPriceLabelText = "￥" + source.price;
                price = Double.parseDouble(source.promotionPrice);
            }
            else
            {
                this.priceLabelText = "￥" + source.price;
                this.orgPriceLabelText = null;
                price = Double.parseDouble(source.price);
            }

            this.imgUrl = source.icon;
            this.medicineId = source.id;
            this.checked = true;
            this.isUnderControl = source.prescriptionFlag != 0;

            if(this.isUnderControl)
            {
                hasMedicineUnderControl = true;
            }
        }

        /**
         * Returns early when the state is unchanged, so repeated calls cannot add or subtract the
         * same amount twice.
         */
        public void setChecked(boolean checked)
        {
            if(this.checked == checked)
            {
                return;
            }

            this.checked = checked;

            if(checked)
            {
                addTotal(num*price, num);
            }
            else
            {
                reduceTotal(num*price,num);
            }
        }

        /**
         * Asks the server for num+addNum, and changes the local num and totals only when the
         * update succeeds. Example: with num 2 and addNum 1 it sends "3". On success delta is 1,
         * and if the item is checked totalPrice grows by price and totalNum by 1.
         */
        public synchronized void addCount(final int addNum, final Activity activity, final IGetDataCallback callback)
        {
            final int finalNum = this.num+addNum;
            updateMedicineCount(medicineId, "" + finalNum, activity, new IGetDataCallback()
            {
                @Override
                public void onGetData(EGetdataResult result, Throwable error)
                {
                    if(result == EGetdataResult.RS_NOERROR)
                    {
                        // delta is taken from num at reply time, so it measures the change from
                        // the count as it stands then.
                        int delta = finalNum - num;
                        num = finalNum;

                        if(checked)
                        {
                            addTotal(price*delta,delta);
                        }
                    }

                    if(callback != null)
                    {
                        callback.onGetData(result, error);
                    }
                }
            });
        }

        /**
         * Mirror of addCount. Example: with num 3 and reduceNum 1 it sends "2", and on success
         * lowers the totals by price and 1 if the item is checked. No lower bound on the count is
         * checked here.
         */
        public synchronized void reduceCount(final int reduceNum, final Activity activity, final IGetDataCallback callback)
        {
            final int finalNum = this.num-reduceNum;
            updateMedicineCount(medicineId, "" + finalNum, activity, new IGetDataCallback()
            {
                @Override
                public void onGetData(EGetdataResult result, Throwable error)
                {
                    if(result == EGetdataResult.RS_NOERROR)
                    {
                        int delta = num - finalNum;
                        num = finalNum;
                        if(checked)
                        {
                            reduceTotal(price*delta,delta);
                        }
                    }

                    if(callback != null)
                    {
                        callback.onGetData(result,error);
                    }
                }
            });
        }

        @Override
        public int describeContents()
        {
            return 8;
        }

        /**
         * Field order must match the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.nameLabelText);
            dest.writeString(this.standardLabelText);
            dest.writeString(this.priceLabelText);
            dest.writeString(this.imgUrl);
            dest.writeString(this.medicineId);
            dest.writeInt(this.num);
            dest.writeByte((byte) (checked ? 1 : 0));
            dest.writeDouble(price);
            dest.writeByte((byte) (isUnderControl ? 1 : 0));
            dest.writeString(orgPriceLabelText);
        }
    }

    public MGShoppingCartMedicineList()
    {

    }

    /**
     * Only totalPrice, totalNum and the items are restored; the voucher, fee data and control flag
     * keep their defaults.
     */
    protected MGShoppingCartMedicineList(Parcel in)
    {
        this.totalPrice = in.readDouble();
        this.totalNum = in.readInt();
        this.medicineItems = in.createTypedArrayList(ITEM_CREATOR);
    }

    @Override
    public int describeContents() {
        return 2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeDouble(this.totalPrice);
        dest.writeInt(this.totalNum);
        dest.writeTypedList(this.medicineItems);
    }

    /**
     * Returns the checked items in list order. As a side effect it resets hasMedicineUnderControl
     * to reflect only those items.
     */
    public List<MGShoppingCartMedicineList.MedicineItem> getSelectedMedicines()
    {
        hasMedicineUnderControl = false;
        List<MedicineItem> selectedMedicines = new ArrayList<MedicineItem>();
        for(int i = 0; i < medicineItems.size(); i++)
        {
            MedicineItem item = medicineItems.get(i);
            if(item.checked)
            {
                selectedMedicines.add(item);

                if(item.isUnderControl)
                {
                    hasMedicineUnderControl = true;
                }
            }
        }

        return selectedMedicines;
    }

    /**
     * Asks the server for the fee of the checked items at the given address, sending ids and
     * counts as two comma lists in matching order, e.g. "a1,b2" and "2,1". With nothing checked,
     * no request is made and the callback is not called. The user id is read straight from the
     * current account, so an account and addressInfo must both be present.
     */
    public void refreshFee(Activity activity, MGAddressInfo addressInfo,final IGetDataCallback callback)
    {
        List<MedicineItem> selectedMedicines = getSelectedMedicines();
        if (selectedMedicines.size() > 0)
        {
            StringBuilder sbMedicineId = new StringBuilder();
            StringBuilder sbNum = new StringBuilder();

            for (int i = 0; i < selectedMedicines.size(); i++)
            {
                MedicineItem item = selectedMedicines.get(i);
                sbMedicineId.append(item.medicineId).append(",");
                sbNum.append(String.valueOf(item.num)).append(",");
            }

            // The selection is non-empty here, so each builder ends with exactly one trailing
            // comma to drop.
            sbMedicineId.deleteCharAt(sbMedicineId.length() - 1);
            sbNum.deleteCharAt(sbNum.length() - 1);
            AppClient client = AppClient.getInstance();
            client.bindObservable(client.countMedicineTotalPrice(CaiboApp.getInstance().getCurrentAccount().userId, sbMedicineId.toString(),
                            sbNum.toString(), addressInfo.longitude, addressInfo.lantitude, addressInfo.addressDetail, addressInfo.id, addressInfo.cityCode),
                    activity, new Action1<MGMedicineFeeData>()
                    {
                        @Override
                        public void call(MGMedicineFeeData o)
                        {
                            feeData = o.data;
                            if(callback != null)
                            {
                                callback.onGetData(EGetdataResult.RS_NOERROR,null);
                            }
                        }
                    }, new ErrorAction(activity)
            {
                @Override
                public void call(Throwable throwable)
                {
                    // Clears the fee so the getters fall back to placeholders after a failure; the
                    // callback is not called on error.
                    super.call(throwable);
                    feeData = null;
                }
            }
            );
        }
    }

    /**
     * Sends an "update" edit with the new count as text. The callback runs only when the reply
     * code is "0000", so callers see either RS_NOERROR or no call at all.
     */
    private void updateMedicineCount(String medicineid,String newNum,Activity activity,final IGetDataCallback callback)
    {
        AppClient client = AppClient.getInstance();
        client.bindObservable(client.editShoppingCart(CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().userId : "",
                "update", medicineid, newNum),activity,new Action1<BaseData>()
        {
            @Override
            public void call(final BaseData data)
            {
                if (data.getCode().equals("0000"))
                {
                    callback.onGetData(EGetdataResult.RS_NOERROR, null);

                }
            }
        },new ErrorAction(activity) );
    }
}
