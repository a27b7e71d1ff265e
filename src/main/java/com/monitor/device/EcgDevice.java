/*
 * Controls a Bluetooth ECG device through a BluetoothLink, whose input, data and status listeners
 * are callback objects that write back into this instance's fields. startConnect stores the target
 * and starts the RetryController. Its ConnectCallback performs each attempt and, on success, leads
 * through DeviceHandler to DeviceInfoTask2 reading the version and settings. firmwareVersion,
 * validFirmware and filterEnabled are filled by CollectorCallback replies and read here after
 * short waits, and checkVersionAndSend uses the first two to decide whether to send its command.
 * stop clears the connecting state and resets the link and the retry controller.
 */
package com.monitor.device;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.calnenex.bluetooth.ConnectTarget;
import com.calnenex.bluetooth.RetryController;
import com.calnenex.sdk.EcgSdk;
import com.calnenex.sdk.command.Command;
import com.dallatec.control.ControlCenter;
import com.dallatec.control.answer.DeviceInput;
import com.dallatec.control.answer.DeviceListener;
import com.dallatec.control.answer.ResponseDecoder;
import com.c.h.stream.EcgProtocol;
import com.dallatec.protocol.stream.StatusListener;

import java.util.HashSet;

public class EcgDevice extends Command{
	public BluetoothLink ecgConnection;
	static final int CONNECT_CODE_MAX = 100002;
	public static final String MIN_VERSION = "1.3";
	static final int CONNECT_CODE_MIN = 100001;
	public static final int MSG_CONNECT_STATE = 1001;
	public static final int MSG_DEVICE_INFO = 1003;
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;
	/**
	 * Shared with CollectorCallback, which loads status arrays into it and uses it to scale and
	 * correct samples. reset() resets it and getDescription returns its label.
	 */
	ResponseDecoder onRawArrayReceived = new ResponseDecoder();
	/**
	 * Copied into the retry controller's limit on each startConnect. setFilterLevel also updates a
	 * controller that already exists.
	 */
	private int filterLevel = 3;

	RetryController connector = null;
	final Handler handler = new DeviceHandler(this);
	boolean connecting = false;
	ConnectTarget deviceInfo = null;
	/**
	 * Field initialisers run before the constructor body, so this listener exists when the
	 * constructor builds connector from it.
	 */
	RetryController.RetryListener connectListener = new ConnectCallback(this);

	private StatusListener collectorListener = new StatusCallback(this);
	private DeviceListener dataListener = new DeviceDataCallback(this);

	private HashSet pendingSet = new HashSet();
	
	private DeviceInput eventListener = new CollectorCallback(this);
	public boolean validFirmware = false;
	private boolean stopRequested = false;
	long startTime;
	public String firmwareVersion;
	boolean filterEnabled;
	
	/**
	 * Builds the link from the SDK context, attaches the three listeners and sets counters to 30
	 * and disabled before creating the retry controller. resetPending repeats the same steps on a
	 * fresh link.
	 */
	public EcgDevice() {
		filterEnabled = false;
		firmwareVersion = "";
		frameCounter = 100000;
		this.ecgConnection = new BluetoothLink(EcgSdk.getInstance().context);
		ecgConnection.setDeviceInput(eventListener);
		ecgConnection.deviceListener = dataListener;
		ecgConnection.statusListener = collectorListener;
		ecgConnection.configureCounters(30, false);
		connecting = false;
		connector = new RetryController(connectListener);
	}

	/**
	 * Compares the two versions as floats after trimming. For example, "1.3" passes and "1.2"
	 * fails, and "1.10" parses as 1.1 and fails. "1.3.1" makes parseFloat throw
	 * NumberFormatException, and null throws NullPointerException.
	 */
	public static boolean isVersionSupported(String version) {
        float minimum = Float.parseFloat("1.3");
        float current = Float.parseFloat(version.trim());
        return current >= minimum;
    }

	// Returns the text after the last "V", or null if there is none.
	public static String parseVersionSuffix(String version) {
        // Example: " FW V1.4" gives "1.4". The search and the substring both use the trimmed text,
        // so the index matches the string it is applied to.
        int index = version.trim().lastIndexOf("V");
        return index == -1 ? null : version.trim().substring(index + 1);
    }
	
	@Override
	public final float getValueAt(int channel) {
		return ecgConnection.getLossRate(channel);
	}
	
	private void notifyFilterLevel(int rate) {
		if (dataSource != null) {
			dataSource.setRate(rate);
		}
	}

	@Override
	public final void initBuffers() {
	}

	@Override
	public final void initSensors() {
	}

	@Override
	public final void setChannelEnabled(int count, boolean enabled) {
		ecgConnection.configureCounters(count, enabled);
	}

	@Override
	public final void setUiHandler(Handler uiHandler) {
		super.setUiHandler(uiHandler);
	}

	@Override
	public final void initListeners() {
	}

	// Firmware that reports a version below 1.3 does not accept the command.
	private boolean checkVersionAndSend(String node) {
		byte[] bytes;
		if (!ControlCenter.isValidName(node)) {
			return false;
		} else {
			// The check applies only once a settings reply has set validFirmware and a non-empty
			// version has arrived, and until then the command is sent without it. A version with
			// no "V" gives a null suffix, and isVersionSupported then throws.
			if (validFirmware && firmwareVersion != null && !firmwareVersion.equals("") && !isVersionSupported(parseVersionSuffix(firmwareVersion))) {
				return false;
			}

			ControlCenter link = ecgConnection;
			bytes = node.getBytes();
			if (!ControlCenter.isValidBytes(bytes)) {
				return false;
			}

			// The same command byte 17 goes to both encodeFrame and sendCommand. The name is
			// turned into bytes with the platform default charset.
			return link.sendCommand((byte) 17, (byte) -1, EcgProtocol.encodeFrame((byte) 17, bytes), ControlCenter.timeout);
		}
	}

