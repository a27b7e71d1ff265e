/*
 * Builds a MedHeader field by field and grows its per-type arrays one ChannelInfo at a time.
 * runDemo starts from the six-argument constructor, which leaves every per-type array null and
 * dataTypeNum 0. It then adds two channels through addTypeInfo and prints the result.
 * applyExtension attaches a raw extension block to a header.
 */
package com.dallatec.io;

public final class HeaderDemo {
	
	private static void runDemo(){
	    byte[] sign="MED".getBytes();
	    byte[] deviceId=new byte[12];
	    deviceId[0] = '0';deviceId[1] = '1';deviceId[2] = '2';deviceId[3] = '3';deviceId[4] = '4';deviceId[5] = '5';
	    deviceId[6] = '6';deviceId[7] = '7';deviceId[8] = '8';deviceId[9] = '9';deviceId[10] = 'a';deviceId[11] = 'b';
	    // Version 0 (BASIC_VERSION), record time 0, user id 0 and indexExist 1, with no types yet,
	    // so toString would throw on the null arrays until a channel is added.
	    MedHeader  header=new MedHeader(sign, (byte)0, deviceId, 0, 0, (byte)1);
	    ChannelInfo info1=new ChannelInfo();
	    info1.id=(byte)0;
	    info1.gain=(byte)1;
	    info1.compress=(byte)0;
	    info1.precision=(byte)12;
	    info1.voltage=(byte)3;
	    info1.sample=(byte)2;
	    addTypeInfo(header, info1);
	    ChannelInfo info2=new ChannelInfo();
	    info2.id=(byte)23;
	    info2.gain=(byte)0;
	    info2.compress=(byte)0;
	    info2.precision=(byte)0;
	    info2.voltage=(byte)0;
	    info2.sample=(byte)2;
	    addTypeInfo(header, info2);
	    System.out.println(header.toString());
	    
	}
	

	

	public static void addTypeInfo(MedHeader header, ChannelInfo type) {
	    if (type == null) {
			return;
		    }
	    // A matching id updates that slot in place; otherwise all six arrays grow by one. Trace:
	    // id 0 finds nothing in the null ids and gives length-1 arrays; id 23 then gives ids
	    // [0,23] and sample [2,2].
	    int i = header.indexOf(type.id);
	    System.out.println("addTypeInfoToHeader  index=" + i + ",type.id=" + type.id);
	    if (i == -1) {
			int j = header.dataTypeNum;
			// dataTypeNum is a byte, so past 127 entries it wraps negative and the array
			// allocation below throws NegativeArraySizeException.
			header.dataTypeNum++;
			byte newId = type.id;
			byte newIds[];
			newIds = new byte[header.dataTypeNum];
			// With j at 0 the old arrays may be null, so only the new slot is filled; the else
			// branch copies the first j old entries before replacing each array.
			if (j == 0) {
			    newIds[j] = newId;
			    header.ids = newIds;
			    byte[] newCompress = new byte[header.dataTypeNum];
			    newCompress[j] = type.compress;
			    header.compress = newCompress;
			    byte[] newSample = new byte[header.dataTypeNum];
			    newSample[j] = type.sample;
			    header.sample = newSample;
			    byte[] newPrecision = new byte[header.dataTypeNum];
			    newPrecision[j] = type.precision;
			    header.precision = newPrecision;
			    byte[] newVoltage = new byte[header.dataTypeNum];
			    newVoltage[j] = type.voltage;
			    header.voltage = newVoltage;
			    byte[] newGain = new byte[header.dataTypeNum];
			    newGain[j] = type.gain;
			    header.gain = newGain;
		    } else {
			    newIds[j] = newId;
			    System.arraycopy(header.ids, 0, newIds, 0, j);
			    header.ids = newIds;
			    byte[] newCompress = new byte[header.dataTypeNum];
			    newCompress[j] = type.compress;
			    System.arraycopy(header.compress, 0, newCompress, 0, j);
			    header.compress = newCompress;
			    byte[] newSample = new byte[header.dataTypeNum];
			    newSample[j] = type.sample;
			    System.arraycopy(header.sample, 0, newSample, 0, j);
			    header.sample = newSample;
			    byte[] newPrecision = new byte[header.dataTypeNum];
			    newPrecision[j] = type.precision;
			    System.arraycopy(header.precision, 0, newPrecision, 0, j);
			    header.precision = newPrecision;
			    byte[] newVoltage = new byte[header.dataTypeNum];
			    newVoltage[j] = type.voltage;
			    System.arraycopy(header.voltage, 0, newVoltage, 0, j);
			    header.voltage = newVoltage;
			    byte[] newGain = new byte[header.dataTypeNum];
			    newGain[j] = type.gain;
			    System.arraycopy(header.gain, 0, newGain, 0, j);
			    header.gain = newGain;
		      }
		 } else {
			 header.ids[i] = type.id;
			 header.compress[i] = type.compress;
			 header.sample[i] = type.sample;
			 header.precision[i] = type.precision;
			 header.voltage[i] = type.voltage;
			 header.gain[i] = type.gain;
		        }
		    
  }
	

	   public static void applyExtension(MedHeader header, byte[] extensionBlock) {
		    // A null block is ignored and any earlier extension is kept; encode writes these bytes
		    // only when the header version is EXT_VERSION.
		    if (extensionBlock == null) {
				return;
			    }
		    header.setExtension(extensionBlock);
		    
	  }

	


}
