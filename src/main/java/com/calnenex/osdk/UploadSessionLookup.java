package com.calnenex.osdk;

import com.calnenex.osdk.net.Credentials;

/** Gives the uploader the credentials of a patient's session. */
final class UploadSessionLookup implements EcgUploader.SessionLookup {
    final EcgSdkManager core;

    UploadSessionLookup(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public Credentials findSession(String patientId) {
        return core.buildCredentials(patientId);
    }
}
