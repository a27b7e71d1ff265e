/*
 * Asks the server to price the checked items of a shopping cart for a delivery address and keeps
 * the returned amounts as text for display. refreshPriceInfo must succeed before the getters
 * return anything but empty strings.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;

import com.sylevo.cp365.caibodata.MGNetMedicineTotalPrice;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.Locale;

import rx.functions.Action1;

public class MGMedicineTotalPriceViewModel {
	private String totalPriceText = "";
	private String medicinePriceText = "";
	private String feePriceText = "";
	private String reducePriceText = "";
	
	public void refreshPriceInfo(Activity a, String userId, MGShoppingCartMedicineList cartMedicineList,
			MGAddressInfo addressInfo, final IGetDataCallback callback){
		StringBuilder mediIds = new StringBuilder();
		StringBuilder buyCounts = new StringBuilder();
		ArrayList<MGShoppingCartMedicineList.MedicineItem> items = cartMedicineList.getMedicineItems();
		// Only checked items are sent, as parallel comma-separated lists; items A×2 and B×1 give
		// "A,B" and "2,1" once the trailing commas are dropped.
		for (int i = 0; i < items.size(); i++) {
			MGShoppingCartMedicineList.MedicineItem item = items.get(i);
			if (item.checked) {
				mediIds.append(item.medicineId + ",");
				buyCounts.append(item.num + ",");
			}
		}
		
		// drop the trailing comma
		if (mediIds.length() > 0) {
			mediIds.replace(mediIds.length() - 1, mediIds.length(), "");
		}
		if (buyCounts.length() > 0) {
			buyCounts.replace(buyCounts.length() - 1, buyCounts.length(), "");
		}
		
		AppClient.getInstance().bindObservable(AppClient.getInstance().getMedicineTotalPrice(userId, mediIds.toString(),
				buyCounts.toString(), addressInfo.longitude, addressInfo.lantitude, addressInfo.addressDetail, addressInfo.cityCode, addressInfo.id),
				a, new Action1<MGNetMedicineTotalPrice>() {
					@Override
					public void call(MGNetMedicineTotalPrice totalPrice) {
						// On any other response code the stored texts and the callback are left
						// untouched; failures only reach ErrorAction.
						if (totalPrice.getCode().equals("0000")) {
							totalPriceText = totalPrice.getPriceInfo().getTotalPrice();
							double tPrice = Double.valueOf(totalPriceText);
							feePriceText = totalPrice.getPriceInfo().getTransFee();
							double fPrice = Double.valueOf(feePriceText);
							reducePriceText = totalPrice.getPriceInfo().getReducePrice();
							double rPrice = Double.valueOf(reducePriceText);
							// The goods subtotal is derived, not returned: total plus reduction
							// minus delivery fee, e.g. 50 + 5 − 8 gives 47.00. Locale.US keeps a
							// dot as the decimal separator.
							double mPrice = tPrice + rPrice - fPrice;
							medicinePriceText = String.format(Locale.US, "%.2f", mPrice);
							if (callback != null) {
								callback.onGetData(EGetdataResult.RS_NOERROR, null);
							}
						}
					}
		}, new ErrorAction(a));
		
	}
	
	public String getMedicineTotalPrice(){
		return medicinePriceText;
	}
	
	public String getPayTotalPrice(){
		return totalPriceText;
	}
	
	public String getFeePrice(){
		return feePriceText;
	}
	
	public String getReducePrice(){
		return reducePriceText;
	}
}
