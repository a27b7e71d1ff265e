/*
 * Plays the audio items of one product through a single MediaPlayer and mirrors its state in an
 * ongoing notification. Bound clients reach the instance through MyBinder and call playOrPause,
 * which broadcasts each new state on the local "com.music.action" channel. The service's own
 * musicReceiver catches that broadcast and posts or cancels the notification. The notification's
 * previous, start and next buttons send broadcasts back to the same receiver, which moves the
 * index and calls playOrPause again. mediaPlayer, preparing and progressThread are shared by all
 * of these paths. release() sets the player to null, and the next playOrPause call reads that as a
 * request to build and prepare a new player.
 */
package com.sylevo.cp365.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MusicData;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

public class MusicNewService extends Service {

    /**
     * Returned from onBind; getService hands bound clients this very instance so they can call
     * playOrPause, stop or release directly.
     */
    public final IBinder binder = new MyBinder();
    /**
     * Null before the first play and after release(); playOrPause treats null as the signal to
     * create and asynchronously prepare a new player.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Replaced whenever a new player is built and set to null on pause, so each resume gets a
     * fresh thread, since a Java Thread can be started only once.
     */
    private ProgressThread progressThread;
    /**
     * True from prepareAsync until onPrepared or onError; while set, playOrPause returns early and
     * stop() does nothing, because pausing or stopping a player that is still preparing is an
     * illegal state.
     */
    private boolean preparing;

