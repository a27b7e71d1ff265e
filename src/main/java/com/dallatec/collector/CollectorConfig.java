/*
 * Holds one ECG collector's settings: lead mode, sample rate, gain, extension sensors, storage
 * geometry and link type, plus a derived sample interval. The constructor goes through initialize.
 * initialize sets the sensor flags from the battery mode, then replaces them and the clock and
 * event flags with values from the chosen LinkType's LinkConfig. A static shared instance acts as
 * the default, and copyToShared overwrites its fields in place, so every holder of getShared sees
 * the new values. toString and buildDescription render the same fields for logs and display.
 */
package com.dallatec.collector;

import com.dallatec.collector.LinkConfig.LinkType;
import com.c.g.chart.LeadUtils.BatteryMode;
import com.c.g.chart.LeadUtils.EcgLeadMode;

import java.util.LinkedList;

public final class CollectorConfig {

    public CollectorConfig(EcgLeadMode ecgLeadMode, int sampleRate, int gain, BatteryMode bat, int memSize, int pageSizeInBytes, LinkType linkType) {
	this.initialize(ecgLeadMode, sampleRate, gain, bat, memSize, pageSizeInBytes, linkType);
    }

    /**
     * 共享的默认配置
     */
    static CollectorConfig shared = new CollectorConfig(EcgLeadMode.ECG_1, 500, 200, BatteryMode.BAT_TEMP_ACC, 8, 256, LinkType.A04);

    public static CollectorConfig getShared() {
	return shared;
    }

    /**
     * 根据参数初始化配置，随后按链路类型覆盖时钟、事件、加速度与体温标志
     */
    private void initialize(EcgLeadMode ecgLeadMode, int sampleRate, int gain, BatteryMode bat, int memSize, int pageSizeInBytes, LinkType linkType) {
	ecgType = ecgLeadMode;
	this.sampleRate = sampleRate;
	this.gain = gain;

	this.extType = bat;
	// Only the three sensor-bearing modes set flags here; BAT and any other mode leave both flags
	// at their field default of false.
	switch (this.extType) {
	    case BAT_TEMP:
		this.hasAccel = false;
		this.hasTemp = true;
		break;

	    case BAT_ACC:
		this.hasAccel = true;
		this.hasTemp = false;
		break;

	    case BAT_TEMP_ACC:
		this.hasAccel = true;
		this.hasTemp = true;
		break;

	    default:
		break;
	}

	this.leadMode = 5;

	// Field initializers have already run, so channelCount is 3 and sampleBlockSize is 4096 here.
	// The cast makes the division floating point: with gain 200, 3000000 / 4096 = 732.42, and /
	// 200 ≈ 3.66. A gain of 0 yields Infinity rather than an exception.
	final float interval = (float)(channelCount * 1000 * 1000) / sampleBlockSize / this.gain;
	this.interval = interval;

	this.memSize = memSize;
	this.pageSize = pageSizeInBytes;

	// linkType must not be null, because its spec is read directly.
	LinkConfig spec = linkType.spec;

	// Per the enum, A04 gives no clock and an event id, A05 gives both, and USB gives neither.
	this.hasClock = spec.fastMode;
	this.hasEvent = spec.secureMode;

	// These assignments replace the switch above, so after construction hasAccel and hasTemp equal
	// the spec's pending and closed flags, which the LinkConfig constructor sets to false; both
	// factories assign the real sensor flags afterwards.
	this.hasAccel = spec.pending;
	this.hasTemp = spec.closed;

	this.linkConfig = linkType;

	getClass().getSimpleName();
	// Neither result is kept, but toString calls ecgType.name() and extType.name(), so a null lead
	// mode or battery mode makes construction throw NullPointerException.
	toString();
    }

    /**
     * 将配置同步到共享配置中
     * 
     * @param config 配置实例
     */
    public static void copyToShared(CollectorConfig config) {
	CollectorConfig shared = CollectorConfig.getShared();
	shared.copyFrom(config);
    }

