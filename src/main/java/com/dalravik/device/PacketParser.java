/*
 * Decodes three-byte device packets, two data bytes and a checksum, for the PacketDecoder
 * interface. decodeType reads the top bit of the first byte: 0 marks a sample packet, and 1 marks
 * a command whose code is that byte shifted right by three. decodeData checks the checksum, then
 * extracts a single value whose bit layout depends on the code. It returns null for a bad checksum
 * or an unlisted code.
 */
package com.dalravik.device;

import com.prirotix.audio.packet.PacketDecoder;

public final class PacketParser implements PacketDecoder
{
	private static int decodeMode(byte raw)
	{
		return raw & 3;
	}

	private static int decodeValue(byte high, byte low)
	{
		// Joins 5 bits of high with 7 bits of low into 0 to 4095 and recentres the result. High
		// 0x10 with low 0 gives 2048 - 2048 = 0, so results span -2048 to 2047.
		return ((high & 31) << 7 | low & 127) - 2048;
	}

	private static void dumpSample()
	{
        byte bwRecord[ ] = CommandBuilder.buildRecord(1, 13, 6, 10050);
        for (int i = 0; i < 4; i++)
	    {
            String s = Integer.toBinaryString(bwRecord[i] & 0xff);
		    new StringBuilder("i:").append(s);
	    }
        	//测试
        int hh[ ] = decodeHeader(bwRecord);
		new StringBuilder("mode:").append(hh[0]);
		new StringBuilder("year:").append(hh[1]);
		new StringBuilder("month:").append(hh[2]);
		new StringBuilder("num:").append(hh[3]);
	}

	/**
	 * Element 1 is byte 0's low nibble times ten plus byte 1's high nibble, element 2 is byte 1's
	 * low nibble, and element 3 joins two 7-bit fields. Bytes 0x11, 0x63, 78, 66 give {1, 16, 3,
	 * 10050}.
	 */
	static int[] decodeHeader(byte[] data)
	{
        int _mode = data[0] & 0xff;
        _mode = (_mode >> 4) & 0xF;
        int year = data[0] & 0xF;
        int month = data[1] & 0xff;
        month = (month >> 4) & 0xF;
        int day = data[1] & 0xF;
        int num = (data[2] & 0x7F) << 7;
        num = num | (data[3] & 0x7F );
        int[] intArray = new int[4];
	    intArray[0] = _mode;
	    intArray[1] = year * 10 + month;
	    intArray[2] = day;
	    intArray[3] = num;
	    return intArray;
	}

    private static int toUnsigned(byte b)
    {
        int x = b;
        x = x & 0xff;
        return x;
    }

    /**
     * Puts three bits of b1 above seven bits of b2, giving 0 to 1023.
     */
    private static int decodeIndex(byte b1, byte b2)
    {
        int index = b1 & 0x7;
        index = index << 7;
        index = index | (b2 & 0x7F);
        return index;
    }

    private static int decodeLowBits(byte b1)
    {
        return b1 & 0x7F;
    }

    /**
     * Puts the two low bits of b1 above seven bits of b2, so first byte 0x81 with second byte 0x05
     * gives (1 << 7) | 5 = 133.
     */
    private static int decodeSmallValue(byte b1, byte b2)
    {
        int ret = b1 & 0x3;
        ret = ret << 7;
        ret = ret | (b2 & 0x7F);
        return ret;
    }

    private static short[] extractValues(byte data[], int off)
    {
		if (!verifyChecksum(data, off))
		{
            return null;
        }

        int commandOffset = 0;
        short[] result = new short[1];
        // The loop runs once, decoding the value from bytes off and off + 1.
        for (int i = 0; i <= 0; i++)
        {
            int index = commandOffset + i;
			int val1 = decodeValue(data[(off + index)], data[(off + index + 1)]);
            result[0] = (short)val1;
        }
        return result;
    }

	// byte-wrapped sum of the two data bytes, with 0xff replaced by 0xfe
	private static boolean verifyChecksum(byte[] data, int off) 
	{
        // Reads three bytes from off, so the packet must hold at least off + 3 bytes. Bytes 0x80
        // and 0x7F sum to 0xFF, so the checksum byte must then be 0xFE.
        byte checkSum = 0;

        byte originalSum = data[off + 2];
        for(int i = 0; i < 2; i++)
        {
            checkSum += data[off + i] & 0xff;
        }

        if (checkSum == -1 )
        {
            checkSum = -2;
        }
        if(checkSum == originalSum)
        {
            return true;
        }

        byte type = data[off + 1];
        new StringBuilder("type=").append(type).append(",checkSum checkSum=").append(checkSum & 0xff).append(",inputSum=").append(originalSum & 0xff);
        for(int i = 0; i < 2; i++)
        {
	        int t = data[off + i] & 0xff;
            new StringBuilder("checkSum data[").append(i).append("]=").append(t);
        }

        return false;
	}

	@Override
	public final short[] decodeData(byte[] packet, int offset) 
	{
		if(!verifyChecksum(packet, offset))
            return null;

        byte type = decodeType(packet, offset);
        // Sample packets have a clear top bit, so decodeValue takes its five high bits from the
        // rest of the first byte.
        if (type == 0)
        {
            return extractValues(packet, offset);
        }

        short[] result = null;
        // Codes 16 and 30 take 9 bits (0 to 511); 22, 23, 18 and 19 take the whole second byte; 21
        // and 20 take its low 7 bits; 17 takes its low 2 bits.
        switch (type)
        {
            case 16: 
				int decoded = decodeSmallValue(packet[offset], packet[offset + 1]);
				result = new short[1];
				result[0] = (short)decoded;
                break;
            case 30: 
			{
				int value = decodeSmallValue(packet[offset], packet[offset + 1]);
				result = new short[1];
				result[0] = (short)value;
			}
                break;
            case 22: //读取版本信息
			{
				int value = toUnsigned(packet[offset + 1]);
				result = new short[1];
				result[0] = (short)value;
			}
				break;
            case 23:
			{
				int value = toUnsigned(packet[offset + 1]);
				result = new short[1];
				result[0] = (short)value;
			}
				break;
            case 18: 
			{
				int value = toUnsigned(packet[offset + 1]);
				result = new short[1];
				result[0] = (short)value;
			}
				break;
            case 21:
			{
				int value = decodeLowBits(packet[offset + 1]);
				result = new short[1];
				result[0] = (short)value;
			}
				break;
            case 20: 
			{
				int value = decodeLowBits(packet[offset + 1]);
				result = new short[1];
				result[0] = (short)value;
			}
				break;
            case 17: 
			{
				int value = decodeLowBits(packet[offset + 1]) & 0x3;
				result = new short[1];
				result[0] = (short)value;
			}
                break;
            case 19: {
                int value = toUnsigned(packet[offset + 1]);
                result = new short[1];
				result[0] = (short)value;
			}
                break;
        }
        return result;
	}

	//读取数据包类型
	@Override
	public final byte decodeType(byte[] packet, int offset) 
	{
        int raw = toUnsigned(packet[offset]);
        // raw is 0 to 255, so this is its top bit. For command bytes 0x80 to 0xFF, the shift by
        // three gives codes 16 to 31, so 0x82 gives 16.
        int type = raw >> 7;
        if (type == 0)
	        return 0;
        if (type == 1)
        {
            return (byte)(raw >> 3);
        }
        return -1;
	}
}
