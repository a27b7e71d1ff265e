/*
 * Carries a medicine order reply: code, message and one DataEntity holding the order. DataEntity
 * keeps order-level fields, including three party-specific groups prefixed user, med and song, and
 * a list of MedicalListEntity line items. Every accessor only stores or returns its field. Nothing
 * computes totals, counts or statuses from the items, so callers must treat each value as given.
 * Reading an order means null-checking getData() and then getMedicalList().
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MedicalData {
    private String code;
    private String message;
    /**
     * The single path to the order; it stays null until setData is called.
     */
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Fields for each party come in parallel sets: an id, a mobile number and a matching
     * ...MobileOpen switch. The switch is stored apart from the number, so whether a number is
     * shown or hidden is decided by whichever caller reads both.
     */
    public static class DataEntity {
        /**
         * medicineStatus and orderStatus are independent strings. Setting one never changes the
         * other, so code that relies on both must set both.
         */
        private String medicineStatus;   //订单显示状态
        /**
         * This order-level count is separate from the per-item medicalCount in MedicalListEntity.
         * Nothing keeps it equal to the size of medicalList or to the sum of item counts.
         */
        private String medicalCount;   //药物数量
        private String orderId;
        private String orderStatus;  //订单真实状态
        private String createDate;
        private String userId;
        private String userName;
        private String userMobile;
        private String userAddress;
        /**
         * amount and medicalTotalAmount are independent strings, and neither is derived from the
         * items. A total of 30.00 beside items priced 10.00 and 15.00 is kept exactly as given.
         */
        private String amount;
        private String medUserId;
        private String medUserMobile;
        private String medNickName;
        private String songUserId;
        private String songUserMobile;
        private String songUserName;
        private String remark;
        /**
         * Four fixed image slots rather than a list. An order with fewer images leaves the unused
         * slots null, and a fifth image has no slot.
         */
        private String prescriptionImgUrl1;
        private String prescriptionImgUrl2;
        private String prescriptionImgUrl3;
        private String prescriptionImgUrl4;
        /**
         * Each coordinate is held as one string. Splitting it into latitude and longitude, and
         * knowing the separator, is left to whoever reads the field.
         */
        private String medAddress;   //药师坐标
        private String latitudeLongitude; //用药师坐标
        private String userLatitudeLongitude; // 购买者坐标
        private String medicalTotalAmount;   //药物总金额
        /**
         * These switches are strings, not booleans, so callers must test them by text comparison.
         */
        private String medUserMobileOpen;//取药师电话开关
        private String userMobileOpen;//购买者电话开关
        private String songUserMobileOpen;//送药员电话开关

        public String getMedicalTotalAmount() {
            return medicalTotalAmount;
        }

        public void setMedicalTotalAmount(String medicalTotalAmount) {
            this.medicalTotalAmount = medicalTotalAmount;
        }

        public String getMedUserMobileOpen() {
            return medUserMobileOpen;
        }

        public void setMedUserMobileOpen(String medUserMobileOpen) {
            this.medUserMobileOpen = medUserMobileOpen;
        }

        public String getUserMobileOpen() {
            return userMobileOpen;
        }

        public void setUserMobileOpen(String userMobileOpen) {
            this.userMobileOpen = userMobileOpen;
        }

        public String getSongUserMobileOpen() {
            return songUserMobileOpen;
        }

        public void setSongUserMobileOpen(String songUserMobileOpen) {
            this.songUserMobileOpen = songUserMobileOpen;
        }

        public String getMedAddress() {
            return medAddress;
        }

        public void setMedAddress(String medAddress) {
            this.medAddress = medAddress;
        }

        public String getLatitudeLongitude() {
            return latitudeLongitude;
        }

        public void setLatitudeLongitude(String latitudeLongitude) {
            this.latitudeLongitude = latitudeLongitude;
        }

        public String getUserLatitudeLongitude() {
            return userLatitudeLongitude;
        }

        public void setUserLatitudeLongitude(String userLatitudeLongitude) {
            this.userLatitudeLongitude = userLatitudeLongitude;
        }

        public String getMedicalCount() {
            return medicalCount;
        }

        public void setMedicalCount(String medicalCount) {
            this.medicalCount = medicalCount;
        }

        /**
         * Declared among the accessors but still an ordinary instance field. It stays null until
         * setMedicalList runs, so an order whose items were never set yields null, not an empty
         * list.
         */
        private List<MedicalListEntity> medicalList;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setMedUserId(String medUserId) {
            this.medUserId = medUserId;
        }

        public void setMedUserMobile(String medUserMobile) {
            this.medUserMobile = medUserMobile;
        }

        public void setMedNickName(String medNickName) {
            this.medNickName = medNickName;
        }

        public void setSongUserId(String songUserId) {
            this.songUserId = songUserId;
        }

        public void setSongUserMobile(String songUserMobile) {
            this.songUserMobile = songUserMobile;
        }

        public void setSongUserName(String songUserName) {
            this.songUserName = songUserName;
        }

        public void setMedicalList(List<MedicalListEntity> medicalList) {
            // Keeps the given list object itself without copying it, so later changes made through
            // either reference are seen through both.
            this.medicalList = medicalList;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getAmount() {
            return amount;
        }

        public String getMedUserId() {
            return medUserId;
        }

        public String getMedUserMobile() {
            return medUserMobile;
        }

        public String getMedNickName() {
            return medNickName;
        }

        public String getSongUserId() {
            return songUserId;
        }

        public String getSongUserMobile() {
            return songUserMobile;
        }

        public String getSongUserName() {
            return songUserName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPrescriptionImgUrl1() {
            return prescriptionImgUrl1;
        }

        public void setPrescriptionImgUrl1(String prescriptionImgUrl1) {
            this.prescriptionImgUrl1 = prescriptionImgUrl1;
        }

        public String getPrescriptionImgUrl2() {
            return prescriptionImgUrl2;
        }

        public void setPrescriptionImgUrl2(String prescriptionImgUrl2) {
            this.prescriptionImgUrl2 = prescriptionImgUrl2;
        }

        public String getPrescriptionImgUrl3() {
            return prescriptionImgUrl3;
        }

        public void setPrescriptionImgUrl3(String prescriptionImgUrl3) {
            this.prescriptionImgUrl3 = prescriptionImgUrl3;
        }

        public String getPrescriptionImgUrl4() {
            return prescriptionImgUrl4;
        }

        public void setPrescriptionImgUrl4(String prescriptionImgUrl4) {
            this.prescriptionImgUrl4 = prescriptionImgUrl4;
        }

        public String getMedicineStatus() {
            return medicineStatus;
        }

        public void setMedicineStatus(String medicineStatus) {
            this.medicineStatus = medicineStatus;
        }

        public List<MedicalListEntity> getMedicalList() {
            return medicalList;
        }

        /**
         * One line item. medicalId is an int, so an absent id reads as 0; every other field is a
         * String and stays null when absent.
         */
        public static class MedicalListEntity {
            private int medicalId;
            private String medicalName;
            private String medicalSpec;
            private String medicalAmount;
            private String medicalCount;
            /**
             * Held next to medicalAmount with no rule here choosing between them; the caller
             * decides which price applies.
             */
            private String promotionPrice;
            /**
             * The lower-case f carries into the accessor names getPrescriptionflag and
             * setPrescriptionflag.
             */
            private String prescriptionflag;
            private String medicalPic;
            private String smartHardwareFlag;

            public String getSmartHardwareFlag() {
                return smartHardwareFlag;
            }

            public void setSmartHardwareFlag(String smartHardwareFlag) {
                this.smartHardwareFlag = smartHardwareFlag;
            }

            public String getMedicalPic() {
                return medicalPic;
            }

            public void setMedicalPic(String medicalPic) {
                this.medicalPic = medicalPic;
            }

            public void setMedicalId(int medicalId) {
                this.medicalId = medicalId;
            }

            public void setMedicalName(String medicalName) {
                this.medicalName = medicalName;
            }

            public void setMedicalSpec(String medicalSpec) {
                this.medicalSpec = medicalSpec;
            }

            public void setMedicalAmount(String medicalAmount) {
                this.medicalAmount = medicalAmount;
            }

            public void setMedicalCount(String medicalCount) {
                this.medicalCount = medicalCount;
            }

            public int getMedicalId() {
                return medicalId;
            }

            public String getMedicalName() {
                return medicalName;
            }

            public String getMedicalSpec() {
                return medicalSpec;
            }

            public String getMedicalAmount() {
                return medicalAmount;
            }

            public String getMedicalCount() {
                return medicalCount;
            }

            public String getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(String promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public String getPrescriptionflag() {
                return prescriptionflag;
            }

            public void setPrescriptionflag(String prescriptionflag) {
                this.prescriptionflag = prescriptionflag;
            }
        }
    }
}
