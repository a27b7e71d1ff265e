/*
 * Plays one network audio path in a service driven by start commands and reports its state as
 * MusicServiceEvent posts on the default EventBus. onStartCommand reads the CONTROL_MUSIC code and
 * loads, starts, pauses or restarts the static player. playNetWorkMusic resets the player and
 * prepares it asynchronously; onPrepared then starts playback and posts the first UPDATESEEKBAR. A
 * background loop in run posts progress about once a second while playing, until setClose turns
 * true. Clients can also bind and call the public methods directly.
 */
package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

public class MusicService extends Service implements Runnable {

	// 广播命令（用高内聚低耦合）
	public static final String CONTROL_MUSIC = "controlmusic";// 命令类型字段
	public static final String MUSIC_PATH = "musicpath";// 音乐地址字段
	public static final int MUSIC_INIT = 0x0;// 指定播放音乐
	public static final int MUSIC_START = 0x1;// 开始播放音乐
	public static final int MUSIC_PAUSE = 0x2;// 暂停播放音乐
	public static final int MUSIC_RESTART = 0x3;//重新开始播放
	private Thread timer = null;
	/**
	 * Static and volatile so the polling thread sees changes made on the main thread. It is set
	 * true by onDestroy and stopMusic, and set false on create, on play and on continue.
	 */
	static volatile boolean setClose = false;

	public MusicService() {
	}

