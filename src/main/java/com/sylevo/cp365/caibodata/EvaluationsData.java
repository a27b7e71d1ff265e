/*
 * Holds one evaluations response: a DataEntity with tallies of good, normal, bad and total
 * evaluations, two lists of EvaluationsEntity records and a count. Nothing here computes or checks
 * a value. Each getter returns exactly what was last stored, and each setter replaces the field
 * with the given reference. Callers go from getData() to the tallies or lists, so any step can
 * yield null or 0 where a part was never set.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class EvaluationsData extends BaseData {

    /**
     * Stays null until setData is called, so callers of getData() must check for null before
     * reading tallies or lists.
     */
    private DataEntity data;

    public void setData(DataEntity data){
        this.data =data;
    }
    public DataEntity getData(){
        return this.data;
    }

    /**
     * The four int tallies default to 0 and are not derived from each other. allEvaluations need
     * not equal good plus norm plus bad unless the stored values happen to agree.
     */
    public static class DataEntity {
        private int goodEvaluations;
        private int normEvaluations;
        private int badEvaluations;
        private int allEvaluations;
        /**
         * es and evaluations share an element type but are separate fields. Setting one does not
         * fill the other, and either may be null while the other holds items.
         */
        private List<EvaluationsEntity> es;
        private List<EvaluationsEntity> evaluations;
        /**
         * Stored as given and not tied to either list's size. For example, count can be 20 while
         * evaluations holds 10 items, so code should not assume they match.
         */
        private int count;


        public int getGoodEvaluations() {
            return goodEvaluations;
        }

        public void setGoodEvaluations(int goodEvaluations) {
            this.goodEvaluations = goodEvaluations;
        }

        public int getNormEvaluations() {
            return normEvaluations;
        }

        public void setNormEvaluations(int normEvaluations) {
            this.normEvaluations = normEvaluations;
        }

        public int getBadEvaluations() {
            return badEvaluations;
        }

        public void setBadEvaluations(int badEvaluations) {
            this.badEvaluations = badEvaluations;
        }

        public int getAllEvaluations() {
            return allEvaluations;
        }

        public void setAllEvaluations(int allEvaluations) {
            this.allEvaluations = allEvaluations;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this DataEntity.
         */
        public List<EvaluationsEntity> getEs() {
            return es;
        }

        public void setEs(List<EvaluationsEntity> es) {
            this.es = es;
        }

        public List<EvaluationsEntity> getEvaluations() {
            return evaluations;
        }

        public void setEvaluations(List<EvaluationsEntity> evaluations) {
            this.evaluations = evaluations;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        /**
         * The all-capital field names are used as they stand, so a mapper that binds by field name
         * needs keys spelled the same way.
         */
        public static class EvaluationsEntity {
            private String USER_MOBILE;
            private String DISEASE_DESC;
            /**
             * Held as a double, so arithmetic can show binary rounding; for example, 0.1 + 0.2
             * gives 0.30000000000000004. Format the value before display.
             */
            private double MAX_PAY;
            private String GENDER;
            /**
             * Timestamps are kept as raw strings; no format is applied or checked.
             */
            private String CREATE_TIME_STR;
            private String MODIFY_TIME_STR;
            /**
             * Int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
             */
            private int ID;
            private int PATIENT_USER_ID;
            private int PATIENT_AGE;
            private int MERCHANT_USER_ID;
            private int ORDER_ID;
            /**
             * No range check: any int, including 0 or a negative number, is stored as given.
             */
            private int STAR_COUNT;
            private String PUBLIC_EVALUATION;
            private String EVALUATION_CONTENT;
            private int TYPE;
            /**
             * The only field with an initial value, so getISNONAME() on a fresh record does not
             * return null, unlike the other String getters. setISNONAME(null) still makes it null.
             */
            private String ISNONAME = "";

            public String getISNONAME() {
                return ISNONAME;
            }

            public void setISNONAME(String ISNONAME) {
                this.ISNONAME = ISNONAME;
            }

            public void setUSER_MOBILE(String USER_MOBILE) {
                this.USER_MOBILE = USER_MOBILE;
            }

            public void setDISEASE_DESC(String DISEASE_DESC) {
                this.DISEASE_DESC = DISEASE_DESC;
            }

            public void setMAX_PAY(double MAX_PAY) {
                this.MAX_PAY = MAX_PAY;
            }

            public void setGENDER(String GENDER) {
                this.GENDER = GENDER;
            }

            public void setCREATE_TIME_STR(String CREATE_TIME_STR) {
                this.CREATE_TIME_STR = CREATE_TIME_STR;
            }

            public void setMODIFY_TIME_STR(String MODIFY_TIME_STR) {
                this.MODIFY_TIME_STR = MODIFY_TIME_STR;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setPATIENT_USER_ID(int PATIENT_USER_ID) {
                this.PATIENT_USER_ID = PATIENT_USER_ID;
            }

            public void setPATIENT_AGE(int PATIENT_AGE) {
                this.PATIENT_AGE = PATIENT_AGE;
            }

            public void setMERCHANT_USER_ID(int MERCHANT_USER_ID) {
                this.MERCHANT_USER_ID = MERCHANT_USER_ID;
            }

            public void setORDER_ID(int ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public void setSTAR_COUNT(int STAR_COUNT) {
                this.STAR_COUNT = STAR_COUNT;
            }

            public void setPUBLIC_EVALUATION(String PUBLIC_EVALUATION) {
                this.PUBLIC_EVALUATION = PUBLIC_EVALUATION;
            }

            public void setEVALUATION_CONTENT(String EVALUATION_CONTENT) {
                this.EVALUATION_CONTENT = EVALUATION_CONTENT;
            }

            public void setTYPE(int TYPE) {
                this.TYPE = TYPE;
            }

            public String getUSER_MOBILE() {
                return USER_MOBILE;
            }

            public String getDISEASE_DESC() {
                return DISEASE_DESC;
            }

            public double getMAX_PAY() {
                return MAX_PAY;
            }

            public String getGENDER() {
                return GENDER;
            }

            public String getCREATE_TIME_STR() {
                return CREATE_TIME_STR;
            }

            public String getMODIFY_TIME_STR() {
                return MODIFY_TIME_STR;
            }

            public int getID() {
                return ID;
            }

            public int getPATIENT_USER_ID() {
                return PATIENT_USER_ID;
            }

            public int getPATIENT_AGE() {
                return PATIENT_AGE;
            }

            public int getMERCHANT_USER_ID() {
                return MERCHANT_USER_ID;
            }

            public int getORDER_ID() {
                return ORDER_ID;
            }

            public int getSTAR_COUNT() {
                return STAR_COUNT;
            }

            public String getPUBLIC_EVALUATION() {
                return PUBLIC_EVALUATION;
            }

            public String getEVALUATION_CONTENT() {
                return EVALUATION_CONTENT;
            }

            public int getTYPE() {
                return TYPE;
            }
        }
    }
}
