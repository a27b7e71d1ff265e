/*
 * Receives typed packets from a channel and routes each payload by its type byte. Types 21, 25, 23
 * and 22 go to the value, parameter, state and triple decoders with the matching sink field. Types
 * 0 to 2 are split here into fixed-size groups of shorts that are written to sampleSink. Any other
 * type is ignored.
 */
package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class PacketDecoder implements ChannelListener
{
	public EventSink eventSink;
	public AckSink ackSink;
	public CommandSink commandSink;
	public ByteSource sampleSink;

	public TimeSource valueSink;

	private void setEventSink(EventSink puter)
	{
		eventSink=puter;
	}
	private void setAckSink(AckSink puter)
	{
		this.ackSink=puter;
	}
	private void setCommandSink(CommandSink puter)
	{
		this.commandSink=puter;
	}
	private void setSampleSink(ByteSource puter)
	{
		this.sampleSink=puter;
	}
	private void setValueSink(TimeSource val)
	{
		this.valueSink=val;
	}
	@Override
	public final void onPacket(byte type, byte[] pack)
	{
		switch(type)
		{
			case 21:
				ValueDecoder.decodeValues(this.valueSink,pack);
				return;
			case 25:
				ParamDecoder.decode(eventSink,pack);
				return;
			case 23:
				StateDecoder.decode(commandSink,pack);
				return;
			//波形
			case 0:
			case 1:
			case 2:
				byte bvalue=type;
				ByteSource device=this.sampleSink;
				ByteArrayInputStream bytein=new ByteArrayInputStream(pack);
				DataInputStream dataIn=new DataInputStream(bytein);
				//每组short的个数
				int fs=1;
				switch(bvalue)
				{
					case 0:
						fs=1;
						break;
					case 1:
						fs=3;
						break;
					case 2:
						fs=8;
						break;
					default:
						return;
				}
					try
					{
						// Reads whole groups while bytes remain; a trailing partial group makes
						// readShort throw EOFException, caught below, so 14 bytes of type 1
						// deliver two groups of 3 and drop the last short.
						int count=dataIn.available();
						for(;count>0;)
						{
							short[] shorts=new short[fs];
							for(int ix=0;ix<shorts.length;ix++)
							{
								shorts[ix]=dataIn.readShort();
							}
							device.writeShorts(shorts);
							count=dataIn.available();
						}
					}
					catch(IOException e)
					{
						System.out.println("EcgPackageDecode --- addpack() IOException=" + e);
						e.printStackTrace();
					}
				return;
			case 22:
				TripleDecoder.decode(ackSink,pack);
				return;
		}
	}
}
