/*
 * Routes decoded device values to the owning BaseDevice. onDataReceived picks a commandHandler
 * setter by command code and passes it the first value, or the whole array for code 0. Code 16
 * instead goes to the pending answer callback. Nothing is dispatched when data is null or
 * commandHandler is null, and unlisted codes are ignored.
 */
package com.dalravik.device;

import android.util.Log;

import com.dalravik.core.api.DataCallback;

final class DataDispatcher implements DataCallback
{
	final BaseDevice owner;
	
	DataDispatcher(BaseDevice dev)
	{
		this.owner = dev;
	}
	
	@Override
	public final void onStart()
	{
	}
	
	@Override
	public final void onDataReceived(int cmd, short[] data)
	{
		if(cmd == 16)
			Log.e("AudioService", "splitedOne -- type=" + cmd);
		if(data == null)
			return;
		boolean flag = false;
		
		if(owner.commandHandler != null)
		{
			if(cmd == 0) {
				owner.commandHandler.onSamples(data);
			} else if(cmd == 30) {
				owner.commandHandler.setLevel(data[0]);
			} else if(cmd == 23) {
				flag = false;
				// Code 23 reports true only when the low byte of the first value is zero.
				if((data[0] & 0xff) == 0)
					flag = true;
				else {
					@SuppressWarnings("unused")
					short s = data[0];
				}
				owner.commandHandler.setFlag(flag);
			} else if(cmd == 16) {
				AnswerCallback callback;
				// The callback reference is read under snLock, but onAnswer is called after the
				// lock is released, so the callback never runs while holding it.
				synchronized(owner.snLock)
				{
					callback = owner.snCommand;
				}
				if(callback != null)
				{
					callback.onAnswer(data[0]);
				}
			} else if(cmd == 18) {
				owner.commandHandler.setMode((byte)(data[0] & 0xff));
			} else if(cmd == 21) {
				owner.commandHandler.setRange((byte)(data[0] & 0xff));
			} else if(cmd == 22) {
				// For data[0] = 37 (0x25) this gives i = 7, j = 3 and the version "3.7".
				int i = (data[0] & 0xff) % 10;
				int j = ((data[0] & 0xff) / 10) % 10;
				String as;
				as = j + "." + i;
				owner.commandHandler.setVersion(as);
			} else if(cmd == 20) {
				owner.commandHandler.setVolume((byte)(data[0] & 0xff));
			} else if(cmd == 17) {
				owner.commandHandler.setGain(data[0]);
			} else if(cmd == 19) {
				owner.commandHandler.setChannel((byte)(data[0] & 0xff));
			}
		}
	}
	
}