	private static float parseVersionNumber(String arg) {
		return Float.parseFloat(arg.trim());
	}

	@Override
	public final void onResult(String node) {
		// The result string is used as the target address with type 1, which ConnectCallback maps
		// to the legacy connection.
		this.startConnect(node, 1);
	}

	/**
	 * A null or empty address is ignored. Otherwise the stored target is replaced and the cycle
	 * starts only when the controller state is 0, after it is marked 1. A call during an active
	 * cycle only replaces the target, which the next attempt reads.
	 */
	public final void startConnect(String mac, int type) {
		if(mac != null && !mac.equals("")) {
			ConnectTarget target = new ConnectTarget();
			target.mac = mac;
			target.type = type;
			deviceInfo = target;
			connector.limit = filterLevel;
			RetryController retry = connector;
			if(retry.state == 0) {
				retry.state = 1;
				retry.attemptOnce();
			}
		}
	}

	/**
	 * Starts the same task that DeviceHandler starts for MSG_DEVICE_INFO, without going through
	 * the handler.
	 */
	private void getFrameCounter() {
		(new Thread(new DeviceInfoTask2(this), "EcgBluetoothDevice  getDeviceInfo")).start();
	}

	/**
	 * The data dump is requested only after the settings request succeeds.
	 */
	private boolean clearPending() {
		return ecgConnection.requestSettings() && ecgConnection.requestDataDump();
	}

	/**
	 * Replaces the link and the retry controller with new ones wired as in the constructor, so the
	 * old controller's state and attempts are not carried over.
	 */
	private void resetPending() {
		ecgConnection = new BluetoothLink(EcgSdk.getInstance().context);
		ecgConnection.setDeviceInput(eventListener);
		ecgConnection.deviceListener = dataListener;
		ecgConnection.statusListener = collectorListener;
		ecgConnection.configureCounters(30, false);
		connecting = false;
		connector = new RetryController(connectListener);
	}

	private void readVersion() {
		firmwareVersion = "";
		if(ecgConnection.requestDeviceId()) {
			// There is a single 20 ms wait. The version arrives through onDeviceName, so a slower
			// reply leaves it "".
			if(firmwareVersion.equals("")) {
				try {
					Thread.sleep(20L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			new StringBuilder("get version:").append(firmwareVersion);
		}

	}

	// Brings the device filter in line with the SDK setting.
	private void readFilterState() {
		// Nothing is changed while the SDK's sendAudio is set, or when the first readFilterFlag
		// cannot start the request.
		if(EcgSdk.getInstance().sendAudio) {
			return;
		}
		if(!readFilterFlag()) {
			return;
		}
		boolean enabled = EcgSdk.getInstance().enabled;
		// The second read decides. For example, the SDK enabled with filterEnabled false leads to
		// setStreaming(true).
		readFilterFlag();
		// filterEnabled is filled in by onSwitchState during the wait in readFilterFlag.
		if(enabled) {
			if (!filterEnabled) {
				setStreaming(true);
			}
		} else if (filterEnabled) {
			setStreaming(false);
		}
	}

	private BluetoothDevice getBluetoothDevice() {
		return ecgConnection.device;
	}

	private void sendSample(short sample) {
		sample = (short)onRawArrayReceived.correct(sample);
		if(dataSource != null) {
			dataSource.onShort(sample);
		}

	}

	private void sendTriple(short first, short second, short third) {
		if(dataSource != null) {
			dataSource.onShorts(first, second, third);
		}

	}

	private void setFilterLevel(int level) {
		filterLevel = level;
		if(connector != null) {
			connector.limit = level;
		}

	}

	@Override
	public final void setStreaming(boolean enabled) {
		if(enabled) {
			ecgConnection.startAcc();
		} else {
			ecgConnection.stopEcg();
		}

	}

	@Override
	public final boolean readFilterFlag() {
		// The flag is cleared before the request, so if no switch-state reply arrives within 20 ms
		// the method still returns true, with filterEnabled false.
		filterEnabled = false;
		if(ecgConnection.startAcc()) {
			try {
				Thread.sleep(20L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			new StringBuilder("readFilterState:").append(filterEnabled);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean isFilterEnabled() {
		return filterEnabled;
	}

	@Override
	public final String getTag() {
		return ecgConnection.getStatusSummary();
	}

	@Override
	public final long getTimestamp() {
		return ecgConnection.getElapsedTime();
	}

	@Override
	public final boolean isReady() {
		return ecgConnection.stopMeasure();
	}

	@Override
	public final boolean isPaused() {
		return this.ecgConnection.startMeasure();
	}

	@Override
	public final String getLabel() {
		return firmwareVersion;
	}

	@Override
	public final String getDescription() {
		return onRawArrayReceived.label;
	}

	@Override
	public final void reset() {
		onRawArrayReceived.reset();
	}

	/**
	 * Returns the retry controller to state 0 with zero attempts, which is the state a later
	 * startConnect needs in order to begin a new cycle.
	 */
	@Override
	public final void stop() {
		stopRequested = true;
		connecting = false;
		ecgConnection.reset();
		RetryController retry = connector;
		if(retry.state != 0) {
			retry.attempts = 0;
			retry.state = 0;
		}
	}

	@Override
	public final boolean isConnected() {
		// Asks the link's connection controller directly instead of reading the connecting field.
		return ecgConnection.connector.isConnected();
	}
}