	/**
	 * Static, so it outlives a single service instance; initMediaPlayer frees any leftover player
	 * before making a new one.
	 */
	public static MediaPlayer mMediaPlayer;


	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new Binder, but every one returns this same service.
		return new Binder();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		setClose = false;
		initMediaPlayer();
	}

	/**
	 * 初始化MediaPlayer
	 */
	private void initMediaPlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		mMediaPlayer = new MediaPlayer();
		// 播放完成监听
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				EventBus.getDefault().post(new MusicServiceEvent(CommonContract.COMPLETESEEKBAR, 0, getTotalTime(), getCurrentTime()));
			}
		});
		//音频准备监听
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				EventBus.getDefault().post(new MusicServiceEvent(CommonContract.UPDATESEEKBAR, 0, getTotalTime(), getCurrentTime()));

			}
		});

		// interrupt only cuts the current one-second sleep short; run catches the exception and
		// keeps looping while setClose stays false.
		if (timer != null) {// 重置timer
			timer.interrupt();
			timer = null;
		}
		timer = new Thread(this);
		timer.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		//接收Activity的命令并做出对应操作
		if (intent != null) {
			if (intent.hasExtra(CONTROL_MUSIC)) {
				// The hasExtra check above keeps a missing code from defaulting to 0, which would
				// match MUSIC_INIT. An empty or null path is ignored.
				if (intent.getIntExtra(CONTROL_MUSIC, 0) == MUSIC_INIT) {//指定播放音乐
					if (!TextUtils.isEmpty(intent.getStringExtra(MUSIC_PATH))) {
						playNetWorkMusic(intent.getStringExtra(MUSIC_PATH));
					}
				} else if (intent.getIntExtra(CONTROL_MUSIC, 0) == MUSIC_START) {//开始播放音乐
					continueMusic();
				} else if (intent.getIntExtra(CONTROL_MUSIC, 0) == MUSIC_PAUSE) {//暂停音乐 
						pauseMusic();
				}else if (intent.getIntExtra(CONTROL_MUSIC, 0) == MUSIC_RESTART) {//重新开始播放
					// Restart resumes playback, posts progress at once, and starts a new polling
					// thread if the old one has ended, for example after stopMusic set setClose.
					continueMusic();//开始播放
					//发送初始化音乐消息
					EventBus.getDefault().post(new MusicServiceEvent(CommonContract.UPDATESEEKBAR, 0, getTotalTime(), getCurrentTime()));
					//启动线程
					if (timer == null || !timer.isAlive()) {
						Thread doService = new Thread(this);
						doService.start();
						timer = doService;
					}
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Set before the interrupt so the loop sees it as soon as its sleep is broken.
		setClose = true;
		if (timer != null) {
			timer.interrupt();
			timer = null;
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * 点击播放线上音乐
	 * @param path
	 */
	public void playNetWorkMusic(String path) {
		// Posts INITSEEKBAR with zeros so subscribers reset their progress display before the new
		// track loads.
		if (null != mMediaPlayer) {
			mMediaPlayer.pause();
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			//重置进度条
			EventBus.getDefault().post(new MusicServiceEvent(CommonContract.INITSEEKBAR, 0, 0, 0));
		}
		try {

			// Right after reset the player is idle and not playing, so a new source is always set
			// here.
			if (!mMediaPlayer.isPlaying()) {
				mMediaPlayer.reset();
				mMediaPlayer.setDataSource(path);
				mMediaPlayer.setLooping(false);
				//准备完成后在onPrepared中开始播放并发送初始化音乐消息
				mMediaPlayer.prepareAsync();
			}
			setClose = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 总时间
	 *
	 * @return
	 */
	public int getTotalTime() {
		if (null == mMediaPlayer) {
			return 0;
		}
		return mMediaPlayer.getDuration();
	}

	/**
	 * 当前播放时间
	 *
	 * @return
	 */
	public int getCurrentTime() {
		if (null == mMediaPlayer) {
			return 0;
		}
		return mMediaPlayer.getCurrentPosition();
	}

	public void pauseMusic() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
		}
	}

	public void resetMusic() {
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
		}
	}

	public void stopMusic() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			// Also ends the polling loop; a later MUSIC_RESTART starts a new thread.
			setClose = true;
		}
	}

	public void releaseMusic() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
	}

	public void continueMusic() {
		if (null != mMediaPlayer) {
			mMediaPlayer.start();
			setClose = false;
		}
	}

	public void seekTo(int progress) {
		if (null != mMediaPlayer) {
			mMediaPlayer.seekTo(progress);
		}
	}

	//Service通知Activity播放返回的数据bean
	public class MusicServiceEvent {

		//音乐播放返回的当前时间
		int nowTime;

		//音乐播放返回的总播放时间
		int totalTime;

		//返回进度条的进度
		int progress;

		//当前进度条的进度
		int seekProgress;

		//返回的消息类型
		int type;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

		public int getTotalTime() {
			return totalTime;
		}

		public void setTotalTime(int totalTime) {
			this.totalTime = totalTime;
		}

		public int getNowTime() {
			return nowTime;
		}

		public void setNowTime(int nowTime) {
			this.nowTime = nowTime;
		}

		public int getSeekProgress() {
			return seekProgress;
		}

		public void setSeekProgress(int seekProgress) {
			this.seekProgress = seekProgress;
		}

		public MusicServiceEvent(int type, int seekProgress, int totalTime, int nowTime) {
			setType(type);
			setSeekProgress(seekProgress);
			setTotalTime(totalTime);
			setNowTime(nowTime);
		}

		/**
		 * Leaves type at 0 and the time fields unset; only progress is filled.
		 */
		public MusicServiceEvent(int progress) {
			setProgress(progress);
		}
	}

	/**
	 * 每个1秒发一次消息的开启线程
	 */
	@Override
	public void run() {
		// Sleeps first, so the first post comes about one second after start, and only while the
		// player reports playing.
		while (!setClose) {
			try {
				Thread.sleep(1000);
				if (mMediaPlayer != null) {
					if (mMediaPlayer.isPlaying()) {
						EventBus.getDefault().post(new MusicServiceEvent(CommonContract.UPDATESEEKBAR, 0, getTotalTime(), getCurrentTime()));
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/*
		* 内部类：绑定类
		*
		*/
	public class Binder extends android.os.Binder {

		public MusicService getService() {
			return MusicService.this;
		}
	}
}
