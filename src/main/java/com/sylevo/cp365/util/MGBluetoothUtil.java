/*
 * Finds Bluetooth devices that offer the print service and sends raw bytes to them. The
 * constructor registers a receiver. During a discovery started by startDiscovery, that receiver
 * checks each found device's service UUIDs, or asks for an SDP lookup and checks the later
 * ACTION_UUID broadcast. Each match goes into the bound or unbound list by bond state and is
 * posted as an MGBluetoothPrinterEvent on the default EventBus. connectPrintDevice returns an
 * inner MGBluetoothPrinter that opens an RFCOMM socket with the same UUID. unregisterReceiver must
 * be called before the context goes away.
 */
package com.sylevo.cp365.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class MGBluetoothUtil {
	private Context context ;
	private static String LOG_TAG = "MGBluetoothUtil" ;
	/**
	 * Holds the matches of the current discovery run, and startDiscovery empties both lists.
	 * Nothing checks for duplicates, so a device reported more than once is added more than once.
	 */
	private ArrayList<BluetoothDevice> unboundDevices = new ArrayList<BluetoothDevice>();
	private ArrayList<BluetoothDevice> boundDevices = new ArrayList<BluetoothDevice>();
	private BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * This UUID both filters discovered devices and opens the printer socket, so the two always
	 * agree.
	 */
	private UUID printServiceUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(BluetoothDevice.ACTION_FOUND)) {
				// When discovery finds a device
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				Log.i(LOG_TAG, "Found Device:" + device.getName());
				// BluetoothDevice.getUuids needs API 15. On older systems found devices are never
				// classified and only a toast is shown.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					ParcelUuid[] uuids = device.getUuids();
					// A null array means no UUIDs are cached yet. fetchUuidsWithSdp triggers an
					// ACTION_UUID broadcast, and the branch below classifies the device when it
					// arrives.
					if (uuids == null) {
						//未取到UUID时，通过SDP查询设备服务
						device.fetchUuidsWithSdp();
					} else {
						for (int i = 0; i < uuids.length; i++) {
							// 判断设备是否支持打印
							if (uuids[i].getUuid().equals(printServiceUUID)) {
								//添加非配对设备
								if (device.getBondState() == BluetoothDevice.BOND_NONE) {
									unboundDevices.add(device);
									EventBus.getDefault().post(MGBluetoothPrinterEvent.createDeviceEvent(MGBluetoothPrinterEvent.EC_UNBOND_DEVICE_FOUND, device));
								} else {
									boundDevices.add(device);
									EventBus.getDefault().post(MGBluetoothPrinterEvent.createDeviceEvent(MGBluetoothPrinterEvent.EC_BOND_DEVICE_FOUND, device));
								}
							}
						}
					}
				} else {
					Toast.makeText(context, "系统版本过低", Toast.LENGTH_LONG).show();
				}
			} else if (BluetoothDevice.ACTION_UUID.equals(action)) {
				//SDP查询返回的设备服务
				Parcelable[] uuids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ;
				// An SDP reply without UUIDs records nothing for the device.
				if(uuids == null) {
					//return if not work well
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						device.getUuids();
					}
					return ;
				}
				for (Parcelable uuid : uuids) if(((ParcelUuid) uuid).getUuid().equals(printServiceUUID)) {
					if (device.getBondState() == BluetoothDevice.BOND_NONE) {
						unboundDevices.add(device);
						EventBus.getDefault().post(new MGBluetoothPrinterEvent(MGBluetoothPrinterEvent.EC_UNBOND_DEVICE_FOUND, device));
					} else {
						boundDevices.add(device);
						EventBus.getDefault().post(new MGBluetoothPrinterEvent(MGBluetoothPrinterEvent.EC_BOND_DEVICE_FOUND, device));
					}
				}
			} else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				//state changed
				int state = defaultAdapter.getState() ;
				if(state == BluetoothAdapter.STATE_ON) {
					Log.i(LOG_TAG, "State Changed:StateOn") ;
				} else if(state == BluetoothAdapter.STATE_OFF) {
					Log.i(LOG_TAG, "State Changed:StateOff") ;
				}
			} else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
				//连接状态改变
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0) ;
				int preState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, 0);
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				Log.i(LOG_TAG, "Connect State Changed:==================");
				Log.i(LOG_TAG, "Current State:" + state);
				Log.i(LOG_TAG, "Prev State:" + preState);
				Log.i(LOG_TAG, "Current Device:" + device);
			} else if(action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
				Log.i(LOG_TAG, "Discovery Started") ;
			} else if(action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
				Log.i(LOG_TAG, "Discovery Finished") ;
			}
		}
	};

	public MGBluetoothUtil(Context context) {
		super();
		this.context = context;
		// Registration happens here, so every instance keeps its receiver active until
		// unregisterReceiver is called.
		initIntentFilter();
	}
	
	private void initIntentFilter() {
		// Register the BroadcastReceiver
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED) ;
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) ;
		filter.addAction(BluetoothDevice.ACTION_UUID) ;
		this.context.registerReceiver(receiver, filter);
	}
	
	public boolean bluetoothIsOpen() {
		return defaultAdapter.isEnabled() ;
	}
	
	/**
	 * enable() only requests the change, and the adapter turns on asynchronously, so true does not
	 * mean the radio is on yet. The ACTION_STATE_CHANGED branch logs when it reaches STATE_ON.
	 */
	public boolean openBluetooth() {
		if(!bluetoothIsOpen()) {
			defaultAdapter.enable() ;
		}
		return true ;
	}
	
	public boolean closeBluetooth() {
		if(bluetoothIsOpen()) {
			defaultAdapter.disable() ;
		}
		return true ;
	}
	
	/**
	 * Returns false and keeps the previous lists when the adapter is off. Otherwise the lists are
	 * cleared before scanning, and the adapter's own startDiscovery result is ignored.
	 */
	public boolean startDiscovery() {
		if(defaultAdapter.isEnabled()) {
			this.boundDevices.clear() ;
			this.unboundDevices.clear() ;
			defaultAdapter.startDiscovery() ;
		} else {
			return false ;
		}
		return true;
	}
	
	public void stopDiscovery() {
		if(defaultAdapter.isDiscovering()) {
			defaultAdapter.cancelDiscovery() ;
		}
	}
	
	/**
	 * 匹配蓝牙设备
	 */
	public boolean bondDevice(BluetoothDevice device) {
		// createBond needs API 19. Its true return means pairing has started, not that it has
		// finished.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			return device.createBond() ;
		} else {
			Toast.makeText(context, "系统版本过低，暂不支持", Toast.LENGTH_LONG).show();
			return false ;
		}
	}
	
	/**
	 * 连接打印设备
	 */
	public MGBluetoothPrinter connectPrintDevice(BluetoothDevice device) {
		return new MGBluetoothPrinter(device) ;
	}
	
	/**
	 * An inner class, so it uses the outer adapter and print UUID. A non-null socket is its only
	 * sign of being connected.
	 */
	public class MGBluetoothPrinter {
		BluetoothDevice device ;
		BluetoothSocket socket ;
		InputStream inputStream ;
		OutputStream outputStream ;
		
		public MGBluetoothPrinter(BluetoothDevice device) {
			super();
			// The device is looked up again by its address through the shared adapter.
			this.device = defaultAdapter.getRemoteDevice(device.getAddress()) ;
		}
		
		public boolean isConnected() {
			return socket != null ;
		}
		
		/**
		 * A second connect on a live socket returns at once. socket.connect() blocks until the
		 * link is up or fails.
		 */
		public boolean connect() {
			if(isConnected()) {
				return true;
			}
			try {
				socket = device.createRfcommSocketToServiceRecord(printServiceUUID) ;
				socket.connect(); ;
				outputStream = socket.getOutputStream() ;
				return true ;
			} catch (IOException e) {
				e.printStackTrace();
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException closeException) {
						closeException.printStackTrace();
					}
				}
				socket = null ;
				outputStream = null ;
				return false;
			}
		}
		
		public void disconnect() {
			if(isConnected()) {
				try {
					// If close throws, the fields keep their values, so isConnected still reports
					// true.
					socket.close();
					socket = null ;
					inputStream = null ;
					outputStream = null ;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
		}
		
		/**
		 * Writes the whole array and flushes it. Returns false when not connected or on an
		 * IOException, and a failed write leaves the socket open.
		 */
		public boolean print(byte[] data) {
			if(isConnected()) {
				try {
					outputStream.write(data);
					outputStream.flush();
					return true ;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			} else {
				return false ;
			}
		}
	}
	
	/**
	 * Pairs with the registration done in the constructor.
	 */
	public void unregisterReceiver() {
		this.context.unregisterReceiver(receiver);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public boolean isDeviceConnected() {
		return false ;
	}
}
