/*
 * Unpacks frame payloads into short arrays and provides numeric conversions for the decoded
 * values. Each parse method takes offset at a frame's length byte, with the type byte at offset+1
 * and the payload from offset+2. A parse method returns null unless hasByteAt finds its expected
 * length byte and verifyChecksum accepts the sum; otherwise it reads fixed positions. Multi-byte
 * values are built from 7-bit groups. encodeIds and pack21 pack and unpack 21-bit IDs, and
 * expandChannels turns eight values into twelve.
 */
package com.c.h.stream;

import android.util.FloatMath;

public class ProtocolCodec  
{
	/**
	 * 2^21 - 1, the largest value three 7-bit groups hold and the mask encodeIds applies.
	 */
	static final int MAX_ID_VALUE = 0x1fffff;
	public static final int ID_COUNT = 16;
	public static final byte COMMAND_PING = 0;
	public static final byte COMMAND_STATUS = 1;
	public static final byte COMMAND_ID = 2;
	public static final byte COMMAND_TEMP = 3;
	
	public static final byte COMMAND_VALUE_4 = 4;
	public static final byte COMMAND_5 =5;
	public static final byte COMMAND_6 = 6;
	
	public static final byte COMMAND_7 = 7;
	public static final byte COMMAND_8 = 8;
	public static final byte COMMAND_9 = 9;
	public static final byte COMMAND_10 = 10;
	public static final byte COMMAND_11 = 11;
	public static final byte COMMAND_14 = 14;
	public static final byte COMMAND_15 = 15;
	
	public static final float TEMP_SCALE = 0.0039f;
	public static final short HALF_RANGE = ((short)2048);
	
	public static final byte MODE_0 = 0;
	public static final byte MODE_1 = 1;
	public static final byte MODE_2 = 2;
	public static final byte MODE_3 = 3;
	public static final byte MODE_4 = 4;
	public static final byte MODE_5 = 5;
	public static final byte MODE_6 = 6;
	public static final byte MODE_7 = 7;
	
	
	private static float toFahrenheit(float cel)
    {
        // Example: 25 gives 77.
        return (cel * 9 / 5) + 32;
    }
	private static float magnitude(float x, float y, float z)
	{
		return FloatMath.sqrt((x * x) + (y * y) + (z * z));
	}

	/**
	 * Same factor as TEMP_SCALE; 256 gives 0.9984.
	 */
	private static float toRatio(int value)
	{
		return (((float)value)) * 0.0039f;
	}

	private static float milliToUnit(short value)
	{
		return (((float)value)) / 1000f;
	}

	/**
	 * Six bits of high above seven of low, so the result runs 0 to 8191; high 1 with low 2 gives
	 * 130.
	 */
	static int combine14(byte high, byte low)
	{
		return ((high & 63) << 7) | (low & 127);
	}
	
	
	/**
	 * 3499 to 3801 is clamped to 3500..3800 and indexes highTable at value/10 - 350, so 3725 uses
	 * entry 22. 249 to 451 is clamped to 250..450 and indexes lowTable at value/10 - 25, so 312
	 * uses entry 6; 450 comes back unchanged. Other values give 501. A null table returns the
	 * clamped value with no offset.
	 */
	private static int adjustValue(int value, short[] lowTable, short[] highTable) {
		if(value == 501) {
			return value;
		}
		
		short offset;
		if((value >=3499) && (value <= 3801)) {
				if(value == 3499)
				{
					value = 3500;
				}
				
				if(value == 3801)
				{
					value = 3800;
				}

				if((value < 3500) || ( value > 3800)) {
					return value;
				}
				
				int tableIndex = value/10-350;
				if(highTable == null) {
					return value;
				}

				offset = highTable[tableIndex];

		}
		else {
			if((value < 249) || (value> 451)) {
					return 501;
			}
			
			if(value == 249)
			{
				value = 250;
			}
			
			if(value == 451)
			{
				value = 450;
			}

			if((value < 250) || (value >= 450))  {
				return value;
			}
			
			int tableIndex = value/10-25;
			if(lowTable == null)
				return value;
			
			offset = lowTable[tableIndex];
		}
		
		 return (short) (value+offset);
  }
	
