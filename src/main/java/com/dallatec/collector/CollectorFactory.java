/*
 * Turns device-reported channel descriptions or a settings array into a CollectorConfig, returning
 * null when the lead type cannot be mapped. fromMedHeader collects the header's channels and hands
 * them to fromChannels. fromChannels decodes the ECG channel's sample-rate code and lead id and
 * checks whether accelerometer and temperature channels are present. fromShorts relies on
 * EcgSettings to parse the array and reads the link code from its fifth element. Both paths build
 * through the CollectorConfig constructor and then overwrite the sensor flags, count and leadMode,
 * because initialize takes those from the link type.
 */
package com.dallatec.collector;

import com.dallatec.collector.LinkConfig.LinkType;
import com.dallatec.io.ChannelInfo;
import com.dallatec.io.MedHeader;
import com.c.g.chart.LeadUtils.BatteryMode;
import com.c.g.chart.LeadUtils.EcgLeadMode;
import com.c.h.stream.EcgSettings;

/**
 * 根据设备上报的信息创建 {@link CollectorConfig}。
 * 它从 {@link EcgSettings} 或 {@link ChannelInfo} 的结构化输入中构建配置，所有方法均为静态。
 */
public final class CollectorFactory {
    /**
     * 根据 {@link MedHeader} 构建 {@link CollectorConfig}。
     * 从头部中提取每个 {@code id} 对应的 {@link ChannelInfo}，并委托 {@link #fromChannels(ChannelInfo[])} 进行构建。
     *
     * @param mo 头部描述对象（用于获取通道信息）
     * @return 成功返回配置；当无心电通道时返回 {@code null}
     */
    public static CollectorConfig fromMedHeader(MedHeader mo) {
	// dataTypeNum sizes the array and bounds the loop, and ids supplies each channel id; a null
	// returned by getType stays in the array and is skipped later.
	byte b = mo.dataTypeNum;
	ChannelInfo[] channelInfos = new ChannelInfo[b];
	for (int i = 0; i < mo.dataTypeNum; i++) {
	    channelInfos[i] = mo.getType(mo.ids[i]);
	}
	return fromChannels(channelInfos);
    }

    /**
     * 根据通道数组构建 {@link CollectorConfig}。
     * <p>
     * 识别流程：
     * <ul>
     * <li>从 {@code channelInfos} 中筛选出心电通道、加速度与体温；</li>
     * <li>依据心电通道的采样率编码与类型码确定采样率与导联类型；</li>
     * <li>根据加速度/体温是否存在，确定是否携带加速度/体温；</li>
     * <li>拼装并返回 {@link CollectorConfig}。</li>
     * </ul>
     *
     * @param channelInfos 通道信息数组
     * @return 配置实例；当未找到心电通道时返回 {@code null}
     */
    private static CollectorConfig fromChannels(ChannelInfo[] channelInfos) {
	ChannelInfo channelInfo = null; // 心电通道
	ChannelInfo channelInfo2 = null; // 加速度
	ChannelInfo channelInfo3 = null; // 体温

	for (int i = 0; i < channelInfos.length; i++) {
	    ChannelInfo mc = channelInfos[i];
	    if (mc != null) {

		// Ids 0, 1 and 2 mark an ECG channel, 21 temperature and 22 acceleration; other ids are
		// ignored, and a later channel with the same role replaces an earlier one.
		switch (mc.id) {
		    case 0:
		    case 1:
		    case 2:
			channelInfo = mc;
			break;
		    case 21:
			channelInfo3 = mc;
			break;
		    case 22:
			channelInfo2 = mc;
			break;
		}

	    }
	}

	if (channelInfo == null) {
	    return null;
	}

	// 未知编码时保留原值
	int sampleRate = channelInfo.sample;
	// Codes 0 to 5 map to Hz (code 4 gives 500); any other value is passed on unchanged.
	switch (channelInfo.sample) { // 心电采样频率
	    case 0:
		sampleRate = 100;
		break;
	    case 1:
		sampleRate = 128;
		break;
	    case 2:
		sampleRate = 200;
		break;
	    case 3:
		sampleRate = 256;
		break;
	    case 4:
		sampleRate = 500;
		break;
	    case 5:
		sampleRate = 512;
		break;
	}

	EcgLeadMode ecg;
	// channelInfo was only ever assigned for ids 0, 1 and 2, so the default branch is not reached.
	switch (channelInfo.id) { // 心电导联类型
	    case 0:
		ecg = EcgLeadMode.ECG_1;
		break;
	    case 1:
		ecg = EcgLeadMode.ECG_3;
		break;
	    case 2:
		ecg = EcgLeadMode.ECG_8;
		break;
	    default:
		ecg = null;
	}

	boolean hasAccel = channelInfo2 != null;
	boolean hasTemp = channelInfo3 != null;

	BatteryMode extType = BatteryMode.BAT_TEMP_ACC;
	if (hasAccel == true && hasTemp == true) {
	    extType = BatteryMode.BAT_TEMP_ACC;
	} else if (hasAccel == true && hasTemp == false) {
	    extType = BatteryMode.BAT_ACC;
	} else if (hasAccel == false && hasTemp == true) {
	    extType = BatteryMode.BAT_TEMP;
	} else {
	    extType = BatteryMode.BAT;
	}

	int leadMode = 5;
	// The accelerometer's sample code sets leadMode: 1 keeps 5, 2 gives 25, 3 gives 50, and any
	// other code, or no accelerometer, gives 0.
	if (hasAccel == true) {
	    switch (channelInfo2.sample) {
		case 0x01:
		    // 保持 5
		    break;
		case 0x02:
		    leadMode = 25;
		    break;
		case 0x03:
		    leadMode = 50;
		    break;
		default:
		    leadMode = 0;
		    break;
	    }

	} else {
	    leadMode = 0;
	}

	LinkType linkType = LinkType.A05;

	// Gain is fixed at 200 and storage and page size at 0, so getPageCount and toPercent on this
	// config divide by zero.
	CollectorConfig collectorConfig = new CollectorConfig(ecg, sampleRate, 200, extType, 0, 0, linkType);

	// These assignments replace the flags and leadMode that initialize derived from the link type.
	collectorConfig.hasAccel = hasAccel;
	collectorConfig.hasMark = false;
	collectorConfig.hasTemp = hasTemp;
	collectorConfig.count = 0;
	collectorConfig.leadMode = leadMode;

	return collectorConfig;
    }

