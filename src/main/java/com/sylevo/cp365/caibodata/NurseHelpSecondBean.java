/*
 * Parses a two-level service tree. The data list holds top-level entries, each with NAME, ID,
 * FIRSVCODE and its own list of child entries. Each child carries ID, FIRSVCODE, NAME, PIC_URL and
 * PARENT_SERVICE_ID. Everything is read-only after parsing, and missing lists stay null rather
 * than empty.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NurseHelpSecondBean extends BaseData {
    private List<NurseHelpSecondBean.DataBean> data;

    public List<NurseHelpSecondBean.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String NAME;
        /**
         * The field is declared as an ArrayList, so Gson builds an ArrayList here. The getter
         * returns that concrete type for callers that require one.
         */
        private ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> nurseHelpServiceSecondList;
        private String ID;
        private String FIRSVCODE;

        public String getNAME() {
            return NAME;
        }

        public ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> getNurseHelpServiceSecondList() {
            return nurseHelpServiceSecondList;
        }

        public String getID() {
            return ID;
        }

        public String getFIRSVCODE() {
            return FIRSVCODE;
        }

        /**
         * NurseHelpServicesBean also uses this class as the element type of its innermost lists,
         * so renaming or retyping a field here changes how both responses parse.
         */
        public static class NurseHelpServiceSecondListBean implements Serializable {
            private String ID;
            private String FIRSVCODE;
            private String NAME;
            private String PIC_URL;
            /**
             * Nothing here checks that this value equals the ID of the enclosing DataBean.
             */
            private String PARENT_SERVICE_ID;

            public String getID() {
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
