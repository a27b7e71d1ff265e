/*
 * Maps search results as a list of medicine entries whose fields match the disease list item, kept
 * as a separate type.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MGNetMedicineSearchResult extends BaseData {
    public List<MGNetMedicineSearchResult.MedicineItem> medicineItems;

    public static class MedicineItem implements Serializable {
        public String medicineName;
        public String medicineStandard;
        public String promotionPrice;
        public String price;
        public String functionDic;
        public String icon;
        public String medicineId;
        /**
         * A primitive int that defaults to 0 when the key is missing.
         */
        public int prescriptionFlag;
    }
}
