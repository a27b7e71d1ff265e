package com.calnenex.osdk;

import com.calnenex.osdk.api.Credentials;

/**
 * Gives the uploader the ids a patient's session is validated with: the same four the login
 * sends (open id, app secret, app key, package name).
 */
final class UploadSessionLookup implements EcgUploader.SessionLookup {
    final EcgSdkManager core;

    UploadSessionLookup(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public Credentials findSession(String patientId) {
        com.calnenex.osdk.net.Credentials login = core.buildCredentials(patientId);
        if (login == null) {
            return null;
        }
        Credentials credentials = new Credentials();
        credentials.otherId = login.openId;
        credentials.appId = login.appSecret;
        credentials.appOrgId = login.appKey;
        credentials.appTypeName = login.packageName;
        return credentials;
    }
}
