/*
 * Full-screen dialog that shows step stats, turns the stats panel into a screenshot and hands it
 * to a chosen share target. Tapping any of the four share rows runs getPic. getPic hides the share
 * controls, loads a QR code and captures the panel after a delay. It then stores the file path in
 * mfilepath and posts an UploadEvent carrying that path and the tapped row. shareway, reached when
 * mHandler receives a message whose obj is that row, maps the row to WeChat, QQ or the Weibo
 * callback and reads mfilepath, so a capture must have finished first.
 */
package com.sylevo.cp365.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.events.UploadEvent;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.ScreenShot;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.health_care.demander.wxapi.wxutil.WeixinUtil;

import de.greenrobot.event.EventBus;

import java.security.MessageDigest;

public class ShareStepInfoToWhereDialog extends BaseDialog implements View.OnClickListener {

    Context mContext;
    private IRespCallBack mCallBack;

    TextView pedometer_km_tv;
    TextView pedometer_calories_tv;
    TextView pedometer_g_tv;

    String stepNum;
    String calories;
    String burnfut;

    LinearLayout wxfriendll;
    LinearLayout wxpenyll;
    LinearLayout wbll;
    LinearLayout qqll;
    private Button btnCancel;

    ImageView qrcode_img;
    RelativeLayout share_step_rl;

    LinearLayout share_way_ll;
    LinearLayout share_bottom_shot_ll;
    LinearLayout share_fenxiangdao_ll;
    LinearLayout dismiss_ll;
    TextView share_fenxiangdao_tv;

    // 分享给微信好友
    private IWXAPI api;
    public static final String RECEIVER_ACTION = "com.sylevo.caibo.weixinshare.RECEIVER_ACTION";

    IWeiboShareAPI mWeiboShareAPI;
    WeixinUtil mWXUtil;

    Tencent mTencent;
    IRespCallBack callback;

    BaseUiListener mListener;
    /**
     * mfilepath holds the path of the latest screenshot; it stays empty until the first capture
     * and is overwritten on every tap.
     */
    String mimgurl = "";
    String mfilepath = "";

    String qqOpenId;
    /**
     * Raw target link for QQ shares; read it through getJumpUrl so a relative value gets its
     * prefix.
     */
    public String JumpUrl = "";
    Activity mActivity;

