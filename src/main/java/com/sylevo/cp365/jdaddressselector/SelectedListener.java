/*
 * Callback through which the picked items are handed over as one list.
 */
package com.sylevo.cp365.jdaddressselector;

import java.util.ArrayList;

public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> result);
}
