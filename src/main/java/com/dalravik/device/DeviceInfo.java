/*
 * Holds one device's identity and timing settings: a serial number and a type byte, plus ack,
 * ping, retry and frame-count defaults. The serial is either set as a string or built from four
 * integers (type, year, month, number) by zero-padding each part. When the shared snPrefixTable is
 * installed, the type part is taken from it instead. Public mutators synchronize on the instance.
 * isValid needs both a type other than -1 and a non-empty serial. reset restores the defaults but
 * leaves snParts and responseTimeoutMs untouched.
 */
package com.dalravik.device;

public final class DeviceInfo 
{
    public static final byte TYPE_NONE = 0;
    public static final byte TYPE_ACTIVE = 1;
    public String serialNumber = "";
    int[] snParts = null;
    byte type = -1;
    public int ackIntervalMs = 200;
    int responseTimeoutMs = 2000;
    int retryCount = 3;
    public int pingIntervalMs = 200;
    int maxFrameCount = 12;
    boolean hasType1 = false;
    boolean hasAlt = false;
    boolean initialized = false;
    boolean closed = false;
    /**
     * This is static, so installing a table changes serial building for every instance; the type
     * value becomes an index into it and must be within its bounds.
     */
    static String[] snPrefixTable = null;


    /**
     * Copies digits right to left into a zero-filled array of exactly width chars, so padLeft(7,
     * 3) is "007". A number with more digits than width gives an empty string rather than a
     * truncated one.
     */
    private static String padLeft(int num, int width)
    {
        String str = String.valueOf(num);
        int strLen = str.length();
        if(strLen > width)
        {
            return "";
        }
        char[] padChars = new char[width];
        for (int i = 0; i < width; i++)
        {
            padChars[i] = '0';
        }
        for (int i = 0; i < strLen; i++)
        {
            int srcIndex = strLen - 1 - i;
            int dstIndex = width - 1 - i;
            padChars[dstIndex] = str.charAt(srcIndex);
        }
        return new String(padChars);
    }
    
	/**
	 * Without a prefix table, (1, 13, 6, 10050) becomes "001" + "13" + "06" + "10050", that is
	 * "001130610050". A year above 99 or a number above 99999 contributes an empty part.
	 */
	private static String buildSn(int type, int year, int month, int num)
    {
		StringBuffer mac = new StringBuffer();
        //作为一个类的标记，如果有这张表则按这张表处理
        if(snPrefixTable != null)
        {
            mac.append(snPrefixTable[type]);
        }
        else
        {
            mac.append(padLeft(type, 3));
        }
        mac.append(padLeft(year, 2));
        mac.append(padLeft(month, 2));
        mac.append(padLeft(num, 5));
        return mac.toString();
    }

    private void setInitialized(boolean init)
    {
        this.initialized = init;
    }

	public static void setSnPrefixTable(String[] crmTable)
    {
        DeviceInfo.snPrefixTable = crmTable;
    }

	private static String buildSnFromParts(int[] intArray)
    {
        int type = intArray[0];
        int year = intArray[1];
        int month = intArray[2];
        int sn = intArray[3];
        StringBuffer mac = new StringBuffer();
        //作为一个类的标记，如果有这张表则按这张表处理
        if(snPrefixTable != null)
        {
            mac.append(snPrefixTable[type]);
        }
        else
        {
            mac.append(padLeft(type, 3));
        }
        mac.append(padLeft(year, 2));
        mac.append(padLeft(month, 2));
        mac.append(padLeft(sn, 5));
        return mac.toString();
    }

    private boolean isInitialized()
    {
        return initialized;
    }

    public final byte getType()
    {
        return type;
    }

    private int getAckIntervalMs()
    {
        return ackIntervalMs;
    }

    private int getRetryCount()
    {
        return retryCount;
    }

    private int getPingIntervalMs()
    {
        return pingIntervalMs;
    }

    private int getMaxFrameCount()
    {
        return maxFrameCount;
    }

    private boolean hasType1()
    {
        return hasType1;
    }

    private boolean hasAlt()
    {
        return hasAlt;
    }

    private boolean isClosed()
    {
        return closed;
    }

    private String getSerialNumber()
    {
        return serialNumber;
    }

    private int[] getSnParts()
    {
        return snParts;
    }

	/**
	 * The int is narrowed to a byte. TYPE_ACTIVE sets hasType1, and only reset clears it, so
	 * switching back to TYPE_NONE leaves it true.
	 */
	public final synchronized void setType(int type) {
        this.type = (byte)type;
        switch (type) {
            default: {
                break;
		    }
            case DeviceInfo.TYPE_NONE: {
                break;
		    }
            case DeviceInfo.TYPE_ACTIVE: {
                this.hasType1 = true;
                break;
		    }
	    }
    }

    public final synchronized void setSerialNumber(String sn)
    {
        // A null serial is ignored and the previous value is kept.
        if(sn == null) return;
        this.serialNumber = sn;
    }

    /**
     * Reads intArray[0] to intArray[3], so a shorter array throws, and a null array leaves both
     * the serial and snParts unchanged. The array reference itself is stored, not a copy.
     */
    public final synchronized void setSnParts(int[] intArray)
    {
        if (intArray == null)
        {
            return;
        }
        int type = intArray[0];
        int year = intArray[1];
        int month = intArray[2];
        int sn = intArray[3];
        StringBuffer mac = new StringBuffer();
        //作为一个类的标记，如果有这张表则按这张表处理
        if(snPrefixTable != null)
        {
            mac.append(snPrefixTable[type]);
        }
        else
        {
            mac.append(padLeft(type, 3));
        }
        mac.append(padLeft(year, 2));
        mac.append(padLeft(month, 2));
        mac.append(padLeft(sn, 5));
        this.serialNumber = mac.toString();
        this.snParts = intArray;
        new StringBuilder("setSn  int[]:").append(this.serialNumber);
    }

    public final synchronized boolean isValid()
    {
        return type != -1 && !serialNumber.equals("");
    }

    public final synchronized void reset() {
        this.serialNumber = "";
        this.type = -1;
        this.ackIntervalMs = 200;
        this.retryCount = 3;
        this.pingIntervalMs = 200;
        this.maxFrameCount = 12;
        this.hasType1 = false;
        this.hasAlt = false;
        this.initialized = false;
        this.closed = false;
    }

    @Override
    public final String toString()
    {
        String sn = serialNumber;
		// serialNumber is a public field and can be set to null directly, which prints as empty
		// here.
		if (sn == null)
            sn = "";
        return new StringBuilder("DeviceInfo --").append("   sn:").append(sn).append(",type:").append(type).toString();
    }

}
