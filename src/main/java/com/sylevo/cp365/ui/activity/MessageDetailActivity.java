/*
 * Shows one system message. onCreate reads msgId from the intent extras and then requests the
 * message together with the current user's id. A waiting dialog stays up until the reply or an
 * error arrives. The title is shown in bold, then the time, the content and an optional image.
 * Each one is skipped when StringUtil.checkNull flags its value. A reply whose code isn't "0000"
 * only closes the dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SelectMessageData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class MessageDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        getSupportActionBar().setTitle("系统消息");
        initBundle();
        getMessageDetailInfo();
    }


    TextView titleTv;
    TextView timeTv;
    TextView contentTv;
    ImageView contentImg;
    private String msgId;
    /**
     * Read once, when the activity object is built, from the account current at that moment.
     */
    String muserid = CaiboApp.getInstance().getCurrentAccount().userId;

    public void initBundle(){
        Bundle bundle = getIntent().getExtras();
        // msgId comes only from the "msgId" extra of the starting intent.
        msgId =bundle.getString("msgId");
    }


    public void getMessageDetailInfo() {
        showDialog("请稍等...");

        bindObservable(mAppClient.getSelectMessageInfo(msgId,muserid), new Action1<SelectMessageData>() {
            @Override
            public void call(SelectMessageData messageData) {
                // The dialog is closed on this success path and also in the error action, so it
                // never stays open after a reply.
                closeDialog();
                if (messageData.getCode().equals("0000")) {
                    if (!StringUtil.checkNull(messageData.getData().getTITLE())){
                        titleTv.setText(messageData.getData().getTITLE());
                        titleTv.getPaint().setFakeBoldText(true);
                    }
                    if (!StringUtil.checkNull(messageData.getData().getCREATE_DATE_STR())){
                        timeTv.setText(messageData.getData().getCREATE_DATE_STR());
                    }

                    if (!StringUtil.checkNull(messageData.getData().getCONTENT())){
                        contentTv.setText(messageData.getData().getCONTENT());
                    }
                    // The image view is only made visible when a picture address is present;
                    // message_details_bgs is passed to GlideUtil with it.
                    if (!StringUtil.checkNull(messageData.getData().getSYSTEM_PIC_URL())){ //消息是否有图片
                        contentImg.setVisibility(View.VISIBLE);
                        GlideUtil.setNormalImage(MessageDetailActivity.this, messageData.getData().getSYSTEM_PIC_URL(),
                                contentImg, R.drawable.message_details_bgs,-1
                                );
                    }

                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // The shared ErrorAction handling runs first; closing the dialog afterwards covers
                // the failure path.
                super.call(throwable);
                closeDialog();
            }
        });
    }


}
