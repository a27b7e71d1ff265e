/*
 * Shows an image captcha and reports to the caller whether the user passed it. On create the
 * layout is bound and a challenge is fetched, which stores a key and shows the decoded image.
 * Pressing OK sends that key with the typed text for checking. A pass sets RESULT_OK and closes,
 * cancel closes without a result, and a failed or erroring check shakes the panel, shows the error
 * text and fetches a new challenge.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CheckVerifyData;
import com.sylevo.cp365.caibodata.VerifyData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 投注 验证码页面
 */
public class TzAuthCodeNewActivity extends Activity {

    /**
     * The generated ViewBinder fills these fields in onCreate, and they stay null until then.
     */
    ImageView validationCode, validationRefresh;
    LinearLayout validationCodeLl;
    EditText validationCodeEt;
    TextView validationCodeErrorTv;
    Button validationCodeBottomcancletv, validationCodeBottomoktv;
    RelativeLayout tz_authcode_rl;

    private String inputContent = "";
    TextView tzAuthcodeTvTop;
    TextView tzAuthcodeTvMid;

    /**
     * The key and image URL change only when a fetch returns code "0000", so any other response
     * keeps the previous challenge. verifyResult holds the text read at the last OK press.
     */
    private String verifyKey = "";
    private String verifyImageUrl = "";
    private String verifyResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tz_authcode_new_layout);
        // Binding must follow setContentView, because every lookup is required and reads from the
        // inflated layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        getValidationData();
    }

    private void getValidationData() {
        Hashtable<String, Object> hVerifyData = new Hashtable<>();
        hVerifyData.put("needLogin", false);

        // The request runs on a new thread and results arrive on the main thread, so both
        // callbacks can touch views and fields directly.
        AppClient.getInstance().getVerify()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyData>() {
                    @Override
                    public void call(VerifyData verifyData) {
                        if (verifyData.getCode().equals("0000")) {
                            verifyKey = verifyData.getData().getKey();
                            verifyImageUrl = verifyData.getData().getImgUrl();
                            try {
                                // The URL arrives encoded and is decoded as UTF-8 before loading.
                                // If decoding throws, only a stack trace is printed and the old
                                // image stays, even though verifyKey has already been replaced.
                                GlideUtil.setNormalImage(getApplicationContext(), URLDecoder.decode(verifyImageUrl, "utf-8"), validationCode, -1, -1);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    // The base ErrorAction handling is invoked here, as in the error path in
                    // checkVerifyCode.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    private void checkVerifyCode() {
        // Sends the stored key and the text captured in onClick, which assigns verifyResult just
        // before calling this.
        AppClient.getInstance().checkVerify(verifyKey, verifyResult)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckVerifyData>() {
                    @Override
                    public void call(CheckVerifyData checkVerifyData) {
                        // A pass needs both the "0000" code and a true data flag, so a "0000"
                        // response with false data counts as a wrong answer.
                        if (checkVerifyData.getCode().equals("0000") && checkVerifyData.isData()) {
                            //校验成功
                            TzAuthCodeNewActivity.this.setResult(RESULT_OK);
                            TzAuthCodeNewActivity.this.finish();
                        } else {
                            //验证失败
                            showNewVerifyCode();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // Unlike the fetch error path, a failed check also requests a new
                        // challenge after the base handling.
                        showNewVerifyCode();
                    }
                });
    }

    private void showNewVerifyCode() {
        shakeAnimal();
        validationCodeErrorTv.setVisibility(View.VISIBLE);
        getValidationData();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.validation_code_bottomcancletv:
                finish();
                break;
            case R.id.validation_code_bottomoktv:
                // The input is read at press time and sent exactly as typed, without trimming.
                verifyResult = validationCodeEt.getText().toString();
                checkVerifyCode();
                break;
            case R.id.validation_refresh:
                getValidationData();
                break;
        }
    }

    /**
     * 抖动
     */
    public void shakeAnimal() {
        // Moves the panel 7 pixels left with no vertical change. At 50 ms per pass, a repeat count
        // of 2 in REVERSE mode gives left, back, left: 3 passes, 150 ms. The overshoot
        // interpolator carries each pass slightly past its end before settling, and afterwards the
        // view is drawn at its own position again.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -7, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(50);
        //动画重复次数
        translateAnimation.setRepeatCount(2);
        //动画重复模式
        translateAnimation.setRepeatMode(Animation.REVERSE);
        tz_authcode_rl.startAnimation(translateAnimation);
    }

}
