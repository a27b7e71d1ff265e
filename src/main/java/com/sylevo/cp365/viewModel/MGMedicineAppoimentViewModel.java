/*
 * Holds the state of a medicine order being placed: the cart items chosen for it, the delivery
 * address and the total amount.
 */
package com.sylevo.cp365.viewModel;

import java.util.ArrayList;

public class MGMedicineAppoimentViewModel{

    //选中的药品列表
    private ArrayList<MGShoppingCartMedicineList.MedicineItem> medicineItems ;

    //当前选中的收货地址信息
    private MGAddressInfo targetAddressInfo;

    //总金额
    private double totalAmount ;

    //构造
    public MGMedicineAppoimentViewModel(MGShoppingCartMedicineList shopingCartMedicineList){
    }
}
