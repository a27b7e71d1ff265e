/*
 * Plays a recorded ECG file through an EcgPlayer behind the same device methods used for live
 * hardware. Loading installs a PlaybackController session holding the record. The plug-in steps
 * then post UI messages 1002, 1001, 1004 and 1003, each after a 100 ms pause, and 1004 carries a
 * collector description built from the record header. isReady starts playback into a
 * PlugInDataCallback, isPaused and stop halt the player, and isConnected reports whether the
 * session's ticker is running. Most configuration methods are empty or return fixed values.
 */
package com.monitor.device;

import android.os.Handler;

import com.calnenex.ecg.playback.EcgPlayer;
import com.calnenex.ecg.playback.EcgRecord;
import com.calnenex.ecg.playback.PlaybackController;
import com.calnenex.ecg.playback.SampleListener;
import com.dallatec.collector.ChartSurfaceBase;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.CollectorFactory;
import com.dallatec.collector.LinkConfig;
import com.c.g.chart.LeadUtils;
import com.dallatec.io.ChannelInfo;
import com.dallatec.io.EcgReader;
import com.dallatec.io.MedHeader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;

import java.io.IOException;

public final class PlugInEcgDevice extends ChartSurfaceBase {

	/**
	 * Set when a record is plugged in or getFrameCounter runs. getTimestamp returns the
	 * milliseconds since then, or since the epoch while it is still 0.
	 */
	private long lastTime;
	public EcgPlayer plugInDevice;
	
	public PlugInEcgDevice() {
		lastTime = 0L;
		plugInDevice = new EcgPlayer();
	}

	@Override
	public final float getValueAt(int channel) {
		return 0.0F;
	}