    /**
     * 根据 short 数组构建 {@link CollectorConfig}。
     * 数组由 {@link EcgSettings} 解析。
     *
     * @param shortArray 设置数组
     * @return 配置实例；当解析失败或字段不合法时返回 {@code null}
     */
    public static CollectorConfig fromShorts(short[] shortArray) {
	EcgSettings ecgSettings = new EcgSettings();

	boolean parsed = ecgSettings.parseSettings(shortArray);
	if (!parsed) {
	    return null;
	}

	EcgLeadMode ecgLeadMode;

	// Only 1, 3 and 8 leads are accepted; any other count returns null below.
	switch (ecgSettings.leadCount) {
	    case 3:
		ecgLeadMode = EcgLeadMode.ECG_3;
		break;
	    case 1:
		ecgLeadMode = EcgLeadMode.ECG_1;
		break;
	    case 8:
		ecgLeadMode = EcgLeadMode.ECG_8;
		break;
	    default:
		ecgLeadMode = null;
	}

	// Lead A maps to acceleration and lead B to temperature, matching the flags assigned after
	// construction; with neither lead the mode is NO, so extType is never null.
	BatteryMode extType;
	if (ecgSettings.leadAEnabled == true && ecgSettings.leadBEnabled == true) {
	    extType = BatteryMode.BAT_TEMP_ACC;
	} else if (ecgSettings.leadAEnabled == true) {
	    extType = BatteryMode.BAT_ACC;
	} else if (ecgSettings.leadBEnabled == true) {
	    extType = BatteryMode.BAT_TEMP;
	} else {
	    extType = BatteryMode.NO;
	}

	if (ecgLeadMode == null || extType == null) {
	    new StringBuilder("---makeCollector--- error:ecgType=").append(ecgLeadMode).append(",extType=").append(extType);
	    return null;
	}

	LinkType linkType;
	// The short is narrowed to its low byte, so 0x0101 becomes 1 and selects A05.
	byte b = (byte)shortArray[4];
	switch (b) {
	    case LinkConfig.TYPE_NONE:
		linkType = LinkType.A04;
		break;
	    case LinkConfig.TYPE_ONE:
		linkType = LinkType.A05;
		break;
	    case LinkConfig.TYPE_TWO:
		linkType = LinkType.USB;
		break;
	    default:
		// An unknown code leaves linkType null, and the constructor reads linkType.spec, so such
		// input throws NullPointerException.
		linkType = null;
	}

	// resolution is passed as gain, rangeLow as memSize and rangeHigh as pageSize.
	CollectorConfig collectorConfig = new CollectorConfig(ecgLeadMode, ecgSettings.sampleRate, ecgSettings.resolution, extType, ecgSettings.rangeLow, ecgSettings.rangeHigh, linkType);

	collectorConfig.hasAccel = ecgSettings.leadAEnabled;
	// hasMark comes from lead C, count from operatingParam, and leadMode from filterValue,
	// replacing the constant 5 set by initialize.
	collectorConfig.hasMark = ecgSettings.leadCEnabled;
	collectorConfig.hasTemp = ecgSettings.leadBEnabled;
	collectorConfig.count = ecgSettings.operatingParam;
	collectorConfig.leadMode = ecgSettings.filterValue;

	return collectorConfig;
    }

}
