/*
 * Reads the payload as consecutive big-endian shorts and passes each to the sink; a null payload
 * or sink does nothing, and an odd trailing byte ends the loop through a caught exception.
 */
package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class ValueDecoder
{
	public static void decodeValues(TimeSource sink,byte[] buffer)
	{
		if(buffer==null||sink==null)
		{
			return;
		}
		ByteArrayInputStream bytein=new ByteArrayInputStream(buffer);
		DataInputStream data=new DataInputStream(bytein);
		//遍历并分发数值
		try
		{
			while(data.available()>0)
			{
				sink.writeSample(data.readShort());
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
