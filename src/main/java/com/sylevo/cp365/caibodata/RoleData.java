/*
 * Decodes a two-level tree: the top list is read from the roleList key rather than data, each role
 * holds its name, id and a proList of professions, and each profession holds its own name and id.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class RoleData extends BaseData {
    private List<RoleData.RoleListEntity> roleList;

    public List<RoleData.RoleListEntity> getRoleList() {
        return roleList;
    }

    public static class RoleListEntity implements Serializable {
        private String roleName;
        private String roleId;
        /**
         * proList is null for a role whose payload omits it, so check it before iterating.
         */
        private List<RoleData.RoleListEntity.ProListEntity> proList;

        public String getRoleName() {
            return roleName;
        }

        public String getRoleId() {
            return roleId;
        }

        public List<RoleData.RoleListEntity.ProListEntity> getProList() {
            return proList;
        }

        public static class ProListEntity implements Serializable {
            private String professionName;
            private String professionId;

            public String getProfessionName() {
                return professionName;
            }

            public String getProfessionId() {
                return professionId;
            }
        }
    }
}
