/*
 * Plays a list of audio items passed in through the Intent using a bound MusicService, and puts
 * each unpaid item behind a payment dialog. onCreate reads the list and start index, builds the
 * cover rotation animator and binds the service; once connected, a what-1 message starts the
 * current item. Service events arrive through onEventMainThread and are replayed as what-0
 * messages that drive the time labels, seek bar and animation. Buying posts an order, a what-2
 * message opens the payment screen for a result, and onActivityResult either marks the item bought
 * and plays it or closes the screen.
 */
package com.sylevo.o2o.health_care.demander;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.SaveListenOrderData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.CommonContract;
import com.sylevo.cp365.service.MusicService;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.sylevo.cp365.util.ImageUtils;
import com.sylevo.cp365.viewModel.ListenListModel;

import java.util.ArrayList;

import rx.functions.Action1;

public class MGListenPlayerActivity extends BaseActivity {

    @Bind(R.id.play_seek_bar)
    SeekBar sbPlaySeekbar;
    @Bind(R.id.tv_time_total)
    TextView tvTotalTime;
    @Bind(R.id.tv_time_played)
    TextView tvPlayedTime;
    @Bind(R.id.btn_play)
    Button btPlay;
    @Bind(R.id.btn_pre)
    Button btPre;
    @Bind(R.id.btn_next)
    Button btNext;
    @Bind(R.id.icon)
    ImageView ivIcon;
    @Bind(R.id.iv_gaosi_background)
    ImageView ivGaosiBg;
    @Bind(R.id.tv_title)
    TextView tvTitle;


    /**
     * Rotates ivIcon. It is built in initData, so anything using it must run after onCreate.
     */
    ObjectAnimator operatingAnim = null;
    /**
     * Last rotation angle reported by the animator, used to resume the spin from where a pause
     * left it.
     */
    Float currentValue = 0f;

    /**
     * Toggle handler: an unbought item opens the payment dialog. Otherwise a total time above zero
     * means the service has a loaded track, so it pauses or resumes; a total of zero starts the
     * current item from scratch.
     */
    @OnClick(R.id.btn_play)
    void onPlay() {

        if (!playList.get(curPlayIndex).isBuy) {
            showPaymentConfirmDialog();
            return;
        }

        // bindService is set only once the connection callback fires, so presses before that do
        // nothing.
        if (bindService == null) return;
        if (bindService.getTotalTime() > 0) {
            // playing
            if (isPlaying) {
                bindService.pauseMusic();
                operatingAnim.cancel();
                isPlaying = false;
                btPlay.setBackgroundResource(R.drawable.listen_play);
            } else {
                bindService.continueMusic();
                // Running from currentValue-360 to currentValue keeps the 60-second-per-turn speed
                // while starting at the stopped angle. For example, paused at 90, the range
                // becomes -270 to 90.
                operatingAnim.setFloatValues(currentValue - 360f, currentValue);
                operatingAnim.start();
                isPlaying = true;
                btPlay.setBackgroundResource(R.drawable.icon_listen_pause);
            }
        } else {
            playCurrent();

        }
    }

    /**
     * Set from the Intent in initData. Every handler indexes it by curPlayIndex, so it is expected
     * to be present and non-empty.
     */
    private ArrayList<ListenListModel.Item> playList;
    private int curPlayIndex;
    /**
     * Index to fall back to when the payment dialog is cancelled after moving to an unbought item.
     */
    private int orgPlayIndex;

    @OnClick(R.id.btn_pre)
    void onPre() {
        if (bindService == null) return;
        // Remembered before moving so that a cancelled purchase can restore the previous position.
        orgPlayIndex = curPlayIndex;
        // At index 0 nothing is played, but the buttons are still refreshed.
        if (curPlayIndex > 0) {
            curPlayIndex--;
            playCurrent();
        }
        updateButtonState();
    }

