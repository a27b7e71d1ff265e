/*
 * Hosts a BucketImageFragment in frameLayout, set up from the intent's select type (-1 if absent)
 * and its isNeedOriginal flag. Any result that reaches onActivityResult is relayed back to this
 * activity's own caller.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.BucketImageFragment;
import com.sylevo.cp365.util.MediaChooserUtil;

public class SelectImgActivity extends BaseActivity {


	@Bind(R.id.frameLayout)
	FrameLayout frameLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_img_activity_layout);
		ButterKnife.bind(this);
		setupViews();
		initData();
		setupListener();
	}

	private void setupListener() {}

	private void initData() {
		int selectType = getIntent().getIntExtra(MediaChooserUtil.SELECT_TYPE, -1);
		boolean isNeedOriginal = getIntent().getBooleanExtra("isNeedOriginal", false);
		// The fragment is created once per activity instance and later calls reuse it; replace
		// swaps out whatever the container held.
		if (mBucketImageFragment == null) {
			mBucketImageFragment = BucketImageFragment.getInstance(selectType);
			mBucketImageFragment.setNeedOriginal(isNeedOriginal);
		}

		getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, mBucketImageFragment).commit();
	}

	private BucketImageFragment mBucketImageFragment;

	private void setupViews() {
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no Intent is ignored, so nothing is set and the activity stays.
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		// Every result with data is passed on, but only RESULT_OK closes this screen; a cancel
		// leaves the picker open.
		setResult(resultCode, data);
		if (resultCode == RESULT_OK) {
			finish();
		}
	}


	View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				default:
					break;
			}
		}
	};
}
