package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MGNetMedicineSearchResult extends BaseData {
    public String medicineItems;

    public static class MedicineItem implements Serializable {
        public String medicineName;
        public String medicineStandard;
        public String promotionPrice;
        public String price;
        public String functionDic;
        public String icon;
        public String medicineId;
        public int prescriptionFlag;
    }
}
