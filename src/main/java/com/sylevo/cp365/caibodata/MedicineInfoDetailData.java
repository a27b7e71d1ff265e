/*
 * Maps a medicine detail response into one DataEntity holding names, prices, flags, a picture list
 * and an instruction list. DataBean has no fields and only scopes the list element types that
 * DataEntity uses. Prices and flags are strings, so comparisons and math need explicit parsing.
 * Any key missing from the JSON leaves its field null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MedicineInfoDetailData extends BaseData {
    /**
     * Bound as DataEntity, so the data object is read with DataEntity's keys.
     */
    private MedicineInfoDetailData.DataEntity data;

    public MedicineInfoDetailData.DataEntity getData() {
        return data;
    }

    /**
     * Holds no values itself; it only encloses InstructionBean and PicListBean.
     */
    public static class DataBean implements Serializable {

        /**
         * One name and value pair, so an instruction list renders as labelled rows in JSON order.
         */
        public static class InstructionBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Wraps a single picture reference per list entry.
         */
        public static class PicListBean implements Serializable {
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }

    /**
     * The object actually bound to data; every field is optional and may be null.
     */
    public static class DataEntity implements Serializable {
        /**
         * A string flag; the key is all lower case, unlike smartHardwareFlag, and Gson matches it
         * exactly.
         */
        private String prescriptionflag;
        private String smartHardwareFlag;
        private String smartHardwareH5;
        private String medicineName;
        private String promotionPrice;
        private String price;
        private String medicineStandard;
        private String functionDic;
        /**
         * Either list can be null or empty, so check both before indexing into them.
         */
        private List<MedicineInfoDetailData.DataBean.PicListBean> picList;
        private List<MedicineInfoDetailData.DataBean.InstructionBean> instruction;
        private String medicineId;

        public String getPrescriptionflag() {
            return prescriptionflag;
        }

        public String getSmartHardwareFlag() {
            return smartHardwareFlag;
        }

        public String getSmartHardwareH5() {
            return smartHardwareH5;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getMedicineStandard() {
            return medicineStandard;
        }

        public String getFunctionDic() {
            return functionDic;
        }

        public List<MedicineInfoDetailData.DataBean.PicListBean> getPicList() {
            return picList;
        }

        public List<MedicineInfoDetailData.DataBean.InstructionBean> getInstruction() {
            return instruction;
        }

        public String getMedicineId() {
            return medicineId;
        }
    }
}