    /**
     * 从另一配置复制各项设置
     * 
     * @param config 配置实例
     */
    private void copyFrom(CollectorConfig config) {
	// Copies every field except channelCount and sampleBlockSize; interval is copied as stored,
	// not recomputed from the target's own coefficients.
	interval = config.interval;
	hasEvent = config.hasEvent;
	count = config.count;
	gain = config.gain;
	sampleRate = config.sampleRate;
	ecgType = config.ecgType;
	extType = config.extType;
	leadMode = config.leadMode;
	memSize = config.memSize;
	pageSize = config.pageSize;
	hasAccel = config.hasAccel;
	hasMark = config.hasMark;
	hasReserved = config.hasReserved;
	hasTemp = config.hasTemp;
	hasClock = config.hasClock;
	linkConfig = config.linkConfig;
    }

    /** 参与间隔计算的系数，默认 3 */
    public int channelCount = 3;

    /** 模式参数，初始化时设为 5 */
    public int leadMode;

    /** ECG采样率（Hz） */
    public int sampleRate;

    /** 间隔值 = channelCount * 1000000 / sampleBlockSize / gain */
    public float interval;

    /** 设备链路类型 */
    LinkType linkConfig = null;

    /** ECG导联类型枚举，例如 单导联、三导联、十二导联 */
    public EcgLeadMode ecgType;

    /** 扩展模块类型，例如体温模块、加速度模块等 */
    BatteryMode extType;

    /** 参与间隔计算的块大小，默认 4096 */
    public int sampleBlockSize = 4096;

    /** 是否有加速度数据 */
    public boolean hasAccel = false;

    /** 是否有体温数据 */
    public boolean hasTemp = false;

    /** 设备存储容量（单位：MB） */
    int memSize;

    /** 设备存储分页大小（单位：B） */
    int pageSize;

    /** 存储页总数。等于 memSize * 1M / pageSize */
    private int getPageCount() {
	// Bytes = MB × 1048576; the shared default of 8 MB with 256-byte pages gives 8388608 / 256 =
	// 32768 pages. A memSize of 2048 or more overflows int, and a pageSize of 0 throws
	// ArithmeticException.
	int memSize = this.memSize * 1048576;
	return memSize / pageSize;
    }

    /** 额外计数值 */
    public int count = 0;

    /** 获取计数值 */
    private int getCount() {
	return count;
    }

    /** 设置计数值 */
    private void setCount(int count) {
	this.count = count;
    }

    /**
     * 将页数换算为占存储页总数的百分比
     * 
     * @param pages 页数
     * @return 百分比
     */
    public final int toPercent(int pages) {
	// Repeats the page-count formula inline with integer division: 16384 of the default 32768
	// pages gives 1638400 / 32768 = 50. Page counts above about 21 million overflow pages * 100.
	return pages * 100 / (this.memSize * 1048576 / pageSize);
    }

    /**
     * 将页数换算为 MB
     * 
     * @param pages 页数
     * @return 对应的容量（MB）
     */
    private float pagesToMegabytes(int pages) {
	// Float arithmetic: 32768 pages × 256 B / 1048576 = 8.0 MB.
	return (float) pages * pageSize / 1.048576E06F;
    }

    /**
     * @return hasMark 标志
     */
    private boolean isMarked() {
	return hasMark;
    }

    /** 标记标志 */
    public boolean hasMark = false;

    /**
     * @return hasReserved 标志
     */
    private boolean isReserved() {
	return hasReserved;
    }

    /** 保留标志 */
    boolean hasReserved = false;

    /**
     * @return 是否有加速度数据
     */
    private boolean isAccelEnabled() {
	return hasAccel;
    }

    /**
     * @return 是否有体温数据
     */
    private boolean isTempEnabled() {
	return hasTemp;
    }

    /**
     * 判断设备是否带时钟
     * 
     * @return 是否有设备时钟
     */
    private boolean hasClock() {
	return hasClock;
    }

    /** 设备是否带时钟 */
    boolean hasClock = false;

    /**
     * 判断是否带事件id
     * 
     * @return 是否有事件id
     */
    private boolean hasEvent() {
	return hasEvent;
    }

    /** 是否带事件id */
    boolean hasEvent = false;

    /** 获取链路配置 */
    private LinkConfig getLinkConfig() {
	return linkConfig.spec;
    }

    /**
     * 获取链路类型的名称（设备型号）
     * @return 名称
     */
    private String getLinkName() {
	return linkConfig.name();
    }

