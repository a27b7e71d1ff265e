/*
 * Most endpoint methods hand key/value pairs to request. request adds the time stamp, source and
 * session id in params, encrypts the non-empty values in getAccessSecretData, signs the ciphertext
 * with that same time stamp and posts it through CaiboService. The answer is checked in parse,
 * first as BaseData and then as the target type, and convert rewrites each RetrofitError into the
 * app's own throwables. The HTTP call waits until the returned Observable is subscribed, usually
 * through bindObservable, but the parameters and time stamp are fixed when the method is called.
 * getServerConfig changes the static timeSpan that every later time stamp is divided by.
 */
package com.sylevo.cp365.network;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.YhhgVoucherData;
import com.sylevo.cp365.caibodata.*;
import com.sylevo.cp365.caibodata.exclution.ExclusionField;
import com.sylevo.cp365.network.exception.ConversionThrowable;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServerErrorThrowable;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;
import com.sylevo.cp365.util.CaiboSetting;

import java.io.File;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The app's only way to its backend. Each endpoint method posts its parameters, filtered and
 * encrypted into "data" and signed into "sign", to {host}/{method name}, and reads the JSON answer
 * into the caibodata type the callers expect. Callers check the answer's code themselves.
 * The host is the system property {@value #HOST_PROPERTY}, or NetContract's host when unset.
 */
public class AppClient {
    /**
     * Name of the JVM system property that getHost reads; setting it with System.setProperty moves
     * requests to another host without rebuilding any adapter.
     */
    public static final String HOST_PROPERTY = "cp365.backend.url";
    /**
     * Fallback hosts for the main, upload and NDF picture adapters, read from NetContract when
     * this class initializes; a non-empty HOST_PROPERTY replaces all three alike, because getHost
     * returns the property whichever default it was given.
     */
    private static final String DEFAULT_HOST = NetContract.NETHOST;
    private static final String DEFAULT_UPLOAD_HOST = NetContract.UPLOAD_HOST;
    private static final String DEFAULT_NDFPIC_HOST = NetContract.NDFPIC_HOST;
    /**
     * Sent under the key source in every request built by params.
     */
    private static final String SOURCE = NetContract.SOURCE;
    /**
     * Used as the AES key in the form of its UTF-8 bytes; AES accepts only 16, 24 or 32 bytes, so
     * a key of any other length makes every encryption throw IllegalStateException.
     */
    private static final String SECRET_KEY = NetContract.ALLPARA_SECRET_KEY;

    /** Divisor turning milliseconds into the server's time stamps; the server config sends it as signTime. */
    public static int timeSpan = 1000;
    /** Shown when a user leaves an unpaid order; the server config sends it. */
    public static String subscribeCancel_message = "";

    /**
     * Lazily created by getInstance; the public injectable constructor can still make more
     * instances, each with its own adapter but all sharing the static timeSpan and
     * subscribeCancel_message.
     */
    private static AppClient instance;
    /**
     * One Gson for both directions: it serializes request parameters before encryption, parses
     * answers in parse and convert, and is reused by the upload adapters, so ExclusionField's
     * rules apply to all of them.
     */
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionField()).create();
    private final CaiboService service;
    /**
     * Built on first use by the getters below and reused after that.
     */
    private UploadServiceNew mUploadServiceNew;
    private UploadNdfPicServiceNew mUploadNdfPicServiceNew;

    /**
     * Retrofit interface behind the main adapter: post sends the form fields data, sign and
     * encryption to /{method}, and download fetches a raw path for downloadPatch.
     */
    interface CaiboService {
        @FormUrlEncoded
        @POST("/{method}")
        Observable<TypedString> post(@Path("method") String method, @Field("data") String data,
                                     @Field("sign") String sign, @Field("encryption") boolean encryption);

        /**
         * encode = false keeps slashes as they are, so a nested patch path such as a/b is not
         * escaped into a single segment.
         */
        @GET("/{path}")
        Boolean download(@Path(value = "path", encode = false) String path);
    }

    @Inject
    public AppClient() {
        // The adapter is built once, but its endpoint resolves the host again for each request;
        // post's body is declared as TypedString, which request decodes and parses itself.
        service = new RestAdapter.Builder().setEndpoint(endpoint(DEFAULT_HOST))
                .setConverter(new CaiboConverter()).build().create(CaiboService.class);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance; after the
     * first call it returns the same object.
     */
    public static synchronized AppClient getInstance() {
        if (instance == null) {
            instance = new AppClient();
        }
        return instance;
    }

    public static String getHost(String defaultHost) {
        // Example: with the property unset or set to an empty string, defaultHost is returned; any
        // other value is returned as is, with no check that it is a valid URL.
        String host = System.getProperty(HOST_PROPERTY);
        return host == null || host.length() == 0 ? defaultHost : host;
    }

    /** The host is read at each request, so a changed setting takes effect at once. */
    private static Endpoint endpoint(final String defaultHost) {
        // getUrl runs for each request, so the property is read again every time; getName always
        // reports the fallback, whatever host getUrl resolves.
        return new Endpoint() {
            @Override
            public String getUrl() {
                return getHost(defaultHost);
            }

            @Override
            public String getName() {
                return defaultHost;
            }
        };
    }

    /** Kept in CaiboApp's settings, so a login outlives the process. */
    public void setSessionId(String sessionId) {
        // params reads the session id back from CaiboApp on every call, so a new id applies to the
        // next request built, not to Observables that already exist.
        CaiboApp.getInstance().setSessionId(sessionId);
    }

    /** Drops empty values, then encrypts the parameters as JSON (AES with the all-parameters key). */
    public String getAccessSecretData(Hashtable<String, Object> map) {
        // Works on a copy, leaving the caller's map unchanged; request still needs that map for
        // its timeStamp.
        Hashtable<String, Object> params = new Hashtable<>();
        for (String key : map.keySet()) {
            Object value = map.get(key);
            // String.valueOf decides what counts as empty. 0 gives "0" and false gives "false", so
            // both are kept. An empty list gives "[]" and an empty array its type text, so both
            // are kept too and written as [] in the JSON.
            if (value != null && String.valueOf(value).length() > 0) {
                // A File is sent as its path string instead of being serialized field by field.
                params.put(key, value instanceof File ? ((File) value).getPath() : value);
            }
        }
        try {
            // ECB with PKCS5 padding rounds the ciphertext up to the next multiple of 16 bytes:
            // for example, 20 bytes of JSON become 32, and exactly 16 also become 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET_KEY.getBytes("UTF-8"), "AES"));
            // Hashtable iteration order sets the JSON key order, and the sign is computed over
            // this exact output, so the order needs no fixing; NO_WRAP keeps the Base64 on one
            // line for the form field.
            return Base64.encodeToString(cipher.doFinal(gson.toJson(params).getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any crypto or encoding failure becomes an unchecked IllegalStateException thrown to
            // the caller of the endpoint method, before any Observable exists.
            throw new IllegalStateException(e);
        }
    }

    /** Lowercase hex MD5 of (lowercase hex MD5 of data, then the time stamp). */
    static String sign(String data, String timeStamp) {
        // Example: data "abc" with stamp "5" gives md5 of (md5 of "abc" followed by "5"), a
        // 32-character lowercase string; changing either input changes the sign.
        return md5(md5(data) + timeStamp);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Formatting each byte with %02x gives two hex digits even for negative bytes (-1
            // gives ff), so the result is always 32 characters long.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5 and UTF-8; the wrap only turns the checked
            // exceptions into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads keyValues as key, value, key, value; the i + 1 bound skips an odd trailing key, and a
     * later duplicate key overwrites an earlier one.
     */
    private Hashtable<String, Object> params(Object... keyValues) {
        Hashtable<String, Object> map = new Hashtable<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Hashtable rejects null values, so a null argument leaves its key out entirely
            // instead of sending it empty.
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        // Counts whole units of timeSpan milliseconds, truncated: with the default 1000, a clock
        // of 123,456 ms gives "123". A timeSpan of 0 would throw ArithmeticException, which
        // getServerConfig avoids by accepting only positive values.
        map.put("timeStamp", String.valueOf(new Date().getTime() / timeSpan));
        // These three keys are put after the caller's pairs, so they always win over caller keys
        // of the same name.
        map.put("source", SOURCE);
        map.put("sessionId", CaiboApp.getInstance().getSessionId());
        return map;
    }

    /**
     * Everything before service.post runs at call time. The parameters, encryption and sign are
     * fixed now, while the HTTP call waits for subscription, so an Observable kept and subscribed
     * much later still carries the old time stamp.
     */
    private <T> Observable<T> request(final String method, final Class<T> type, Object... keyValues) {
        Hashtable<String, Object> map = params(keyValues);
        String data = getAccessSecretData(map);
        // The same timeStamp value goes into the encrypted data and into the sign; the time stamp
        // is not sent as a field of its own, and encryption is always true.
        return service.post(method, data, sign(data, (String) map.get("timeStamp")), true)
                .map(new Func1<TypedString, T>() {
                    @Override
                    public T call(TypedString body) {
                        // new String decodes the body bytes with the platform default charset
                        // before parse reads them as JSON.
                        return parse(method, new String(body.getBytes()), type);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        // Throwables from parse come back unchanged from convert unless they are
                        // RetrofitErrors; HTTP and network failures are rewritten.
                        return Observable.error(convert(throwable));
                    }
                });
    }

    /**
     * Parses twice: first as BaseData to reject bodies that are not JSON or are empty, then as the
     * caller's type. Example: an empty body makes Gson return null, giving ConversionThrowable; a
     * valid answer whose fields have the wrong shape for type gives ParseThrowable, while fields
     * that are missing simply stay unset.
     */
    private <T> T parse(String method, String json, Class<T> type) {
        BaseData base;
        try {
            base = gson.fromJson(json, BaseData.class);
        } catch (JsonSyntaxException e) {
            throw new ConversionThrowable(json);
        }
        if (base == null) {
            throw new ConversionThrowable(json);
        }
        // Only getThirdLogin turns a code other than "0000" into an error, and a missing code
        // counts as one too; every other method emits the answer whatever its code is.
        if (method.equals("getThirdLogin") && !"0000".equals(base.getCode())) {
            throw new ThirdLoginErrorThrowable(json);
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new ParseThrowable(json);
        }
    }

    /** Network failures, refused sessions (HTTP 401), error answers and other HTTP errors. */
    private Throwable convert(Throwable throwable) {
        // Anything else, such as the throwables raised in parse, is returned as it is.
        if (!(throwable instanceof RetrofitError)) {
            return throwable;
        }
        RetrofitError error = (RetrofitError) throwable;
        // Checked first: a network failure has no response, and this way it never falls into the
        // null-response case below.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            return new NetErrorThrowable(error.getMessage());
        }
        // Without a response there is no status or body to inspect, so the Retrofit message is all
        // that is kept.
        if (error.getResponse() == null) {
            return new ServerErrorThrowable(error.getMessage());
        }
        BaseData base = null;
        try {
            // The cast and the parse are attempted blindly: a body that isn't TypedString, a null
            // body or bad JSON all leave base null instead of throwing.
            base = gson.fromJson(new String(((TypedString) error.getBody()).getBytes()), BaseData.class);
        } catch (Exception ignored) {
        }
        // Status 401 wins over any error code in the body; when the body has no message, an empty
        // string is used.
        if (error.getResponse().getStatus() == 401) {
            return new SecurityThrowable(base == null || base.getMessage() == null ? "" : base.getMessage());
        }
        // Other HTTP errors that carry a code in the body keep the server's code and message;
        // without a code, the Retrofit message is used.
        if (base != null && base.getCode() != null) {
            return new ServiceErrorThrowable(base.getCode(), base.getMessage());
        }
        return new ServerErrorThrowable(error.getMessage());
    }

    /**
     * Subscribes on a new thread for each call and delivers results and errors on the Android main
     * thread, so both actions may touch views.
     */
    public <T> void bindObservable(Observable<T> observable, Context context, Action1<T> nextAction, Action1<Throwable> errorAction) {
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(nextAction, errorAction);
    }

    public UploadServiceNew getUploadServiceNew() {
        // Uses the plain GsonConverter, so upload answers are parsed straight into their type
        // without the BaseData checks in parse; the adapter is created on the first call.
        if (mUploadServiceNew == null) {
            mUploadServiceNew = new RestAdapter.Builder().setEndpoint(endpoint(DEFAULT_UPLOAD_HOST))
                    .setConverter(new GsonConverter(gson)).build().create(UploadServiceNew.class);
        }
        return mUploadServiceNew;
    }

    public UploadNdfPicServiceNew getmUploadNdfPicServiceNew() {
        if (mUploadNdfPicServiceNew == null) {
            // Built the same way as the upload adapter, with the same Gson, but against the NDF
            // picture host.
            mUploadNdfPicServiceNew = new RestAdapter.Builder().setEndpoint(endpoint(DEFAULT_NDFPIC_HOST))
                    .setConverter(new GsonConverter(gson)).build().create(UploadNdfPicServiceNew.class);
        }
        return mUploadNdfPicServiceNew;
    }

    /** Uploads a file with its purpose (UpLoadServiceEnmu name and id) through nurseUpload. */
    public Observable<UploadPicData> uploadPicFile(File file, String serviceName, String serviceType) {
        // Goes through params, so it also carries the time stamp, source and session id. The
        // remark pair "" survives params because it isn't null, but getAccessSecretData drops it,
        // so the encrypted data has no remark key.
        Hashtable<String, Object> map = params("service_name", serviceName, "service_type", serviceType,
                "get_access", "011", "phone_model", Build.MODEL, "storagetime", "0", "remark", "");
        String data = getAccessSecretData(map);
        // The file travels as its own part next to data and sign; as in request, the sign uses the
        // time stamp held in data.
        return getUploadServiceNew().uploadPic(new TypedFile("multipart/form-data", file), data,
                sign(data, (String) map.get("timeStamp")), true)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends UploadPicData>>() {
                    @Override
                    public Observable<? extends UploadPicData> call(Throwable throwable) {
                        // Only failures are converted; success values come from the GsonConverter
                        // as they are.
                        return Observable.error(convert(throwable));
                    }
                });
    }

    public Observable<UploadPicData> uploadPicNew(String path, String serviceName, String serviceType) {
        // new File throws NullPointerException for a null path, before any request is built.
        return uploadPicFile(new File(path), serviceName, serviceType);
    }

    public Observable<UploadPicData> uploadVoiceNew(String path, String serviceName, String serviceType) {
        // Same route as uploadPicNew: a voice file goes through uploadPicFile with the same
        // purpose fields.
        return uploadPicFile(new File(path), serviceName, serviceType);
    }

    public Observable<UpdateData> checkPatch(String version, String bugVersion) {
        // Posts version and bugVersion to checkPatch and parses the answer as UpdateData; a null
        // bugVersion is left out in params, and an empty one is dropped during encryption.
        return request("checkPatch", UpdateData.class, "version", version, "bugVersion", bugVersion);
    }

    public Observable<BaseData> accountCancel(String userPhone, String edittext, String verifyId) {
        // Three string fields posted to accountCancel; the answer is read as BaseData, so only the
        // fields common to every answer are filled.
        return request("accountCancel", BaseData.class, "userPhone", userPhone, "edittext", edittext, "verifyId", verifyId);
    }

    public Observable<BaseData> activityOrderApplyRefund(String orderId, String userId) {
        // A refused refund arrives as a normal answer carrying its code, not as an error, unless
        // the HTTP exchange itself fails.
        return request("activityOrderApplyRefund", BaseData.class, "orderId", orderId, "userId", userId);
    }

    public Observable<CommunityOrderDetailData> activityOrderInfo(String orderId, String userId) {
        // Same keys as the refund call, but the answer is parsed into the order detail type.
        return request("activityOrderInfo", CommunityOrderDetailData.class, "orderId", orderId, "userId", userId);
    }

    public Observable<CommunityOrderListData> activityOrderList(String userId) {
        // A single userId; JSON whose shapes don't fit CommunityOrderListData raises
        // ParseThrowable, while fields that are missing simply stay unset.
        return request("activityOrderList", CommunityOrderListData.class, "userId", userId);
    }

    public Observable<CommunitySubmitOrderData> activityOrderSave(String name, String productId, String amt, String userId, String userMobile) {
        // This overload sends amt and userMobile, and the one below sends phoneNum, price and
        // userName instead; both post to activityOrderSave and parse into the same type, so the
        // key sets alone tell them apart.
        return request("activityOrderSave", CommunitySubmitOrderData.class, "name", name, "productId", productId, "amt", amt, "userId", userId, "userMobile", userMobile);
    }

    public Observable<CommunitySubmitOrderData> activityOrderSave(String userId, String phoneNum, String productId, String name, String price, String userName) {
        // Java picks between the two overloads by argument count: five strings reach the one
        // above, six reach this one.
        return request("activityOrderSave", CommunitySubmitOrderData.class, "userId", userId, "phoneNum", phoneNum, "productId", productId, "name", name, "price", price, "userName", userName);
    }

    public Observable<CommunityListData> activityProduct() {
        // No caller fields: the data holds only the timeStamp, source and sessionId added by
        // params.
        return request("activityProduct", CommunityListData.class);
    }

    public Observable<CommunityDetailData> activityProductInfo(String productId) {
        // productId alone selects the product; a null productId leaves the data with nothing but
        // the three keys from params.
        return request("activityProductInfo", CommunityDetailData.class, "productId", productId);
    }

    public Observable<CommunityDetailMusicData> activityProductInfoMusic(String productId, String userId) {
        // Same productId as the product detail call plus userId, posted to a different method and
        // read into a different answer type.
        return request("activityProductInfoMusic", CommunityDetailMusicData.class, "productId", productId, "userId", userId);
    }

    public Observable<BaseData> addMedicineToCart(String medicineId, String userId, String num) {
        // num is a String, so gson writes it quoted ("2"), unlike the int page numbers of the
        // paging calls, which become bare JSON numbers.
        return request("addMedicineToCart", BaseData.class, "medicineId", medicineId, "userId", userId, "num", num);
    }

    public Observable<AddedBuyProductData> addedBuyProduct() {
        // No parameters; only the keys from params are encrypted and signed.
        return request("addedBuyProduct", AddedBuyProductData.class);
    }

    public Observable<VipCardListData> allVipCardList(String userid, String vipCardId, String roleType, String professionCode, String hospitalId, String depentmentId, String subDepentmentId) {
        // Seven filters: null ones are left out in params and empty ones in getAccessSecretData,
        // so an unused filter never reaches the server either way.
        return request("allVipCardList", VipCardListData.class, "userid", userid, "vipCardId", vipCardId, "roleType", roleType, "professionCode", professionCode, "hospitalId", hospitalId, "depentmentId", depentmentId, "subDepentmentId", subDepentmentId);
    }

    public Observable<BaseData> buriedPointForNurseServices(String code, String content) {
        // Sends a code and content pair; nothing is sent until the returned Observable is
        // subscribed.
        return request("buriedPointForNurseServices", BaseData.class, "code", code, "content", content);
    }

    public Observable<BuyVipCardData> buyVipCard(String vipOrderId, String preVipOrderId, String muserid, String mpayFee) {
        // Both order ids are sent; a null preVipOrderId simply drops that key.
        return request("buyVipCard", BuyVipCardData.class, "vipOrderId", vipOrderId, "preVipOrderId", preVipOrderId, "muserid", muserid, "mpayFee", mpayFee);
    }

    public Observable<CalculatePriceData> calculatePrice(String perPrice, String servicePkgNumEt) {
        // The server does the calculation: both inputs go as strings and the result is read into
        // CalculatePriceData.
        return request("calculatePrice", CalculatePriceData.class, "perPrice", perPrice, "servicePkgNumEt", servicePkgNumEt);
    }

    public Observable<BaseData> callForGetMoney(String muserId, String userId) {
        // muserId and userId are separate keys; the names are case-sensitive in the JSON and reach
        // the server exactly as spelled here.
        return request("callForGetMoney", BaseData.class, "muserId", muserId, "userId", userId);
    }

    public Observable<BaseData> cancelNotice(String orderid) {
        // Uses the lowercase key orderid, unlike the orderId of most order calls; the JSON keys
        // are case-sensitive.
        return request("cancelNotice", BaseData.class, "orderid", orderid);
    }

    public Observable<CancellationAccountData> cancellationAccount(String userPhone, String reference, String verifyCodeId) {
        // Posts the phone, reference and verify code id; compare accountCancel, which sends
        // verifyId and edittext to a different method.
        return request("cancellationAccount", CancellationAccountData.class, "userPhone", userPhone, "reference", reference, "verifyCodeId", verifyCodeId);
    }

    public Observable<CheckOfferPrice> checkOfferPrice(String orderId, String userId, String targetUserId, String BasePrice) {
        // The key BasePrice begins with a capital letter, as does the parameter.
        return request("checkOfferPrice", CheckOfferPrice.class, "orderId", orderId, "userId", userId, "targetUserId", targetUserId, "BasePrice", BasePrice);
    }

    public Observable<CheckVerifyData> checkVerify(String verifyKey, String verifyResult) {
        // Pairs a verifyKey with the user's verifyResult; getVerify, which takes no fields, is a
        // separate call.
        return request("checkVerify", CheckVerifyData.class, "verifyKey", verifyKey, "verifyResult", verifyResult);
    }

    public Observable<MGMedicineFeeData> countMedicineTotalPrice(String userId, String medicineIds, String buyCounts, String longitude, String latitude, String addressDetail, String addressId, String cityCode) {
        // Eight fields describe the cart and the delivery address; key order doesn't matter
        // because the data is a JSON object, while argument order differs from
        // getMedicineTotalPrice.
        return request("countMedicineTotalPrice", MGMedicineFeeData.class, "userId", userId, "medicineIds", medicineIds, "buyCounts", buyCounts, "longitude", longitude, "latitude", latitude, "addressDetail", addressDetail, "addressId", addressId, "cityCode", cityCode);
    }

    public Observable<CountADPicData> countStartADPic(String advertisementPageId, String type) {
        // Sends advertisementPageId and type only; the answer is read as CountADPicData.
        return request("countStartADPic", CountADPicData.class, "advertisementPageId", advertisementPageId, "type", type);
    }

    public Observable<D8Data> d8UserLogin(String userId) {
        // A single userId posted to d8UserLogin; as with every method here, failures arrive
        // through onError as converted throwables.
        return request("d8UserLogin", D8Data.class, "userId", userId);
    }

    public Observable<BaseData> deleteAddress(String id) {
        // Sends a bare id key; deleteConsigneeAddressById sends the same key, and only the method
        // path in the URL differs.
        return request("deleteAddress", BaseData.class, "id", id);
    }

    public Observable<BaseData> deleteConsigneeAddressById(String id) {
        // Same single id key as deleteAddress, posted to a different method path.
        return request("deleteConsigneeAddressById", BaseData.class, "id", id);
    }

    public Observable<BaseData> deletePatientInfoById(String id) {
        // Also a lone id; a null id leaves nothing but the keys from params, so no target is
        // named.
        return request("deletePatientInfoById", BaseData.class, "id", id);
    }

    /** Adds ("add") or edits ("edit") a service address of the user. */
    public Observable<BaseData> saveAddress(String function, String id, String userId, String address, String doorplate, String addressDetail, String latitude, String longitude, String cityCode) {
        // For an add, passing null as id leaves that key out of the data; for an edit, the id
        // names the address to change.
        return request("saveAddress", BaseData.class, "function", function, "id", id, "userId", userId, "address", address, "doorplate", doorplate, "addressDetail", addressDetail, "latitude", latitude, "longitude", longitude, "cityCode", cityCode);
    }

    /** Adds ("add") or edits ("edit") a patient of the user; sex "0" male, "1" female. */
    public Observable<BaseData> savePatientInfo(String function, String id, String userId, String realName, String idcard, String sex, String age, String relationship, String district, String birthDate, String mobile) {
        // sex and age go as strings; a null birthDate or mobile is left out instead of being sent
        // empty.
        return request("savePatientInfo", BaseData.class, "function", function, "id", id, "userId", userId, "realName", realName, "idcard", idcard, "sex", sex, "age", age, "relationship", relationship, "district", district, "birthDate", birthDate, "mobile", mobile);
    }

    /** Adds ("add") or edits ("edit") a consignee address for medicine delivery. */
    public Observable<BaseData> saveConsigneeAddress(String function, String id, String userId, String name, String mobile, String province, String city, String district, String detailAddress, String doorplate) {
        // Ten fields; province, city and district are sent as separate keys, not joined into one
        // string.
        return request("saveConsigneeAddress", BaseData.class, "function", function, "id", id, "userId", userId, "name", name, "mobile", mobile, "province", province, "city", city, "district", district, "detailAddress", detailAddress, "doorplate", doorplate);
    }

    public Observable<BaseData> deleteUserDeviceData(String bdaCode, String userId) {
        // bdaCode and userId name the record; the answer is read as plain BaseData.
        return request("deleteUserDeviceData", BaseData.class, "bdaCode", bdaCode, "userId", userId);
    }

    public Observable<RegisterData> doBoundPhone(String userPhone, String password, String et_Inputconfirmcode, String verifyCodeId, String reference, String patientType, String mloginsource, String mthirdLoginId) {
        // The last two keys carry the third-party source and id given by the caller; the answer is
        // parsed into RegisterData.
        return request("doBoundPhone", RegisterData.class, "userPhone", userPhone, "password", password, "et_Inputconfirmcode", et_Inputconfirmcode, "verifyCodeId", verifyCodeId, "reference", reference, "patientType", patientType, "mloginsource", mloginsource, "mthirdLoginId", mthirdLoginId);
    }

    public Observable<RegisterData> doBoundPhoneNoPassword(String userPhone, String password, String verifyCode, String verifyCodeId, String reference, String patientType, String mloginsource, String mthirdLoginId) {
        // Same keys as doBoundPhone except verifyCode in place of et_Inputconfirmcode; a null
        // password drops that key.
        return request("doBoundPhoneNoPassword", RegisterData.class, "userPhone", userPhone, "password", password, "verifyCode", verifyCode, "verifyCodeId", verifyCodeId, "reference", reference, "patientType", patientType, "mloginsource", mloginsource, "mthirdLoginId", mthirdLoginId);
    }

    public Observable<BaseData> doLoginOut() {
        // No caller fields, but the session id from params is still sent; this call itself leaves
        // the stored session id unchanged.
        return request("doLoginOut", BaseData.class);
    }

    public Observable<LoginData> doRegister(String userPhone, String password, String registerEtInputconfirmcode, String verifyCodeId, String reference, String patientType) {
        // Returns LoginData; request never calls setSessionId, so storing a session from the
        // answer is left to the caller.
        return request("doRegister", LoginData.class, "userPhone", userPhone, "password", password, "registerEtInputconfirmcode", registerEtInputconfirmcode, "verifyCodeId", verifyCodeId, "reference", reference, "patientType", patientType);
    }

    public Observable<BaseData> editShoppingCart(String userId, String function, String medicineid, String newNum) {
        // function, medicineid and newNum go as strings; the lowercase medicineid differs from the
        // medicineId of addMedicineToCart.
        return request("editShoppingCart", BaseData.class, "userId", userId, "function", function, "medicineid", medicineid, "newNum", newNum);
    }

    public Observable<HomeScreenAdData> getADSInterstitial(String type, String position, String count) {
        // count is a String here, so it is quoted in the JSON.
        return request("getADSInterstitial", HomeScreenAdData.class, "type", type, "position", position, "count", count);
    }

    public Observable<MyAccountData> getAccountDetail(String muserid, int type, int pageNum, Object PAGECOUNT) {
        // type and pageNum are boxed to Integer, and gson writes them as JSON numbers (2, not
        // "2"); PAGECOUNT is written according to its runtime class. A value of 0 is kept because
        // its text "0" isn't empty.
        return request("getAccountDetail", MyAccountData.class, "muserid", muserid, "type", type, "pageNum", pageNum, "PAGECOUNT", PAGECOUNT);
    }

    public Observable<AddressData> getAddressList(String userid, String role_code, String service_code, String subServiceCode) {
        // Four filter keys, mixing snake_case role_code and service_code with camelCase
        // subServiceCode, spelled exactly as sent.
        return request("getAddressList", AddressData.class, "userid", userid, "role_code", role_code, "service_code", service_code, "subServiceCode", subServiceCode);
    }

    public Observable<AllCityData> getAllCity() {
        // No fields; the whole city list is decoded into a String and then parsed into AllCityData
        // in one go, so the full answer is held in memory.
        return request("getAllCity", AllCityData.class);
    }

    public Observable<AllDepartmentData> getAllDepartmentData() {
        // No parameters; the answer is parsed into AllDepartmentData.
        return request("getAllDepartmentData", AllDepartmentData.class);
    }

    public Observable<AppElementsData> getAppElements(String types) {
        // types is sent as one string, not as a list.
        return request("getAppElements", AppElementsData.class, "types", types);
    }

    public Observable<AuthCodeData> getAuthCodeSend(String userPhone, String registerType, String sendtype) {
        // Asks for a code to be sent; registerType and sendtype differ in case and are sent as
        // spelled.
        return request("getAuthCodeSend", AuthCodeData.class, "userPhone", userPhone, "registerType", registerType, "sendtype", sendtype);
    }

    public Observable<BankCardData> getBankCardList(String muserid) {
        // Lists the bank cards of muserid; addBankCard below uses the same key name.
        return request("getBankCardList", BankCardData.class, "muserid", muserid);
    }

    public Observable<BaseData> addBankCard(String muserid, String realName, String cardNo, String bankName) {
        // The card number travels only inside the AES-encrypted data field, like every parameter
        // posted here.
        return request("addBankCard", BaseData.class, "muserid", muserid, "realName", realName, "cardNo", cardNo, "bankName", bankName);
    }

    public Observable<BannarData> getBannar() {
        // No fields; the answer is read into BannarData.
        return request("getBannar", BannarData.class);
    }

    public Observable<Cancel> getCancel(String orderid, String userid, String type) {
        // Same three keys as the shorter getRegistrationCancel overload, posted to getCancel
        // instead; both parse into Cancel.
        return request("getCancel", Cancel.class, "orderid", orderid, "userid", userid, "type", type);
    }

    public Observable<ChargeData> getChargeData(String userId, String mactualString, String payType, String orderId, String orderType, String vipOrderId, String preVipOrderId, String voucherId) {
        // Eight fields, including payType and voucherId; a null voucherId drops that key, so no
        // voucher is sent.
        return request("getChargeData", ChargeData.class, "userId", userId, "mactualString", mactualString, "payType", payType, "orderId", orderId, "orderType", orderType, "vipOrderId", vipOrderId, "preVipOrderId", preVipOrderId, "voucherId", voucherId);
    }

    public Observable<BaseData> getCollection(String userid, String m_userid, String iscollection) {
        // iscollection is a string flag passed as given; note m_userid with its underscore next to
        // userid.
        return request("getCollection", BaseData.class, "userid", userid, "m_userid", m_userid, "iscollection", iscollection);
    }

    public Observable<CouponListEverydayBean> getCouponEveryDay(String userId) {
        // Sends userId only; receiveEverydayCoupon is the call that posts the chosen list back.
        return request("getCouponEveryDay", CouponListEverydayBean.class, "userId", userId);
    }

    public Observable<CreateVoucherData> getCreateVoucher(String userid, String voucherName, String remark, String type, String status, String endTime, String money, String mshareid, String orderid) {
        // Nine fields that create a voucher; money and endTime are strings already formatted by
        // the caller and are not checked here.
        return request("getCreateVoucher", CreateVoucherData.class, "userid", userid, "voucherName", voucherName, "remark", remark, "type", type, "status", status, "endTime", endTime, "money", money, "mshareid", mshareid, "orderid", orderid);
    }

    public Observable<DealingOrderCount> getDealingOrderCount(String userId) {
        // Sends userId only; the answer is read as DealingOrderCount.
        return request("getDealingOrderCount", DealingOrderCount.class, "userId", userId);
    }

    public Observable<BaseData> getDelMessageItem(String muserid, String msgId) {
        // Deletes a message by msgId for muserid; the answer is plain BaseData.
        return request("getDelMessageItem", BaseData.class, "muserid", muserid, "msgId", msgId);
    }

    public Observable<TechOffZxwzData> getDepartmentDemanderZXWZ() {
        // No parameters; parsed into TechOffZxwzData, the same type as getSMYZDepartmentData,
        // which posts to a different method.
        return request("getDepartmentDemanderZXWZ", TechOffZxwzData.class);
    }

    public Observable<NurseDiseaseData> getDiseaseByService(String role_code, String service_code, String service_a_code) {
        // Three snake_case service keys; the answer is parsed into NurseDiseaseData.
        return request("getDiseaseByService", NurseDiseaseData.class, "role_code", role_code, "service_code", service_code, "service_a_code", service_a_code);
    }

    public Observable<TzInsuranceData> getDistributeRouteGate() {
        // Two overloads post to getDistributeRouteGate: without arguments the answer is read as
        // TzInsuranceData.
        return request("getDistributeRouteGate", TzInsuranceData.class);
    }

    public Observable<InsuranceWriteInfoData> getDistributeRouteGate(String code, String gamy_key) {
        // With code and gamy_key the same method's answer is read as InsuranceWriteInfoData; the
        // overload called, not the server, decides the parse type.
        return request("getDistributeRouteGate", InsuranceWriteInfoData.class, "code", code, "gamy_key", gamy_key);
    }

    public Observable<DoctorHomePageData> getDoctorInfo(String userid, String m_userid) {
        // Sends two user keys, userid and m_userid; the answer type is shared with getNurseInfo
        // and getNurseWorkerInfo.
        return request("getDoctorInfo", DoctorHomePageData.class, "userid", userid, "m_userid", m_userid);
    }

    public Observable<Door> getDoor(String orderid, String userid) {
        // orderid and userid are lowercase keys; the answer is read as Door.
        return request("getDoor", Door.class, "orderid", orderid, "userid", userid);
    }

    public Observable<DrawMoneyData> getDrawMoney(String mdusrid, String mdrawtype, String mdrawmoney, String mbackno, String mbackadd, String mcardnum) {
        // Six draw fields with m-prefixed names, sent as spelled; mdrawmoney is a string, so any
        // amount formatting is up to the caller.
        return request("getDrawMoney", DrawMoneyData.class, "mdusrid", mdusrid, "mdrawtype", mdrawtype, "mdrawmoney", mdrawmoney, "mbackno", mbackno, "mbackadd", mbackadd, "mcardnum", mcardnum);
    }

    public Observable<EvaluationContentData> getEvaluationContent(String userId, String orderId, String type) {
        // Three-field overload; the overload below adds nurseId, and both post to
        // getEvaluationContent.
        return request("getEvaluationContent", EvaluationContentData.class, "userId", userId, "orderId", orderId, "type", type);
    }

    public Observable<EvaluationContentData> getEvaluationContent(String userId, String orderId, String type, String nurseId) {
        // With a null nurseId this sends exactly what the three-field overload sends, because
        // params drops the key.
        return request("getEvaluationContent", EvaluationContentData.class, "userId", userId, "orderId", orderId, "type", type, "nurseId", nurseId);
    }

    public Observable<EvaluatData> getEvaluationDocData() {
        // No parameters; the answer is parsed into EvaluatData.
        return request("getEvaluationDocData", EvaluatData.class);
    }

    public Observable<EvaluationDocData> getEvaluationDocDataNew(String orderId, String serviceId) {
        // Sends orderId and serviceId; this variant answers with EvaluationDocData.
        return request("getEvaluationDocDataNew", EvaluationDocData.class, "orderId", orderId, "serviceId", serviceId);
    }

    public Observable<EvaluationTypeData> getEvaluationType() {
        // No parameters; the answer is read as EvaluationTypeData.
        return request("getEvaluationType", EvaluationTypeData.class);
    }

    public Observable<GetEvaluationData> getEvalution(String orderId, String serviceId) {
        // Same keys as getEvaluationDocDataNew, but a different method and answer type.
        return request("getEvalution", GetEvaluationData.class, "orderId", orderId, "serviceId", serviceId);
    }

    public Observable<ExtraPaymentData> getExtraPaymentDetails() {
        // No parameters; the answer is read as ExtraPaymentData.
        return request("getExtraPaymentDetails", ExtraPaymentData.class);
    }

    public Observable<LoginData> getFastLogin(String userPhone, String verifyCode, String verifyCodeId, String cityCode) {
        // Phone, code, code id and cityCode; like getLogin it returns LoginData without storing
        // any session itself.
        return request("getFastLogin", LoginData.class, "userPhone", userPhone, "verifyCode", verifyCode, "verifyCodeId", verifyCodeId, "cityCode", cityCode);
    }

    public Observable<FeedBackData> getFeedBack(String userid, String content, String userRealname, String userMobile, String userType, String versionName, String model, String release) {
        // Eight feedback fields, including the device model and release, supplied by the caller
        // rather than read here.
        return request("getFeedBack", FeedBackData.class, "userid", userid, "content", content, "userRealname", userRealname, "userMobile", userMobile, "userType", userType, "versionName", versionName, "model", model, "release", release);
    }

    public Observable<FindPassword> getFindPassword(String mobileNum, String verifycode, String verifyId, String newPsw) {
        // newPsw is sent only inside the encrypted data, next to the verify code and its id.
        return request("getFindPassword", FindPassword.class, "mobileNum", mobileNum, "verifycode", verifycode, "verifyId", verifyId, "newPsw", newPsw);
    }

    public Observable<FrjyAddedServiceData> getFrjyAddedService(String role_code, String service_code, String subServiceCode) {
        // snake_case role_code and service_code next to camelCase subServiceCode.
        return request("getFrjyAddedService", FrjyAddedServiceData.class, "role_code", role_code, "service_code", service_code, "subServiceCode", subServiceCode);
    }

    public Observable<DiseaseData> getGhDiseaseData(String hospitalId, String departmentId, String subDepartmentId) {
        // Three ids that narrow hospital, department and sub-department; any null one is left out.
        return request("getGhDiseaseData", DiseaseData.class, "hospitalId", hospitalId, "departmentId", departmentId, "subDepartmentId", subDepartmentId);
    }

    public Observable<DoctorGHData> getGhDoctorsData(String hospitalId, String departId, String subDepartId) {
        // Uses the keys departId and subDepartId, unlike the departmentId of getGhDiseaseData.
        return request("getGhDoctorsData", DoctorGHData.class, "hospitalId", hospitalId, "departId", departId, "subDepartId", subDepartId);
    }

    public Observable<DoctorDetailData> getGhDoctorsDetailData(String doctorId, String doctorType) {
        // Sends doctorId and doctorType; the answer is read as DoctorDetailData.
        return request("getGhDoctorsDetailData", DoctorDetailData.class, "doctorId", doctorId, "doctorType", doctorType);
    }

    public Observable<IntelligentGuideHospitalData> getGhGuideHospitals(String illness, String illnessId, String pageNo, String roleType, String cityCode, String type) {
        // pageNo is a String here, so it is sent quoted rather than as a number.
        return request("getGhGuideHospitals", IntelligentGuideHospitalData.class, "illness", illness, "illnessId", illnessId, "pageNo", pageNo, "roleType", roleType, "cityCode", cityCode, "type", type);
    }

    public Observable<HospitalRankListData> getGhHospitalRankList(String provinceCode, String cityCode, String pageNo, String pageSize, String pageType, String pageTypeId) {
        // Pages by the strings pageNo and pageSize, filtered by the province and city codes.
        return request("getGhHospitalRankList", HospitalRankListData.class, "provinceCode", provinceCode, "cityCode", cityCode, "pageNo", pageNo, "pageSize", pageSize, "pageType", pageType, "pageTypeId", pageTypeId);
    }

    public Observable<GhHospitalTypeData> getGhHospitalType(String roleCode, String type, String userId, String cityCode) {
        // Four keys with camelCase roleCode; the answer is read as GhHospitalTypeData.
        return request("getGhHospitalType", GhHospitalTypeData.class, "roleCode", roleCode, "type", type, "userId", userId, "cityCode", cityCode);
    }

    public Observable<GhServiceData> getGhServiceData(String roleCode, String serviceCode, String subServiceCode, String userId, String cityCode) {
        // Five keys; getGhServiceDate below is a separate method with a similar name and the same
        // answer type.
        return request("getGhServiceData", GhServiceData.class, "roleCode", roleCode, "serviceCode", serviceCode, "subServiceCode", subServiceCode, "userId", userId, "cityCode", cityCode);
    }

    public Observable<GhServiceData> getGhServiceDate(String roleCode, String serviceCode, String professionId, String doctorId, String userId, String cityCode) {
        // Posts to getGhServiceDate, sending professionId and doctorId instead of subServiceCode,
        // yet parses into GhServiceData as well.
        return request("getGhServiceDate", GhServiceData.class, "roleCode", roleCode, "serviceCode", serviceCode, "professionId", professionId, "doctorId", doctorId, "userId", userId, "cityCode", cityCode);
    }

    public Observable<GHSjDepartmentsData> getGhSjDepartmentsData(String hospitalId) {
        // Sends hospitalId only.
        return request("getGhSjDepartmentsData", GHSjDepartmentsData.class, "hospitalId", hospitalId);
    }

    public Observable<HospitalGHSjData> getGhSjHospitalsData(String key, String citycode, String userId) {
        // citycode is all lowercase here, unlike cityCode elsewhere.
        return request("getGhSjHospitalsData", HospitalGHSjData.class, "key", key, "citycode", citycode, "userId", userId);
    }

    public Observable<MGHYJYPriceSets> getHaiwaiJiuYiTaoCan(String serviceCode, String serviceACode) {
        // serviceACode has a capital A, unlike service_a_code in the snake_case calls.
        return request("getHaiwaiJiuYiTaoCan", MGHYJYPriceSets.class, "serviceCode", serviceCode, "serviceACode", serviceACode);
    }

    public Observable<ServiceItemData> getHealThPlanItemData(String roleType, String serviceCode, String type_code) {
        // Sends roleType, serviceCode and type_code; same answer type as getItemData.
        return request("getHealThPlanItemData", ServiceItemData.class, "roleType", roleType, "serviceCode", serviceCode, "type_code", type_code);
    }

    public Observable<HealthMonitorData> getHealthMonitorData(String monitorDate, String monitorId, String patientInfoId, String startTime, String endTime, String pageNo, String pageSize, String monitorDateStr, String diabetesType) {
        // Nine query fields; the dates are strings formatted by the caller and passed on
        // untouched.
        return request("getHealthMonitorData", HealthMonitorData.class, "monitorDate", monitorDate, "monitorId", monitorId, "patientInfoId", patientInfoId, "startTime", startTime, "endTime", endTime, "pageNo", pageNo, "pageSize", pageSize, "monitorDateStr", monitorDateStr, "diabetesType", diabetesType);
    }

    public Observable<HealthPlanContentData> getHealthPlanDetail(String orderid, String userid) {
        // Sends orderid and userid; the answer is read as HealthPlanContentData.
        return request("getHealthPlanDetail", HealthPlanContentData.class, "orderid", orderid, "userid", userid);
    }

    public Observable<HeartRateTimesData> getHeartRateReadTimes(String userId) {
        // Sends userId only; the answer is read as HeartRateTimesData.
        return request("getHeartRateReadTimes", HeartRateTimesData.class, "userId", userId);
    }

    public Observable<HeartRateResultData> getHeartrateResult(String staticId) {
        // Sends staticId only; updateHeartRateIsSeen posts the same key.
        return request("getHeartrateResult", HeartRateResultData.class, "staticId", staticId);
    }

    public Observable<DoctorWordData> getHomeCareMessage(String patientInfoId, String monitorId, String pageNo, String pageSize) {
        // Pages with the strings pageNo and pageSize for one patient and monitor.
        return request("getHomeCareMessage", DoctorWordData.class, "patientInfoId", patientInfoId, "monitorId", monitorId, "pageNo", pageNo, "pageSize", pageSize);
    }

    public Observable<DossierUserInfoData> getHomeCarePatientInfo(String thisHomeCarePatientId, String userId) {
        // Sends the key thisHomeCarePatientId, spelled out in full, together with userId.
        return request("getHomeCarePatientInfo", DossierUserInfoData.class, "thisHomeCarePatientId", thisHomeCarePatientId, "userId", userId);
    }

    public Observable<HomeOrderInfoData> getHomeOrderInfo() {
        // No parameters; the answer is read as HomeOrderInfoData.
        return request("getHomeOrderInfo", HomeOrderInfoData.class);
    }

    public Observable<HomePageListData> getHomePage() {
        // Three overloads post to getHomePage; this one sends no fields and reads
        // HomePageListData.
        return request("getHomePage", HomePageListData.class);
    }

    public Observable<HomePageListData> getHomePage(String doctorid) {
        // This overload adds doctorid and keeps the same answer type.
        return request("getHomePage", HomePageListData.class, "doctorid", doctorid);
    }

    public Observable<DoctorHomeOrderSuccessData> getHomePage(Object offset, String limit) {
        // This overload sends offset, written by its runtime class, and limit, and reads
        // DoctorHomeOrderSuccessData, so the parse type depends only on which overload is called.
        return request("getHomePage", DoctorHomeOrderSuccessData.class, "offset", offset, "limit", limit);
    }

    public Observable<HomePageListData> getHomePageListData(String type) {
        // Sends type only; the answer type is shared with getHomePage.
        return request("getHomePageListData", HomePageListData.class, "type", type);
    }

    public Observable<HomePageOnlineNumData> getHomePageOnlineNum() {
        // No parameters; the answer is read as HomePageOnlineNumData.
        return request("getHomePageOnlineNum", HomePageOnlineNumData.class);
    }

    public Observable<HospitalNameData> getHospitalData(String hospital) {
        // The hospital value is sent as the string given.
        return request("getHospitalData", HospitalNameData.class, "hospital", hospital);
    }

    public Observable<HotServiceData> getHotService() {
        // No parameters; the answer is read as HotServiceData.
        return request("getHotService", HotServiceData.class);
    }

    public Observable<BaseData> getInsertUcMacCode() {
        // No parameters; only the keys from params are sent.
        return request("getInsertUcMacCode", BaseData.class);
    }

    public Observable<InsuranceData> getInsuranceData(String mroleType, String serviceCode, String sub_serviceCode) {
        // Sends mroleType, serviceCode and sub_serviceCode.
        return request("getInsuranceData", InsuranceData.class, "mroleType", mroleType, "serviceCode", serviceCode, "sub_serviceCode", sub_serviceCode);
    }

    public Observable<InsuranceListData> getInsuranceList(String userId, int pageNum, int PAGESIZE) {
        // pageNum and PAGESIZE are ints, so they go as JSON numbers.
        return request("getInsuranceList", InsuranceListData.class, "userId", userId, "pageNum", pageNum, "PAGESIZE", PAGESIZE);
    }

    public Observable<InsuranceMoneyData> getInsuranceMoney(String code, String gamy_key, String yxb_key1, String yxb_key2, String yxb_key3, Object beibaoData) {
        // beibaoData is an Object that gson writes as nested JSON according to its runtime type,
        // under ExclusionField's rules.
        return request("getInsuranceMoney", InsuranceMoneyData.class, "code", code, "gamy_key", gamy_key, "yxb_key1", yxb_key1, "yxb_key2", yxb_key2, "yxb_key3", yxb_key3, "beibaoData", beibaoData);
    }

    public Observable<InsuranceOrderdetailData> getInsuranceOrderDetail(String orderId) {
        // Sends orderId only; the answer is read as InsuranceOrderdetailData.
        return request("getInsuranceOrderDetail", InsuranceOrderdetailData.class, "orderId", orderId);
    }

    public Observable<InsurancePayData> getInsurancePayContent(String orderId, String payType) {
        // Sends orderId and payType; the answer is read as InsurancePayData.
        return request("getInsurancePayContent", InsurancePayData.class, "orderId", orderId, "payType", payType);
    }

    public Observable<MGNetIntegralDrawInfo> getIntegralDrawInfo() {
        // No parameters; the answer is read as MGNetIntegralDrawInfo.
        return request("getIntegralDrawInfo", MGNetIntegralDrawInfo.class);
    }

    public Observable<MGNetIntegralDrawResult> getIntegralDrawResult(double cost) {
        // cost is a double: gson writes 5 as 5.0, and 0.0 is still sent because its text isn't
        // empty.
        return request("getIntegralDrawResult", MGNetIntegralDrawResult.class, "cost", cost);
    }

    public Observable<BaseData> getIosDeviceToken(String accessToken, String cityCode, String registrationId) {
        // Three keys; accessToken travels inside the encrypted data like the rest.
        return request("getIosDeviceToken", BaseData.class, "accessToken", accessToken, "cityCode", cityCode, "registrationId", registrationId);
    }

    public Observable<ServiceItemData> getItemData(String roleCode, String serviceCode) {
        // Two overloads post to getItemData; this one sends roleCode.
        return request("getItemData", ServiceItemData.class, "roleCode", roleCode, "serviceCode", serviceCode);
    }

    public Observable<ServiceItemData> getItemData(String roleType, String serviceCode, String type_code) {
        // This overload sends roleType plus type_code; both overloads parse into ServiceItemData.
        return request("getItemData", ServiceItemData.class, "roleType", roleType, "serviceCode", serviceCode, "type_code", type_code);
    }

    public Observable<MGListenData> getListenList(String pageNo, String pageSize, String firstType) {
        // firstType filters the list; pageNo and pageSize are strings.
        return request("getListenList", MGListenData.class, "pageNo", pageNo, "pageSize", pageSize, "firstType", firstType);
    }

    public Observable<LoginData> getLogin(String userPhone, String password, String city_code) {
        // The password travels inside the encrypted data; city_code is snake_case here, and no
        // session is stored by this call.
        return request("getLogin", LoginData.class, "userPhone", userPhone, "password", password, "city_code", city_code);
    }

    public Observable<MakeAppointmentDetailData> getMakeAppointmentDetailData(String orderid, String type) {
        // Sends orderid and type.
        return request("getMakeAppointmentDetailData", MakeAppointmentDetailData.class, "orderid", orderid, "type", type);
    }

    public Observable<MGNetMedicineDataForDesease> getMedecineForDesease(String code, Object pageNo, int pageSize) {
        // pageNo is an Object written by its runtime class; pageSize is an int and goes as a JSON
        // number.
        return request("getMedecineForDesease", MGNetMedicineDataForDesease.class, "code", code, "pageNo", pageNo, "pageSize", pageSize);
    }

    public Observable<MedicalInstitutionInfoData> getMedicalInstitutionInfo(String institutionId) {
        // Sends institutionId only.
        return request("getMedicalInstitutionInfo", MedicalInstitutionInfoData.class, "institutionId", institutionId);
    }

    public Observable<SearchMatchCertificateData> getMedicalInstitutionList(String addressId, String cityCode, String userId) {
        // Returns SearchMatchCertificateData for an address, city and user.
        return request("getMedicalInstitutionList", SearchMatchCertificateData.class, "addressId", addressId, "cityCode", cityCode, "userId", userId);
    }

    public Observable<MGNetMedicineCountInCart> getMedicineCountInCart(String userId) {
        // Sends userId only; the answer is read as MGNetMedicineCountInCart.
        return request("getMedicineCountInCart", MGNetMedicineCountInCart.class, "userId", userId);
    }

    public Observable<MedicineInfoDetailData> getMedicineDetail(String medicineId) {
        // Sends medicineId only.
        return request("getMedicineDetail", MedicineInfoDetailData.class, "medicineId", medicineId);
    }

    public Observable<MGNetMedicineTotalPrice> getMedicineTotalPrice(String userId, String medicineIds, String buyCounts, String longitude, String latitude, String addressDetail, String cityCode, String addressId) {
        // Same eight keys as countMedicineTotalPrice, with cityCode and addressId in swapped
        // argument positions; since both are Strings, the compiler cannot catch a swap.
        return request("getMedicineTotalPrice", MGNetMedicineTotalPrice.class, "userId", userId, "medicineIds", medicineIds, "buyCounts", buyCounts, "longitude", longitude, "latitude", latitude, "addressDetail", addressDetail, "cityCode", cityCode, "addressId", addressId);
    }

    public Observable<MessageData> getMessageNoticeList(String muserid, String pageNum, String pageSize) {
        // pageNum and pageSize are strings here, so they are sent quoted.
        return request("getMessageNoticeList", MessageData.class, "muserid", muserid, "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<MessageNoticeNo> getMessageNoticeNo(String userId) {
        // Sends userId only; the answer is read as MessageNoticeNo.
        return request("getMessageNoticeNo", MessageNoticeNo.class, "userId", userId);
    }

    public Observable<MyBounsData> getMyBonusList(String userId, String type, String pageNo, String pageSize) {
        // type selects the kind of bonus; paging uses strings.
        return request("getMyBonusList", MyBounsData.class, "userId", userId, "type", type, "pageNo", pageNo, "pageSize", pageSize);
    }

    public Observable<CouponsData> getMyCouponsList(String muserid, String pageNum, String pageSize, String status, String type, String mservicetype, String roleCode, String serviceCode, String sub_serviceCode, String orderId, String orderMoney) {
        // Eleven filters; each unset one drops out before encryption.
        return request("getMyCouponsList", CouponsData.class, "muserid", muserid, "pageNum", pageNum, "pageSize", pageSize, "status", status, "type", type, "mservicetype", mservicetype, "roleCode", roleCode, "serviceCode", serviceCode, "sub_serviceCode", sub_serviceCode, "orderId", orderId, "orderMoney", orderMoney);
    }

    public Observable<MyDoctorListData> getMyDoctorList(String userid, int pageNum, int PAGESIZE) {
        // pageNum and PAGESIZE are ints and go as JSON numbers.
        return request("getMyDoctorList", MyDoctorListData.class, "userid", userid, "pageNum", pageNum, "PAGESIZE", PAGESIZE);
    }

    public Observable<HealthPlanListData> getMyOrderList(String userid, String page, String PAGESIZE) {
        // This paging overload takes strings and reads HealthPlanListData.
        return request("getMyOrderList", HealthPlanListData.class, "userid", userid, "page", page, "PAGESIZE", PAGESIZE);
    }

    public Observable<AskListData> getMyOrderList(String userid, int page, int PAGESIZE, String orderStatus) {
        // This overload takes int paging, adds orderStatus and reads AskListData; Java chooses
        // between the two by argument types.
        return request("getMyOrderList", AskListData.class, "userid", userid, "page", page, "PAGESIZE", PAGESIZE, "orderStatus", orderStatus);
    }

    public Observable<HomeNewOrderList> getNewOrderList(String serviceCode, String subServiceCode, String roleType) {
        // Sends serviceCode, subServiceCode and roleType.
        return request("getNewOrderList", HomeNewOrderList.class, "serviceCode", serviceCode, "subServiceCode", subServiceCode, "roleType", roleType);
    }

    public Observable<NdfCheckRecordData> getNdfCheckRecordData(String userId) {
        // Sends userId only.
        return request("getNdfCheckRecordData", NdfCheckRecordData.class, "userId", userId);
    }

    public Observable<NdfDetailsData> getNdfCheckResultData(String userId, String recordId) {
        // Sends userId and recordId; the answer is read as NdfDetailsData.
        return request("getNdfCheckResultData", NdfDetailsData.class, "userId", userId, "recordId", recordId);
    }

    public Observable<NdfUploadParamsData> getNdfEncryptParamData(String userId) {
        // Sends userId only; the answer is read as NdfUploadParamsData.
        return request("getNdfEncryptParamData", NdfUploadParamsData.class, "userId", userId);
    }

    public Observable<NewPersonCouponLIstData> getNewUserCouponInfo(String userId) {
        // Sends userId only.
        return request("getNewUserCouponInfo", NewPersonCouponLIstData.class, "userId", userId);
    }

    public Observable<BaseDataWihtdata> getNurseCount(String orderId) {
        // Sends orderId; the answer is read as BaseDataWihtdata.
        return request("getNurseCount", BaseDataWihtdata.class, "orderId", orderId);
    }

    public Observable<NurseHelpSecondBean> getNurseHelpSecondService(String userId, String firSvCode) {
        // Sends userId and firSvCode, the same keys as getNurseHelpServicePrice.
        return request("getNurseHelpSecondService", NurseHelpSecondBean.class, "userId", userId, "firSvCode", firSvCode);
    }

    public Observable<NurseHelpServicesBean> getNurseHelpService(String userId, String type) {
        // Sends userId and type.
        return request("getNurseHelpService", NurseHelpServicesBean.class, "userId", userId, "type", type);
    }

    public Observable<NurseHelpServicePriceBean> getNurseHelpServicePrice(String userId, String firSvCode) {
        // Same keys as getNurseHelpSecondService, but a different method and answer type.
        return request("getNurseHelpServicePrice", NurseHelpServicePriceBean.class, "userId", userId, "firSvCode", firSvCode);
    }

    public Observable<DoctorHomePageData> getNurseInfo(String m_userid, String userid, String macCode) {
        // Same three keys as getNurseWorkerInfo and getPatientWithInfo, which post to other
        // methods with the same answer type.
        return request("getNurseInfo", DoctorHomePageData.class, "m_userid", m_userid, "userid", userid, "macCode", macCode);
    }

    public Observable<ServiceTextData> getNurseServiceText(String role_code, String service_code) {
        // Sends snake_case role_code and service_code.
        return request("getNurseServiceText", ServiceTextData.class, "role_code", role_code, "service_code", service_code);
    }

    public Observable<BaseData> getNurseWelcomeMessage(String userId, String identify) {
        // Sends userId and identify.
        return request("getNurseWelcomeMessage", BaseData.class, "userId", userId, "identify", identify);
    }

    public Observable<EvaluationsData> getNurseWorkerCommentInfo(String m_userid, int pageNo, int COMMENT_COUNT, boolean needCount) {
        // pageNo and COMMENT_COUNT go as JSON numbers; needCount is written as true or false, and
        // false is still sent because its text isn't empty.
        return request("getNurseWorkerCommentInfo", EvaluationsData.class, "m_userid", m_userid, "pageNo", pageNo, "COMMENT_COUNT", COMMENT_COUNT, "needCount", needCount);
    }

    public Observable<DoctorHomePageData> getNurseWorkerInfo(String m_userid, String userid, String macCode) {
        // Same keys and answer type as getNurseInfo.
        return request("getNurseWorkerInfo", DoctorHomePageData.class, "m_userid", m_userid, "userid", userid, "macCode", macCode);
    }

    public Observable<MyAskData> getOnLineList(String userid, int currentPage, int PAGESIZE) {
        // currentPage and PAGESIZE are ints and go as JSON numbers.
        return request("getOnLineList", MyAskData.class, "userid", userid, "currentPage", currentPage, "PAGESIZE", PAGESIZE);
    }

    public Observable<OnlineOrderIndexData> getOnLineOrderIndexData(String location) {
        // Sends location as one string.
        return request("getOnLineOrderIndexData", OnlineOrderIndexData.class, "location", location);
    }

    public Observable<TzOnlineInqData> getOnlineInquiryServices(String code) {
        // Sends code only.
        return request("getOnlineInquiryServices", TzOnlineInqData.class, "code", code);
    }

    public Observable<OrderProgressData> getOrderProcess(String orderid, String userid) {
        // Sends orderid and userid.
        return request("getOrderProcess", OrderProgressData.class, "orderid", orderid, "userid", userid);
    }

    public Observable<OrderRecommendationData> getOrderRecommendation() {
        // No parameters.
        return request("getOrderRecommendation", OrderRecommendationData.class);
    }

    public Observable<TipsContentData> getOrderRemarks(String mroleType, String orderId) {
        // Sends mroleType and orderId.
        return request("getOrderRemarks", TipsContentData.class, "mroleType", mroleType, "orderId", orderId);
    }

    public Observable<PedometerOtherData> getOtherStepInfo(String userId) {
        // Sends userId only.
        return request("getOtherStepInfo", PedometerOtherData.class, "userId", userId);
    }

    public Observable<PatientArchivesDetailData> getPatientArchivesDetail(String archivesId, String muserId, String orderId, String patientId) {
        // Four ids; null ones are dropped, so only the given ones identify the record.
        return request("getPatientArchivesDetail", PatientArchivesDetailData.class, "archivesId", archivesId, "muserId", muserId, "orderId", orderId, "patientId", patientId);
    }

    public Observable<PatientArchivesSelectData> getPatientArchivesSelect(String type) {
        // Sends type only.
        return request("getPatientArchivesSelect", PatientArchivesSelectData.class, "type", type);
    }

    public Observable<PatientListData> getPatientList(String userid, String role_code, String serviceCode, String serviceAcode, String queryFlag) {
        // Sends queryFlag as a string beside the service filters.
        return request("getPatientList", PatientListData.class, "userid", userid, "role_code", role_code, "serviceCode", serviceCode, "serviceAcode", serviceAcode, "queryFlag", queryFlag);
    }

    public Observable<PatientNurseReportData> getPatientNurseReport(String reportId) {
        // Sends reportId; the New variant below reads a different type.
        return request("getPatientNurseReport", PatientNurseReportData.class, "reportId", reportId);
    }

    public Observable<ReportResultData> getPatientNurseReportNew(String reportId) {
        // Same reportId key, read as ReportResultData.
        return request("getPatientNurseReportNew", ReportResultData.class, "reportId", reportId);
    }

    public Observable<DoctorHomePageData> getPatientWithInfo(String m_userid, String userid, String macCode) {
        // Same three keys as getNurseInfo, posted to getPatientWithInfo.
        return request("getPatientWithInfo", DoctorHomePageData.class, "m_userid", m_userid, "userid", userid, "macCode", macCode);
    }

    public Observable<ListenPayResult> getPayOrder(String orderId, String convertString, String couponIds, String remark, String type, String vipOrderId, String preVipOrderId) {
        // couponIds is one string, not a list; null vip order ids drop their keys.
        return request("getPayOrder", ListenPayResult.class, "orderId", orderId, "convertString", convertString, "couponIds", couponIds, "remark", remark, "type", type, "vipOrderId", vipOrderId, "preVipOrderId", preVipOrderId);
    }

    public Observable<ListenTimesData> getPayToListenFreeTimes(String userId, String identify) {
        // Sends userId and identify.
        return request("getPayToListenFreeTimes", ListenTimesData.class, "userId", userId, "identify", identify);
    }

    public Observable<HealthTreeHoleGoodsData> getPayToListenGoods(String userId, String serviceCode, String roleType) {
        // Sends userId, serviceCode and roleType.
        return request("getPayToListenGoods", HealthTreeHoleGoodsData.class, "userId", userId, "serviceCode", serviceCode, "roleType", roleType);
    }

    public Observable<ListenGoodsChatInfo> getPayToListenGoodsChatInfo(String userId, String identify, String productId) {
        // Sends userId, identify and productId.
        return request("getPayToListenGoodsChatInfo", ListenGoodsChatInfo.class, "userId", userId, "identify", identify, "productId", productId);
    }

    public Observable<HealthTreeDetailData> getPayToListenGoodsInfo(String userId, String id, String roleType) {
        // Sends userId, id and roleType.
        return request("getPayToListenGoodsInfo", HealthTreeDetailData.class, "userId", userId, "id", id, "roleType", roleType);
    }

    public Observable<ListenGoodsPriceData> getPayToListenGoodsPrice(String userId) {
        // Sends userId only.
        return request("getPayToListenGoodsPrice", ListenGoodsPriceData.class, "userId", userId);
    }

    public Observable<PedometerListData> getPreviousStepInfoList(String userId) {
        // Sends userId only.
        return request("getPreviousStepInfoList", PedometerListData.class, "userId", userId);
    }

    public Observable<OfferPriceList> getPriceListByOrderId(String userId, String orderId) {
        // Sends userId and orderId in camelCase.
        return request("getPriceListByOrderId", OfferPriceList.class, "userId", userId, "orderId", orderId);
    }

    public Observable<OfferPriceNumber> getPriceNumberByOrderId(String userid, String orderid) {
        // userid and orderid are lowercase here, unlike getPriceListByOrderId just above.
        return request("getPriceNumberByOrderId", OfferPriceNumber.class, "userid", userid, "orderid", orderid);
    }

    public Observable<RoleData> getProfessionList(String roleId) {
        // Sends roleId only.
        return request("getProfessionList", RoleData.class, "roleId", roleId);
    }

    public Observable<PsyTestCategoryList> getPsyTestCategoryList() {
        // No parameters.
        return request("getPsyTestCategoryList", PsyTestCategoryList.class);
    }

    public Observable<PsyTestQuestionList> getPsyTestQuestionList(String categoryId) {
        // Sends categoryId only.
        return request("getPsyTestQuestionList", PsyTestQuestionList.class, "categoryId", categoryId);
    }

    public Observable<RechargeChannelData> getRechargeChannel(String muserid, String payFlag) {
        // Sends muserid and payFlag.
        return request("getRechargeChannel", RechargeChannelData.class, "muserid", muserid, "payFlag", payFlag);
    }

    public Observable<PayRechargeIdBean> getRechargeId(String orderId, String orderType) {
        // Sends orderId and orderType; the answer is read as PayRechargeIdBean.
        return request("getRechargeId", PayRechargeIdBean.class, "orderId", orderId, "orderType", orderType);
    }

    public Observable<GetChargeOrderData> getRechargeRecord(String rechargeOrderid, String orderId) {
        // rechargeOrderid has a lowercase id, as in wxPayOrderQuery.
        return request("getRechargeRecord", GetChargeOrderData.class, "rechargeOrderid", rechargeOrderid, "orderId", orderId);
    }

    public Observable<Cancel> getRegistrationCancel(String orderid, String userid, String type) {
        // Three keys; the overload below adds cancelreason.
        return request("getRegistrationCancel", Cancel.class, "orderid", orderid, "userid", userid, "type", type);
    }

    public Observable<Cancel> getRegistrationCancel(String orderid, String userid, String type, String cancelreason) {
        // With a null cancelreason this sends the same data as the three-key overload.
        return request("getRegistrationCancel", Cancel.class, "orderid", orderid, "userid", userid, "type", type, "cancelreason", cancelreason);
    }

    public Observable<ResetPwdData> getResetPwdData(String muserid, String editTextContent, String editTextContent2) {
        // Sends both password texts under their editTextContent names.
        return request("getResetPwdData", ResetPwdData.class, "muserid", muserid, "editTextContent", editTextContent, "editTextContent2", editTextContent2);
    }

    public Observable<TechOffZxwzData> getSMYZDepartmentData() {
        // No parameters; the answer type is shared with getDepartmentDemanderZXWZ.
        return request("getSMYZDepartmentData", TechOffZxwzData.class);
    }

    public Observable<SearchData> getSearchMedicalByKeyWord(String muser_id, String keyWords, String roleId, String professionId, String location, Object pageSize, Object pageNum) {
        // pageSize and pageNum are Objects written by their runtime class, so an Integer goes bare
        // and a String quoted.
        return request("getSearchMedicalByKeyWord", SearchData.class, "muser_id", muser_id, "keyWords", keyWords, "roleId", roleId, "professionId", professionId, "location", location, "pageSize", pageSize, "pageNum", pageNum);
    }

    public Observable<SearchMatchDoctorData> getSearchMedicalCare(String pageNo, String pageSize, String userid, String roleId, String professionId, String serviceCode, String serviceACode, String depart1, String depart2, String location, String targetUserId, String times, String cityCode, String city) {
        // Fourteen string filters; any null one is left out.
        return request("getSearchMedicalCare", SearchMatchDoctorData.class, "pageNo", pageNo, "pageSize", pageSize, "userid", userid, "roleId", roleId, "professionId", professionId, "serviceCode", serviceCode, "serviceACode", serviceACode, "depart1", depart1, "depart2", depart2, "location", location, "targetUserId", targetUserId, "times", times, "cityCode", cityCode, "city", city);
    }

    public Observable<SearchMatchDoctorData> getSearchOnLineInquiry(String pageSize, String pageNo, String currentAccount, String roleId, String professionId, String depart1, String depart2) {
        // Seven filters, with currentAccount in place of a user id key.
        return request("getSearchOnLineInquiry", SearchMatchDoctorData.class, "pageSize", pageSize, "pageNo", pageNo, "currentAccount", currentAccount, "roleId", roleId, "professionId", professionId, "depart1", depart1, "depart2", depart2);
    }

    public Observable<SelectMessageData> getSelectMessageInfo(String msgId, String muserid) {
        // Sends msgId and muserid.
        return request("getSelectMessageInfo", SelectMessageData.class, "msgId", msgId, "muserid", muserid);
    }

    public Observable<MedicalData> getSelectOrderForShopData(String orderid) {
        // Sends orderid only.
        return request("getSelectOrderForShopData", MedicalData.class, "orderid", orderid);
    }

    public Observable<SelectPriceData> getSelectPriceData(String roleCode, String serviceCodes, String cityCode, String professionCode) {
        // serviceCodes is one string despite its plural name.
        return request("getSelectPriceData", SelectPriceData.class, "roleCode", roleCode, "serviceCodes", serviceCodes, "cityCode", cityCode, "professionCode", professionCode);
    }

    public Observable<ServiceConsumPkgData> getServiceConsumPkg(String role_code, String service_code, String service_a_code, String selectNumber) {
        // selectNumber is sent as a string.
        return request("getServiceConsumPkg", ServiceConsumPkgData.class, "role_code", role_code, "service_code", service_code, "service_a_code", service_a_code, "selectNumber", selectNumber);
    }

    public Observable<ServiceItemData> getServiceData(String role_code, String m_user_id, String serviceCode) {
        // Sends role_code, m_user_id and serviceCode.
        return request("getServiceData", ServiceItemData.class, "role_code", role_code, "m_user_id", m_user_id, "serviceCode", serviceCode);
    }

    public Observable<NurseServiceRecordData> getServiceRecord(String orderid) {
        // Sends orderid only.
        return request("getServiceRecord", NurseServiceRecordData.class, "orderid", orderid);
    }

    public Observable<ShareChannelData> getShareChannel(String type) {
        // Sends type only.
        return request("getShareChannel", ShareChannelData.class, "type", type);
    }

    public Observable<ShareVoucherData> getShareVoucherId(String orderid) {
        // Sends orderid only.
        return request("getShareVoucherId", ShareVoucherData.class, "orderid", orderid);
    }

    public Observable<MGNetShoppingCartMedicineList> getShoppingCartMedicineList(String userId) {
        // Sends userId only.
        return request("getShoppingCartMedicineList", MGNetShoppingCartMedicineList.class, "userId", userId);
    }

    public Observable<FrjyAddedServiceData> getSmjyAddedService(String roleCode, String serviceCode, String subServiceCode, String type) {
        // Same answer type as getFrjyAddedService, but with camelCase keys and an extra type.
        return request("getSmjyAddedService", FrjyAddedServiceData.class, "roleCode", roleCode, "serviceCode", serviceCode, "subServiceCode", subServiceCode, "type", type);
    }

    public Observable<StepCarouselData> getStepCarousel() {
        // No parameters.
        return request("getStepCarousel", StepCarouselData.class);
    }

    public Observable<StepRankListData> getStepRanklist(String KEY_FRIENDS, String muserId, String pageSize, String pageNum) {
        // KEY_FRIENDS is sent as a value under that exact key name.
        return request("getStepRanklist", StepRankListData.class, "KEY_FRIENDS", KEY_FRIENDS, "muserId", muserId, "pageSize", pageSize, "pageNum", pageNum);
    }

    public Observable<BaseData> getStepToMoney(String userId, String type) {
        // Sends userId and type.
        return request("getStepToMoney", BaseData.class, "userId", userId, "type", type);
    }

    public Observable<SyncStepInfoData> getSyncStepInfo(String userId, String token, String date, String endTime, String terminaId) {
        // terminaId is sent as spelled.
        return request("getSyncStepInfo", SyncStepInfoData.class, "userId", userId, "token", token, "date", date, "endTime", endTime, "terminaId", terminaId);
    }

    public Observable<ThirdLoginData> getThirdLogin(String thirdLoginId, String thirdLoginSource, String cityCode) {
        // The one endpoint that parse fails on content: any code other than "0000", including a
        // missing one, arrives as ThirdLoginErrorThrowable in onError, never in onNext.
        return request("getThirdLogin", ThirdLoginData.class, "thirdLoginId", thirdLoginId, "thirdLoginSource", thirdLoginSource, "cityCode", cityCode);
    }

    public Observable<UpdateData> getUpdate(String version) {
        // Sends just version; checkPatch adds bugVersion and posts to a different method.
        return request("getUpdate", UpdateData.class, "version", version);
    }

    public Observable<BaseData> getUpdateAddedService(String orderid, String allPrice, String addedService, String addedPrice) {
        // Sends the prices as strings.
        return request("getUpdateAddedService", BaseData.class, "orderid", orderid, "allPrice", allPrice, "addedService", addedService, "addedPrice", addedPrice);
    }

    public Observable<FeedBackData> getUpdateMessage(String msgId) {
        // Sends msgId; the variant below posts the same key to the ForNotify method.
        return request("getUpdateMessage", FeedBackData.class, "msgId", msgId);
    }

    public Observable<FeedBackData> getUpdateMessageForNotify(String msgId) {
        // Same msgId key and answer type as getUpdateMessage.
        return request("getUpdateMessageForNotify", FeedBackData.class, "msgId", msgId);
    }

    public Observable<BlueToothOmrData> getUserDeviceData(String pageNo, String pageSize, String userId) {
        // Paging strings plus userId.
        return request("getUserDeviceData", BlueToothOmrData.class, "pageNo", pageNo, "pageSize", pageSize, "userId", userId);
    }

    public Observable<UserDrawFeeData> getUserDrawFee(String muserid) {
        // Sends muserid only.
        return request("getUserDrawFee", UserDrawFeeData.class, "muserid", muserid);
    }

    public Observable<UserData> getUserInfo(String userId) {
        // Sends userId only; the answer is read as UserData.
        return request("getUserInfo", UserData.class, "userId", userId);
    }

    public Observable<VipCardListData> getUserVipCardInfo(String userId) {
        // Same answer type as allVipCardList, with userId only.
        return request("getUserVipCardInfo", VipCardListData.class, "userId", userId);
    }

    public Observable<VerifyData> getVerify() {
        // No parameters.
        return request("getVerify", VerifyData.class);
    }

    public Observable<AuthCodeData> getVerifyCodeConfirm(String userPhone, String verifyCodeId, String reference) {
        // Sends the phone, code id and reference.
        return request("getVerifyCodeConfirm", AuthCodeData.class, "userPhone", userPhone, "verifyCodeId", verifyCodeId, "reference", reference);
    }

    public Observable<VipIdentityAndDiscountData> getVipIdentityAndDiscount(String muserid, String mroleType, String serviceCode, String sub_serviceCode) {
        // Four keys, mixing m-prefixed and snake_case names.
        return request("getVipIdentityAndDiscount", VipIdentityAndDiscountData.class, "muserid", muserid, "mroleType", mroleType, "serviceCode", serviceCode, "sub_serviceCode", sub_serviceCode);
    }

    public Observable<VisitDoorIndexData> getVisitDoorIndexData(String location) {
        // Sends location only.
        return request("getVisitDoorIndexData", VisitDoorIndexData.class, "location", location);
    }

    public Observable<InsuranceWorkData> getWorkData(String id, String item) {
        // Sends id and item.
        return request("getWorkData", InsuranceWorkData.class, "id", id, "item", item);
    }

    public Observable<YhhgVoucherData> getYhhgVoucherData(String orderId, String userId, String type) {
        // YhhgVoucherData comes from the app's root package and is imported on its own.
        return request("getYhhgVoucherData", YhhgVoucherData.class, "orderId", orderId, "userId", userId, "type", type);
    }

    public Observable<GroupCardData> getuserEmployeeVipCardInfo(String userid) {
        // Sends userid only.
        return request("getuserEmployeeVipCardInfo", GroupCardData.class, "userid", userid);
    }

    public Observable<YiDianNewsData> getyidianNews() {
        // No parameters; the paged variant below adds pageNo and pageSize.
        return request("getyidianNews", YiDianNewsData.class);
    }

    public Observable<YiDianNewsData> getyidianNewsPage(String pageNo, String pageSize) {
        // Same answer type as getyidianNews, paged with strings.
        return request("getyidianNewsPage", YiDianNewsData.class, "pageNo", pageNo, "pageSize", pageSize);
    }

    public Observable<EvaluationData> giveEvaluation(String orderId, String userId, String targetUserId, String star, String pubContent, String content, String type, String nurseId, String ghNursePubContent, String ghNurseContent, String ghNurseStar, boolean ishide) {
        // The boolean is sent as "1" or "0"; the other overload takes ishide as a string already
        // and sends tags instead of pubContent.
        return request("giveEvaluation", EvaluationData.class, "ishide", ishide ? "1" : "0", "orderId", orderId, "userId", userId, "targetUserId", targetUserId, "star", star, "pubContent", pubContent, "content", content, "type", type, "nurseId", nurseId, "ghNursePubContent", ghNursePubContent, "ghNurseContent", ghNurseContent, "ghNurseStar", ghNurseStar);
    }

    public Observable<EvaluationData> giveEvaluation(String ishide, String orderId, String userId, String targetUserId, String star, Object tags, String content, String type, String nurseId, String ghNursePubContent, String ghNurseContent, String ghNurseStar) {
        // tags is an Object and is written as nested JSON by its runtime type.
        return request("giveEvaluation", EvaluationData.class, "ishide", ishide, "orderId", orderId, "userId", userId, "targetUserId", targetUserId, "star", star, "tags", tags, "content", content, "type", type, "nurseId", nurseId, "ghNursePubContent", ghNursePubContent, "ghNurseContent", ghNurseContent, "ghNurseStar", ghNurseStar);
    }

    public Observable<BaseData> giveReward(String orderid, String userId2, String serverUserId, String money, String type) {
        // Sends money as a string, together with both user ids.
        return request("giveReward", BaseData.class, "orderid", orderid, "userId2", userId2, "serverUserId", serverUserId, "money", money, "type", type);
    }

    public Observable<IconSentData> iconsentFrom() {
        // No parameters.
        return request("iconsentFrom", IconSentData.class);
    }

    public Observable<KeepOnlineData> keepOnline(String userId, String longtitude, String latitude, String address, String district, String street, String streetNumber, String city_code, String city, String province) {
        // longtitude is sent as spelled.
        return request("keepOnline", KeepOnlineData.class, "userId", userId, "longtitude", longtitude, "latitude", latitude, "address", address, "district", district, "street", street, "streetNumber", streetNumber, "city_code", city_code, "city", city, "province", province);
    }

    public Observable<CommunitySubmitOrderData> listenOderSave(String name, String chatId, String priceId, String price, String userId, String userMoblile) {
        // userMoblile is sent as spelled.
        return request("listenOderSave", CommunitySubmitOrderData.class, "name", name, "chatId", chatId, "priceId", priceId, "price", price, "userId", userId, "userMoblile", userMoblile);
    }

    public Observable<MakeInsuranceOrderData> makeInsuranceOrder(String userId, String code, String seleteTime, Object allTouBaoData, String gamy_key, String yxb_key1, String yxb_key2, String yxb_key3, String insuranceToubaoVerifyEt, String verifyCodeId, String toubaoPhone) {
        // allTouBaoData is an Object and is written as nested JSON.
        return request("makeInsuranceOrder", MakeInsuranceOrderData.class, "userId", userId, "code", code, "seleteTime", seleteTime, "allTouBaoData", allTouBaoData, "gamy_key", gamy_key, "yxb_key1", yxb_key1, "yxb_key2", yxb_key2, "yxb_key3", yxb_key3, "insuranceToubaoVerifyEt", insuranceToubaoVerifyEt, "verifyCodeId", verifyCodeId, "toubaoPhone", toubaoPhone);
    }

    public Observable<MallGoodDetailData> mallGoodDetail(String id) {
        // Sends id only.
        return request("mallGoodDetail", MallGoodDetailData.class, "id", id);
    }

    public Observable<LoginData> mobileQuery(String temp) {
        // Sends temp only; the answer is read as LoginData.
        return request("mobileQuery", LoginData.class, "temp", temp);
    }

    public Observable<BaseData> nurseRemain(String code, String closePage) {
        // Sends code and closePage.
        return request("nurseRemain", BaseData.class, "code", code, "closePage", closePage);
    }

    public Observable<BaseData> nurseReturn(String code) {
        // Sends code only.
        return request("nurseReturn", BaseData.class, "code", code);
    }

    public Observable<BuyVipCardOrderData> orderVipCard(String userid, String oldtype, String vipId, String yicardNumber) {
        // Sends userid, oldtype, vipId and yicardNumber.
        return request("orderVipCard", BuyVipCardOrderData.class, "userid", userid, "oldtype", oldtype, "vipId", vipId, "yicardNumber", yicardNumber);
    }

    public Observable<BaseData> payOrder(String orderId, String userId, String payType, String voucherId) {
        // Sends payType and voucherId; a null voucherId drops the key.
        return request("payOrder", BaseData.class, "orderId", orderId, "userId", userId, "payType", payType, "voucherId", voucherId);
    }

    public Observable<PromotionServiceData> promotionService(String role_code, String service_code, String subServiceCode, String cityCode) {
        // Four keys, mixing snake_case and camelCase.
        return request("promotionService", PromotionServiceData.class, "role_code", role_code, "service_code", service_code, "subServiceCode", subServiceCode, "cityCode", cityCode);
    }

    public Observable<PsyDictionaryData> psyDictionary(String type) {
        // Sends type only.
        return request("psyDictionary", PsyDictionaryData.class, "type", type);
    }

    public Observable<NewPersonCouponFlagData> receiveEverydayCoupon(String userId, Object list) {
        // An empty list is still sent: its text "[]" isn't empty, so it is kept and written as [].
        return request("receiveEverydayCoupon", NewPersonCouponFlagData.class, "userId", userId, "list", list);
    }

    public Observable<BaseData> receiveNewUserCoupon(String userId) {
        // Sends userId only.
        return request("receiveNewUserCoupon", BaseData.class, "userId", userId);
    }

    public Observable<ChargeData> rechargeOnline(String userId, String payType, String voucherId, String orderId, String price) {
        // Sends price as a string beside the order and voucher ids.
        return request("rechargeOnline", ChargeData.class, "userId", userId, "payType", payType, "voucherId", voucherId, "orderId", orderId, "price", price);
    }

    public Observable<InsuranceOrderStateData> refreshOrderState(String orderId) {
        // Sends orderId only.
        return request("refreshOrderState", InsuranceOrderStateData.class, "orderId", orderId);
    }

    public Observable<RefundNoticeData> refundNotice(String orderid) {
        // Sends orderid only.
        return request("refundNotice", RefundNoticeData.class, "orderid", orderid);
    }

    public Observable<ReportListData> reportList(String orderId) {
        // Sends orderId only.
        return request("reportList", ReportListData.class, "orderId", orderId);
    }

    public Observable<BaseData> saveEvalution(String orderId, String serviceId, String userId, String rating1, String rating2, String rating3, String rating4, String rating5, String isNoName, String content, String nurseId, String type) {
        // The five ratings are strings and are sent unchecked.
        return request("saveEvalution", BaseData.class, "orderId", orderId, "serviceId", serviceId, "userId", userId, "rating1", rating1, "rating2", rating2, "rating3", rating3, "rating4", rating4, "rating5", rating5, "isNoName", isNoName, "content", content, "nurseId", nurseId, "type", type);
    }

    public Observable<SaveSubcribeData> saveHealthCheckSubscribe(String priceCode, String singlePrice, String patientMail, String userId, String userName, String targetUserId, String roleType, String service, String subService, String orderType, String price, String description, String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address, String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode, String picture1, String picture2, String picture3, String picture4, String voice1, String voice2, String voice3, String voice4, String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId, String doctorName, String doctorId, String registrationName, String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool, String isHasMedicina, String addedService, String addedServicePrice, String offerPrice, String consigneeAddress, String consigneeCity, String consigneeCitycode, String consigneeLatitude, String consigneeLongitude, String consigneeMobile, String consigneeProvince, String consigneeName, String isAgreedChangeTime, String insuranceType, String diseaseId, String prescriptionPic, String medicinePic, String casePic, String liveCondPic, String institutionId, String submitDateStr, String healthPlanOrderId, String insuranceEmail, String insuranceGesta, String insuranceEffectTime, String registrationMail, String patientMail69) {
        // Same pipeline as every endpoint despite its size: each non-null, non-empty field becomes
        // one key of the encrypted JSON, so callers can pass null for anything unused.
        return request("saveHealthCheckSubscribe", SaveSubcribeData.class, "priceCode", priceCode, "singlePrice", singlePrice, "patientMail", patientMail, "userId", userId, "userName", userName, "targetUserId", targetUserId, "roleType", roleType, "service", service, "subService", subService, "orderType", orderType, "price", price, "description", description, "serviceTimeStart", serviceTimeStart, "serviceTimeEnd", serviceTimeEnd, "longitude", longitude, "latitude", latitude, "address", address, "payStatus", payStatus, "checkStatus", checkStatus, "patientArchivesId", patientArchivesId, "cityCode", cityCode, "professionCode", professionCode, "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4, "voice1", voice1, "voice2", voice2, "voice3", voice3, "voice4", voice4, "times", times, "depart1", depart1, "depart2", depart2, "needTools", needTools, "hasExperience", hasExperience, "hospitalId", hospitalId, "doctorName", doctorName, "doctorId", doctorId, "registrationName", registrationName, "registrationMobile", registrationMobile, "registrationIdCard", registrationIdCard, "targetCityCode", targetCityCode, "isHasTool", isHasTool, "isHasMedicina", isHasMedicina, "addedService", addedService, "addedServicePrice", addedServicePrice, "offerPrice", offerPrice, "consigneeAddress", consigneeAddress, "consigneeCity", consigneeCity, "consigneeCitycode", consigneeCitycode, "consigneeLatitude", consigneeLatitude, "consigneeLongitude", consigneeLongitude, "consigneeMobile", consigneeMobile, "consigneeProvince", consigneeProvince, "consigneeName", consigneeName, "isAgreedChangeTime", isAgreedChangeTime, "insuranceType", insuranceType, "diseaseId", diseaseId, "prescriptionPic", prescriptionPic, "medicinePic", medicinePic, "casePic", casePic, "liveCondPic", liveCondPic, "institutionId", institutionId, "submitDateStr", submitDateStr, "healthPlanOrderId", healthPlanOrderId, "insuranceEmail", insuranceEmail, "insuranceGesta", insuranceGesta, "insuranceEffectTime", insuranceEffectTime, "registrationMail", registrationMail, "patientMail69", patientMail69);
    }

    public Observable<BaseData> saveHealthData(String healthDataId, String cureMedicine, String monitorId, String patientInfoId, String monitorDateStr, String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8, String pic1, String pic2, String pic3, String pic4, String pic5, String pic6, String remark) {
        // data1 to data8 and pic1 to pic6 are positional Strings, so swapping two arguments
        // silently swaps their keys.
        return request("saveHealthData", BaseData.class, "healthDataId", healthDataId, "cureMedicine", cureMedicine, "monitorId", monitorId, "patientInfoId", patientInfoId, "monitorDateStr", monitorDateStr, "data1", data1, "data2", data2, "data3", data3, "data4", data4, "data5", data5, "data6", data6, "data7", data7, "data8", data8, "pic1", pic1, "pic2", pic2, "pic3", pic3, "pic4", pic4, "pic5", pic5, "pic6", pic6, "remark", remark);
    }

    public Observable<SaveHealthInfoData> saveHealthInfoData(String recordId, String userId, String cureMedicine, String monitorId, String healthInfoId, String monitorDate, String pic1, String pic2, String pic3, String pic4, String pic5, String pic6, String perRate, String reserved, String triageDiseaseId, String monitorResult, String heartPicUrl, String breachDescrip) {
        // Eighteen fields; null pictures are left out.
        return request("saveHealthInfoData", SaveHealthInfoData.class, "recordId", recordId, "userId", userId, "cureMedicine", cureMedicine, "monitorId", monitorId, "healthInfoId", healthInfoId, "monitorDate", monitorDate, "pic1", pic1, "pic2", pic2, "pic3", pic3, "pic4", pic4, "pic5", pic5, "pic6", pic6, "perRate", perRate, "reserved", reserved, "triageDiseaseId", triageDiseaseId, "monitorResult", monitorResult, "heartPicUrl", heartPicUrl, "breachDescrip", breachDescrip);
    }

    public Observable<BaseData> saveHeartRateResult(String userId, String txtUrl, String healthInfoId, String measureTime, String staticId, String type) {
        // txtUrl is a plain string; the file behind it is not uploaded by this call.
        return request("saveHeartRateResult", BaseData.class, "userId", userId, "txtUrl", txtUrl, "healthInfoId", healthInfoId, "measureTime", measureTime, "staticId", staticId, "type", type);
    }

    public Observable<BaseData> saveHomeCarePatientInfo(String id, String real_name, String sex, String birthday, String height, String weight, String bmi, String whr, String whr_resut, String patient_archives_id, String userId) {
        // whr_resut is sent as spelled.
        return request("saveHomeCarePatientInfo", BaseData.class, "id", id, "real_name", real_name, "sex", sex, "birthday", birthday, "height", height, "weight", weight, "bmi", bmi, "whr", whr, "whr_resut", whr_resut, "patient_archives_id", patient_archives_id, "userId", userId);
    }

    public Observable<SaveInquiryData> saveInquiryOrder(String userId, String doctorUserId, String tv_techoff, String firstDepartmentId, String secondDepartmentId, String patientArchivesId, String diseaseDesc, String picUrl1, String picUrl2, String picUrl3, String picUrl4, String voiceUrl1, String voiceUrl2, String voiceUrl3, String voiceUrl4) {
        // Four picture and four voice URLs as separate keys; null ones are dropped.
        return request("saveInquiryOrder", SaveInquiryData.class, "userId", userId, "doctorUserId", doctorUserId, "tv_techoff", tv_techoff, "firstDepartmentId", firstDepartmentId, "secondDepartmentId", secondDepartmentId, "patientArchivesId", patientArchivesId, "diseaseDesc", diseaseDesc, "picUrl1", picUrl1, "picUrl2", picUrl2, "picUrl3", picUrl3, "picUrl4", picUrl4, "voiceUrl1", voiceUrl1, "voiceUrl2", voiceUrl2, "voiceUrl3", voiceUrl3, "voiceUrl4", voiceUrl4);
    }

    public Observable<BaseData> saveInsuranceConsumPic(String orderId, String urlFirst) {
        // Sends orderId and urlFirst.
        return request("saveInsuranceConsumPic", BaseData.class, "orderId", orderId, "urlFirst", urlFirst);
    }

    public Observable<SaveSubcribeData> saveInternationalSubscribe(String userId, String userName, String targetUserId, String roleType, String service, String subService, String orderType, String allPrice, String description, String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address, String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode, String picture1, String picture2, String picture3, String picture4, String voice1, String voice2, String voice3, String voice4, String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId, String doctorName, String registrationName, String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool, String isHasMedicina, String addedService, String addedPrice, String packagePrice) {
        // Sends allPrice and packagePrice as strings.
        return request("saveInternationalSubscribe", SaveSubcribeData.class, "userId", userId, "userName", userName, "targetUserId", targetUserId, "roleType", roleType, "service", service, "subService", subService, "orderType", orderType, "allPrice", allPrice, "description", description, "serviceTimeStart", serviceTimeStart, "serviceTimeEnd", serviceTimeEnd, "longitude", longitude, "latitude", latitude, "address", address, "payStatus", payStatus, "checkStatus", checkStatus, "patientArchivesId", patientArchivesId, "cityCode", cityCode, "professionCode", professionCode, "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4, "voice1", voice1, "voice2", voice2, "voice3", voice3, "voice4", voice4, "times", times, "depart1", depart1, "depart2", depart2, "needTools", needTools, "hasExperience", hasExperience, "hospitalId", hospitalId, "doctorName", doctorName, "registrationName", registrationName, "registrationMobile", registrationMobile, "registrationIdCard", registrationIdCard, "targetCityCode", targetCityCode, "isHasTool", isHasTool, "isHasMedicina", isHasMedicina, "addedService", addedService, "addedPrice", addedPrice, "packagePrice", packagePrice);
    }

    public Observable<SaveSubcribeData> saveNurseSubscribe(String code, String userId, String userName, String targetUserId, String roleType, String service, String subService, String orderType, String price, String description, String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address, String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode, String picture1, String picture2, String picture3, String picture4, String voice1, String voice2, String voice3, String voice4, String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId, String doctorName, String doctorId, String registrationName, String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool, String isHasMedicina, String addedService, String addedServicePrice, String offerPrice, String consigneeAddress, String consigneeCity, String consigneeCitycode, String consigneeLatitude, String consigneeLongitude, String consigneeMobile, String consigneeProvince, String consigneeName, String isAgreedChangeTime, String insuranceType, String diseaseId, String prescriptionPic, String medicinePic, String casePic, String liveCondPic, String institutionId, String pkgId, String pkgNum, String healthPlanOrderId, String extraPaymentType, String sumPrice, String et_phone) {
        // The longest key set, ending with et_phone as spelled.
        return request("saveNurseSubscribe", SaveSubcribeData.class, "code", code, "userId", userId, "userName", userName, "targetUserId", targetUserId, "roleType", roleType, "service", service, "subService", subService, "orderType", orderType, "price", price, "description", description, "serviceTimeStart", serviceTimeStart, "serviceTimeEnd", serviceTimeEnd, "longitude", longitude, "latitude", latitude, "address", address, "payStatus", payStatus, "checkStatus", checkStatus, "patientArchivesId", patientArchivesId, "cityCode", cityCode, "professionCode", professionCode, "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4, "voice1", voice1, "voice2", voice2, "voice3", voice3, "voice4", voice4, "times", times, "depart1", depart1, "depart2", depart2, "needTools", needTools, "hasExperience", hasExperience, "hospitalId", hospitalId, "doctorName", doctorName, "doctorId", doctorId, "registrationName", registrationName, "registrationMobile", registrationMobile, "registrationIdCard", registrationIdCard, "targetCityCode", targetCityCode, "isHasTool", isHasTool, "isHasMedicina", isHasMedicina, "addedService", addedService, "addedServicePrice", addedServicePrice, "offerPrice", offerPrice, "consigneeAddress", consigneeAddress, "consigneeCity", consigneeCity, "consigneeCitycode", consigneeCitycode, "consigneeLatitude", consigneeLatitude, "consigneeLongitude", consigneeLongitude, "consigneeMobile", consigneeMobile, "consigneeProvince", consigneeProvince, "consigneeName", consigneeName, "isAgreedChangeTime", isAgreedChangeTime, "insuranceType", insuranceType, "diseaseId", diseaseId, "prescriptionPic", prescriptionPic, "medicinePic", medicinePic, "casePic", casePic, "liveCondPic", liveCondPic, "institutionId", institutionId, "pkgId", pkgId, "pkgNum", pkgNum, "healthPlanOrderId", healthPlanOrderId, "extraPaymentType", extraPaymentType, "sumPrice", sumPrice, "et_phone", et_phone);
    }

    public Observable<BaseData> savePatientInfoDetail(String muserId, String archivesId, String orderId, String nation, String bloodType, String rh, String education, String profession, String properties, String allergyHistory, String medicalHistory, String familyHistory, String smoking, String drinking) {
        // Fourteen profile fields as strings.
        return request("savePatientInfoDetail", BaseData.class, "muserId", muserId, "archivesId", archivesId, "orderId", orderId, "nation", nation, "bloodType", bloodType, "rh", rh, "education", education, "profession", profession, "properties", properties, "allergyHistory", allergyHistory, "medicalHistory", medicalHistory, "familyHistory", familyHistory, "smoking", smoking, "drinking", drinking);
    }

    public Observable<SaveSubcribeData> saveSubscribe(String patientMail, String userid, String userid2, String targetUserId, String roleType, String service, String subService, String orderType, String price, String description, String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address, String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode, String picture1, String picture2, String picture3, String picture4, String voice1, String voice2, String voice3, String voice4, String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId, String doctorName, String doctorId, String registrationName, String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool, String isHasMedicina, String addedService, String addedServicePrice, String offerPrice, String consigneeAddress, String consigneeCity, String consigneeCitycode, String consigneeLatitude, String consigneeLongitude, String consigneeMobile, String consigneeProvince, String consigneeName, String isAgreedChangeTime, String insuranceType, String diseaseId, String prescriptionPic, String medicinePic, String casePic, String liveCondPic, String institutionId, String submitDateStr, Object healthPlanOrderId) {
        // Four saveSubscribe overloads post to the same method with different key sets; this one
        // sends userid and userid2 and takes healthPlanOrderId as an Object.
        return request("saveSubscribe", SaveSubcribeData.class, "patientMail", patientMail, "userid", userid, "userid2", userid2, "targetUserId", targetUserId, "roleType", roleType, "service", service, "subService", subService, "orderType", orderType, "price", price, "description", description, "serviceTimeStart", serviceTimeStart, "serviceTimeEnd", serviceTimeEnd, "longitude", longitude, "latitude", latitude, "address", address, "payStatus", payStatus, "checkStatus", checkStatus, "patientArchivesId", patientArchivesId, "cityCode", cityCode, "professionCode", professionCode, "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4, "voice1", voice1, "voice2", voice2, "voice3", voice3, "voice4", voice4, "times", times, "depart1", depart1, "depart2", depart2, "needTools", needTools, "hasExperience", hasExperience, "hospitalId", hospitalId, "doctorName", doctorName, "doctorId", doctorId, "registrationName", registrationName, "registrationMobile", registrationMobile, "registrationIdCard", registrationIdCard, "targetCityCode", targetCityCode, "isHasTool", isHasTool, "isHasMedicina", isHasMedicina, "addedService", addedService, "addedServicePrice", addedServicePrice, "offerPrice", offerPrice, "consigneeAddress", consigneeAddress, "consigneeCity", consigneeCity, "consigneeCitycode", consigneeCitycode, "consigneeLatitude", consigneeLatitude, "consigneeLongitude", consigneeLongitude, "consigneeMobile", consigneeMobile, "consigneeProvince", consigneeProvince, "consigneeName", consigneeName, "isAgreedChangeTime", isAgreedChangeTime, "insuranceType", insuranceType, "diseaseId", diseaseId, "prescriptionPic", prescriptionPic, "medicinePic", medicinePic, "casePic", casePic, "liveCondPic", liveCondPic, "institutionId", institutionId, "submitDateStr", submitDateStr, "healthPlanOrderId", healthPlanOrderId);
    }

    public Observable<SaveSubcribeData> saveSubscribe(String patientMail, String userId, String userName, String targetUserId, String roleType, String service, String subService, String orderType, String price, String description, String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address, String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode, String picture1, String picture2, String picture3, String picture4, String voice1, String voice2, String voice3, String voice4, String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId, String doctorName, String doctorId, String registrationName, String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool, String isHasMedicina, String addedService, String addedServicePrice, String offerPrice, String consigneeAddress, String consigneeCity, String consigneeCitycode, String consigneeLatitude, String consigneeLongitude, String consigneeMobile, String consigneeProvince, String consigneeName, String isAgreedChangeTime, String reserved, String insuranceType, String diseaseId, String prescriptionPic, String medicinePic, String casePic, String liveCondPic, String institutionId, String submitDateStr, String healthPlanOrderId) {
        // This overload adds a reserved key.
        return request("saveSubscribe", SaveSubcribeData.class, "patientMail", patientMail, "userId", userId, "userName", userName, "targetUserId", targetUserId, "roleType", roleType, "service", service, "subService", subService, "orderType", orderType, "price", price, "description", description, "serviceTimeStart", serviceTimeStart, "serviceTimeEnd", serviceTimeEnd, "longitude", longitude, "latitude", latitude, "address", address, "payStatus", payStatus, "checkStatus", checkStatus, "patientArchivesId", patientArchivesId, "cityCode", cityCode, "professionCode", professionCode, "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4, "voice1", voice1, "voice2", voice2, "voice3", voice3, "voice4", voice4, "times", times, "depart1", depart1, "depart2", depart2, "needTools", needTools, "hasExperience", hasExperience, "hospitalId", hospitalId, "doctorName", doctorName, "doctorId", doctorId, "registrationName", registrationName, "registrationMobile", registrationMobile, "registrationIdCard", registrationIdCard, "targetCityCode", targetCityCode, "isHasTool", isHasTool, "isHasMedicina", isHasMedicina, "addedService", addedService, "addedServicePrice", addedServicePrice, "offerPrice", offerPrice, "consigneeAddress", consigneeAddress, "consigneeCity", consigneeCity, "consigneeCitycode", consigneeCitycode, "consigneeLatitude", consigneeLatitude, "consigneeLongitude", consigneeLongitude, "consigneeMobile", consigneeMobile, "consigneeProvince", consigneeProvince, "consigneeName", consigneeName, "isAgreedChangeTime", isAgreedChangeTime, "reserved", reserved, "insuranceType", insuranceType, "diseaseId", diseaseId, "prescriptionPic", prescriptionPic, "medicinePic", medicinePic, "casePic", casePic, "liveCondPic", liveCondPic, "institutionId", institutionId, "submitDateStr", submitDateStr, "healthPlanOrderId", healthPlanOrderId);
    }

    public Observable<SaveSubcribeData> saveSubscribe(String patientMail, String userId, String userName, String targetUserId, String roleType, String service, String subService, String orderType, String price, String description, String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address, String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode, String picture1, String picture2, String picture3, String picture4, String voice1, String voice2, String voice3, String voice4, String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId, String doctorName, String doctorId, String registrationName, String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool, String isHasMedicina, String addedService, String addedServicePrice, String offerPrice, String consigneeAddress, String consigneeCity, String consigneeCitycode, String consigneeLatitude, String consigneeLongitude, String consigneeMobile, String consigneeProvince, String consigneeName, String isAgreedChangeTime, String insuranceType, String diseaseId, String prescriptionPic, String medicinePic, String casePic, String liveCondPic, String institutionId, String submitDateStr, String healthPlanOrderId, String insuranceEmail, String insuranceGesta) {
        // This overload adds insuranceEmail and insuranceGesta.
        return request("saveSubscribe", SaveSubcribeData.class, "patientMail", patientMail, "userId", userId, "userName", userName, "targetUserId", targetUserId, "roleType", roleType, "service", service, "subService", subService, "orderType", orderType, "price", price, "description", description, "serviceTimeStart", serviceTimeStart, "serviceTimeEnd", serviceTimeEnd, "longitude", longitude, "latitude", latitude, "address", address, "payStatus", payStatus, "checkStatus", checkStatus, "patientArchivesId", patientArchivesId, "cityCode", cityCode, "professionCode", professionCode, "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4, "voice1", voice1, "voice2", voice2, "voice3", voice3, "voice4", voice4, "times", times, "depart1", depart1, "depart2", depart2, "needTools", needTools, "hasExperience", hasExperience, "hospitalId", hospitalId, "doctorName", doctorName, "doctorId", doctorId, "registrationName", registrationName, "registrationMobile", registrationMobile, "registrationIdCard", registrationIdCard, "targetCityCode", targetCityCode, "isHasTool", isHasTool, "isHasMedicina", isHasMedicina, "addedService", addedService, "addedServicePrice", addedServicePrice, "offerPrice", offerPrice, "consigneeAddress", consigneeAddress, "consigneeCity", consigneeCity, "consigneeCitycode", consigneeCitycode, "consigneeLatitude", consigneeLatitude, "consigneeLongitude", consigneeLongitude, "consigneeMobile", consigneeMobile, "consigneeProvince", consigneeProvince, "consigneeName", consigneeName, "isAgreedChangeTime", isAgreedChangeTime, "insuranceType", insuranceType, "diseaseId", diseaseId, "prescriptionPic", prescriptionPic, "medicinePic", medicinePic, "casePic", casePic, "liveCondPic", liveCondPic, "institutionId", institutionId, "submitDateStr", submitDateStr, "healthPlanOrderId", healthPlanOrderId, "insuranceEmail", insuranceEmail, "insuranceGesta", insuranceGesta);
    }

    public Observable<SaveSubcribeData> saveSubscribe(String patientMail, String userId, String userName, String targetUserId, String roleCode, String serviceCode, String subServiceCode, String orderType, String choosePriceStr, String description, String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address, String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode, String picture1, String picture2, String picture3, String picture4, String voice1, String voice2, String voice3, String voice4, String selectNumber, String departId, String subDepartId, String needTools, String hasExperience, String chooseHospitalId, String doctorName, String doctorId, String patientName, String chooseMobileStr, String registrationIdCard, String targetCityCode, String isHasTool, String isHasMedicina, String addedService, String addedServicePrice, String offerPrice, String consigneeAddress, String consigneeCity, String consigneeCitycode, String consigneeLatitude, String consigneeLongitude, String consigneeMobile, String consigneeProvince, String consigneeName, String isAgreedChangeTime, String insuranceType, String diseaseId, String prescriptionPic, String medicinePic, String casePic, String liveCondPic, String institutionId, String submitDateStr, String healthPlanOrderId, String insuranceEmail, String insuranceGesta, String insuranceEffectTime) {
        // This overload uses roleCode, choosePriceStr, selectNumber and other renamed keys.
        return request("saveSubscribe", SaveSubcribeData.class, "patientMail", patientMail, "userId", userId, "userName", userName, "targetUserId", targetUserId, "roleCode", roleCode, "serviceCode", serviceCode, "subServiceCode", subServiceCode, "orderType", orderType, "choosePriceStr", choosePriceStr, "description", description, "serviceTimeStart", serviceTimeStart, "serviceTimeEnd", serviceTimeEnd, "longitude", longitude, "latitude", latitude, "address", address, "payStatus", payStatus, "checkStatus", checkStatus, "patientArchivesId", patientArchivesId, "cityCode", cityCode, "professionCode", professionCode, "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4, "voice1", voice1, "voice2", voice2, "voice3", voice3, "voice4", voice4, "selectNumber", selectNumber, "departId", departId, "subDepartId", subDepartId, "needTools", needTools, "hasExperience", hasExperience, "chooseHospitalId", chooseHospitalId, "doctorName", doctorName, "doctorId", doctorId, "patientName", patientName, "chooseMobileStr", chooseMobileStr, "registrationIdCard", registrationIdCard, "targetCityCode", targetCityCode, "isHasTool", isHasTool, "isHasMedicina", isHasMedicina, "addedService", addedService, "addedServicePrice", addedServicePrice, "offerPrice", offerPrice, "consigneeAddress", consigneeAddress, "consigneeCity", consigneeCity, "consigneeCitycode", consigneeCitycode, "consigneeLatitude", consigneeLatitude, "consigneeLongitude", consigneeLongitude, "consigneeMobile", consigneeMobile, "consigneeProvince", consigneeProvince, "consigneeName", consigneeName, "isAgreedChangeTime", isAgreedChangeTime, "insuranceType", insuranceType, "diseaseId", diseaseId, "prescriptionPic", prescriptionPic, "medicinePic", medicinePic, "casePic", casePic, "liveCondPic", liveCondPic, "institutionId", institutionId, "submitDateStr", submitDateStr, "healthPlanOrderId", healthPlanOrderId, "insuranceEmail", insuranceEmail, "insuranceGesta", insuranceGesta, "insuranceEffectTime", insuranceEffectTime);
    }

    public Observable<SaveSubcribeData> saveSubscribeForAddService(Object addServiceList, String patientMail, String userId, String userName, String targetUserId, String roleType, String service, String subService, String orderType, String price, String description, String serviceTimeStart, String serviceTimeEnd, String longitude, String latitude, String address, String payStatus, String checkStatus, String patientArchivesId, String cityCode, String professionCode, String picture1, String picture2, String picture3, String picture4, String voice1, String voice2, String voice3, String voice4, String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId, String doctorName, String doctorId, String registrationName, String registrationMobile, String registrationIdCard, String targetCityCode, String isHasTool, String isHasMedicina, String addedService, String addedServicePrice, String offerPrice, String consigneeAddress, String consigneeCity, String consigneeCitycode, String consigneeLatitude, String consigneeLongitude, String consigneeMobile, String consigneeProvince, String consigneeName, String isAgreedChangeTime, String insuranceType, String diseaseId, String prescriptionPic, String medicinePic, String casePic, String liveCondPic, String institutionId, String submitDateStr, String[] healthPlanOrderId) {
        // healthPlanOrderId is a String array and is sent as a JSON array; an empty array still
        // goes as [].
        return request("saveSubscribeForAddService", SaveSubcribeData.class, "addServiceList", addServiceList, "patientMail", patientMail, "userId", userId, "userName", userName, "targetUserId", targetUserId, "roleType", roleType, "service", service, "subService", subService, "orderType", orderType, "price", price, "description", description, "serviceTimeStart", serviceTimeStart, "serviceTimeEnd", serviceTimeEnd, "longitude", longitude, "latitude", latitude, "address", address, "payStatus", payStatus, "checkStatus", checkStatus, "patientArchivesId", patientArchivesId, "cityCode", cityCode, "professionCode", professionCode, "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4, "voice1", voice1, "voice2", voice2, "voice3", voice3, "voice4", voice4, "times", times, "depart1", depart1, "depart2", depart2, "needTools", needTools, "hasExperience", hasExperience, "hospitalId", hospitalId, "doctorName", doctorName, "doctorId", doctorId, "registrationName", registrationName, "registrationMobile", registrationMobile, "registrationIdCard", registrationIdCard, "targetCityCode", targetCityCode, "isHasTool", isHasTool, "isHasMedicina", isHasMedicina, "addedService", addedService, "addedServicePrice", addedServicePrice, "offerPrice", offerPrice, "consigneeAddress", consigneeAddress, "consigneeCity", consigneeCity, "consigneeCitycode", consigneeCitycode, "consigneeLatitude", consigneeLatitude, "consigneeLongitude", consigneeLongitude, "consigneeMobile", consigneeMobile, "consigneeProvince", consigneeProvince, "consigneeName", consigneeName, "isAgreedChangeTime", isAgreedChangeTime, "insuranceType", insuranceType, "diseaseId", diseaseId, "prescriptionPic", prescriptionPic, "medicinePic", medicinePic, "casePic", casePic, "liveCondPic", liveCondPic, "institutionId", institutionId, "submitDateStr", submitDateStr, "healthPlanOrderId", healthPlanOrderId);
    }

    public Observable<DisseaseData> searchDiseaseByKeyWord(String name) {
        // Sends name only; the answer is read as DisseaseData.
        return request("searchDiseaseByKeyWord", DisseaseData.class, "name", name);
    }

    public Observable<SearchGhHospitaData> searchGhHospitaByKeyWord(String userId, String keyWord, String pageStart, String pageEnd) {
        // Pages by pageStart and pageEnd strings.
        return request("searchGhHospitaByKeyWord", SearchGhHospitaData.class, "userId", userId, "keyWord", keyWord, "pageStart", pageStart, "pageEnd", pageEnd);
    }

    public Observable<SearchGhdoctorData> searchGhdoctorByKeyWord(String userId, String keyWords, String pageStart, String pageEnd) {
        // Same paging keys as the hospital search, with keyWords in place of keyWord.
        return request("searchGhdoctorByKeyWord", SearchGhdoctorData.class, "userId", userId, "keyWords", keyWords, "pageStart", pageStart, "pageEnd", pageEnd);
    }

    public Observable<MGNetMedicineSearchResult> searchMedicineByKeyword(String keyword, Object curPage, int countPerPage) {
        // curPage is an Object written by its runtime class; countPerPage is an int.
        return request("searchMedicineByKeyword", MGNetMedicineSearchResult.class, "keyword", keyword, "curPage", curPage, "countPerPage", countPerPage);
    }

    public Observable<SearchServiceData> searchServiceKeyWord(String userId, String keyWords, String pageNo, String pageSize, String type, String roleCode, String serviceCode, String typeCode) {
        // Eight search keys, including typeCode.
        return request("searchServiceKeyWord", SearchServiceData.class, "userId", userId, "keyWords", keyWords, "pageNo", pageNo, "pageSize", pageSize, "type", type, "roleCode", roleCode, "serviceCode", serviceCode, "typeCode", typeCode);
    }

    public Observable<RecieverAddressData> selectConsigneeAddressByUserId(String userId) {
        // Sends userId only.
        return request("selectConsigneeAddressByUserId", RecieverAddressData.class, "userId", userId);
    }

    public Observable<NurseSerPriceData> selectNurseSerPrice(String role_code, String service_code, String curCityCode, String subServiceCode, String address, String timeStart, String timeEnd, String userid, String healthPlanOrderId) {
        // Nine keys, including the time range as strings.
        return request("selectNurseSerPrice", NurseSerPriceData.class, "role_code", role_code, "service_code", service_code, "curCityCode", curCityCode, "subServiceCode", subServiceCode, "address", address, "timeStart", timeStart, "timeEnd", timeEnd, "userid", userid, "healthPlanOrderId", healthPlanOrderId);
    }

    public Observable<UnReadMsgNumData> selectOrderResource(String userId, String m_userid, String orderid) {
        // The answer is read as UnReadMsgNumData.
        return request("selectOrderResource", UnReadMsgNumData.class, "userId", userId, "m_userid", m_userid, "orderid", orderid);
    }

    public Observable<PatientNurseReportListData> selectPatientNurseReportList(String patientId, String orderId, Object pageNo, int PAGE_SIZE) {
        // pageNo is an Object, and PAGE_SIZE goes as a JSON number.
        return request("selectPatientNurseReportList", PatientNurseReportListData.class, "patientId", patientId, "orderId", orderId, "pageNo", pageNo, "PAGE_SIZE", PAGE_SIZE);
    }

    public Observable<GetShareVoucherData> shareGetVoucher(String activityId) {
        // Sends activityId only.
        return request("shareGetVoucher", GetShareVoucherData.class, "activityId", activityId);
    }

    public Observable<MGNetMedicineOrderSubmit> submitHealthExamOrder(String userId, String userName, String roleCode, String serviceCode, String subServiceCode, String singlePrice, String orderType, String nameEt, String phoneEt, String identityEt, String healthPlanOrderId) {
        // Eleven fields, with the form texts under their Et names.
        return request("submitHealthExamOrder", MGNetMedicineOrderSubmit.class, "userId", userId, "userName", userName, "roleCode", roleCode, "serviceCode", serviceCode, "subServiceCode", subServiceCode, "singlePrice", singlePrice, "orderType", orderType, "nameEt", nameEt, "phoneEt", phoneEt, "identityEt", identityEt, "healthPlanOrderId", healthPlanOrderId);
    }

    public Observable<SaveListenOrderData> submitListenOrder(String id, String price) {
        // Sends id and price.
        return request("submitListenOrder", SaveListenOrderData.class, "id", id, "price", price);
    }

    public Observable<MGNetMedicineOrderSubmit> submitMedicineOrder(String userId, String orderId, String totalFeeText, Object selectedAddressInfo, String cityCode, String latitude, String longitude, String sid, String versionName, Object list, String remark, String voucherId, Object serverPics, String medicinetypeId) {
        // selectedAddressInfo, list and serverPics are Objects nested in the JSON, and
        // ExclusionField governs their fields.
        return request("submitMedicineOrder", MGNetMedicineOrderSubmit.class, "userId", userId, "orderId", orderId, "totalFeeText", totalFeeText, "selectedAddressInfo", selectedAddressInfo, "cityCode", cityCode, "latitude", latitude, "longitude", longitude, "sid", sid, "versionName", versionName, "list", list, "remark", remark, "voucherId", voucherId, "serverPics", serverPics, "medicinetypeId", medicinetypeId);
    }

    public Observable<FeedBackData> updateAllMessage(String userId) {
        // Sends userId only.
        return request("updateAllMessage", FeedBackData.class, "userId", userId);
    }

    public Observable<BaseData> updateDefaultAddress(String addressid, String userId) {
        // Sends addressid and userId.
        return request("updateDefaultAddress", BaseData.class, "addressid", addressid, "userId", userId);
    }

    public Observable<RecieverAddressData.DataEntity> updateDefaultConsignAddress(String addressId, String userId) {
        // The whole answer is read into the nested DataEntity, whose fields are matched against
        // the answer's top-level keys; parse still checks it as BaseData first.
        return request("updateDefaultConsignAddress", RecieverAddressData.DataEntity.class, "addressId", addressId, "userId", userId);
    }

    public Observable<BaseData> updateDefaultPatientInfo(String id, String userId) {
        // Sends id and userId.
        return request("updateDefaultPatientInfo", BaseData.class, "id", id, "userId", userId);
    }

    public Observable<BaseData> updateHeartRateIsSeen(String staticId) {
        // Sends staticId only.
        return request("updateHeartRateIsSeen", BaseData.class, "staticId", staticId);
    }

    public Observable<BaseData> updateInquiryOrderResource(String muserId, String status, String orderId, String userId) {
        // Sends status as a string.
        return request("updateInquiryOrderResource", BaseData.class, "muserId", muserId, "status", status, "orderId", orderId, "userId", userId);
    }

    public Observable<BaseData> updatePlayCount(String id) {
        // Sends id only.
        return request("updatePlayCount", BaseData.class, "id", id);
    }

    public Observable<BaseData> updateUserInfo(String userid, String name, String idcard, String nickName, String sex, String headPic, String birthday, String height, String weight, String address, String email, String userMobile) {
        // Twelve profile fields; null ones are left unsent.
        return request("updateUserInfo", BaseData.class, "userid", userid, "name", name, "idcard", idcard, "nickName", nickName, "sex", sex, "headPic", headPic, "birthday", birthday, "height", height, "weight", weight, "address", address, "email", email, "userMobile", userMobile);
    }

    public Observable<UploadPicData> uploadHeartPic(String fileName, String name, String id) {
        // name and id become the service_name and service_type of uploadPicFile.
        return uploadPicFile(new File(fileName), name, id);
    }

    public Observable<SendMessageData> uploadOrderMsgChat(String orderId, String userId, String identify, String userType, String msgType, String summary, String type) {
        // Seven message fields.
        return request("uploadOrderMsgChat", SendMessageData.class, "orderId", orderId, "userId", userId, "identify", identify, "userType", userType, "msgType", msgType, "summary", summary, "type", type);
    }

    public Observable<VipMemberData> userVipIdentityInfo(String userid) {
        // Sends userid only.
        return request("userVipIdentityInfo", VipMemberData.class, "userid", userid);
    }

    public Observable<BaseData> voucherRedeem(String voucherCode) {
        // Sends voucherCode only.
        return request("voucherRedeem", BaseData.class, "voucherCode", voucherCode);
    }

    public Observable<BaseData> wxPayOrderQuery(String rechargeOrderid, String userId) {
        // rechargeOrderid is spelled as in getRechargeRecord.
        return request("wxPayOrderQuery", BaseData.class, "rechargeOrderid", rechargeOrderid, "userId", userId);
    }
    /** Downloads a hot-fix patch; MGUpdatePatchConvert stores it and reports length and progress. */
    public void downloadPatch(String url, Action1<Long> onGetTotalLength, Action1<Integer> onStep, ErrorAction onError) {
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        final String path = slash < 0 ? "" : url.substring(slash + 1);
        // A fresh adapter for each download, whose converter does the writing and reporting; it is
        // neither cached nor reused.
        final CaiboService patchService = new RestAdapter.Builder().setEndpoint(slash < 0 ? url : url.substring(0, slash))
                .setConverter(new MGUpdatePatchConvert(onGetTotalLength, onStep, onError)).build().create(CaiboService.class);
        // download is a blocking call, so it runs inside fromCallable on a new thread; the Boolean
        // result is ignored, and only onError hears of failures.
        Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return patchService.download(path);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ok) {
            }
        }, onError);
    }

    /** Reads the server config: the time-stamp divisor, the unpaid-order message and the settings screens read. */
    public void getServerConfig() {
        // There is no observeOn, so the callback runs on the background thread and the static
        // fields and settings are written off the main thread.
        request("getServerConfig", MGServerConfig.class).subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<MGServerConfig>() {
                    @Override
                    public void call(MGServerConfig config) {
                        // Only a "0000" answer is applied; any other code, or an error, keeps the
                        // current values (timeSpan 1000 and an empty message unless set earlier).
                        if ("0000".equals(config.getCode())) {
                            // Only a positive divisor is accepted, because params divides by
                            // timeSpan and 0 would make every request throw ArithmeticException.
                            if (config.getTimeSpan() > 0) {
                                timeSpan = config.getTimeSpan();
                            }
                            MGServerConfig.DataEntity data = config.getData();
                            if (data != null) {
                                // A null message keeps the previous one.
                                if (data.getSubscribeCancel_message() != null) {
                                    subscribeCancel_message = data.getSubscribeCancel_message();
                                }
                                CaiboApp app = CaiboApp.getInstance();
                                // These settings are written whatever their value, so a null from
                                // the server reaches CaiboSetting as it is.
                                CaiboSetting.setStringAttr(app, "map_key_baidu", data.getBaiduMapKeyUserAndroid());
                                CaiboSetting.setStringAttr(app, "map_flag", data.getMapFlag());
                                CaiboSetting.setStringAttr(app, "addedPayPriceMax", data.getAdded_pay_price_max());
                                CaiboSetting.setStringAttr(app, "addedPayPriceMin", data.getAdded_pay_price_min());
                                CaiboSetting.setStringAttr(app, "changedatemessage", data.getChangeServiceDateMessage());
                                CaiboSetting.setStringAttr(app, "ghAdviseMail", data.getHzdAdviseMail());
                                CaiboSetting.setStringAttr(app, "ghAdviseMobile", data.getHzdAdviseMobile());
                                CaiboSetting.setStringAttr(app, "onlineGuahaoKfUrl", data.getOnlineGuahaoKfUrl());
                                CaiboSetting.setStringAttr(app, "onlineKfUrl", data.getOnlineKfUrl());
                                CaiboSetting.setStringAttr(app, "quickLogonFlag", data.getQuickLogonFlag());
                                app.setServiceMobile(data.getServiceMobile());
                                app.setRegisterMoble(data.getRegisterMoble());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are ignored, so the values already in force stay.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
