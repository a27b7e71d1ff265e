/*
 * Maps a guidance response into one DataEntity holding a single recommended department, a list of
 * alternative departments and a list of items. DataBean has no fields of its own and only groups
 * the nested types that DataEntity's fields use. Each HospitalDepartBean bundles four objects
 * (department, sub-department, hospital, doctor), so one recommendation and each list element
 * share the same shape. Gson fills everything by reflection; any part missing from the JSON is
 * left null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class IntelligentGuideHospitalData extends BaseData {
    /**
     * Typed as DataEntity, not DataBean, so the JSON data object is read with DataEntity's three
     * keys.
     */
    private IntelligentGuideHospitalData.DataEntity data;

    public IntelligentGuideHospitalData.DataEntity getData() {
        return data;
    }

    /**
     * Never instantiated through a field here; it serves only as the enclosing scope for the
     * nested bean types.
     */
    public static class DataBean implements Serializable {

        /**
         * Each of the four parts is a separate object, and any of them can be null independently
         * when its key is absent.
         */
        public static class HospitalDepartBean implements Serializable {
            /**
             * Department and sub-department are two levels, read through getDepart and
             * getSubDepart respectively.
             */
            private IntelligentGuideHospitalData.DataBean.HospitalDepartBean.DepartEntity depart;
            private IntelligentGuideHospitalData.DataBean.HospitalDepartBean.SubDepartEntity subDepart;
            private IntelligentGuideHospitalData.DataBean.HospitalDepartBean.HospitalEntity hospital;
            private IntelligentGuideHospitalData.DataBean.HospitalDepartBean.GhDoctorEntity ghDoctor;

            public IntelligentGuideHospitalData.DataBean.HospitalDepartBean.DepartEntity getDepart() {
                return depart;
            }

            public IntelligentGuideHospitalData.DataBean.HospitalDepartBean.SubDepartEntity getSubDepart() {
                return subDepart;
            }

            public IntelligentGuideHospitalData.DataBean.HospitalDepartBean.HospitalEntity getHospital() {
                return hospital;
            }

            public IntelligentGuideHospitalData.DataBean.HospitalDepartBean.GhDoctorEntity getGhDoctor() {
                return ghDoctor;
            }

            /**
             * An id and name pair for the top-level department.
             */
            public static class DepartEntity implements Serializable {
                private String departId;
                private String departName;

                public String getDepartId() {
                    return departId;
                }

                public String getDepartName() {
                    return departName;
                }
            }

            /**
             * Doctor details; headPic holds an image reference as text and title and specialty are
             * free text.
             */
            public static class GhDoctorEntity implements Serializable {
                private String doctor;
                private String doctorId;
                private String headPic;
                private String title;
                private String specialty;

                public String getDoctor() {
                    return doctor;
                }

                public String getDoctorId() {
                    return doctorId;
                }

                public String getHeadPic() {
                    return headPic;
                }

                public String getTitle() {
                    return title;
                }

                public String getSpecialty() {
                    return specialty;
                }
            }

            /**
             * Hospital identity and location; cityCode, province and city are kept as separate
             * strings.
             */
            public static class HospitalEntity implements Serializable {
                private String name;
                private String hospitalId;
                /**
                 * Held as a string, so leading zeros and non-numeric codes survive parsing.
                 */
                private String cityCode;
                private String province;
                private String city;
                private String grade;

                public String getName() {
                    return name;
                }

                public String getHospitalId() {
                    return hospitalId;
                }

                public String getCityCode() {
                    return cityCode;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getGrade() {
                    return grade;
                }
            }

            /**
             * An id and name pair for the finer department level under DepartEntity.
             */
            public static class SubDepartEntity implements Serializable {
                private String subDepartId;
                private String subDepartName;

                public String getSubDepartId() {
                    return subDepartId;
                }

                public String getSubDepartName() {
                    return subDepartName;
                }
            }
        }

        /**
         * One entry of the item list, with a code, a name and an introduction field.
         */
        public static class ItemListBean implements Serializable {
            private String code;
            /**
             * The key contains an underscore, so the field name must keep it exactly for Gson to
             * bind it.
             */
            private String h5_introduction;
            private String name;

            public String getCode() {
                return code;
            }

            public String getH5_introduction() {
                return h5_introduction;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * The object actually bound to the data key, combining the three result sections.
     */
    public static class DataEntity implements Serializable {
        /**
         * The same type as the list elements, so one renderer can handle both the recommendation
         * and the alternatives.
         */
        private IntelligentGuideHospitalData.DataBean.HospitalDepartBean recommendDepart;
        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList and callers get that
         * concrete type from the getter.
         */
        private ArrayList<IntelligentGuideHospitalData.DataBean.HospitalDepartBean> hospitalDepart;
        /**
         * Null when the key is missing; otherwise elements keep their JSON order.
         */
        private List<IntelligentGuideHospitalData.DataBean.ItemListBean> itemList;

        public IntelligentGuideHospitalData.DataBean.HospitalDepartBean getRecommendDepart() {
            return recommendDepart;
        }

        public ArrayList<IntelligentGuideHospitalData.DataBean.HospitalDepartBean> getHospitalDepart() {
            return hospitalDepart;
        }

        public List<IntelligentGuideHospitalData.DataBean.ItemListBean> getItemList() {
            return itemList;
        }
    }
}