    /**
     * 内存总大小（单位：MB）
     * 
     * @return 设备存储空间大小
     */
    private int getMemSize() {
	return memSize;
    }

    /**
     * 内存分页大小（单位：B）
     * 
     * @return 内存分页大小
     */
    private int getPageSize() {
	return pageSize;
    }

    /**
     * 按当前参数重新计算间隔值
     * 
     * @return channelCount * 1000000 / sampleBlockSize / gain
     */
    private float getSampleRate() {
	// Returns a freshly computed interval, not sampleRate, so it follows later changes to
	// channelCount, sampleBlockSize or gain, which the stored interval does not.
	final float interval = (float)(channelCount * 1000 * 1000) / sampleBlockSize / gain;
	return interval;
    }

    /**
     * 获取保存的间隔值
     * 
     * @return 间隔值
     */
    private float getInterval() {
	return interval;
    }

    /**
     * 获取ECG采样率
     * 
     * @return 采样率（Hz）
     */
    private int getSampleRateValue() {
	return sampleRate;
    }

    /**
     * 获取模式参数
     * 
     * @return 模式参数
     */
    private int getLeadMode() {
	return leadMode;
    }

    /**
     * 获取导联类型枚举
     * 
     * @return 导联类型枚举
     */
    private EcgLeadMode getEcgType() {
	return ecgType;
    }

    /**
     * 获取扩展模块类型枚举
     * 
     * @return 扩展模块类型枚举
     */
    private BatteryMode getExtType() {
	return extType;
    }

    /**
     * 获取增益
     * 
     * @return 增益
     */
    private int getGain() {
	return gain;
    }

    /** ECG增益 */
    public int gain;

    /**
     * 构建描述字段列表（方便在 UI 上显示），返回值包含各项配置的中文说明
     */
    private LinkedList buildDescription() {

	// Entries come in a fixed order: event id, lead type, sample rate, gain, storage size, page
	// size, clock, link name, then zero to two sensor labels taken from extType.
	LinkedList ret = new LinkedList();

	ret.add((this.hasEvent == true) ? "事件id：有" : "事件id：无");

	switch (this.ecgType) {
	    case ECG_1:
		ret.add("ECG:单导联");
		break;
	    case ECG_3:
		ret.add("ECG:三导联");
		break;
	    case ECG_8:
		ret.add("ECG:十二导联");
		break;
	    default:
		break;
	}

	ret.add("ECG采样率：" + this.sampleRate + " Hz");
	ret.add("ECG增益：" + this.gain);

	ret.add("设备存储容量：" + memSize + " MB");
	ret.add("设备存储分页大小：" + pageSize + " B");

	ret.add((this.hasClock == true) ? "设备时钟：有" : "设备时钟：无");
	// Unlike toString, this reads linkConfig without a null check.
	ret.add("设备型号：" + this.linkConfig.name());

	// BAT and any mode outside the three sensor modes add no sensor line.
	switch (this.extType) {
	    case BAT:
		break;
	    case BAT_TEMP:
		ret.add("体温传感器");
		break;
	    case BAT_ACC:
		ret.add("加速度传感器");
		break;
	    case BAT_TEMP_ACC:
		ret.add("体温传感器");
		ret.add("加速度传感器");
		break;
	    default:
		break;
	}

	return ret;
    }

    @Override
    public final String toString() {
	// Builds comma-separated values in a fixed order; the shared default renders as
	// ECG_1,BAT_TEMP_ACC,500,200,8,256,false,true,0.
	StringBuffer buf = new StringBuffer();

	buf.append(this.ecgType.name());
	buf.append(',');

	buf.append(this.extType.name());
	buf.append(',');

	buf.append(this.sampleRate);
	buf.append(',');

	buf.append(this.gain);
	buf.append(',');

	buf.append(this.memSize);
	buf.append(',');

	buf.append(this.pageSize);
	buf.append(',');

	buf.append(this.hasClock);
	buf.append(',');

	buf.append(this.hasEvent);
	buf.append(',');

	// Without a link type the string ends with the trailing comma from the previous field.
	if (this.linkConfig != null) {
	    buf.append(this.linkConfig.spec.linkCode);
	}

	return buf.toString();
    }

}
