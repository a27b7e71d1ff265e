/*
 * Holds the fields of a MED file header and turns them into bytes. The six per-type arrays (ids,
 * compress, sample, precision, voltage, gain) run in parallel, one slot per data type, and indexOf
 * finds a slot by id for getType and for callers. encode writes the fields in declaration order,
 * big-endian, ending in a reserve area whose shape depends on version. setExtension fills that
 * area with a caller's block, which decodeExtension parses on first use and caches.
 */
package com.dallatec.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class MedHeader {
	
	
	/**
	 * sign 标识
	 * */
	public static final String SIGNATURE="MED";
	/**标识长*/
	public static final byte SIGN_LEN=(byte)SIGNATURE.getBytes().length;

    public byte[] sign=SIGNATURE.getBytes();//标识 
    public byte version=BASIC_VERSION ;//版本标识  
    public byte[] deviceId=new byte[12];//设备标识，12位 
    public long recordTime=0;//开始记录时间
    public byte dataTypeNum=0; //有效的数据类型数目 
    public byte[] ids; //数据类型标志
    public byte[] compress;//每个数据类型的压缩标志
    public byte[] sample;//每个数据类型的采样频率
    public byte[] precision;//每个数据类型的精度
    public byte[] voltage;//每个数据类型的量程
    public byte[] gain;//每个数据类型的增益
    public long  userId;//用户id
    public byte  indexExist=0;//指示是否有索引区  1：有 0：没有
    /**
     * Written as the length of the reserve area: one byte under BASIC_VERSION, two under
     * EXT_VERSION.
     */
    short reserveByteNum=10;//保留字节数，默认10
    byte[] extension=null;    
    /**
     * Cache for decodeExtension; stays null until a codec returns a non-null map.
     */
    HashMap extensionMap=null;//扩展字段解析
    
    /**
     * 创建样本简单格式
     * */
    private static MedHeader createSample(){
    	byte[] sign="MED".getBytes();
    	byte[] deviceId=new byte[12];
    	deviceId[0] = '1';deviceId[1] = '2';deviceId[2] = '3';deviceId[3] = '4';deviceId[4] = '5';deviceId[5] =  '6';
    	deviceId[6] = '7';deviceId[7] = '8';deviceId[8] = '9';deviceId[9] = '0';deviceId[10] = '1';deviceId[11] =  '2';
		long recordTime=System.currentTimeMillis();
		byte[] ids=new byte[4];
		// ids come out as [0,21,22,23] since slot 0 keeps its default. Version 1, user id 1 and
		// indexExist 1 are passed below with no extension, so encode writes a 2-byte count of 10
		// and then 10 zero bytes.
		ids[1]=21;ids[2]=22;ids[3]=23;
		byte[] compress=new byte[4];
		byte[] sample=new byte[4];sample[0]=4;sample[1]=1;sample[2]=1;sample[3]=4;
		byte[] precision=new byte[4];precision[0]=12;
		byte[] voltage=new byte[4];voltage[0]=3;
		byte[] gain=new byte[4];gain[0]=1;
		MedHeader header=new MedHeader();
		header.init(sign,(byte)1,deviceId,recordTime,(byte)4,ids,compress,sample,precision,voltage,gain,1,(byte)1,(short)10);
    	return header;
    }
    
    public static final byte TYPE_NONE =10;
    
    
    public static final int INDEX_INTERVAL=3600;//索引间隔
    public static final byte DEVICE_ID_LEN=12;//设备标识长度
    /**无扩展MED版本标志*/
    public static final byte BASIC_VERSION=0;
    /**有扩展MED版本标志*/
    public static final byte EXT_VERSION = 1;

    MedHeader() {

    }
    

    /**
     * reserveByteNum arrives as a byte and init widens it to short, so this constructor can set at
     * most 127.
     */
    public MedHeader(byte[] sign, byte version, byte[] deviceId, long recordTime,
                     byte dataTypeNum, byte[] ids, byte[] compress,
                     byte[] sample, byte[] precision, byte[] voltage,
                     byte[] gain, long userId, byte indexExist, byte reserveByteNum) {
        init(sign, version, deviceId, recordTime, dataTypeNum, ids,
                compress, sample, precision, voltage, gain,
                userId, indexExist, reserveByteNum); 
    }

    public MedHeader(byte[] sign, byte version, byte[] deviceId,
			long recordTime, long userId, byte indexExist) {
    	// No types: dataTypeNum is 0 and every per-type array is null, so encode and toString
    	// throw NullPointerException until the arrays are set, e.g. by HeaderDemo.addTypeInfo.
    	init(sign, version, deviceId, recordTime, (byte) 0, null, 
    			null,null, null, null, null,
                userId, indexExist, (short) 10);
	}
    
    private static MedHeader create(long userId, byte[] deviceId, long recordTime, byte version,ChannelInfo[] types,byte indexExist,byte reserveByteNum){
    	// A count above 127 wraps negative in the byte cast, and the array allocations then throw
    	// NegativeArraySizeException.
    	byte typeCount=(byte) types.length;
    	byte[] ids = new byte[typeCount];
    	for(int i=0;i<typeCount;i++){
            ids[i]=types[i].id;
    	}
    	byte[] compress = new byte[typeCount];
    	for(int i=0;i<typeCount;i++){
            compress[i]=types[i].compress;
    	}
    	byte[] sample = new byte[typeCount];
    	for(int i=0;i<typeCount;i++){
            sample[i]=types[i].sample;
    	}
    	byte[] precision = new byte[typeCount];
    	for(int i=0;i<typeCount;i++){
            precision[i]=types[i].precision;
    	}
    	byte[] voltage = new byte[typeCount];
    	for(int i=0;i<typeCount;i++){
            voltage[i]=types[i].voltage;
    	}
    	byte[] gain = new byte[typeCount];
    	for(int i=0;i<typeCount;i++){
            gain[i]=types[i].gain;
    	}
    	
       MedHeader  header=new MedHeader(SIGNATURE.getBytes(), version, deviceId, recordTime, typeCount, ids, 
       		    compress,sample, precision, voltage, gain,
       		    userId, indexExist, reserveByteNum);
       return header;
    }
    
    private HashMap decodeExtension(ContentCodec.Codec codec) {
	    if(extensionMap!=null){
	    	return extensionMap;
	    }
		// A null extension or codec returns null without caching, as does a parse that yields
		// null, so the next call tries again.
		if(extension!=null&&codec!=null){
			return extensionMap = codec.parse(extension);
		}
	return null;
    }

    private static byte[] longToBytes(long param) {
	ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	DataOutputStream out = new DataOutputStream(byteArrayOutputStream);
	try {
	    // Gives eight bytes, most significant first: 1 becomes 00 00 00 00 00 00 00 01.
	    out.writeLong(param);
	} catch (IOException e) {
	    e.printStackTrace();
	    return null;
	}
	return byteArrayOutputStream.toByteArray();
    }
    
    private ArrayList toTypeList() {
    	ArrayList list=new ArrayList(); 
    	// Reads the first dataTypeNum slots, so every array must hold at least that many.
    	for(int i=0;i<dataTypeNum;i++){
    	   ChannelInfo info=new ChannelInfo();
    	   info.id=ids[i];
    	   info.gain=gain[i];
    	   info.compress=compress[i];
    	   info.precision=precision[i];
    	   info.voltage=voltage[i];
    	   info.sample=sample[i];
    	   list.add(info);
    	}
    	return list;
		
	}
    /**
     * 扩展块
     * @return
     */
    private byte[] getExtension() {
        return extension;
    }

    public final int indexOf(int id){
    if(ids==null){
        return -1;
    }
    for(int i=0;i<ids.length;i++){
        // ids[i] is sign-extended to int, so an id above 127 never matches and a byte such as -1
        // has to be passed as -1. Returns the first match, or -1 for no match or null ids.
        if(ids[i]==id){
           return i;
        }
    }
    return -1;
	}
    /**
     * 预留字节块
     * @param extension
     */
    public final void setExtension(byte[] extension) {
    	if(extension==null){
    		return;
    	}
	this.extension = extension;
	// Keeps the reserve length equal to the block, so the count encode writes ahead of the block
	// matches its size.
	this.reserveByteNum=(short) extension.length;
    }
    

    

    final void init(byte[] sign,
                    byte version,
                    byte[] deviceId,
                    long recordTime,
                    byte dataTypeNum,
                    byte[] ids,
                    byte[] compress,
                    byte[] sample,
                    byte[] precision,
                    byte[] voltage,
                    byte[] gain,
                    long userId,
                    byte indexExist,
                 short  reserveByteNum)
    {
        // Arrays are stored by reference, so later changes to the caller's arrays show up in this
        // header.
        this.sign = sign;
        this.version = version;
        this.deviceId = deviceId;
        this.recordTime = recordTime;
        this.dataTypeNum = dataTypeNum;
        this.ids = ids;
        this.compress = compress;
        this.sample = sample;
        this.precision = precision;
        this.voltage = voltage;
        this.gain = gain;
        this.userId=userId;
        this.indexExist=indexExist;
        this.reserveByteNum=reserveByteNum;
    }

    public final byte[] encode() {
    	ByteArrayOutputStream bOS = new ByteArrayOutputStream();
        DataOutputStream dOS  = new DataOutputStream(bOS);
        try {
			  // Writes the first SIGN_LEN bytes of sign, SIGN_LEN being SIGNATURE's length in the
			  // default charset; a shorter sign throws ArrayIndexOutOfBoundsException, which the
			  // IOException catch does not stop.
			  for(int i=0;i<SIGN_LEN;i++){
			        dOS.writeByte(sign[i]);
			  }
			  dOS.writeByte(version);
			  // deviceId is written whole, so its length, not DEVICE_ID_LEN, decides how many
			  // bytes appear. For BASIC_VERSION with a 12-byte id, n types and the default reserve
			  // of 10, the header is 45+6n bytes, which is 57 for two types.
			  dOS.write(deviceId);
			  dOS.writeLong(recordTime);
			  dOS.writeByte(dataTypeNum);
			  // Each array is written whole; a null array throws NullPointerException, which
			  // escapes the IOException catch.
			  dOS.write(ids);
			  dOS.write(compress);
			  dOS.write(sample);
			  dOS.write(precision);
			  dOS.write(voltage);
			  dOS.write(gain);
			  dOS.writeLong(userId);
			  dOS.writeByte(indexExist);
			  // BASIC_VERSION passes reserveByteNum to writeByte, which keeps only its low 8 bits,
			  // while the loop writes the full count of zeros. EXT_VERSION uses a 2-byte count.
			  // Any other version ends the header after indexExist.
			  if(version==BASIC_VERSION){
				  //无扩展MED
				  dOS.writeByte(reserveByteNum); 
				  // 保留区域填零
				  for (int   i = 0; i < reserveByteNum; i++) {
					  dOS.writeByte(0);
				  }
			  }else if (version== EXT_VERSION ) {
			  //有扩展MED
				  dOS.writeShort(reserveByteNum);
				  if(extension!=null){
					  dOS.write(extension);
				  }else{
					  for (int i = 0; i < reserveByteNum; i++) {
							dOS.writeByte(0);
					  }
				  } 
			  }
			 
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			try {
				bOS.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				dOS.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        // Closing a ByteArrayOutputStream has no effect, so the bytes can still be read after the
        // finally block.
        return bOS.toByteArray();
    }

    public final ChannelInfo getType(int id) {
    	int index=indexOf(id);
    	if(index==-1){
    		return null;
    	}
    	// Returns a fresh copy of the slot; changing it does not touch the header's arrays.
    	ChannelInfo info=new ChannelInfo();
    	info.id=ids[index];
    	info.gain=gain[index];
    	info.compress=compress[index];
    	info.precision=precision[index];
    	info.voltage=voltage[index];
    	info.sample=sample[index];
    	return info;
    }

    @Override
    public final String toString() {
	StringBuffer strBuf = new StringBuffer();
	strBuf.append("sign:" + new String(sign));
	strBuf.append("\r\n");
	strBuf.append("version:" + version);
	strBuf.append("\r\n");
	strBuf.append("[deviceId:  " + new String(deviceId) + ":");
	for (int i = 0; i < deviceId.length; i++)
	    strBuf.append(((char) deviceId[i]) + ",");
	strBuf.append("]");
	strBuf.append("\r\n");
	Date date = new Date(recordTime);
	// Formats in the default time zone; the hex form next to it shows the raw millisecond value.
	SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
	dateFormat.applyPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	String formattedTime = dateFormat.format(date);
	strBuf.append("recordTime:" + Long.toHexString(recordTime) + "," + formattedTime);
	strBuf.append("\r\n");
	strBuf.append("dataTypeNum:" + dataTypeNum);
	strBuf.append("\r\n");
	// ids.length drives the loop, not dataTypeNum, and a null array throws here.
	for (int i = 0; i < ids.length; i++)
	    strBuf.append("[ids:  " + i + ":" + ids[i] + "]");
	strBuf.append("\r\n");
	for (int i = 0; i < this.compress.length; i++)
	    strBuf.append("[commpress:  " + i + ":" + this.compress[i] + "]");
	strBuf.append("\r\n");
	for (int i = 0; i < this.sample.length; i++)
	    strBuf.append("[sample:  " + i + ":" + this.sample[i] + "]");
	strBuf.append("\r\n");
	for (int i = 0; i < this.precision.length; i++)
	    strBuf.append("[precision:  " + i + ":" + this.precision[i] + "]");
	strBuf.append("\r\n");
	for (int i = 0; i < this.voltage.length; i++)
	    strBuf.append("[voltage:  " + i + ":" + this.voltage[i] + "]");
	strBuf.append("\r\n");
	for (int i = 0; i < this.gain.length; i++)
	    strBuf.append("[gain:  " + i + ":" + this.gain[i] + "]");
	strBuf.append("\r\n");
	strBuf.append("userId:" + userId + "," + "0x" + Long.toHexString(userId));
	strBuf.append("\r\n");
	strBuf.append("indexExist:" + indexExist);
	strBuf.append("\r\n");
	strBuf.append("reserveByteNum:" + reserveByteNum);
	strBuf.append("\r\n");
	strBuf.append("readExtension:");
	strBuf.append("\r\n");
	// The extension bytes are shown as UTF-8 text, whatever they hold.
	String extensionText = extension != null ? new String(extension, Charset.forName("utf-8")) : "null";
	strBuf.append(extensionText);
	return strBuf.toString();
    }


}
