/*
 * Maps a backend reply listing service items, plus a picture and an introduction string at the top
 * level. Each item can travel between Android components as a Parcelable: writeToParcel turns the
 * whole item into one JSON string with Gson, and CREATOR parses that string back, so the parcel
 * and JSON forms stay the same. Most item fields have setters, so an item can be edited after
 * parsing, and those edits are carried in the parcel.
 */
package com.sylevo.cp365.caibodata;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ServiceItemData extends BaseData {
    /**
     * Null when the reply leaves out the list.
     */
    private List<ServiceItemData.ServiceItem> data;
    private String pic;
    /**
     * A separate JSON key from the item's h5_introduction; each class reads only its own spelling.
     */
    private String h5_intruduction;

    public List<ServiceItemData.ServiceItem> getData() {
        return data;
    }

    public String getPic() {
        return pic;
    }

    public String getH5_intruduction() {
        return h5_intruduction;
    }

    /**
     * Because parcelling goes through Gson, any field added to this class is parcelled and
     * restored with no extra code.
     */
    public static class ServiceItem implements Parcelable {
        private String code;
        private String h5_introduction;
        private String name;
        private String descrip;
        private String pic;
        private String roleCode;
        private String serviceCode;
        private String subServiceCode;
        /**
         * Prices are text; callers that compute with them must parse them and handle blanks first.
         */
        private String singlePrice;
        private String serviceTime;
        private String scope;
        private String hotPic;
        private String firSvCode;
        private String titleCode;
        private String accompanyInsure;
        private String addressType;
        private String scdSvCode;
        private String examCode;
        private String experience;
        /**
         * Also text, with the same parsing needs as singlePrice.
         */
        private String combinationPrice;
        /**
         * Has only a setter in this class; its value still goes into the parcel JSON and comes
         * back from it.
         */
        private String shortDiscrip;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getH5_introduction() {
            return h5_introduction;
        }

        public void setH5_introduction(String h5_introduction) {
            this.h5_introduction = h5_introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescrip() {
            return descrip;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public void setSubServiceCode(String subServiceCode) {
            this.subServiceCode = subServiceCode;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(String singlePrice) {
            this.singlePrice = singlePrice;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getScope() {
            return scope;
        }

        public String getHotPic() {
            return hotPic;
        }

        public void setHotPic(String hotPic) {
            this.hotPic = hotPic;
        }

        public String getFirSvCode() {
            return firSvCode;
        }

        public String getTitleCode() {
            return titleCode;
        }

        public String getAccompanyInsure() {
            return accompanyInsure;
        }

        public String getAddressType() {
            return addressType;
        }

        public String getScdSvCode() {
            return scdSvCode;
        }

        public String getExamCode() {
            return examCode;
        }

        public String getExperience() {
            return experience;
        }

        public String getCombinationPrice() {
            return combinationPrice;
        }

        public void setShortDiscrip(String shortDiscrip) {
            this.shortDiscrip = shortDiscrip;
        }

        /**
         * Zero because the parcel carries only a string and no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        /** Parcels the item as its JSON. */
        public void writeToParcel(Parcel dest, int flags) {
            // One string holds the entire item and flags are ignored. Gson leaves null fields out
            // of the JSON by default, so they come back null on the other side.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
            public ServiceItem createFromParcel(Parcel in) {
                // Must read exactly the one string writeToParcel wrote; Gson builds the item
                // through its implicit no-argument constructor and sets the fields by reflection.
                return new Gson().fromJson(in.readString(), ServiceItem.class);
            }

            public ServiceItem[] newArray(int size) {
                // Returns an array of nulls of the requested size, as the Parcelable contract
                // asks; the caller fills the slots.
                return new ServiceItem[size];
            }
        };
    }
}
