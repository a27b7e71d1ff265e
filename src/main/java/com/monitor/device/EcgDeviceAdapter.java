/*
 * Connects a USB serial driver to the ControlCenter command interface. The constructor gets the
 * driver for the context, sends its read data to a DataForwarder bound to this adapter and gives
 * it the inherited handler. Outgoing raw frames are written to the driver, a reset closes it, and
 * the driver's open state is reported as the connection state.
 */
package com.monitor.device;

import android.content.Context;

import com.dallatec.control.ControlCenter;
import com.peltanex.UsbReadListener;
import com.peltanex.UsbSerialDriver;

public final class EcgDeviceAdapter extends ControlCenter{
	UsbReadListener readListener = new DataForwarder(this);
	UsbSerialDriver ecgDevice;
	
	public EcgDeviceAdapter(Context ctx) {
		super(ctx);
		ecgDevice = UsbSerialDriver.getInstance(ctx);
		ecgDevice.dataListener = readListener;
		ecgDevice.handler = handler;
	}
	
    private void setCallback(UsbSerialDriver.StatusListener listener) {
    	ecgDevice.statusListener = listener;
    }
    
    private UsbSerialDriver getCommandState() {
      return ecgDevice;
    }
    
    private com.a.a.i getListener() {
      return ecgDevice.device;
    }
    
    @Override
    public final boolean canSend() {
        // Sending needs both commandState 16 and an open driver.
        return (this.commandState == 16) && ecgDevice.isOpen();
    }

    @Override
    public final boolean isConnected() {
        return ecgDevice.isOpen();
    }
    
	@Override
	public final void onRawData(byte[] arg) {
		this.ecgDevice.write(arg);
	}
	
	@Override
	public final void onReset() {
		ecgDevice.close();
	}
}
