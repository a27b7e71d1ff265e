/*
 * Shows the current user's QR code together with their avatar, name and recommend count, and
 * shares a register link through WeChat or QQ. onCreate builds two URLs in doGetQrCode: url for
 * the QR image loaded into img_qrcode, and jumpurl for the link the shares point to. It then reads
 * the avatar, name, h5 page and count from the launching intent. WeChat sharing snapshots the QR
 * view as a bitmap and hands it to WeixinUtil, while the two QR sharing methods send URLs through
 * the Tencent instance and report results through BaseUiListener. initWeiXinshare registers a
 * broadcast receiver that onDestroy removes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.o2o.health_care.demander.wxapi.wxutil.WeixinUtil;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeActivity extends BaseActivity {

    ImageView img_qrcode;
    CircleImageView mUser_head_image;
    TextView personal_name;
    TextView qr_role;
    TextView qrNum ;

    String muserimgurl = "";
    String musername = "";
    String recommedConut = "";
    String qr_h5BounsUtl = "";
    String urlStr;
    String url = "";//用于二维码图片
    String jumpurl = "";//用于扫描二维码跳转

    /**
     * Action that the receiver set up in initWeiXinshare listens for.
     */
    public static final String RECEIVER_ACTION = "com.sylevo.caibo.weixinshare.RECEIVER_ACTION";
    Bitmap qrBitMap;
    private IWXAPI api;
    BroadcastReceiver mWeixinShareBroadcast;
    WeixinUtil mWXUtil;
    Tencent mTencent;
    String qqOpenId;


    /**
     * Opens ServiceProductionActivity with the h5_url extra this activity received, which is null
     * if the caller gave none.
     */
    void goToRole() {
        Intent intent = new Intent(QrCodeActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", qr_h5BounsUtl);
        startActivity(intent);
    }

    void goToEarnList() {
        startActivity(new Intent(this, QREarnListActivity.class));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode);

        doGetQrCode();
        setTitle("我的二维码");
        // Underlines qr_role's text; the view binder makes that view clickable.
        qr_role.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);

        // getExtras() must be non-null here, so callers have to start this activity with extras;
        // the getStringExtra calls below just return null for a missing key.
        muserimgurl = getIntent().getExtras().getString("personal_imgurl");
        musername = getIntent().getExtras().getString("personal_name");
        qr_h5BounsUtl = getIntent().getStringExtra("h5_url");
        recommedConut = getIntent().getStringExtra("recommedCount");

        // An empty or missing avatar URL or name leaves the layout's defaults in place.
        if (!TextUtils.isEmpty(muserimgurl))
            GlideUtil.setNormalImage(QrCodeActivity.this, muserimgurl, mUser_head_image, R.drawable.icon_head_default, -1);
        if (!TextUtils.isEmpty(musername))
            personal_name.setText(musername);
        initWeiXinshare();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // A missing recommedCount extra gives null, which TextView shows as empty text.
        qrNum.setText(recommedConut);

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initWeiXinshare; the receiver has to be removed before
        // the activity goes away.
        super.onDestroy();
        if (mWeixinShareBroadcast != null) {
            unregisterReceiver(mWeixinShareBroadcast);
        }
    }

    private void initWeiXinshare() {

        api = WXAPIFactory
                .createWXAPI(this, "YOUR_WX_APP_ID");
        mWXUtil = new WeixinUtil(this, api);

        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION);

        mWeixinShareBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    intent.getBooleanExtra("key_weixinshare", false);
                }
            }
        };
        // Registered on each onCreate and matched by the unregister in onDestroy.
        registerReceiver(mWeixinShareBroadcast, filter);
    }

    void doGetQrCode() {


        // Both URLs carry the account's userId, userMobile and the app sid as query parameters;
        // the QR image URL and the share target differ only in path.
        Account account = CaiboApp.getInstance().getCurrentAccount();

        url = "https://app.example/qRCodeImage?userid=" + account.userId +
                "&mobile=" + account.userMobile + "&sid=" + CaiboApp.getInstance().getSid();

        jumpurl = "https://app.example/common/register?userid=" + account.userId +
                "&mobile=" + account.userMobile + "&sid=" + CaiboApp.getInstance().getSid();

        GlideUtil.setNormalImage(QrCodeActivity.this, url, img_qrcode, -1, -1, new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

                // Rescales every loaded QR bitmap to a square of 172 × density pixels, ignoring
                // outWidth and outHeight. Example: at density 2.0 it becomes 344 by 344 pixels;
                // false turns filtering off.
                Bitmap newbitmap = Bitmap.createScaledBitmap(toTransform, (int) (172 * density), (int) (172 * density), false);

                return newbitmap;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {

            }
        });

    }


    /**
     * Passes 0 as the last argument of shareWeb; sharWxpeny passes 1.
     */
    void sharWxFriend() {

        sharWx(0);
    }

    void sharWxpeny() {

        sharWx(1);
    }

    void sharWx(int order) {
        if (WeixinUtil.checkExists(this)) {
            // Captures what img_qrcode currently shows, so the QR image must have finished loading
            // for the share to carry it.
            img_qrcode.setDrawingCacheEnabled(true);
            // The cache is copied because turning the drawing cache off on the next line discards
            // the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(img_qrcode.getDrawingCache());
            img_qrcode.setDrawingCacheEnabled(false);
            qrBitMap = bitmap;
            if (qrBitMap != null) {
                // Shares jumpurl as the link, together with the snapshot and the share title and
                // content strings.
                String wxUrl = jumpurl;
                mWXUtil.shareWeb(qrBitMap, getString(R.string.qr_share_title), getString(R.string.qr_share_content), wxUrl, order);
            }
        } else {
            // Nothing is shared when WeixinUtil.checkExists reports that WeChat is not installed.
            showToast("未安装微信");
        }
    }

    //QQ分享图片
    void shareToQQ() {

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", getString(R.string.qr_share_title));
        params.putString("summary", getString(R.string.qr_share_content));
        // The link opens jumpurl, while the picture shown is the QR image from url.
        params.putString("targetUrl", jumpurl);
        params.putString("imageUrl", url);
        params.putString("appName", getString(R.string.app_name));

        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    //QQ空间分享图片

    void shareToQQzone() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", getString(R.string.app_name));
        // Unlike shareToQQ, both the link and the single image point at the QR image url, and the
        // image goes in as a list.
        params.putString("targetUrl", url);

        ArrayList<String> imgLists = new ArrayList<String>();
        imgLists.add(url);
        params.putStringArrayList("imageUrl",
                imgLists);
        params.putInt("cflag", 1);
        mTencent.shareToQzone(this, params, new BaseUiListener());
    }

    private void loginByQQ() {
        BaseUiListener listener = new BaseUiListener() {

            @Override
            protected void doComplete(JSONObject values) {
                try {
                    // The finally block leaves qqOpenId at least empty even when the response has
                    // no openid.
                    qqOpenId = values.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (qqOpenId == null) {
                        qqOpenId = "";
                    }
                }
            }
        };

        // Logs in when there is no valid session and logs out otherwise.
        if (!mTencent.isSessionValid()) {
            mTencent.login(QrCodeActivity.this, "all", listener);
        } else {
            mTencent.logout(QrCodeActivity.this);
        }
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // Casts the SDK result to JSONObject; subclasses such as the one in loginByQQ override
            // doComplete rather than onComplete.
            doComplete((JSONObject) o);
        }

        protected void doComplete(JSONObject values) {

            showToast("分享成功");
        }

        @Override
        public void onError(UiError e) {

            // Log.e rejects a null message, so a missing errorDetail is replaced by a fixed text.
            if (e.errorDetail == null) {
                Log.e("QQShareError","unknown error");
            } else {
                Log.e("QQShareError",e.errorDetail);
            }
        }

        @Override
        public void onCancel() {
            showToast("分享被取消");
        }
    }
}
