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
        private String proList;

        public String getRoleName() {
            return roleName;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getProList() {
            return proList;
        }

        public static class ProListEntity implements Serializable {
        }
    }
}
