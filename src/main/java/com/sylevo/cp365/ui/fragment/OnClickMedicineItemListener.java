package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

/**
 * Host of a medicine list: told when a medicine row is tapped and when its add-to-cart button is.
 */
public interface OnClickMedicineItemListener {
    void onClicked(MGMedicineDataForDesease.MGMedicineData data);

    void onAddMedicineToCart(MGMedicineDataForDesease.MGMedicineData data);
}