	/**
	 * Rebuilds a 21-bit ID from three 7-bit groups, high group first, the layout encodeIds writes;
	 * 1, 2, 3 give 16643.
	 */
	private static int pack21(short b1, short b2, short b3)
	{
		return ((b1 & 127) << 14) | ((b2 & 127) << 7) | (b3 & 127);
	}

	private static void doNothing() {}
	
	private static boolean isFlagSet(byte value) {
		boolean flag;
	    if((value >> 5 & 1) == 1) {
		    flag = true;
	    }
	    else {
		    flag = false;
	    }
	    
		return flag;
	}
	
	/**
	 * Each ID is masked to 21 bits and written as three 7-bit bytes, high group first, so 16643
	 * becomes 1, 2, 3.
	 */
	private static byte[] encodeIds(int id1,int id2)
	{
		byte[] bytes = new byte[6];
		id1 = id1 & 2097151;
		id2 = id2 & 2097151;
		bytes[0] = ((byte) (id1 >> 14 & 127));
		bytes[1] = ((byte) (id1 >> 7 & 127));
		bytes[2] = ((byte) (id1 & 127));
		bytes[3] = ((byte) (id2 >> 14 & 127));
		bytes[4] = ((byte) (id2 >> 7 & 127));
		bytes[5] = ((byte) (id2 & 127));

		StringBuffer text = new StringBuffer();
		text.append("ids:");
		int index = 0;
		while (index<bytes.length){
			text.append(index + "," + bytes[index] + ";");
			++index;
		}

		return bytes;
	}
	
	/**
	 * Length byte 3: one value at offset+2 and the checksum at offset+3.
	 */
	protected static short[] parseSingle(byte[] data, int offset)
	{
		short[] result = null;
		if(ProtocolCodec.hasByteAt(data, offset, 3)) {
			if(ProtocolCodec.verifyChecksum(data, offset)) {
				result = new short[1];
				result[0] = ((short) (data[offset+2] & 255));
			}
		}
		
		return result;
	}

	protected static short[] parseMany(byte[] data, int offset, int count)
	{
		// each value is a 12-bit word in two bytes, stored relative to 2048
		short[] result = null;
		// The length byte must be count*2 + 2, so eight values need 18. High byte 16 with low byte
		// 0 decodes to 2048 - 2048 = 0.
		if(ProtocolCodec.hasByteAt(data, offset, (count * 2) + 2)) {
			if(ProtocolCodec.verifyChecksum(data, offset)) {
				result = new short[count];
				int base = offset+1;
				int index = 0;
				while(index <count){
					int pos = (index * 2) + base;
					result[index] = ((short) ProtocolCodec.combine13Offset(data[pos+1], data[pos+2]));
					++index;
				}
			}
		}

		return result;
	}
	

	/**
	 * Needs at least eight values. Slots 2 to 5 come from the differences to 2048, with division
	 * truncating toward zero. Example: 2148 and 2048 give dx 100 and dy 0, so the slots become
	 * 1948, 1998, 2148 and 1998.
	 */
	private static short[] expandChannels(short[] values) {
		short[] result = new short[12];
		int dx = values[0]-2048;
		int dy = values[1]-2048;
		result[0] = values[0];
		result[1] = values[1];
		result[6] = values[2];
		result[7] = values[3];
		result[8] = values[4];
		result[9] = values[5];
		result[10] = values[6];
		result[11] = values[7];
		result[2] = ((short) ((dy - dx) + 2048));
		//新z=(－原x和－原ｙ)/2＋２０４８
		result[3] = ((short) ((-(dx + dy) / 2) + 2048));
	    //新x=原x-（原ｙ／2）＋２０４８	
		result[4] = ((short) (dx - (dy / 2) + 2048));
		//新y=原y-（原x/2）+2048
		result[5] = ((short) (dy - (dx / 2) + 2048));
		return result;
	}
	
	/**
	 * Math.round yields an int that is cast to short, so results past the short range wrap; 2048
	 * with factor 0.5 gives 1024.
	 */
	private static short[] scaleValues(short[] values, float factor)
	{
		int length = values.length;
		short[] result = new short[length];
		int index = 0;
		while(index < length) {
			result[index] = ((short) (Math.round(values[index] * factor)));
			++index;
		}

		return result;
	}
	
