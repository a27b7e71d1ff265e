/*
 * Retrofit declaration of a multipart image upload that posts the file plus four string parts to
 * the path in @POST. The parsed NdfUploadPicData is delivered to the callback instead of being
 * returned.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.caibodata.NdfUploadPicData;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface UploadNdfPicServiceNew {
    @Multipart
    @POST("/v2/njuserdata/uploadimg")
    void uploadPic(@Part("file") TypedFile file
            , @Part("usertoken") String usertoken
            , @Part("atime") String atime
            , @Part("check") String check
            , @Part("project_id") String project_id
            , Callback<NdfUploadPicData> response);
}