	/**
	 * Stops any current playback, installs a new session for the given data, then reports to the
	 * UI and builds the collector description.
	 */
	private void devicePlugIn(String name, byte[] data) throws FormatException, DataException, IOException {
		EcgPlayer player = plugInDevice;
		player.stop();
		PlaybackController controller = new PlaybackController();
		EcgRecord record = new EcgRecord();
		// The load runs when the record's sourceName is null or differs from name, and it sets
		// sourceName afterwards.
		if(record.sourceName == null || !record.sourceName.equals(name)) {
			record.reset();
			record.reader = new EcgReader();
			record.reader.open(data);
			record.sourceName = name;
			record.load();
		}

		controller.record = record;
		player.session = controller;
		// Taken before the UI messages, so getTimestamp counts from the plug-in.
		lastTime = System.currentTimeMillis();
		Handler handler = uiHandler;
		getClass().getSimpleName();
		new StringBuilder("---devicePlugIn---  handler != null :").append(handler != null);
		// Each UI post is preceded by a 100 ms sleep that blocks the caller, and both are skipped
		// when uiHandler is null.
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1002, 1, 0).sendToTarget();
		}

		// uiHandler is read again before each post, so a handler set or cleared during the
		// previous sleep takes effect.
		handler = uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1001, 2, 0).sendToTarget();
		}

		// Must run after player.session is set, because clearPending reads the header from that
		// session.
		clearPending();
	}

	private boolean startPlayback(SampleListener listener) {
		return this.plugInDevice.start(listener);
	}

	// Builds a collector description from the channels of the loaded record and reports it.
	private void clearPending() {
		CollectorConfig config = null;
		PlaybackController session = this.plugInDevice.session;
		MedHeader header;
		if(session != null) {
			header = session.record.currentPacket;
		} else {
			header = null;
		}

		// The player must have a session here; with none, header is null and this read throws
		// NullPointerException.
		byte num = header.dataTypeNum;
		ChannelInfo[] channels = new ChannelInfo[num];

		for(int i = 0; i < header.dataTypeNum; ++i) {
			channels[i] = header.getType(header.ids[i]);
		}

		ChannelInfo ecgChannel = null;
		ChannelInfo accChannel = null;
		ChannelInfo tempChannel = null;

		// When several channels share a role the last one in header order wins. Ids 0 to 2 fill
		// ecgChannel, 21 fills tempChannel and 22 fills accChannel, and null entries are skipped.
		for(int i = 0; i < num; ++i) {
			ChannelInfo channel = channels[i];
			if(channel != null) {
				switch(channel.id) {
					case 0:
					case 1:
					case 2:
						ecgChannel = channel;
						break;
					case 21:
						tempChannel = channel;
						break;
					case 22:
						accChannel = channel;
						break;
					default:
						break;
				}
			}
		}

		// Without an ECG channel, config stays null and message 1004 carries null.
		if(ecgChannel != null) {
			int sampleRate = ecgChannel.sample;
			int accRate = 5;
			// Example: code 3 gives 256. A code outside 0 to 5 is used as the rate unchanged.
			switch(sampleRate) {
			case 0:
				sampleRate = 100;
				break;
			case 1:
				sampleRate = 128;
				break;
			case 2:
				sampleRate = 200;
				break;
			case 3:
				sampleRate = 256;
				break;
			case 4:
				sampleRate = 500;
				break;
			case 5:
				sampleRate = 512;
			}

			LeadUtils.EcgLeadMode ecgMode = null;
			// The scan keeps only ids 0 to 2 as ecgChannel, so one case here always matches and
			// ecgMode is set.
			switch(ecgChannel.id) {
			case 0:
				ecgMode = LeadUtils.EcgLeadMode.ECG_1;
				break;
			case 1:
				ecgMode = LeadUtils.EcgLeadMode.ECG_3;
				break;
			case 2:
				ecgMode = LeadUtils.EcgLeadMode.ECG_8;
			}

			boolean hasAccel;
			if(accChannel != null) {
				hasAccel = true;
			} else {
				hasAccel = false;
			}

			boolean hasTemp;
			if(tempChannel != null) {
				hasTemp = true;
			} else {
				hasTemp = false;
			}

			// The four modes cover every combination of the two flags; for example, accChannel
			// without tempChannel gives BAT_ACC.
			LeadUtils.BatteryMode battery;
			if(hasAccel && hasTemp) {
				battery = LeadUtils.BatteryMode.BAT_TEMP_ACC;
			} else if(hasAccel && !hasTemp) {
				battery = LeadUtils.BatteryMode.BAT_ACC;
			} else if(!hasAccel && hasTemp) {
				battery = LeadUtils.BatteryMode.BAT_TEMP;
			} else {
				battery = LeadUtils.BatteryMode.BAT;
			}

			// accRate keeps its default of 5 for code 1 and is 0 for any unlisted code or when
			// there is no accChannel.
			if(hasAccel) {
				switch(accChannel.sample) {
					case 1:
						break;
					case 2:
						accRate = 25;
						break;
					case 3:
						accRate = 50;
						break;
					default:
						accRate = 0;
				}
			} else {
				accRate = 0;
			}

			config = new CollectorConfig(ecgMode, sampleRate, 200, battery, 0, 0, LinkConfig.LinkType.A05);
			config.hasAccel = hasAccel;
			config.hasMark = false;
			config.hasTemp = hasTemp;
			config.count = 0;
			config.leadMode = accRate;
		}

		// The description goes out first, then 1003 with arg1 1, the same value DeviceInfoTask2
		// posts after a successful settings read.
		Handler handler = uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1004, config).sendToTarget();
		}

		handler = this.uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1003, 1, 0).sendToTarget();
		}
	}

	/**
	 * Posts the same pair as stop, 1002 with arg1 2 then 1001 with arg1 3, but leaves the player
	 * running.
	 */
	private void resetPending() {
		Handler handler = this.uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1002, 2, 0).sendToTarget();
		}

		handler = this.uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1001, 3, 0).sendToTarget();
		}
	}

	private void resetPlugIn() {
		this.plugInDevice.stop();
	}

	@Override
	public final void setChannelEnabled(int count, boolean enabled) {
	}

	@Override
	public final void initBuffers() {
	}

	@Override
	public final void initSensors() {
	}

	@Override
	public final void initListeners() {
	}

	@Override
	public final void setStreaming(boolean enabled) {
	}

	@Override
	public final boolean readFilterFlag() {
		return false;
	}

	@Override
	public final boolean isFilterEnabled() {
		return false;
	}

	/**
	 * Returns null without a session; otherwise it joins the ECG meter and acc meter texts with a
	 * comma.
	 */
	@Override
	public final String getTag() {
		String tag = null;
		PlaybackController session = this.plugInDevice.session;
		if(session != null) {
			StringBuilder builder = (new StringBuilder()).append(session.ecgMeter.toString()).append(",");
			String accText = session.accMeter.toString();
			tag = builder.append(accText).toString();
		}

		return tag;
	}

	@Override
	public final long getTimestamp() {
		long now = System.currentTimeMillis();
		long start = this.lastTime;
		return now - start;
	}

	/**
	 * Waits 100 ms, then starts playback with a new PlugInDataCallback on each call, so samples
	 * reach dataSource shifted. The result is whatever the player's start returns.
	 */
	@Override
	public final boolean isReady() {
		try {
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		PlugInDataCallback callback = new PlugInDataCallback(this);
		return this.plugInDevice.start(callback);
	}

	/**
	 * Returns true on every call, after stopping the player and waiting 100 ms.
	 */
	@Override
	public final boolean isPaused() {
		this.plugInDevice.stop();

		try {
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public final String getLabel() {
		return "1.0";
	}

	/**
	 * Returns the record's typeInfo, or null when no session is installed, after a 100 ms wait.
	 */
	@Override
	public final String getDescription() {
		try {
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		String description;
		PlaybackController session = this.plugInDevice.session;
		if(session != null) {
			description = session.record.typeInfo;
		} else {
			description = null;
		}

		return description;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void stop() {
		this.plugInDevice.stop();
		Handler handler = this.uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1002, 2, 0).sendToTarget();
		}

		handler = this.uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1001, 3, 0).sendToTarget();
		}
	}

	/**
	 * false with no session or no ticker; otherwise the ticker's running state.
	 */
	@Override
	public final boolean isConnected() {
		boolean running = false;
		boolean noTicker = false;
		PlaybackController session = this.plugInDevice.session;
		if(session != null) {
			if(session.ticker == null) {
				noTicker = true;
			}
			
			if(!noTicker) {
				running = session.ticker.isRunning();
			}
		}

		return running;
	}
	
	/**
	 * Reports the already installed session to the UI as devicePlugIn does, but loads no record.
	 * The description comes from CollectorFactory.fromMedHeader instead of clearPending's channel
	 * scan, and the messages go out in the order 1002, 1001, 1004, 1003.
	 */
	public final void getFrameCounter() {
		this.lastTime = System.currentTimeMillis();
		Handler handler = uiHandler;
		getClass().getSimpleName();
		new StringBuilder("---devicePlugIn---  handler != null :").append(handler != null);

		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1002, 1, 0).sendToTarget();
		}

		handler = uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1001, 2, 0).sendToTarget();
		}

		PlaybackController session = this.plugInDevice.session;
		MedHeader header;
		if(session != null) {
			header = session.record.currentPacket;
		} else {
			header = null;
		}

		CollectorConfig config = CollectorFactory.fromMedHeader(header);
		handler = uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1004, config).sendToTarget();
		}

		handler = uiHandler;
		if(handler != null) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.obtainMessage(1003, 1, 0).sendToTarget();
		}

	}
}