	/**
	 * 250 gives 25.0 and 3650 gives 36.5. Negatives and values above 5010 fall through to 0.
	 */
	private static float toScaled(int value)
	{
		if(value >= 0)
		if (value < 1000) {
			return value / 10f;
		}

		if((value >= 1000) && (value <= 5010)) {
			return ((float)value)/ 100f;
		}

		return 0.0f;
	}
	
	/**
	 * Three bits of high above seven of low, 0 to 1023; high 2 with low 5 gives 261.
	 */
	static int combine13(byte high, byte low)
	{
		return ((high & 7) << 7) | (low & 127);
	}
	
	public static boolean verifyChecksum(byte[] data, int offset) {
		// sum of the length byte and payload; 0xFF is the frame mark, so a sum of 0xFF is sent as 0xFE
		boolean r = true;
	    // Sums the length byte, the type byte and the payload; the expected byte sits length bytes
	    // past offset. Example: length 3, type 1, value 5 must be followed by 9. The byte sum
	    // wraps modulo 256.
	    int length = data[offset] & 255;
	    byte expected = data[offset + length];
	    byte sum = 0;
	    int index = 0;
	    while (index < length){
		    int pos = offset + index;
		    if(data[pos] == -1) {
			    new StringBuilder("checkSum data[").append(pos).append("]=").append(data[pos] & 255);
			    return false;
		    }
		    else {
			    sum = ((byte) (sum + (data[pos] & 255)));
			    ++index;
			    continue;
		    }
	    }

	    if(sum == -1) {
		    sum = -2;
	    }

	    if(sum != expected) {
		    new StringBuilder("checkSum checkSum=").append(sum & 255).append(",inputSum=").append(expected &
	            255);
	            for(int i = 0; i < length; i++){
		            new StringBuilder("checkSum data[").append(i).append("]=").append(data[offset + i] & 255);
	            }

	            r = false;
	    }

	    return r;
	}
	
	protected static boolean hasFlagIn(byte[] data, int offset, int count)
	{
		// true if bit 5 of any value's high byte is set
		int index = 0;
		int base = offset + 1;
		while(index < count) {
		    // High bytes sit at offset+2, offset+4 and onward, as in parseMany; combine13Offset
		    // masks bit 5 out of the decoded value.
		    int flag = (data[base+1 + (index*2)] >> 5)&1;
			if(flag==1)
			{
				return true;
			}
			++index;
		}

		return false;
	}
	

	private static short[] expandChannelsAlt(short[] values)
	{
		//处理原始x,y相对于2048的差值
		short[] result = new short[12];
		int origX = values[0] - 2048;//差值x
		int origY = values[1] - 2048;//差值y
		result[0] = values[0];
		result[1] = values[1];
		result[6] = values[2];
		result[7] = values[3];
		result[8] = values[4];
		result[9] = values[5];
		result[10] = values[6];
		result[11] = values[7];
		result[2] = ((short) (origY - origX + 2048));
		//新z=(－原x和－原ｙ)/2＋２０４８
		result[3] = ((short) ((-(origX + origY) / 2) + 2048));
	    //新x=原x-（原ｙ／2）＋２０４８	
		result[4] = ((short) (origX - (origY / 2) + 2048));
		//新y=原y-（原x/2）+2048
		result[5] = ((short) (origY - (origX / 2) + 2048));
		return result;
	}
	
	private static int combine13Offset(byte high, byte low)
	{
		//与combine13()方法大部分相同
		return (((high & 31) << 7) | (low & 127)) - 2048;
	}
	
	public static boolean hasByteAt(byte[] data, int offset, int needed) {
		   boolean r = false;
		    // The parse methods use this to accept only frames whose length byte matches their own
		    // layout.
		    if((data[offset] & 255) == needed) {
				r = true;
			}

			return r;
   }

   /**
    * Length byte 3 with a valid checksum yields {1}; the payload byte is not read.
    */
   private static short[] parseFlag(byte[] data, int offset) {
	    short[] flag = null;
	    if(ProtocolCodec.hasByteAt(data, offset, 3)) {
		    if(ProtocolCodec.verifyChecksum(data, offset)) {
			    flag = new short[1];
			    flag[0] = 1;
		    }
	    }

	    return flag;
   }
   
