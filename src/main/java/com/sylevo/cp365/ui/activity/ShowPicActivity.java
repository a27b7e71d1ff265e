/*
 * A full-screen viewer for a zoomable image: it reads the "url" extra and loads it into a
 * PhotoView through GlideUtil.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.github.chrisbanes.photoview.PhotoView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.GlideUtil;

public class ShowPicActivity extends BaseActivity {
	private PhotoView img_show;
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_pic);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		img_show = (PhotoView) findViewById(R.id.img_show);
		url = getIntent().getStringExtra("url");

		// The load is posted so that it runs after the view has been laid out, not during
		// onCreate.
		img_show.post(new Runnable() {
			@Override
			public void run() {
				GlideUtil.setPhotoViewImg(ShowPicActivity.this, url, img_show, -1, -1);
			}
		});
		img_show.invalidate();
	}
}
