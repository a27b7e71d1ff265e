/*
 * Tracks wired headset and microphone presence from two system broadcasts. HEADSET_PLUG updates
 * headsetPlugged and micPresent from the intent's state and microphone extras, and
 * AUDIO_BECOMING_NOISY clears both. Every broadcast stamps lastChangeTime and increments
 * changeCount. registerReceivers installs both receivers and, when enabled, starts a thread
 * running HeadsetCheckTask. unregisterReceivers removes the receivers, and the registered flag
 * makes a repeated call of either one do nothing.
 */
package com.dalravik.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.growingio.android.sdk.autoburry.VdsAgent;

public final class HeadsetDetector
{
	public boolean micPresent = false;
	public boolean headsetPlugged = false;
	HeadsetListener listener;
	Context context;
	boolean registered = false;
	boolean enabled = true;
	long pollIntervalMs = 1000L;
	Thread detectThread;
	HeadsetPlugReceiver headsetReceiver;
	NoisyReceiver noisyReceiver;
	Runnable checkRunnable = new HeadsetCheckTask(this);
	int changeCount = 0;
	long lastChangeTime = 0L;
	public static final int STATE_MIC = 2;
	public static final int STATE_WIRED = 1;
	
	public HeadsetDetector(Context context)
    {
        this.context = context;
    }

    private void setListener(HeadsetListener listener)
    {
        this.listener = listener;
    }

    private boolean hasMicHeadset()
    {
        return micPresent && headsetPlugged;
    }

    private void registerReceivers()
    {
        if (this.registered)
        {
            return;
        }
        // Setting registered first makes a second call return early, so the receivers and the
        // thread are created once per register/unregister cycle.
        this.registered = true;
        if (enabled)
        {
            this.detectThread = new Thread(checkRunnable, "YK-Check-HeadsetPlug");
            this.detectThread.start();
        }
        this.lastChangeTime = System.currentTimeMillis();
        micPresent = false;
        headsetPlugged = false;
        IntentFilter plugFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        this.headsetReceiver = new HeadsetPlugReceiver();
        this.context.registerReceiver(this.headsetReceiver, plugFilter);
        IntentFilter filter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        this.noisyReceiver = new NoisyReceiver();
        this.context.registerReceiver(this.noisyReceiver, filter);
    }

    /**
     * Clearing registered lets a later registerReceivers call create fresh receivers. Both
     * receivers must still be registered here, since unregisterReceiver throws for a receiver it
     * does not know.
     */
    private void unregisterReceivers()
    {
        if (!this.registered)
            return;
        micPresent = false;
        headsetPlugged = false;
        this.registered = false;
        this.context.unregisterReceiver(this.headsetReceiver);
        this.context.unregisterReceiver(this.noisyReceiver);
    }

    /**
     * Does the same bookkeeping that both receivers repeat inline.
     */
    private void recordChange()
    {
        this.lastChangeTime = System.currentTimeMillis();
        changeCount = changeCount + 1;
    }

	public static interface HeadsetListener
    {
        void onHeadsetChanged(boolean hasMic, boolean hasWiredHeadset);
	}

	/**
	 * AUDIO_BECOMING_NOISY is sent when audio is about to leave the headphones, so both flags are
	 * cleared without reading any extras.
	 */
	public final class NoisyReceiver extends BroadcastReceiver
    {
        private static final String TAG = "NoisyReceiver";

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            micPresent = false;
            headsetPlugged = false;
            lastChangeTime = System.currentTimeMillis();
            changeCount = changeCount + 1;
        }
    }

	public final class HeadsetPlugReceiver extends BroadcastReceiver
	{
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String name = intent.getStringExtra("name");
            int state = intent.getIntExtra("state", 0);
            int microphone = intent.getIntExtra("microphone", 0);
	    new StringBuilder().append("state=").append(state).append(",microphone=").append(microphone);
            StringBuffer message = new StringBuffer();
            message.append("检测到耳机口[" + name + "]设备插入:");
            // State 0 means unplugged and 1 means plugged; any other state leaves headsetPlugged
            // as it was.
            if (state == 0)
            {
                headsetPlugged = false;
                message.append("未连接");
            }
            else if (state == 1)
            {
                headsetPlugged = true;
                message.append("已经连接");
            }
            // micPresent changes only while plugged and only for microphone 0 or 1, so an unplug
            // keeps its last value. hasMicHeadset still reports false then, because it also needs
            // headsetPlugged.
            if(headsetPlugged)
            {
                switch(microphone)
                {
	            case 0:
		            micPresent = false;
		            break;
	            case 1:
		            micPresent = true;
		            message.append("有mic的设备，");
	            }
            }


            lastChangeTime = System.currentTimeMillis();
            changeCount = changeCount + 1;
        }
	}
}