   /**
    * Bit 6 of high is the sign of a 10-bit magnitude; high 0x41 with low 2 gives -130.
    */
   private static int signedValue(byte high, byte low) {
	  int value=((high & 7) << 7) | (low & 127);
	  if((high & 64) == 64) {
		  value = -value;
	  }

	  return value;
   }
   
   private static short[] parseTriple(byte[] data, int offset)
   {
	   short[] result = null;
	   // Three 7-bit values at offset+2 to offset+4, with the checksum at offset+5.
	   if(ProtocolCodec.hasByteAt(data, offset, 5)) {
		   if(ProtocolCodec.verifyChecksum(data, offset)) {
			   result = new short[3];
			   result[0] = ((short) (data[offset + 2] & 127));
			   result[1] = ((short) (data[offset + 3] & 127));
			   result[2] = ((short) (data[offset + 4] & 127));
		    }
	    }

        return result;
   }
   
   private static int signedTwelve(byte high, byte low) {
	  int value=low & 127|(high & 7) << 7;
	  // Bit 2 of high is the top bit of the 10-bit value; when it is set, the result is value -
	  // 1024, so 1023 gives -1 and 512 gives -512.
	  if((high & 4) == 4) {
		  value = -(1023-(value-1));
	  }

	  return value;
   }
   
   private static short[] parseSigned(byte[] data, int offset) 
   {
	   short[] result = null;
	   // The byte at offset+2 is kept unmasked, so bytes above 0x7F come out negative; offset+3
	   // and offset+4 form a combine14 value.
	   if(ProtocolCodec.hasByteAt(data, offset, 5)) {
		   if(ProtocolCodec.verifyChecksum(data, offset)) {
			   result = new short[2];
			   result[0] = data[offset+2];
			   result[1] = ((short) (ProtocolCodec.combine14(data[offset+1+2], data[offset+2+2])));
		   }
	   }

	   return result;
   }
   
   private static short[] parseSixBytes(byte[] data, int offset) 
   {
	   short[] result = null;
	   // Six unmasked bytes from offset+2, with the checksum at offset+8.
	   if(ProtocolCodec.hasByteAt(data, offset, 8)) {
		   if(ProtocolCodec.verifyChecksum(data, offset)) {
			   result = new short[6];
			   int index = 0;
			   while(index < 6) {
				   result[index] = data[offset+2+index];
				   ++index;
			   }
		   }
	   }

	   return result;
   }
   
   private static short[] parseMixed(byte[] data, int offset) 
   {
	   short[] result = null;
	   // A raw byte and a combine14 pair as in parseSigned, then three combine13 pairs from
	   // offset+5 to offset+10, with the checksum at offset+11.
	   if (ProtocolCodec.hasByteAt(data, offset, 11)) {
		   if(ProtocolCodec.verifyChecksum(data, offset)) {
			   result = new short[5];
			   result[0] = data[offset+2];
			   result[1] = ((short) (ProtocolCodec.combine14(data[offset + 1 + 2], data[offset + 2 + 2])));
		       int base = offset + 5;
		       int index = 0;
		       while(index  < 3) {
				   result[index + 2] = ((short) (ProtocolCodec.combine13(data[(index * 2) + base], data[base + (index * 2) + 1])));
				   ++index;
			   }
	       }
       }

       return result;
   }

   private static short[] parseThreeWords(byte[] data, int offset)
   {
	   short[] result = null;
	   // Three combine13 pairs from offset+2 to offset+7, with the checksum at offset+8.
	   if(ProtocolCodec.hasByteAt(data, offset, 8)) {
		    if(ProtocolCodec.verifyChecksum(data, offset)) {
			    result = new short[3];
			    int base = offset+2;
			    int index = 0;
			    while (index<3){
				    int pos = base+(index*2);
				    result[index] = ((short) (ProtocolCodec.combine13(data[pos], data[pos+1])));
				    ++index;
			    }
	        }
	    }

        return result;
   }
}