    /**
     * Handler built with the no-argument constructor, so it runs on the looper of the thread that
     * created the dialog; msg.obj must be one of the four share rows, otherwise shareway does
     * nothing, or throws if obj is null.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            shareway((View) msg.obj);
        }
    };

    public ShareStepInfoToWhereDialog(Context context, Activity activity, BaseUiListener listener, Tencent tencent, String step, String cal, String fut,
                                      IWeiboShareAPI iWeiboShareAPI, IRespCallBack iRespCallBack) {
        // The layout must be set before init, whose findViewById calls need it, and the three stat
        // strings must be stored before init copies them into the text views.
        super(context, R.style.Dialog_Fullscreen);
        setRootView(R.layout.control_sharestepinfotowhere_dialog);
        setContentView(getRootView());
        mContext = context;
        mActivity = activity;
        callback = iRespCallBack;
        mWeiboShareAPI = iWeiboShareAPI;
        mTencent = tencent;
        mListener = listener;
        stepNum = step;
        calories = cal;
        burnfut = fut;
        init();
        initWeiXinshare();
    }

    public void initWeiXinshare() {
        // WeixinUtil wraps this API object, so sharWx works only after this method has run, as the
        // constructor ensures.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WEIXIN_APP_ID");
        mWXUtil = new WeixinUtil(mContext, api);
    }

    /**
     * index is passed unchanged to WeixinUtil.share (0 for wxfriendll, 1 for wxpenyll); when
     * WeixinUtil.checkExists is false a toast is shown and nothing is shared.
     */
    void sharWx(int index, String pic) {
        if (WeixinUtil.checkExists(mContext)) {
            mWXUtil.share(index, pic);
        } else {
            Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public String getJumpUrl() {
        // The prefix is written back into the field, so repeated calls do not stack it: "a/b.html"
        // becomes the fixed prefix plus "a/b.html", and later calls see a value starting with
        // "http" and leave it alone.
        if (!StringUtil.checkNull(JumpUrl)) {
            if (!JumpUrl.startsWith("http")) {
                JumpUrl = "http://file.example/" + JumpUrl;
            }
        }
        return JumpUrl;
    }

    public void setJumpUrl(String jump) {
        JumpUrl = jump;
    }

    private void init() {

        share_way_ll= (LinearLayout) findViewById(R.id.share_way_ll);
        share_bottom_shot_ll= (LinearLayout) findViewById(R.id.share_bottom_shot_ll);
        share_fenxiangdao_tv= (TextView) findViewById(R.id.share_fenxiangdao_tv);
        share_fenxiangdao_ll= (LinearLayout) findViewById(R.id.share_fenxiangdao_ll);
        dismiss_ll= (LinearLayout) findViewById(R.id.dismiss_ll);
        qrcode_img = (ImageView) findViewById(R.id.qrcode_img);
        share_step_rl = (RelativeLayout) findViewById(R.id.share_step_rl);


        pedometer_km_tv = (TextView) findViewById(R.id.pedometer_km_tv);
        pedometer_calories_tv = (TextView) findViewById(R.id.pedometer_calories_tv);
        pedometer_g_tv = (TextView) findViewById(R.id.pedometer_g_tv);


        wxfriendll = (LinearLayout) findViewById(R.id.wxfriend_share_tv);
        wxfriendll.setOnClickListener(this);
        wxpenyll = (LinearLayout) findViewById(R.id.wxpeny_share_tv);
        wxpenyll.setOnClickListener(this);
        qqll = (LinearLayout) findViewById(R.id.qq_share_tv);
        qqll.setOnClickListener(this);
        wbll = (LinearLayout) findViewById(R.id.wb_share_tv);
        wbll.setOnClickListener(this);


        dismiss_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // An empty stepNum or the exact text "0.00" shows as "0"; "0.0" or "1.25" is shown as
        // given.
        pedometer_km_tv.setText(!TextUtils.isEmpty(stepNum)&&!stepNum.equals("0.00")?stepNum:"0");
        pedometer_calories_tv.setText(!TextUtils.isEmpty(calories)?calories:"0");
        pedometer_g_tv.setText(!TextUtils.isEmpty(burnfut)?burnfut:"0");
    }

    public void goneShareView(){
        share_way_ll.setVisibility(View.INVISIBLE);
        share_fenxiangdao_ll.setVisibility(View.INVISIBLE);
        share_bottom_shot_ll.setVisibility(View.VISIBLE);
    }

    public void visiableShareView(){
        share_way_ll.setVisibility(View.VISIBLE);
        share_fenxiangdao_ll.setVisibility(View.VISIBLE);
        share_bottom_shot_ll.setVisibility(View.INVISIBLE);
    }

    public void getPic(final View view) {
        // The share rows are hidden and the bottom strip shown before capture, so the screenshot
        // contains the stats and QR code, not the buttons.
        goneShareView();
        Account account = CaiboApp.getInstance().getCurrentAccount();
        float density = mContext.getResources().getDisplayMetrics().density;
        // The QR request carries the current account's user id and mobile plus the app session id,
        // so a signed-in account must exist or this line throws.
        String string = "https://app.example/qRCodeImage?userid=" + account.userId + "&sid=" + CaiboApp.getInstance().getSid() + "&mobile=" + account.userMobile + "&type=2";
        GlideUtil.setNormalImage(mContext, string, qrcode_img, -1, -1, new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest md) {
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // The QR bitmap is forced to a 65 dp square: at density 3.0 that is 195 by 195
                // pixels, whatever size the server returns.
                Bitmap b=Bitmap.createScaledBitmap(toTransform, (int) (65*density), (int) (65*density), true);
                return b;
            }
        });
        qrcode_img.invalidate();

        // The capture runs 1000 ms later on the panel's message queue, giving the QR load and the
        // visibility change time to draw; the controls are restored only after the shot.
        share_step_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                int height=share_step_rl.getHeight();
                // The panel's measured height is passed so the whole panel is captured.
                String filepath = ScreenShot.shot(mActivity, share_step_rl, height);

                mfilepath=filepath;
                // Subscribers receive the file path together with the tapped row, which lets them
                // route the row back to shareway later.
                EventBus.getDefault().post(new UploadEvent(mfilepath,view));
                visiableShareView();
            }
        }, 1000);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        // Every share row goes through capture first; dismiss_ll has its own listener and never
        // reaches here.
        getPic(view);
    }

    private void shareway(View v) {
        if (v.equals(wxfriendll)) {
            sharWx(0, mfilepath);
            dismiss();
        } else if (v.equals(wxpenyll)) {
            sharWx(1, mfilepath);
            dismiss();
        } else if (v.equals(qqll)) {
            // With no jump link the QQ branch returns without sharing and without dismissing,
            // unlike the other three branches.
            if (getJumpUrl().equals("")) {
                return;
            }
            Bundle params = new Bundle();
            // The Bundle keys follow the QQ SDK share parameters; the image is the local
            // screenshot and the link comes from getJumpUrl.
            params.putInt("req_type", 1);
            params.putString("title", mContext.getString(R.string.app_name));
            params.putString("targetUrl", getJumpUrl());
            params.putString("imageLocalUrl", mfilepath);
            params.putString("appName", mContext.getString(R.string.app_name));
            mTencent.shareToQQ(mActivity, params, mListener);
            dismiss();
        } else if (v.equals(wbll)) {
            // Weibo is left to the caller: the dialog only reports code 1111 through the
            // constructor's callback, then closes.
            callback.callback(1111);
            dismiss();
        }
    }

    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // Decodes the screenshot at mfilepath and shrinks it to a 60 by 60 thumbnail; the
        // full-size source is recycled right after scaling.
        Bitmap src = BitmapFactory.decodeFile(mfilepath);
        Bitmap b=Bitmap.createScaledBitmap(src, 60,60, true);
        src.recycle();
        imageObject.setImageObject(b);
        return imageObject;
    }
}
