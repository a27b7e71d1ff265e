/*
 * Appends each short of an array to the inherited output stream under a lock on buffer, then
 * flushes; null arrays are ignored.
 */
package com.c.e.packet;

import java.io.IOException;

public final class ShortPacketWriter extends OutPacket
{
	public ShortPacketWriter(byte cmd)
	{
		this.type=cmd;
	}
	
	public final void writeShorts(short[] vs)
	{
		if(vs==null)
		{
			return;
		}
		synchronized(buffer)
		{
			try
			{
				for(int i=0;i<vs.length;i++)
				{
					this.out.writeShort(vs[i]);
				}
				this.out.flush();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