    public class MyBinder extends Binder {
        public MusicNewService getService() {
            return MusicNewService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Toggles playback of the item at musicData.getIndex(). A null player means first use or use
     * after release(), so a new player and progress thread are created and the player is prepared
     * in the background first. Afterwards the new state is broadcast so the notification is shown
     * or cancelled.
     */
    public void playOrPause(final MusicData musicData) {
        // Ignores repeated play taps while asynchronous preparation is still running.
        if (preparing && mediaPlayer != null) {
            return;
        }
        boolean fresh = false;
        if (mediaPlayer==null) {
            // Ends the old polling loop before the thread reference is overwritten; otherwise it
            // would keep running unreachable.
            if (progressThread != null) {
                progressThread.stopThread();
            }
            progressThread=new ProgressThread();
            mediaPlayer=new MediaPlayer();
            fresh = true;
        }
        // A freshly created player is never playing, so first use always takes the else branch.
        if (mediaPlayer.isPlaying()) {
            if (progressThread != null) {
                progressThread.stopThread();
            }
            // Cleared so the next resume builds a new thread at the check below instead of
            // restarting a finished one.
            progressThread=null;
            mediaPlayer.pause();
        }else {
            try {
                // The index must lie inside the product item list. Any failure here is only
                // printed; a new player whose source fails is released again.
                mediaPlayer.setDataSource(musicData.getMusicData().getProductItemList().get(musicData.getIndex()).getSERVICE_INFO_URL());
                mediaPlayer.setLooping(false);
            } catch (Exception e) {
                e.printStackTrace();
                if (fresh) {
                    release();
                    return;
                }
            }
            // On the re-entry from onPrepared, fresh is false and mediaPlayer is not null, so
            // execution skips this block and goes on to start the thread and the player.
            if (fresh) {
                // This method runs again once the player is ready; it is released if preparing fails.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        preparing = false;
                        playOrPause(musicData);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Errors that arrive after preparation return false, which by
                        // MediaPlayer's contract makes it call the completion listener.
                        if (!preparing) {
                            return false;
                        }
                        preparing = false;
                        release();
                        return true;
                    }
                });
                preparing = true;
                mediaPlayer.prepareAsync();
                return;
            }
            // After a pause this is null and is rebuilt here. On the first play after preparation
            // it is the unstarted thread created at the top of the method.
            if (progressThread == null) {
                progressThread = new ProgressThread();
            }
            try {
                // start() throws if the thread is already running. For example, when replaying
                // after completion without a pause in between, the old thread is still looping;
                // the exception is swallowed and that thread keeps reporting.
                progressThread.start();
            }catch (Exception e){
                
            }
            mediaPlayer.start();
        }
        // The service's own musicReceiver gets this and shows the notification while playing, or
        // cancels it on pause.
        Intent intent=new Intent("com.music.action");
        musicData.setPlaying(mediaPlayer.isPlaying());
        musicData.setProgress(mediaPlayer.getCurrentPosition());
        intent.putExtra("musicData",musicData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Re-installed on every call so that completion acts on the musicData from the most recent
        // call.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Auto-advance only for bought products and not past the last item. With a list of
                // size 3, index 1 passes (1 < 2) and moves to 2; index 2 stops here.
                if (musicData.getMusicData().getIsBoughtFlag() == 1
                        && musicData.getIndex() < musicData.getMusicData().getProductItemList().size() - 1) {

                    try {
                        // release() sets the player to null, so the recursive playOrPause builds a
                        // new player for the next item's URL and prepares it asynchronously.
                        stop();
                        release();
                    } catch (Exception e) {
                    }
                    musicData.setIndex(musicData.getIndex() + 1);

                    playOrPause(musicData);
                }else {
                    // For unbought products, stores "finish" under the key userId plus the data
                    // ID, once playback reaches the end.
                    if (musicData.getMusicData().getIsBoughtFlag() == 0) {
                        CaiboSetting.setStringAttr(CaiboApp.getContext(),
                                CaiboApp.getInstance().getCurrentAccount().userId + String.valueOf(musicData.getData().getID()), "finish");
                    }
                    Intent intent=new Intent("com.music.action");
                    // After completion isPlaying is false, so this broadcast makes the receiver
                    // cancel the notification.
                    musicData.setPlaying(mp.isPlaying());
                    musicData.setProgress(mp.getCurrentPosition());
                    intent.putExtra("musicData",musicData);
                    LocalBroadcastManager.getInstance(MusicNewService.this).sendBroadcast(intent);
                }
            }
        });
    }

    public boolean isPlaying(){
    	if (mediaPlayer == null) {
    		return false;
    	} else {
    		return mediaPlayer.isPlaying();
    	}
    }
    /**
     * Rewinds rather than tearing down. The player is stopped and then prepared again
     * synchronously, which can block, and is left at position 0; a failure is only printed.
     * Nothing is done while asynchronous preparation is in flight.
     */
    public void stop() {
    	if (mediaPlayer != null && !preparing) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            try {
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
            } catch (Exception e) {
            	e.printStackTrace();
            }
    	}
    }

    /**
     * Leaves progressThread and preparing untouched; only the player is freed, so the next
     * playOrPause starts from scratch.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }



    @Override
    public void onCreate() {
        // Registered before anything can call playOrPause, so the first state broadcast already
        // reaches the notification logic.
        registerTestReceiver();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            // stop() is skipped during asynchronous preparation; release() alone is valid in that
            // state.
            if (!preparing) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressThread != null) {
            progressThread.stopThread();
        }
        progressThread=null;
        unregisterTestReceiver();
        super.onDestroy();
    }


    /**
     * Loops while flag is true and swallows every exception. It broadcasts
     * "com.music.action.progress" once for each new whole second of the position, for example
     * once between 3000 and 3999. It fills the shared CaiboApp.musicData, not the object passed to
     * playOrPause.
     */
    class ProgressThread extends Thread{

        boolean flag=true;
        /**
         * Starts at -1 so the first poll always broadcasts, even at second 0.
         */
        int lastSecond=-1;

        @Override
        public void run() {
            super.run();
            while (flag){
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Whole seconds by integer division; for example, 3500 ms gives 3.
                        int second = mediaPlayer.getCurrentPosition() / 1000;
                        if (second != lastSecond) {
                            lastSecond = second;
                            Intent intent = new Intent("com.music.action.progress");
                            MusicData musicData = CaiboApp.musicData;
                            musicData.setPlaying(mediaPlayer.isPlaying());
                            musicData.setDuration(mediaPlayer.getDuration());
                            musicData.setProgress(mediaPlayer.getCurrentPosition());
                            intent.putExtra("musicData", musicData);
                            LocalBroadcastManager.getInstance(MusicNewService.this).sendBroadcast(intent);
                        }
                    }
                }catch (Exception e){
                    
                }
            }
        }

        public void stopThread(){
            flag=false;
        }
    }

    private BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without an action nothing below could match.
            if (intent.getAction() == null) {
                return;
            }
            // Arrives from playOrPause or from the completion listener and rebuilds or removes the
            // notification.
            if ("com.music.action".equals(intent.getAction())){
                MusicData musicData= (MusicData) intent.getSerializableExtra("musicData");
                initNotification(musicData);
            }

            // Previous is a no-op at index 0; otherwise, for example, index 2 becomes 1, the
            // current player is freed and the new item is prepared.
            if ("com.music.action.notifaction.pre".equals(intent.getAction())){
                MusicData musicData= (MusicData) intent.getSerializableExtra("musicData");
                if (musicData.getIndex()>0){
                    try {
                        stop();
                        release();
                    } catch (Exception e) {
                    }
                    musicData.setIndex(musicData.getIndex() - 1);
                    playOrPause(musicData);
                }
            }
            if ("com.music.action.notifaction.start".equals(intent.getAction())){
                MusicData musicData= (MusicData) intent.getSerializableExtra("musicData");
                // Toggles using the musicData copy that was stored in the notification when it was
                // last built.
                playOrPause(musicData);
            }
            if ("com.music.action.notifaction.next".equals(intent.getAction())){
                MusicData musicData= (MusicData) intent.getSerializableExtra("musicData");
                // Next is disabled for unbought products, matching the auto-advance rule.
                if (musicData.getMusicData().getIsBoughtFlag() == 0) {
                    return;
                }
                // Same upper bound as auto-advance: the last valid index is size - 1.
                if (musicData.getIndex()<musicData.getMusicData().getProductItemList().size()-1){
                    try {
                        stop();
                        release();
                    } catch (Exception e) {
                    }
                    musicData.setIndex(musicData.getIndex() + 1);
                    playOrPause(musicData);
                }
            }
        }
    };

    private void registerTestReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.music.action");
        filter.addAction("com.music.action.notifaction.pre");
        filter.addAction("com.music.action.notifaction.start");
        filter.addAction("com.music.action.notifaction.next");
        // Registered twice: locally for playOrPause's broadcasts, and with the system for the
        // notification buttons' PendingIntents, which are delivered as ordinary broadcasts. From
        // API 33 RECEIVER_NOT_EXPORTED limits the system registration to this app's own senders.
        LocalBroadcastManager.getInstance(this).registerReceiver(musicReceiver, filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(musicReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(musicReceiver, filter);
        }
    }

    private void unregisterTestReceiver() {
        // Both registrations from registerTestReceiver are undone, since they were made
        // separately.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(musicReceiver);
        unregisterReceiver(musicReceiver);
    }

    /**
     * One id for notify and cancel, so each update replaces the same notification and cancel
     * removes it.
     */
    private final int ONGOING_NOTIFICATION = 2022123;

    /**
     * Called for every state broadcast. From API 26 the channel is created each time, which the
     * platform ignores once it exists, and the three buttons are wired. Below that the layout is
     * shown without text, image or button actions.
     */
    private void initNotification(MusicData musicData){
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification ;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            String channelId="yh_channel_01";
            String channelName="yh_chanel";
            NotificationChannel channel=new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_MAX);
            manager.createNotificationChannel(channel);
            // 自定义view
            RemoteViews collapsedView = new RemoteViews(getPackageName(), R.layout.notofaction_custom);
            // musicData.getIndex() must be a valid position in the item list, as in playOrPause.
            collapsedView.setTextViewText(R.id.tv_title,musicData.getMusicData().getProductItemList().get(musicData.getIndex()).getITEM_NAME());
            collapsedView.setImageViewUri(R.id.img_icon, Uri.parse(musicData.getMusicData().getHEAD_PIC_PATH()));

            //前一曲
            Intent buttonIntentPre = new Intent("com.music.action.notifaction.pre");
            buttonIntentPre.setPackage(getPackageName());
            buttonIntentPre.putExtra("musicData",musicData);
            // 这里加了广播，所及INTENT的必须用getBroadcast方法
            PendingIntent btPreIntent = PendingIntent.getBroadcast(this, 10, buttonIntentPre, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // 注册按钮事件
            collapsedView.setOnClickPendingIntent(R.id.img_pre, btPreIntent);
            //开始
            Intent buttonIntentStart = new Intent("com.music.action.notifaction.start");
            buttonIntentStart.setPackage(getPackageName());
            buttonIntentStart.putExtra("musicData",musicData);
            PendingIntent btStartIntent = PendingIntent.getBroadcast(this, 10, buttonIntentStart, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            collapsedView.setOnClickPendingIntent(R.id.img_start, btStartIntent);
            //下一曲
            Intent buttonIntentNext = new Intent("com.music.action.notifaction.next");
            buttonIntentNext.setPackage(getPackageName());
            buttonIntentNext.putExtra("musicData",musicData);
            PendingIntent btNextIntent = PendingIntent.getBroadcast(this, 10, buttonIntentNext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            collapsedView.setOnClickPendingIntent(R.id.img_next, btNextIntent);

            notification = new Notification.Builder(this).setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setChannelId(channelId)
                    .setContent(collapsedView)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        }else {
            RemoteViews collapsedView = new RemoteViews(getPackageName(), R.layout.notofaction_custom);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setContent(collapsedView).setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true);
            notification=mBuilder.build();
            // The visibility field exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                notification.visibility = Notification.VISIBILITY_PUBLIC;
            }
        }
        //购买获取去掉点击删除
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        LogUtils.LOGE("mediaIsplaying",musicData.isPlaying()+"");
        // The notification is visible only while playing; a pause or a finished item removes it.
        if (musicData.isPlaying()){
            manager.notify(ONGOING_NOTIFICATION, notification);
        }else {
            manager.cancel(ONGOING_NOTIFICATION);
        }
    }
}
