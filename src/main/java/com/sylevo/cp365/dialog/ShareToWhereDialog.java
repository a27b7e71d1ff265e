/*
 * Shows a full-screen bottom sheet with four share targets: WeChat friend, WeChat Moments, QQ and
 * QQ zone. Each constructor inflates the layout and stores the caller's collaborators. It then
 * fills the title, content, icon and target URL, either as passed in, from a banner record or from
 * a default built from the current account, before init wires the views and initWeiXinshare
 * creates the WeChat handle. A click starts the chosen share, plays the slide-down animation and
 * dismisses 500 ms later. Downloads run on worker threads that write the shared bitmap field and
 * report failure by a toast posted to the main looper.
 */
package com.sylevo.cp365.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.health_care.demander.wxapi.wxutil.Util;
import com.sylevo.o2o.health_care.demander.wxapi.wxutil.WeixinUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 可以复用的分享方式选择弹出框
 */
public class ShareToWhereDialog extends BaseDialog implements
		View.OnClickListener {
	private static final String IN_PATH = "/tzqqshare/pic/";
	private static final String SD_PATH = "/sdcard/tzqqshare/pic/";
	private IRespCallBack mCallBack;
	Context mContext;
	Activity mActivity;
	Tencent mTencent;
	BaseUiListener mListener;
	private Button btnCancel;
	LinearLayout wxfriendll;
	LinearLayout wxpenyll;
	LinearLayout qzll;
	LinearLayout qqll;
    FrameLayout dialog_top_ll;
	/**
	 * Set to true only by initDataOrderDetail, when a banner has jump type "13"; jumpUrl is then
	 * treated as an image URL to download instead of a page link.
	 */
	boolean sharePic = false;
	String mimgurl = "";// 分享图片地址
	String mfilepath = "";// 分享图片本地绝对路径
	/**
	 * Stays true only for the constructor without a banner record; when true, the QQ share uses
	 * the app name as title and shareTitle as summary.
	 */
	boolean isOrderDetail = true;
	/**
	 * Kept apart from jumpUrl and read only by the QQ zone branch, through getJumpUrl, when
	 * setJumpUrl has given it a non-empty value.
	 */
	public String JumpUrl = "";// 取到的分享url路径
	public static final String RECEIVER_ACTION = "com.sylevo.caibo.weixinshare.RECEIVER_ACTION";
	Bitmap bitmap = null;
	private String shareTitle = "";// 分享标题
	private String shareContent = "";// 分享内容
	private String shareIconUrl = "http://m.share-host.example/images/fx200.png";// 分享图标 默认
	private String jumpUrl = "";// 跳转地址
	private String muserid = "";
	String mobile = "";
	private String serviceName = "";
	WeixinUtil mWXUtil;
	private IWXAPI api;
	private String SHARE_H5_URL = "http://h5.share-host.example/page/payShare.jsp?";
	/**
	 * Read by startShareWxPic on its worker thread, so sharWx and sharWxNew assign it before
	 * starting that thread.
	 */
	int sceneType = 0;// 微信分享好友或朋友圈标识，0为好友，1为朋友圈
	private BannarData.BannarContent bannarContent;

	TextView mdialogtip;

	/**
	 * 使用指定的标题、内容、图标和跳转地址进行分享
	 */
	public ShareToWhereDialog(Context context, Activity mActivity,
			IRespCallBack controlDialog, BaseUiListener mListener,
			Tencent mTencent, String jumpUrl2, String shareTitle2,
			String shareContent2, String shareIconUrl2) {
		// At this point bannarContent is still null, so initData keeps the title, content, icon
		// and URL passed in here.
		super(context, R.style.Dialog_Fullscreen);
		setRootView(R.layout.control_sharetowhere_dialog);
		setContentView(getRootView());
		this.mCallBack = controlDialog;
		this.mContext = context;
		this.mActivity = mActivity;
		this.mTencent = mTencent;
		this.mListener = mListener;
		this.jumpUrl = jumpUrl2;
		this.shareTitle = shareTitle2;
		shareContent = shareContent2;
		shareIconUrl = shareIconUrl2;
		isOrderDetail = false;
		CaiboSetting.setBooleanAttr(context, "iscreatesharedialog", false);
		init();
		initData();
		initWeiXinshare();
	}

	/**
	 * 使用本地图片路径和服务名进行分享
	 */
	public ShareToWhereDialog(Context context, Activity mActivity,
			IRespCallBack controlDialog, String filepath,
			BaseUiListener mListener, Tencent mTencent, String serviceName2) {
		super(context, R.style.Dialog_Fullscreen);
		setRootView(R.layout.control_sharetowhere_dialog);
		setContentView(getRootView());
		this.mCallBack = controlDialog;
		this.mContext = context;
		this.mActivity = mActivity;
		this.mfilepath = filepath;
		this.mTencent = mTencent;
		this.mListener = mListener;
		this.serviceName = serviceName2;
		CaiboSetting.setBooleanAttr(context, "iscreatesharedialog", false);
		init();
		// bannarContent is null in this constructor, so initDataOrderDetail takes its default
		// branch and builds the H5 link from the account and serviceName. isOrderDetail stays
		// true.
		initDataOrderDetail();
		initWeiXinshare();
	}

	/**
	 * 使用本地图片路径、服务名和Banner内容进行分享
	 */
	public ShareToWhereDialog(Context context, Activity mActivity,
			IRespCallBack controlDialog, String filepath,
			BaseUiListener mListener, Tencent mTencent, String serviceName2,
			BannarData.BannarContent bannarcontent) {
		super(context, R.style.Dialog_Fullscreen);
		setRootView(R.layout.control_sharetowhere_dialog);
		setContentView(getRootView());
		this.mCallBack = controlDialog;
		this.mContext = context;
		this.mActivity = mActivity;
		this.mfilepath = filepath;
		this.mTencent = mTencent;
		this.mListener = mListener;
		this.serviceName = serviceName2;
		// Must be assigned before initDataOrderDetail runs so that the banner branch fills the
		// share fields.
		this.bannarContent = bannarcontent;
		isOrderDetail = false;
		CaiboSetting.setBooleanAttr(context, "iscreatesharedialog", false);
		init();
		initDataOrderDetail();
		initWeiXinshare();
	}

	/**
	 * 微信注册
	 */
	public void initWeiXinshare() {
		// The WeChat handle and its WeixinUtil wrapper must exist before any WeChat click. Each
		// constructor calls this last, after the share fields are filled.
		api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
		mWXUtil = new WeixinUtil(mContext, api);
	}

	/**
	 * 获取分享地址
	 * 
	 * @return
	 */
	public String getJumpUrl() {
		// A non-null value without an "http" prefix is rewritten in place with the fixed file-host
		// base. For example, "img/a.png" becomes base + "img/a.png". A later call then sees the
		// "http" prefix and does not prefix it again.
		if ((!StringUtil.checkNull(JumpUrl)) && !JumpUrl.startsWith("http")) {
			JumpUrl = "http://file.files-host.example/" + JumpUrl;
		}
		return JumpUrl;
	}

	/**
	 * 设置 分享地址
	 * 
	 * @param jumpUrl
	 */
	public void setJumpUrl(String jumpUrl) {
		JumpUrl = jumpUrl;
	}

	/**
	 * view由下到上动画//单个
	 */
	public void downToUpAndBackAnimation(View view) {
		view.clearAnimation();
		AnimationSet animationSet = new AnimationSet(true);
		// A from-Y type of 2 is Animation.RELATIVE_TO_PARENT, so the view starts one parent height
		// below its place and rises to 0.1 of its own height above it. With no fillAfter, it snaps
		// back to its layout position after 400 ms.
		TranslateAnimation top = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, 2, 1.0f, Animation.RELATIVE_TO_SELF, -0.1f);
		top.setDuration(400);
		animationSet.addAnimation(top);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
	}

	/**
	 * view由下到上动画//父布局
	 */
	public void downToUpAndBackAnimationAll(View view) {
		view.clearAnimation();
		AnimationSet animationSet = new AnimationSet(true);
		// Slides the container up from one own-height below its layout position to that position
		// over 400 ms.
		TranslateAnimation top = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		top.setDuration(400);
		animationSet.addAnimation(top);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
	}

	/**
	 * 由上到下动画//父布局
	 */
	public void UptoDownAnimationAll(View view, long delay) {
		view.clearAnimation();
		AnimationSet animationSet = new AnimationSet(true);
		// The delay argument is used as the animation duration, not as a start offset. The view is
		// set GONE before the slide-down starts.
		TranslateAnimation top = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		top.setDuration(delay);
		animationSet.addAnimation(top);
		view.setVisibility(View.GONE);
		view.startAnimation(animationSet);
	}

	private void init() {
        dialog_top_ll = (FrameLayout) findViewById(R.id.dialog_top_ll);
		btnCancel = (Button) findViewById(R.id.control_alarmdialog_cancle);
		btnCancel.setOnClickListener(this);
		wxfriendll = (LinearLayout) findViewById(R.id.wxfriend_share_tv);
		wxfriendll.setOnClickListener(this);
		wxpenyll = (LinearLayout) findViewById(R.id.wxpeny_share_tv);
		wxpenyll.setOnClickListener(this);
		qqll = (LinearLayout) findViewById(R.id.qq_share_tv);
		qqll.setOnClickListener(this);
		qzll = (LinearLayout) findViewById(R.id.qz_share_tv);
		qzll.setOnClickListener(this);

        // Posting lets the first animation start after the current message, once the dialog's
        // views are attached. The three rows that follow rise at 100, 200 and 300 ms. qzll gets no
        // separate animation and moves only with its parent.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                downToUpAndBackAnimationAll(dialog_top_ll);
            }
        });
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				downToUpAndBackAnimation(wxfriendll);
			}
		}, 100);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				downToUpAndBackAnimation(wxpenyll);
			}
		}, 200);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				downToUpAndBackAnimation(qqll);
			}
		}, 300);

	}

	@Override
	public void show() {
		super.show();
	}

	public void onClick(View v) {
		// Cancel asks the callback with -1 and animates out and dismisses only if the callback
		// returns true. Otherwise the dialog stays open.
		if (v.equals(btnCancel)) {
			if (mCallBack.callback(-1)) {
				upToDownAnimation();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						dismiss();
					}
				}, 500);
			}
		} else if (v.equals(wxfriendll)) {// 好友 微信
			// 发送分享
			 sharWxNew(0);
			upToDownAnimation();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					dismiss();
				}
			}, 500);
		} else if (v.equals(wxpenyll)) {// 朋友圈 微信
			 sharWxNew(1);
			upToDownAnimation();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					dismiss();
				}
			}, 500);
		} else if (v.equals(qqll)) {// 分享到qq
			final Bundle params = new Bundle();
			// In picture mode the params bundle built here goes unused. startShareQqPic downloads
			// jumpUrl, saves it as a file and sends its own bundle.
			if (sharePic) {
				startShareQqPic();
			} else {
				params.putInt("req_type", 1);
				// The banner and explicit-content paths send their own title and summary. The
				// order-detail default sends the app name as title and the promo title as summary.
				if (!isOrderDetail) {
					params.putString("title", shareTitle);
					params.putString("summary", shareContent);
				} else {
					params.putString("title",
							mContext.getString(R.string.app_name));
					params.putString("summary", shareTitle);
				}
				params.putString("targetUrl", jumpUrl);
				params.putString(
						"imageUrl",
						shareIconUrl);
				params.putString("appName",
						mContext.getString(R.string.app_name));
				mTencent.shareToQQ(mActivity, params, mListener);
			}
			upToDownAnimation();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					dismiss();
				}
			}, 500);
		} else if (v.equals(qzll)) {// 分享到空间
			// Same flow as the QQ branch, except for the target URL and image choices below.
			final Bundle params = new Bundle();
			if (sharePic) {
				startShareQqPic();
			} else {
				params.putInt("req_type", 1);
				if (!isOrderDetail) {
					params.putString("title", shareTitle);
					params.putString("summary", shareContent);
				} else {
					params.putString("title",
							mContext.getString(R.string.app_name));
				}
				// A URL set through setJumpUrl, prefixed if relative, takes precedence. Otherwise
				// the jumpUrl built during construction is used.
				params.putString("targetUrl", TextUtils.isEmpty(JumpUrl) ? jumpUrl : getJumpUrl());
				ArrayList<String> arrayList = new ArrayList<String>();
				arrayList.add(mfilepath);

				// The image is the local file path given to the constructor. It stays empty for
				// the constructor that takes explicit content.
				params.putString("imageUrl", mfilepath);
				params.putString("appName",
						mContext.getString(R.string.app_name) + "YOUR_QQ_APP_ID");
				mTencent.shareToQQ(mActivity, params, mListener);
			}
			upToDownAnimation();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					dismiss();
				}
			}, 500);
		}
	}

	/**
	 * With no current account, userId and mobile fall back to empty strings.
	 */
	private void initData() {// 分享内容处理
		// 获取UserId
		muserid = CaiboApp.getInstance().getCurrentAccount() == null ? ""
				: CaiboApp.getInstance().getCurrentAccount().userId;
		// 获取mobile
		mobile = CaiboApp.getInstance().getCurrentAccount() == null ? ""
				: CaiboApp.getInstance().getCurrentAccount().userMobile;
		SHARE_H5_URL = "http://h5.share-host.example/page/payShare.jsp?";
		if (bannarContent != null) {
			jumpUrl = bannarContent.getSHARE_URL();
			shareContent = bannarContent.getREMARK();
			shareTitle = bannarContent.getSHARE_TITLE();
			shareIconUrl = bannarContent.getSHARE_ICON();
		}
	}

	private void initDataOrderDetail() {// 分享内容处理
		// 获取UserId
		muserid = CaiboApp.getInstance().getCurrentAccount() == null ? ""
				: CaiboApp.getInstance().getCurrentAccount().userId;
		// 获取mobile
		mobile = CaiboApp.getInstance().getCurrentAccount() == null ? ""
				: CaiboApp.getInstance().getCurrentAccount().userMobile;
		SHARE_H5_URL = "http://h5.share-host.example/page/payShare.jsp?";
		if (bannarContent != null) {
			jumpUrl = bannarContent.getSHARE_URL();
			shareContent = bannarContent.getREMARK();
			shareTitle = bannarContent.getSHARE_TITLE();
			shareIconUrl = bannarContent.getSHARE_ICON();
			// Only jump type "13" switches to picture sharing. A null or empty type, or any other
			// value, keeps link sharing with the banner's URL, remark, title and icon.
			if (!TextUtils.isEmpty(bannarContent.getJUMP_TYPE())
					&& bannarContent.getJUMP_TYPE().equals("13")) {// 跳转类型13时分享图片
				sharePic = true;
			}
		} else {// 无Banner内容时使用默认分享内容
			// For example, userid "u1", an empty mobile and serviceName "care" give base +
			// "userid=u1&mobile=&serviceName=care". The values are appended as they stand.
			jumpUrl = SHARE_H5_URL + "userid=" + muserid + "&mobile=" + mobile
					+ "&serviceName=" + serviceName;
			shareTitle = "【医护到家】医护上门服务，超值红包限时领";
			shareContent = "执业护士上门服务，打针、输液、换药，随叫随到，安全高效，免费投保";
			shareIconUrl = "http://m.share-host.example/images/shareapp.png";
		}

	}

	/**
	 * 分享微信
	 * 
	 * @param sceneType
	 *            0是好友，1是朋友圈
	 */
	void sharWx(int sceneType) {
		// This variant uses the launcher icon decoded on the calling thread, so nothing is
		// downloaded.
		if (WeixinUtil.checkExists(mContext)) {
			if (sharePic) {
				this.sceneType = sceneType;
				startShareWxPic();
			} else {
				bitmap = BitmapFactory.decodeResource(mContext.getResources(),
						R.mipmap.ic_launcher);
				mWXUtil.shareWeb(
						bitmap,
						TextUtils.isEmpty(shareTitle) ? mContext
								.getString(R.string.app_name) : shareTitle,
						shareContent, jumpUrl, sceneType);
			}
		} else {
			Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 分享微信，先下载分享图标
	 * 
	 * @param sceneType
	 *            0是好友，1是朋友圈
	 */
	void sharWxNew(final int sceneType) {
		if (WeixinUtil.checkExists(mContext)) {
			if (sharePic) {
				this.sceneType = sceneType;
				startShareWxPic();
			} else {
				// Network reads are not allowed on the main thread, so the icon download runs on a
				// new thread, and shareWeb is called from that thread.
				new Thread() {
					public void run() {
						try {
							// A malformed or empty shareIconUrl throws MalformedURLException, an
							// IOException, so it ends in the same failure toast as a failed
							// download.
							URL MIURL = new URL(shareIconUrl);
							BufferedInputStream in = new BufferedInputStream(
									MIURL.openStream(), 1024);
							final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
							BufferedOutputStream out = new BufferedOutputStream(
									buffer, 1024);
							try {
								copy(in, out);
							} finally {
								in.close();
							}
							// The BufferedOutputStream holds up to 1024 bytes. Without this flush,
							// toByteArray would miss the tail of the image.
							out.flush();
							byte[] msnbuffer = buffer.toByteArray();
							bitmap = BitmapFactory.decodeByteArray(msnbuffer, 0,
									msnbuffer.length);
							// decodeByteArray returns null for data it cannot decode, such as an
							// HTML error page. Turning that into an IOException sends it to the
							// failure toast.
							if (bitmap == null) {
								throw new IOException("decode failed");
							}
							WXImageObject imgObj = new WXImageObject(bitmap);
							Bitmap thumpBmp = Bitmap.createScaledBitmap(bitmap, 60,
							        60, true);
							mWXUtil.shareWeb(
									bitmap,
									TextUtils.isEmpty(shareTitle) ? mContext
											.getString(R.string.app_name) : shareTitle,
											shareContent, jumpUrl, sceneType);
						} catch (IOException e) {
							e.printStackTrace();
							showShareFailed();
						}
					};
				}.start();
			}
		} else {
			Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 分享图片到微信
	 */
	private void startShareWxPic() {
		// Downloads jumpUrl as the full image and attaches a 60x60 scaled copy as the thumbnail.
		// It sends to the scene in the sceneType field, 0 for friend and 1 for Moments.
		new Thread() {
			public void run() {
				try {
					URL MIURL = new URL(jumpUrl);
					BufferedInputStream in = new BufferedInputStream(
							MIURL.openStream(), 1024);
					final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					BufferedOutputStream out = new BufferedOutputStream(buffer,
							1024);
					try {
						copy(in, out);
					} finally {
						in.close();
					}
					out.flush();
					byte[] msnbuffer = buffer.toByteArray();

					bitmap = BitmapFactory.decodeByteArray(msnbuffer, 0,
							msnbuffer.length);
					if (bitmap == null) {
						throw new IOException("decode failed");
					}

					WXImageObject imgObj = new WXImageObject(bitmap);

					Bitmap thumpBmp = Bitmap.createScaledBitmap(bitmap, 60, 60,
							true);

					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = imgObj;
					msg.thumbData = Util.bmpToByteArray(thumpBmp, true);
					
					mWXUtil.sharePic(msg, sceneType);
				} catch (IOException e) {
					e.printStackTrace();
					showShareFailed();
				}
			};
		}.start();
	}

	/**
	 * 分享图片到QQ
	 */
	private void startShareQqPic() {
		// Runs the same download and decode as the WeChat picture path, then saves the bitmap to a
		// file. shareToQQ is called from this worker thread.
		new Thread() {
			public void run() {
				try {
					URL MIURL = new URL(jumpUrl);
					BufferedInputStream in = new BufferedInputStream(
							MIURL.openStream(), 1024);
					final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					BufferedOutputStream out = new BufferedOutputStream(buffer,
							1024);
					try {
						copy(in, out);
					} finally {
						in.close();
					}
					out.flush();
					byte[] msnbuffer = buffer.toByteArray();
					bitmap = BitmapFactory.decodeByteArray(msnbuffer, 0,
							msnbuffer.length);
					if (bitmap == null) {
						throw new IOException("decode failed");
					}
					// 保存下载的bitmap到本地
					String fileName = saveBitmap(mContext, bitmap);
					// saveBitmap returns null when writing fails. That case becomes an IOException
					// so the user sees the failure toast.
					if (fileName == null) {
						throw new IOException("save failed");
					}
					final Bundle params = new Bundle();
					// Type 5 carries only a local file path, so the downloaded image is saved to
					// disk first.
					params.putInt("req_type", 5);
					params.putString("imageLocalUrl",
							fileName);
					params.putString("appName",
							mContext.getString(R.string.app_name));
					mTencent.shareToQQ(mActivity, params, mListener);
				} catch (IOException e) {
					e.printStackTrace();
					showShareFailed();
				}

			};
		}.start();
	}

	/**
	 * Callers run on worker threads without a looper, so the toast is posted to the main looper.
	 */
	private void showShareFailed() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 恢复动画
	public void upToDownAnimation() {
		// The rows slide out over 130, 180 and 240 ms. The container starts at 240 ms and runs 200
		// ms, ending at 440 ms, inside the 500 ms that callers wait before dismiss.
		UptoDownAnimationAll(qqll, 130);
		UptoDownAnimationAll(wxpenyll, 180);
		UptoDownAnimationAll(wxfriendll, 240);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                UptoDownAnimationAll(dialog_top_ll, 200);
            }
        },240);
	}

	/**
	 * 将InputStream中的数据复制到OutputStream
	 * 
	 * @param input
	 * @param output
	 * @throws IOException
	 */
	private static void copy(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 1024-byte chunks until read returns -1 at end of stream. Neither stream is
		// closed here; the callers close the input and flush the output.
		byte[] buffer = new byte[1024];
		while (true) {
			int read = input.read(buffer);
			if (read == -1) {
				break;
			}
			output.write(buffer, 0, read);
		}
	}

	/**
	 * 由随机UUID生成一个文件名
	 * 
	 * @return
	 */
	private static String generateFileName() {
		// A random UUID string is 36 characters, so file names rarely collide and each save writes
		// a new file.
		String uuid = UUID.randomUUID().toString();
		return uuid;
	}

	/**
	 * 保存图片
	 * 
	 * @param bitmap
	 */
	public static String saveBitmap(Context pContext, Bitmap bitmap) {
		// Uses the fixed sdcard folder when external storage is mounted, and otherwise the app's
		// internal files directory. It writes the bitmap as JPEG at quality 100 and returns the
		// absolute path, or null on an IOException. The stream is closed in finally even if
		// compress fails.
		File file = null;
		String path_pre = "/sdcard/tzqqshare/pic/";
		String sdState = android.os.Environment.getExternalStorageState();
		if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
			path_pre = "/sdcard/tzqqshare/pic/";
		} else {
			path_pre = pContext.getApplicationContext().getFilesDir()
					.getAbsolutePath()
					+ "/tzqqshare/pic/";
		}
		try {
			file = new File(path_pre + generateFileName() + ".jpg");
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}

}
