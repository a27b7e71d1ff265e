/*
 * Retrofit declarations for posting a file with data, sign and encryption parts to one upload
 * path, in two forms that send the same request.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.caibodata.UploadPicData;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface UploadServiceNew {
    @Multipart
    @POST("/nurseUpload")
    Observable<UploadPicData> uploadPic(@Part("myfile") TypedFile file
            , @Part("data") String data, @Part("sign") String sign, @Part("encryption") boolean encryption);

    /**
     * This overload returns nothing and delivers UploadPicData to the callback; the one above
     * returns an Observable that sends the request once subscribed.
     */
    @Multipart
    @POST("/nurseUpload")
    void uploadPic(@Part("myfile") TypedFile file
            , @Part("data") String data, @Part("sign") String sign, @Part("encryption") boolean encryption, Callback<UploadPicData> response);
}
