package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NurseHelpSecondBean extends BaseData {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String NAME;
        private ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> nurseHelpServiceSecondList;
        private int ID;
        private String FIRSVCODE;

        public String getNAME() {
            return NAME;
        }

        public ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> getNurseHelpServiceSecondList() {
            return nurseHelpServiceSecondList;
        }

        public int getID() {
            return ID;
        }

        public String getFIRSVCODE() {
            return FIRSVCODE;
        }

        public static class NurseHelpServiceSecondListBean implements Serializable {
            private int ID;
            private String FIRSVCODE;
            private String NAME;
            private String PIC_URL;
            private String PARENT_SERVICE_ID;

            public int getID() {
                return ID;
            }

            public String getFIRSVCODE() {
                return FIRSVCODE;
            }

            public String getNAME() {
                return NAME;
            }

            public String getPIC_URL() {
                return PIC_URL;
            }

            public String getPARENT_SERVICE_ID() {
                return PARENT_SERVICE_ID;
            }
        }
    }
}
