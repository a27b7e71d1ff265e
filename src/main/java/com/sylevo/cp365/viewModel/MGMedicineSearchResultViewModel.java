/*
 * Runs a keyword medicine search in pages and keeps the accumulated rows as MedicineItem display
 * objects. search stores the keyword, resets curPage and replaces the results with page one.
 * searchMore reuses the stored keyword to append the next page. Each MedicineItem can add its
 * medicine to the cart.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MGNetMedicineSearchResult;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class MGMedicineSearchResultViewModel {
	/**
	 * Inner non-static class, so each row belongs to an enclosing view model instance. Unlike the
	 * disease list rows, a promotion price of "0" counts as no promotion, and only a prescription
	 * flag of exactly 1 marks the row as controlled.
	 */
	public class MedicineItem{
		public String imgUrl;
		public String nameText;
		public String standardText;
		public String despText;
		public String priceText;
		public String orgPriceLabelText;
		public boolean isUnderControl = false;
		public String medicineId;
		
		public MedicineItem(MGNetMedicineSearchResult.MedicineItem item) {
			nameText = item.medicineName;
			standardText = item.medicineStandard;
			if (item.promotionPrice != null && item.promotionPrice.length() >0 && !item.promotionPrice.equals("0")) {
				priceText = "￥" + item.promotionPrice;
				orgPriceLabelText = "￥" + item.price;
			}else {
				priceText = "￥" + item.price;
				orgPriceLabelText = null;
			}
			
			despText = item.functionDic;
					
			imgUrl = item.icon;		
			medicineId = item.medicineId;
			isUnderControl = item.prescriptionFlag == 1;
		}
		
		/**
		 * Same cart call as the disease rows: quantity 1, an empty user id when there is no
		 * account, and the callback only on code 0000.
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
	
	private String mKeyword = "";
	private int curPage = 1;
	private int countPerPage = 10;
	private ArrayList<MedicineItem> searchResult = new ArrayList<MGMedicineSearchResultViewModel.MedicineItem>();
	
	public ArrayList<MedicineItem> getSearchResult(){
		return this.searchResult;
	}
	
	/**
	 * callback must be non-null, since both the success and error paths call it without a check.
	 * curPage is set to 1 before the request, but the list is replaced only when the response
	 * arrives.
	 */
	public void search(String keyword, Activity a, final IGetDataCallback callback){
		
		this.mKeyword = keyword;
		curPage = 1;
		
		AppClient.getInstance().bindObservable(
				AppClient.getInstance().searchMedicineByKeyword(mKeyword, curPage, countPerPage),
				a, new Action1<MGNetMedicineSearchResult>() {
					@Override
					public void call(MGNetMedicineSearchResult t1) {
						if (t1.getCode().equals("0000")) {
							searchResult.clear();
							
							for (int i = 0; i < t1.medicineItems.size(); i++) {
								MedicineItem item = new MedicineItem(t1.medicineItems.get(i));
								searchResult.add(item);
							}
							callback.onGetData(EGetdataResult.RS_NOERROR, null);
						}
					}
		}, new ErrorAction(a){
			@Override
			public void call(Throwable t) {
				super.call(t);
				callback.onGetData(EGetdataResult.getResultFromThrowable(t), t);
			}
		});
	}
	
	/**
	 * Asks for curPage+1 with the last searched keyword. curPage advances on every 0000 response,
	 * even for an empty page, so repeated calls move past the end. Example: after search curPage
	 * is 1, so this asks for page 2 and sets curPage to 2.
	 */
	public void searchMore(Activity a, final IGetDataCallback callback){
		
		AppClient.getInstance().bindObservable(
				AppClient.getInstance().searchMedicineByKeyword(mKeyword, curPage+1, countPerPage),
				a, new Action1<MGNetMedicineSearchResult>() {
					@Override
					public void call(MGNetMedicineSearchResult t1) {
						if (t1.getCode().equals("0000")) {
							
							for (int i = 0; i < t1.medicineItems.size(); i++) {
								MedicineItem item = new MedicineItem(t1.medicineItems.get(i));
								searchResult.add(item);
							}
							curPage++;
							callback.onGetData(EGetdataResult.RS_NOERROR, null);
						}
					}
		}, new ErrorAction(a){
			@Override
			public void call(Throwable t) {
				super.call(t);
				callback.onGetData(EGetdataResult.getResultFromThrowable(t), t);
			}
		});
	}
	
	public void addToChart(MedicineItem item){
	}
}
