/*
 * Shows an invite-friends screen with a per-user QR code and share buttons for WeChat friends,
 * WeChat Moments, QQ and Weibo. onCreate closes at once when no account is signed in. Otherwise it
 * sets up the SDKs, builds the per-user share links and asks the server for share channels. Each
 * channel's icon is downloaded on its own thread and handed to the main-thread handler, which
 * labels the matching child of the share row and tags it with the channel id. A click reads that
 * id, copies the channel's texts into the share fields and sends them through the chosen SDK.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.ShareChannelData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.health_care.demander.wxapi.wxutil.WeixinUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 步步赚钱-邀请用户页面
 */

public class PedometerInviteFriendsActivity extends BaseActivity implements View.OnClickListener,IWeiboHandler.Response {
    /**
     * Shows the per-user QR code loaded by doGetQrCode; like the other view fields here, it is
     * filled by the view binder.
     */
    ImageView img_qrcode;


    private Context mContext = this;

    /**
     * Base address of the QR code image; doGetQrCode appends the user id, session id, mobile
     * number and a type of 2.
     */
    private String qrCode = "https://app.homecare.example/qRCodeImage";
    /**
     * Landing page shared to WeChat and QQ; initData appends the user's id, name, phone and head
     * picture, each Uri-encoded.
     */
    private String jumpUrl = "http://app.homecare.example/page/yaoqing.jsp";

    //微博
    private String jumpUrlWeibo = "https://app.homecare.example/page/linghb.jsp";


    /**
     * Full QR code address, built in doGetQrCode.
     */
    String url = "";
    TextView tv_three;
    TextView tv_four;

    LinearLayout ll_pedometer_share;

    TextView tv_pedometer_share_wx;
    TextView tv_pedometer_share_wxpyq;
    TextView tv_pedometer_share_qq;
    TextView tv_pedometer_share_wb;
    /**
     * Share channels from the server, in the order their icons fill the share row's children.
     */
    List<ShareChannelData.DataEntity> mList = new ArrayList<>();
    private String muserid = "";
    private String musername = "";
    private String muserheadpicurl = "";
    private String musermobile = "";
    private String sid = "";


    /**
     * Filled from the clicked channel by shareContent; these keep the last channel's values when a
     * later click matches no channel.
     */
    private String shareId = "";
    private String shareIcon = "";
    private String shareName = "";
    private String shareContent = "";
    private String shareTitle = "";
    private String sharePic = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        // Everything below reads the current account, so without one the screen closes before any
        // of it runs.
        if (CaiboApp.getInstance().getCurrentAccount() == null) {
            finish();
            return;
        }
        tv_three.setText(StringUtil.showDiffSizeString("3.好友下载医护到家APP，并用同一手机号注册", "同一手机号注册", "#ff3b30",12));
        tv_four.setText(StringUtil.showDiffSizeString("4.好友在步步赚钱页领取起步基金0.5元；", "领取起步基金", "#ff3b30",12));
        tv_pedometer_share_wx.setOnClickListener(this);
        tv_pedometer_share_wxpyq.setOnClickListener(this);
        tv_pedometer_share_qq.setOnClickListener(this);
        // This replaces the debounced listener the view binder attached, so a tap on the Weibo
        // view reaches onClick rather than shareWb.
        tv_pedometer_share_wb.setOnClickListener(this);

        mWeiboShareAPI=WeiboShareSDK.createWeiboAPI(PedometerInviteFriendsActivity.this, APP_KEY);
        if(!mWeiboShareAPI.isWeiboAppInstalled()){
            mWeiboShareAPI.registerWeiboDownloadListener(new IWeiboDownloadListener() {
                @Override
                public void onCancel() {
                }
            });

        }

        // On re-creation the launching intent may carry a Weibo share result, so it is handed to
        // the Weibo API, which reports it to onResponse.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
        // initData must run only once per activity, because it appends query parameters to the
        // base addresses rather than rebuilding them.
        initData();

        doGetQrCode();
        initWeiXinshare();
        // Created before any share button can be clicked; case 7 of onClick depends on it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }


