// Stand-in for grantor's result callback (see PermissionsUtil).
package com.github.dfqin.grantor;

public interface PermissionListener {
    void permissionGranted(String[] permission);
    void permissionDenied(String[] permission);
}
