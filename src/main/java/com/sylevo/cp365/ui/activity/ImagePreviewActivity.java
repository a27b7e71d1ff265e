/*
 * Shows one full-screen image loaded from a remote path passed in the intent, with a progress bar
 * while it loads. initData reads and URL-decodes the path, then hands it to Universal Image Loader
 * with this activity as the listener. The loader's callbacks show or hide the progress bar and
 * record whether loading finished. Back closes the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sylevo.cp365.R;

public class ImagePreviewActivity extends BaseActivity implements ImageLoadingListener {
	private ImageView mImageView;
	private ProgressBar loading;
	/**
	 * Starts empty so that a missing extra leaves nothing to load.
	 */
	private String url = "";
	private int mDlgType = DLG_SHOW_TYPE_NORMAL;
	private int position;

	public static final int DLG_SHOW_TYPE_NORMAL = 1;
	public static final int DLG_SHOW_TYPE_PRIVATE = 2;
	public static final String KEY_DLG_TYPE = "key_dlg_type";

	public static String KEY_RES_URI = "remote_path";
	public static String KEY_RES_DATA = "data";

	public static String KEY_SEND_TIME = "sendTime";
	public static String KEY_USER_ID = "userId";

	String userId = "";
	String sendTime = "";

	private boolean isOriginalPicLoadSucess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initData, because initData looks up the image view and
		// progress bar.
		setContentView(R.layout.image_browser);
		initData();

	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	private void initData() {
		mImageView = (ImageView) findViewById(R.id.iamge_view);
		loading = (ProgressBar) findViewById(R.id.loading);
		Intent intent = getIntent();


		// Without the extra, url stays empty; TextUtils.isEmpty also treats a null extra as empty,
		// so the load is skipped.
		if (intent.hasExtra(KEY_RES_URI)) {
			url = intent.getStringExtra(KEY_RES_URI);
		}

		if (!TextUtils.isEmpty(url)) {
			// Decodes percent escapes before loading, for example "a%20b.jpg" becomes "a b.jpg".
			url = Uri.decode(url);
			// Null placeholders leave the view blank during loading and on failure; EXIF
			// orientation is applied, the file is cached on disk, and the image is scaled exactly
			// to the view.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading((Drawable) null)
					.showImageOnFail((Drawable) null)
					.considerExifParams(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY).build();
			// Passing this activity as the listener lets the callbacks below drive the progress
			// bar for this request.
			ImageLoader.getInstance().displayImage(url, mImageView, options,
					ImagePreviewActivity.this);
		}
	}

	public void showDialog() {
	}




	private Drawable getDrawable(String data) {
		Drawable d = null;
		if (TextUtils.isEmpty(data)) {
			d = null;
		} else {
			byte[] buff = Base64.decode(data, Base64.DEFAULT);
			Bitmap bm = BitmapFactory.decodeByteArray(buff, 0, buff.length);
			d = new BitmapDrawable(bm);
		}
		return d;
	}



	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Called when the loader begins, so the spinner shows only while a request is actually in
		// progress.
		loading.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Hides the spinner on failure as well, otherwise it would keep spinning over an empty
		// view.
		isOriginalPicLoadSucess = false;
		loading.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Marks the image as loaded and removes the spinner.
		isOriginalPicLoadSucess = true;
		loading.setVisibility(View.GONE);

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		isOriginalPicLoadSucess = true;
		loading.setVisibility(View.GONE);
	}
}
