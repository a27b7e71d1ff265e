/*
 * Maps a cart listing with a total price string and per-line items holding quantity, name, prices,
 * icon and id.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MGNetShoppingCartMedicineList extends BaseData {
    /**
     * A string at the top level, not inside a data object, so it is read directly from this class.
     */
    public String totalPrice;
    public List<MGNetShoppingCartMedicineList.MedicineItem> medicineList;

    public static class MedicineItem implements Serializable {
        public String num;
        public String name;
        public String standard;
        public String promotionPrice;
        public String price;
        public String icon;
        public String id;
        public int prescriptionFlag;
    }
}