    private void initData() {
        muserid = CaiboApp.getInstance().getCurrentAccount().userId;
        // The name falls back from nick name to real name to the empty string, so the name part of
        // the link is never null.
        musername = CaiboApp.getInstance().getCurrentAccount().nickName == null ? CaiboApp.getInstance().getCurrentAccount().trueName == null ? "" : CaiboApp.getInstance().getCurrentAccount().trueName : CaiboApp.getInstance().getCurrentAccount().nickName;
        musermobile = CaiboApp.getInstance().getCurrentAccount().userMobile;
        sid = CaiboApp.getInstance().getSid();
        muserheadpicurl = CaiboApp.getInstance().getCurrentAccount().userHeadPicUrl != null ? CaiboApp.getInstance().getCurrentAccount().userHeadPicUrl : "";

        // Example: user id 42 and name "a b" give ?userid=42&name=a%20b&phone=…&headurl=…. The
        // Weibo link below is not encoded and carries the session id instead of the name.
        jumpUrl =  jumpUrl+"?userid=" + Uri.encode(muserid) + "&name=" + Uri.encode(musername) + "&phone=" + Uri.encode(musermobile) + "&headurl=" + Uri.encode(muserheadpicurl);
        jumpUrlWeibo=jumpUrlWeibo+"?userid=" + muserid +  "&sid=" + sid  + "&mobile=" + musermobile;

        // Fetches the channels for type "2". A code of "0000" refills mList; any other code shows
        // the server's message in a toast.
        bindObservable(mAppClient.getShareChannel("2"), new Action1<ShareChannelData>() {
            @Override
            public void call(ShareChannelData shareChannelData) {
                if (shareChannelData.getCode().equals("0000")) {
                    /**去服务端拿数组**/
                    mList.clear();
                    mList.addAll(shareChannelData.getData());
                    // Hides trailing share views when fewer than four channels come back: three
                    // hides Weibo, two also hides QQ, one also hides Moments, and none hides the
                    // whole row. The row's child order must therefore match the order the server
                    // returns.
                    if (mList.size() < 4) {
                        if (mList.size() == 3) {
                            tv_pedometer_share_wb.setVisibility(View.GONE);
                        } else if (mList.size() == 2) {
                            tv_pedometer_share_wb.setVisibility(View.GONE);
                            tv_pedometer_share_qq.setVisibility(View.GONE);
                        } else if (mList.size() == 1) {
                            tv_pedometer_share_wb.setVisibility(View.GONE);
                            tv_pedometer_share_qq.setVisibility(View.GONE);
                            tv_pedometer_share_wxpyq.setVisibility(View.GONE);
                        } else if (mList.size() == 0) {
                            ll_pedometer_share.setVisibility(View.GONE);
                        }
                    }
                    if (mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            // A per-iteration copy lets the thread capture the index, since the
                            // loop variable changes; the handler uses it as both the list index
                            // and the child index.
                            int sum = i;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The download runs off the main thread. A failed download
                                    // yields a null bitmap, which is still sent to the handler.
                                    Bitmap bitmap = getHttpBitmap(mList.get(sum).getIcon());
                                    Message message = new Message();
                                    message.what = sum;
                                    message.obj = bitmap;
                                    handler.sendMessage(message);
                                }
                            }).start();
                        }
                    }
                } else {
                    showToast(shareChannelData.getMessage());
                }
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }
    /**
     * Copies the channel whose id string equals k into the share fields. Every entry is checked
     * with no break, so with duplicate ids the last one wins. With no match, or an empty list, the
     * fields keep their earlier values.
     */
    public void shareContent(int k) {
        if(mList.size()>0){
            for (int i = 0; i < mList.size(); i++) {
                if(String.valueOf(k).equals(mList.get(i).getId())){
                    shareId = mList.get(i).getId();
                    shareIcon = mList.get(i).getIcon();
                    shareContent = mList.get(i).getShareContent();
                    shareName = mList.get(i).getName();
                    shareTitle = mList.get(i).getShareTitle();
                    sharePic = mList.get(i).getSharePic();
                }
            }
        }

    }

    //二维码
    void doGetQrCode() {
        Account account = CaiboApp.getInstance().getCurrentAccount();
        // Example: user 42, session s and mobile m give ?userid=42&sid=s&mobile=m&type=2; none of
        // the values are encoded.
        url = qrCode + "?userid=" + account.userId + "&sid=" + CaiboApp.getInstance().getSid() + "&mobile=" + account.userMobile+"&type=2";
        GlideUtil.setNormalImage(this,url, img_qrcode,-1,-1,new BitmapTransformation(){

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {

            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                /**
                 * 图片压缩
                 */
                double f=getResources().getDisplayMetrics().widthPixels/720.0;
                int dw= (int)(f*340.0);
                int dh= (int)(f*340.0);
                Bitmap resizedImg = Bitmap.createScaledBitmap(toTransform, dw, dh,
                        false);

                return resizedImg;
            }
        });
    }




    /**
     * Channel ids as strings; onClick matches the same values as the ints 5 to 8.
     */
    private static final String SHARE_ID_WXFRIEND = "5";
    private static final String SHARE_ID_WXPYQ = "6";
    private static final String SHARE_ID_QQ = "7";
    private static final String SHARE_ID_WB = "8";

    Tencent mTencent;
    Bitmap pifBitmap;

    /**
     * Creates the WeChat API and the helper that sharWx calls, and registers a receiver for
     * RECEIVER_ACTION, which onDestroy unregisters.
     */
    private void initWeiXinshare() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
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
        registerReceiver(mWeixinShareBroadcast, filter);
    }

    private IWXAPI api;
    WeixinUtil mWXUtil;
    public static final String RECEIVER_ACTION = "com.sylevo.caibo.weixinshare.RECEIVER_ACTION";

    BroadcastReceiver mWeixinShareBroadcast;

    // msg.what 为渠道下标，msg.obj 为渠道图标
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            float screen = getResources().getDisplayMetrics().widthPixels;
            // Icons are scaled by screen width over 360: on a 1080 px wide screen f is 3.0, so the
            // icon bounds are three times the drawable's minimum size.
            double f=screen/((double)(360));
            // The child at index msg.what must be a TextView, which is why the row's children must
            // follow the channel order.
            TextView textView= (TextView) ll_pedometer_share.getChildAt(msg.what);
            textView.setText(mList.get(msg.what).getName());
            // The tag carries the channel id that onClick parses to choose the channel and the
            // SDK.
            textView.setTag(mList.get(msg.what).getId());
            Drawable drawable = new BitmapDrawable((Bitmap) msg.obj);
            // setCompoundDrawables draws with the bounds exactly as set, so the bounds must be set
            // first; the icon goes above the text.
            drawable.setBounds(0, 0, (int)(drawable.getMinimumWidth()*f), (int)(drawable.getMinimumHeight()*f));
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setPadding(0, 5, 0 , 0);
            textView.setGravity(Gravity.CENTER);
        }
    };

    /**
     * k picks the WeChat target passed to shareWeb: 0 from the friends case, 1 from the Moments
     * case.
     */
    void sharWx(int k, String shareCode) {
       if(WeixinUtil.checkExists(mContext)){
           bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
           // Without a share picture the launcher icon is the thumbnail. Otherwise the picture is
           // downloaded on a worker thread and shareWeb is called from that thread; it is skipped
           // if the download fails. A blank title becomes "医护到家".
           if(TextUtils.isEmpty(sharePic)){
               if(bitmap!=null)
                   mWXUtil.shareWeb(bitmap, TextUtils.isEmpty(shareTitle) ? "医护到家":shareTitle, shareContent, jumpUrl, k);
           }else{
               new Thread(new Runnable() {
                   @Override
                   public void run() {
                       Bitmap pic =getHttpBitmap(sharePic);
                       if(pic!=null)
                           mWXUtil.shareWeb(pic, TextUtils.isEmpty(shareTitle) ? "医护到家":shareTitle, shareContent, jumpUrl, k);

                   }
               }).start();
           }
       }else{
           showToast("未安装微信");
       }
    }



    /**
     * Blocking download and decode, so it must run off the main thread. It returns null for a
     * malformed URL, an I/O error or undecodable data, and it closes the stream in every case.
     */
    private Bitmap getHttpBitmap(String url) {
        URL purl = null;
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            purl = new URL(url);
            in = purl.openStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;

    }

    @Override
    public void onClick(View v) {


        // The tag is the channel id string set in handleMessage; the parsed value selects both the
        // share texts and the branch below.
        int k = Integer.parseInt(v.getTag() + "");
        shareContent(k);
        switch (k) {
            case 5:// 微信
                sharWx(0, SHARE_ID_WXFRIEND);
                break;
            case 6: // 朋友圈
                sharWx(1, SHARE_ID_WXPYQ);
                break;
            case 7: // qq好友
                // QQ receives the same fields as WeChat: a blank title falls back to "医护到家", the
                // target is jumpUrl and the image is the channel's picture URL.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title",TextUtils.isEmpty(shareTitle) ? "医护到家":shareTitle);
                params.putString("summary", shareContent);
                params.putString("targetUrl",jumpUrl);
                params.putString("imageUrl",sharePic);
                params.putString("appName", mContext.getString(R.string.app_name));
                mTencent.shareToQQ(this,params,new BaseUiListener());
                break;
            case 8: // sina
                /**新浪*/
                if (mWeiboShareAPI.checkEnvironment(true)) {
                    // 注册第三方应用到微博客户端
                    mWeiboShareAPI.registerApp();
                    if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
                        int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
                        // Clients reporting support level 10351 or higher get a text plus web-page
                        // message; lower levels get a single web-page message.
                        if (supportApi >= 10351) {
                            bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            if(TextUtils.isEmpty(sharePic)){
                                // The thumbnail is reduced to at most 180 by 180 before it is
                                // sent; a remote picture is downloaded and reduced on a worker
                                // thread instead.
                                bitmap=compressImage(bitmap);
                                if(bitmap!=null)
                                    sendMultiMessage1(bitmap);
                            }else{
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap pic =getHttpBitmap(sharePic);
                                        pic=compressImage(pic);
                                        if(pic!=null)
                                            sendMultiMessage1(pic);
                                    }
                                }).start();
                            }

                        } else  {
                           bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            if(TextUtils.isEmpty(sharePic)){
                                bitmap=compressImage(bitmap);
                                if(bitmap!=null)
                                    sendSingleMessage1(bitmap);
                            }else{
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap pic =getHttpBitmap(sharePic);
                                        pic=compressImage(pic);
                                        if(pic!=null)
                                            sendSingleMessage1(pic);
                                    }
                                }).start();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo can return to this activity with a new intent; passing it to the Weibo API lets
        // onResponse receive any share result it carries.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }


    /**
     * 微博
     */
    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private IWeiboShareAPI mWeiboShareAPI = null;


    /**
     * 分享多条信息。
     */
    public void sendMultiMessage() {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Title and content are joined with no separator into one text object.
        weiboMessage.textObject = getTextObj(shareTitle+ shareContent);

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博
        mWeiboShareAPI.sendRequest(request);
    }


    public void shareWb() {

    }



    /**
     * Sends a single web-page message with the bitmap as its thumbnail; it is chosen for Weibo
     * clients below support level 10351.
     */
    public void sendSingleMessage1(Bitmap bitmap) {
        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject = getWebpageObj(bitmap);

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * Sends the title as text together with a web-page object whose thumbnail is the given bitmap.
     */
    public void sendMultiMessage1(Bitmap bitmap) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj();
        weiboMessage.mediaObject = getWebpageObj(bitmap);

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // Only the title is used here; getTextObj(String) is the overload that carries the content
        // as well.
        textObject.text = shareTitle ;
        return textObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(Bitmap bitmap) {
        WebpageObject mediaObject = new WebpageObject();
        // Each call gets a fresh identifier. The link target is the Weibo page built in initData,
        // not jumpUrl.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareTitle;
        mediaObject.description = "";

        // 设置缩略图
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = jumpUrlWeibo;
        mediaObject.defaultText = shareTitle;
        return mediaObject;
    }
    private TextObject getTextObj(String str) {
        TextObject textObject = new TextObject();
        textObject.text =  str;
        return textObject;
    }


    // 接收微博客户端返回的数据。
    @Override
    public void onResponse(BaseResponse baseResp) {
        int errCode = baseResp.errCode;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where initWeiXinshare never runs and
        // no receiver is registered.
        if(mWeixinShareBroadcast!=null){
            unregisterReceiver(mWeixinShareBroadcast);
        }
    }

    private Bitmap compressImage(Bitmap image) {
        // Limits the image to 180 by 180 through resizeBitmap; a null input gives null.
        return resizeBitmap(image,180,180);
    }
    /**
     * Shared by sharWx and the Weibo branch of onClick to hold the launcher icon.
     */
    Bitmap bitmap=null;
    public Bitmap resizeBitmap(Bitmap bitmapOld, int width, int height){
        if(bitmapOld==null)
            return null;
        int w=bitmapOld.getWidth();
        int h=bitmapOld.getHeight();

        // An image smaller than the limit on both sides is returned as is; a side exactly equal to
        // its limit passes on but comes out unchanged.
        if(w<width&&h<height)
            return bitmapOld;



        if(w>width) {
            // Scales the width down to the limit and keeps the aspect ratio: 360 by 240 at limit
            // 180 divides by 2.0, giving 180 by 120.
            h = (int) Math.floor(h / (w * 1.0 / width));
            bitmapOld = Bitmap.createScaledBitmap(bitmapOld, width, h, false);
            w=width;
        }

        if(h>height){
            // An image still too tall is cropped from the top: 360 by 720 first scales to 180 by
            // 360, then keeps the top 180 by 180.
            return Bitmap.createBitmap(bitmapOld, 0, 0, w, height);
        }
        return bitmapOld;

    }
}
