/*
 * Describes each device link type: a byte code, a clock flag (fastMode) and an event-id flag
 * (secureMode), plus four status flags that start false. The LinkType enum builds exactly one
 * LinkConfig per constant. CollectorConfig reads these shared objects through linkType.spec, so a
 * change to one object's public fields is seen by every config using that type.
 */
package com.dallatec.collector;

/**
 * 链路配置类：链路编码及相关标志。
 */
public final class LinkConfig {
    public boolean pending;
    public boolean ready;
    public boolean locked;
    public boolean closed;

    static final boolean DEBUG = true;

    /**
     * While DEBUG is true, TRACE and STRICT evaluate to false and VERBOSE to true.
     */
    static final boolean TRACE = DEBUG && false;

    static final boolean VERBOSE = DEBUG && true;

    static final boolean STRICT = DEBUG && false;

    /**
     * 构造函数。
     *
     * @param linkCode        链路编码
     * @param fastMode        设备时钟标志
     * @param secureMode      事件id标志
     */
    LinkConfig(byte linkCode, boolean fastMode, boolean secureMode) {
	this.linkCode = linkCode;
	this.fastMode = fastMode;
	this.secureMode = secureMode;
	this.pending = false;
	this.ready = false;
	this.locked = false;
	this.closed = false;
    }

    public static final byte TYPE_NONE = 0; // A04
    public static final byte TYPE_ONE = 1; // A05
    public static final byte TYPE_TWO = 2; // USB

    public byte linkCode;

    public boolean fastMode;

    public boolean secureMode;

    /**
     * Reverses the enum's codes; any value other than 0, 1 or 2 gives null.
     */
    private static LinkType toLinkType(int linkCode) {
	switch (linkCode) {
	    case TYPE_NONE: // A04
		return LinkType.A04;
	    case TYPE_ONE: // A05
		return LinkType.A05;
	    case TYPE_TWO: // USB
		return LinkType.USB;

	    default:
		return null;
	}

    }

    public enum LinkType {
	/**
	 * A04 is code 0 with no clock and an event id; A05 is code 1 with both; USB is code 2 with
	 * neither.
	 */
	A04(LinkConfig.TYPE_NONE, false, true), A05(LinkConfig.TYPE_ONE, true, true), USB(LinkConfig.TYPE_TWO, false, false);

	final LinkConfig spec;

	private LinkType(byte linkCode, boolean fastMode, boolean secureMode) {
	    this.spec = new LinkConfig(linkCode, fastMode, secureMode);
	}

	private LinkConfig getSpec() {
	    return this.spec;
	}
    }

}