    /**
     * Disables previous at the first item and next at the last; with a single item both are
     * disabled.
     */
    private void updateButtonState() {
        if (curPlayIndex == 0) {
            btPre.setEnabled(false);
        } else {
            btPre.setEnabled(true);
        }
        if (curPlayIndex == playList.size() - 1) {
            btNext.setEnabled(false);
        } else {
            btNext.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_next)
    void onNext() {
        if (bindService == null) return;
        orgPlayIndex = curPlayIndex;
        // Keeps curPlayIndex within 0..size-1. For example, with size 3 at index 2, the index
        // stays at 2.
        if (curPlayIndex + 1 < playList.size()) {
            curPlayIndex++;
            playCurrent();
        }
        updateButtonState();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    private MusicService bindService;
    /**
     * The service reference is cleared on disconnect, so the handlers guarded by a null check stop
     * calling it.
     */
    private ServiceConnection conn = new ServiceConnection() {


        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            bindService = null;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder obj) {
            MusicService.Binder b = (MusicService.Binder) obj;
            bindService = b.getService();

            // Playback starts through the handler as a what-1 message rather than directly here,
            // so it runs after this callback returns.
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);

        }
    };
    /**
     * Starts true, so the first press after playback begins pauses.
     */
    private boolean isPlaying = true;
    private boolean isBound = false;
    private boolean showTotalTimeFirst = false;
    /**
     * Cleared while the user drags the seek bar and set again on release.
     */
    private boolean isNeedMoveBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listen_player);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Views must be bound before the seek bar listener and the animator in initData can use
        // them.
        ButterKnife.bind(this);
        sbPlaySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                isNeedMoveBar = true;
                if (isPlaying)
                    btPlay.setTag("playing");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. setProgress calls from the handler report fromUser as
                // false and are ignored here.
                if (fromUser) {
                    isNeedMoveBar = false;
                    // the seek bar works in seconds, the service in milliseconds
                    bindService.seekTo(progress * 1000);
                    // For example, progress 75 seeks to 75000 ms and the label shows 01:15.
                    tvPlayedTime.setText(showTime(progress * 1000));

                }
            }
        });

        // initData must run before binding, so that playList and the animator exist when the
        // what-1 message calls playCurrent.
        initData();
        bindService();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("PlayList"))
            playList = intent.getParcelableArrayListExtra("PlayList");
        if (intent.hasExtra("CurrentIndex")) {
            // Both indices start equal, so a cancel before any navigation keeps the start item.
            orgPlayIndex = curPlayIndex = intent.getIntExtra("CurrentIndex", 0);
        }

        // One full turn every 60 s, repeated forever, with a linear interpolator so the speed
        // stays constant.
        operatingAnim = ObjectAnimator.ofFloat(ivIcon, "Rotation",
                new float[]{currentValue - 360f, currentValue});
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setDuration(60000);// 设置动画运行的时长
        operatingAnim.setRepeatCount(Animation.INFINITE);// 设置动画无限重复
        // Tracks the latest angle so onPlay can resume from it after a cancel.
        operatingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Float) animation.getAnimatedValue();
            }
        });
    }

    private void bindService() {
        Intent intent = new Intent(this, MusicService.class);
        // isBound records whether binding succeeded, so unBind only unbinds what was bound.
        isBound = this.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private void unBind() {
        if (isBound) {
            unbindService(conn);
            isBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        unBind();
        super.onDestroy();
    }

    /**
     * Shows the current item's price. Buying submits an order and, on success, posts the order id
     * as a what-2 message and dismisses the dialog; closing it cancels, which returns to
     * orgPlayIndex.
     */
    private void showPaymentConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.noTitleDialog);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_listen_payment, null);
        Button btPurchase = (Button) contentView.findViewById(R.id.buynow_btn);
        btPurchase.setText("立即支付￥" + playList.get(curPlayIndex).price);
        btPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppClient.getInstance().bindObservable(
                        AppClient.getInstance().submitListenOrder(playList.get(curPlayIndex).id, playList.get(curPlayIndex).price)
                        , MGListenPlayerActivity.this
                        , new Action1<SaveListenOrderData>() {
                            @Override
                            public void call(SaveListenOrderData saveListenOrderData) {

                                Message msg = new Message();
                                msg.what = 2;
                                Bundle data = new Bundle();
                                // The order id travels in the message Bundle under orderId, the
                                // key the what-2 branch checks for.
                                data.putString("orderId",saveListenOrderData.data.orderId);
                                msg.setData(data);
                                mHandler.sendMessage(msg);
                                dialog.dismiss();

                            }
                        }, new ErrorAction(MGListenPlayerActivity.this));
            }
        });

        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Restores the item that was current before the last previous or next press and
                // refreshes the buttons to match.
                curPlayIndex = orgPlayIndex;
                updateButtonState();
            }
        });
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss so that the cancel listener above runs and
                // restores the index.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * For a bought item, sets the title, streams contentUrl through the service, and loads the
     * icon to fill both the blurred background and the round cover. For an unbought item it only
     * opens the payment dialog.
     */
    private void playCurrent() {
        if (playList.get(curPlayIndex).isBuy) {
            tvTitle.setText(playList.get(curPlayIndex).title);
            bindService.playNetWorkMusic(playList.get(curPlayIndex).contentUrl);
            ImageLoader.getInstance().loadImage(playList.get(curPlayIndex).iconUrl,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            if (loadedImage != null) {
                                Bitmap bitmap = ImageUtils.blurBitmap(loadedImage, false);
                                ivGaosiBg.setImageBitmap(bitmap);
                                ivIcon.setImageBitmap(ImageUtils.getCircularBitmapImage(loadedImage, false));
                                // The source bitmap is recycled after both images derived from it
                                // are set, and it is not touched afterwards.
                                loadedImage.recycle();
                            } else {
                                Log.w("Bitmap url :", imageUri);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

        } else {
            showPaymentConfirmDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when the payment screen is opened from the what-2 branch.
        if (requestCode == 1000) {
            // Only result code 1234 marks the item bought and plays it; any other result closes
            // the player.
            if (resultCode == 1234) {
                playList.get(curPlayIndex).isBuy = true;
                playCurrent();
            } else {
                finish();
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss. For example, 125000 becomes 125 s, which is 2 min 5 s, giving
     * "02:05". Minutes are not capped at 59, so 3900000 gives "65:00".
     */
    private String showTime(int time) {

        time /= 1000;
        int minute = time / 60;
        int second = time % 60;
        return (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
    }

    @SuppressWarnings("deprecation")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MusicService.MusicServiceEvent mu = (MusicService.MusicServiceEvent) msg.obj;
                // A new track is loaded: reset the labels, mark it playing, start the spin if
                // idle, and report a play of the current item to the server.
                if (mu.getType() == CommonContract.INITSEEKBAR) {
                    tvPlayedTime.setText("00:00");
                    tvTotalTime.setText(showTime(mu.getTotalTime()));
                    btPlay.setBackgroundResource(R.drawable.icon_listen_pause);
                    isPlaying = true;
                    if (!operatingAnim.isStarted()) {
                        operatingAnim.start();
                    }
                    AppClient.getInstance().bindObservable(
                            AppClient.getInstance().updatePlayCount(playList.get(curPlayIndex).id)
                            , MGListenPlayerActivity.this
                            , new Action1<BaseData>() {
                                @Override
                                public void call(BaseData baseData) {

                                }
                            }, new ErrorAction(MGListenPlayerActivity.this));
                } else if (mu.getType() == CommonContract.UPDATESEEKBAR) {

                    tvPlayedTime.setText(showTime(mu.getNowTime()));
                    tvTotalTime.setText(showTime(mu.getTotalTime()));

                    // The seek bar range is in whole seconds. For example, 185500 ms total gives a
                    // max of 185.
                    sbPlaySeekbar.setMax(mu.getTotalTime() / 1000);
                    sbPlaySeekbar.setProgress(mu.getNowTime() / 1000);

                } else if (mu.getType() == CommonContract.COMPLETESEEKBAR) {
                    // Track finished: rewind the service to 0 and reset the controls to the paused
                    // look.
                    btPlay.setTag("stop");
                    sbPlaySeekbar.setProgress(0);
                    bindService.seekTo(0);
                    btPlay.setBackgroundResource(R.drawable.listen_play);
                    tvPlayedTime.setText("00:00");
                    operatingAnim.cancel();
                    isPlaying = false;
                }

            } else if (msg.what == 1) {
                playCurrent();

            } else if (msg.what == 2) {
                Bundle data = msg.getData();
                if (data.containsKey("orderId")) {
                    // Opens the payment screen with request code 1000, which onActivityResult
                    // handles.
                    startActivityForResult(OrderPaymentActivity.getListenOrderPayment(MGListenPlayerActivity.this,
                            data.getString("orderId"), playList.get(curPlayIndex).price, "1"), 1000);
                }

            }
        }
    };

    /**
     * Hands each service event to mHandler as a what-0 message, so the view updates go through
     * handleMessage.
     */
    public void onEventMainThread(MusicService.MusicServiceEvent evenet) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = evenet;
        mHandler.sendMessage(msg);
    }
}
