/*
 * Holds the medicines listed for one disease item and pages through them from the server, turning
 * each network record into display-ready strings. refreshData loads page one and replaces the
 * list, while getMoreData asks for the page after pageNo and appends it. Both convert records
 * through addData, which also advances pageNo. MGMedicineData carries one row's strings and can
 * add that medicine to the cart. Only the disease item is parceled, so an unparceled instance
 * starts with an empty list and default paging.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MGNetMedicineDataForDesease;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MGMedicineDataForDesease implements IListDataViewModel,Parcelable {
	
	/**
	 * One display row. The Parcel constructor must read fields in exactly the order writeToParcel
	 * writes them, with isUnderControl as a single byte and orgPriceLabelText last.
	 */
	public static class MGMedicineData implements Parcelable {
		public String nameLabelText;
		public String standardLabelText;
		public String describeLabelText;
		public String priceLabelText;
		public String orgPriceLabelText;
		public String imgUrl;
		public String medicineId;
		public boolean isUnderControl;
		
		public MGMedicineData() {}
		
		private MGMedicineData(Parcel in) {
			nameLabelText = in.readString();
			standardLabelText = in.readString();
			describeLabelText = in.readString();
			priceLabelText = in.readString();
			imgUrl = in.readString();
			medicineId = in.readString();
			isUnderControl = in.readByte() != 0;
			orgPriceLabelText = in.readString();
		}
		
		public static final Creator<MGMedicineData> CREATOR = new Creator<MGMedicineData>() {

                @Override
                public MGMedicineData createFromParcel(Parcel in) {
                		MGMedicineData e = new MGMedicineData(in);
                        return e;
                }

                @Override
                public MGMedicineData[] newArray(int size) {
                        return new MGMedicineData[size];
                }
        };

		@Override
		public int describeContents() {
			 return 8;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(nameLabelText);
			dest.writeString(standardLabelText);
			dest.writeString(describeLabelText);
			dest.writeString(priceLabelText);
			dest.writeString(imgUrl);
			dest.writeString(medicineId);
			dest.writeByte((byte) (isUnderControl ? 1 : 0));
			dest.writeString(orgPriceLabelText);
		}
		
		/**
		 * Adds one unit of this medicine to the current user's cart, sending an empty user id when
		 * there is no account or no user id. The callback fires only for a 0000 response code;
		 * failures go to ErrorAction alone and the callback is not told.
		 */
		public void addToCart(Activity a, final IGetDataCallback callback){
			
			String userId = "";
			
			if (CaiboApp.getInstance().getCurrentAccount() != null) 
				userId = CaiboApp.getInstance().getCurrentAccount().userId;
			
			if (userId == null)
				userId = "";
			
			AppClient.getInstance().bindObservable(AppClient.getInstance().addMedicineToCart(medicineId, userId, "1"), a, new Action1<BaseData>() {
				@Override
				public void call(BaseData t1) {
					if (t1.getCode().equals("0000")) {
						callback.onGetData(EGetdataResult.RS_NOERROR, null);
					}
				}
			}, new ErrorAction(a));
		}
	}
	
	/**
	 * Returned directly by getMedicineList, so callers see every later clear and append.
	 */
	private List<MGMedicineData> medicineDataList = new ArrayList<MGMedicineData>();
	private ServiceItemData.ServiceItem desease;
	/**
	 * Last page loaded; getMoreData requests pageNo+1.
	 */
	private int pageNo = 1;
    private int pageSize = 10;
	
	private MGMedicineDataForDesease() {};
	
	public MGMedicineDataForDesease(ServiceItemData.ServiceItem desease) {
		super();
		this.desease = desease;
	}
	
	public MGMedicineDataForDesease(ServiceItemData.ServiceItem desease,int pageSize) {
		super();
		this.desease = desease;
		this.pageSize = pageSize;
	}

	public String getDeseaseName() {
		return desease.getName();
	}
	
	public List<MGMedicineData> getMedicineList(){
		return this.medicineDataList;
	}

	/**
	 * Requests page one with pageSize rows and, on a 0000 response, rebuilds the list through
	 * iniData. The result is stored only when a callback is given. Network errors go through
	 * ErrorAction and then to the callback, with a result derived from the throwable.
	 */
	@Override
	public void refreshData(Activity a, final IGetDataCallback callback) {
		
		AppClient.getInstance().bindObservable(AppClient.getInstance().getMedecineForDesease(desease.getCode(), 1, pageSize),
				a, new Action1<MGNetMedicineDataForDesease>() {
					@Override
					public void call(MGNetMedicineDataForDesease t1) {
						if (callback != null && t1.getCode().equals("0000")){

							MGMedicineDataForDesease.this.iniData(t1);
							callback.onGetData(EGetdataResult.RS_NOERROR, null);
						}
					}
		}, new ErrorAction(a)
		{
			@Override
			public void call(Throwable t) {
				super.call(t);
				if (callback != null) {
					callback.onGetData(EGetdataResult.getResultFromThrowable(t), t);
				}
			}
		});
	}

	/**
	 * Requests page pageNo+1 and appends it. Example: after a refresh pageNo is 1, so this asks
	 * for page 2, and if rows come back pageNo becomes 2. An empty page leaves pageNo unchanged,
	 * so the next call asks for the same page again.
	 */
	@Override
	public void getMoreData(Activity a, final IGetDataCallback callback) {

		AppClient.getInstance().bindObservable(AppClient.getInstance().getMedecineForDesease(desease.getCode(), pageNo+1, pageSize),
				a, new Action1<MGNetMedicineDataForDesease>() {
					@Override
					public void call(MGNetMedicineDataForDesease t1) {
						if (callback != null && t1.getCode().equals("0000")){

							MGMedicineDataForDesease.this.addData(t1);
							callback.onGetData(EGetdataResult.RS_NOERROR, null);
						}
					}
		}, new ErrorAction(a){
			@Override
			public void call(Throwable t) {
				super.call(t);
				
				if (callback != null) {
					callback.onGetData(EGetdataResult.getResultFromThrowable(t), t);
				}
			}
			
		});
	}
	
	protected void iniData(MGNetMedicineDataForDesease data){
		// Clearing first makes a refresh replace the list rather than extend it.
		medicineDataList.clear();
		this.addData(data);
		// Set after addData, which would otherwise have moved pageNo to 2 for a non-empty first
		// page.
		pageNo = 1;
	}
	
	protected void addData(MGNetMedicineDataForDesease data){
		
		for (int i = 0; i < data.medicineList.size(); i++) {
			MGNetMedicineDataForDesease.MedicineItem item = data.medicineList.get(i);
			MGMedicineData medicineData = new MGMedicineData();
			medicineData.nameLabelText = item.medicineName;
			medicineData.describeLabelText = item.functionDic;
			medicineData.standardLabelText = "规格：" + item.medicineStandard;
			// A non-empty promotion price becomes the shown price and the regular price moves to
			// orgPriceLabelText, e.g. promotion 12.5 and price 15 give ￥12.5 and ￥15; otherwise
			// orgPriceLabelText is null.
			if (item.promotionPrice != null && item.promotionPrice.length() > 0) {
				medicineData.priceLabelText = "￥" + item.promotionPrice;
				medicineData.orgPriceLabelText = "￥" + item.price;
			}else {
				medicineData.priceLabelText = "￥" + item.price;
				medicineData.orgPriceLabelText = null;
			}
			
			medicineData.imgUrl = item.icon;
			medicineData.medicineId = item.medicineId;
			// Any non-zero prescription flag marks the row as controlled.
			medicineData.isUnderControl = item.prescriptionFlag != 0;
			
			medicineDataList.add(medicineData);
		}
		
		// pageNo counts only pages that returned rows.
		if (data.medicineList.size() > 0) {
			this.pageNo ++;
		}
	}
	
	/**
	 * Reads just the disease item; the list, pageNo and pageSize keep their field initializer
	 * values, so pageSize returns to 10.
	 */
	private MGMedicineDataForDesease(Parcel in) {

		desease = ServiceItemData.ServiceItem.CREATOR.createFromParcel(in);
        
	}
	
	public static final Creator<MGMedicineDataForDesease> CREATOR = new Creator<MGMedicineDataForDesease>() {

                @Override
                public MGMedicineDataForDesease createFromParcel(Parcel in) {
                        MGMedicineDataForDesease e = new MGMedicineDataForDesease(in);
                        return e;
                }

                @Override
                public MGMedicineDataForDesease[] newArray(int size) {
                        return new MGMedicineDataForDesease[size];
                }
        };

	@Override
	public int describeContents() {
		 return 2;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Must stay in step with the Parcel constructor, which reads only this item back.
		desease.writeToParcel(dest, flags);
	}

}
