/*
 * Collects feedback text and sends it with the account's id, name and mobile, the app version, and
 * the device model and release. onCreate gathers those values once; a submit click copies the text
 * and, when both user id and text are non-empty, dofeedback posts it behind a progress dialog and
 * closes the page on success.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.FeedBackData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.NetContract;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

public class PersonalFeedBackActivity extends BaseActivity implements View.OnClickListener {

    EditText myFeedbackEdit;
    Button myFeedbackCommitBtn;
    TextView feedBackTipTv;

    String userid = "";
    String mUserRealname = "";
    String mUserMobile = "";
    String mUserType = "";
    String content = "";
    String model = "";
    String release = "";
    String versionName ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // The activity is its own listener, and onClick acts only when the view is the submit
        // button.
        myFeedbackCommitBtn.setOnClickListener(this);

        //初始化userinfo头文件用户信息
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        // Prefers the true name, then the nickname, then an empty string, so an account with
        // neither still sends "".
        mUserRealname = !TextUtils.isEmpty(CaiboApp.getInstance().getCurrentAccount().trueName) ? CaiboApp.getInstance().getCurrentAccount().trueName :
                (!TextUtils.isEmpty(CaiboApp.getInstance().getCurrentAccount().nickName) ?
                        CaiboApp.getInstance().getCurrentAccount().nickName : "");
        mUserMobile = CaiboApp.getInstance().getCurrentAccount().userMobile;
        mUserType = "2";
        versionName = NetContract.NEW_VERSION;
        model = Build.MODEL;
        release = Build.VERSION.RELEASE;
        //添加feedback客服电话和邮箱
        feedBackTipTv.setText("此页面用于产品反馈意见收集，您也可以拨打客服电话："+CaiboSetting.getStringAttr(this,"ghAdviseMobile","") + "，或邮箱至" +CaiboSetting.getStringAttr(this,"ghAdviseMail",""));
    }

    @Override
    public void onClick(View view) {
        if (view.equals(myFeedbackCommitBtn)) {
            content = myFeedbackEdit.getText().toString();
            // An empty box or missing user id does nothing and shows no message.
            if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(content)) {
                dofeedback();
            }
        }
    }

    void dofeedback() {
        // Both the success and the error callback close this dialog, so it is dismissed whichever
        // way the request ends.
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getFeedBack(userid, content, mUserRealname, mUserMobile, mUserType, versionName, model, release),
                new Action1<FeedBackData>() {
                    @Override
                    public void call(FeedBackData mFeedBackData) {
                        closeDialog();
                        // On "0000" the page closes; any other code shows the server's message and
                        // keeps the page open with the typed text for another try.
                        if (mFeedBackData.code.equals("0000")) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(mFeedBackData.message);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }
}
