/*
 * Parses an offer list: retList holds one entry per offer, and size is a separate string. Each
 * entry gives a provider's userId, name, profession, price and profile strings such as age, sex,
 * native place and experience, plus a public isCheck flag. Apart from isCheck, every field is
 * read-only after parsing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class OfferPriceList extends BaseData {
    private List<OfferPriceList.RetListEntity> retList;
    /**
     * size is a String parsed on its own, and nothing here ties it to retList.size(). It may be
     * null while the list is filled, or the reverse.
     */
    private String size;

    public List<OfferPriceList.RetListEntity> getRetList() {
        return retList;
    }

    public String getSize() {
        return size;
    }

    public static class RetListEntity implements Serializable {
        /**
         * isCheck is public, non-transient and false by default, and has no accessor. Callers set
         * it directly; Gson would also fill it from an isCheck key.
         */
        public boolean isCheck;
        private String userId;
        /**
         * price, prizeSize, age and experience are Strings, so comparing or summing them needs
         * parsing that handles null. As text, "100" sorts before "20".
         */
        private String price;
        private String skilledSymptom;
        private String nurserName;
        private String professionName;
        private String prizeSize;
        private String userheadImg;
        private String nativeplace;
        private String sex;
        private String age;
        private String experience;
        private String roleId;

        public String getUserId() {
            return userId;
        }

        public String getPrice() {
            return price;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getPrizeSize() {
            return prizeSize;
        }

        public String getUserheadImg() {
            return userheadImg;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getExperience() {
            return experience;
        }

        public String getRoleId() {
            return roleId;
        }
    }
}
