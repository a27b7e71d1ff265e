/*
 * Turns a sequence of ChannelInfo records into ECG acquisition settings, which are kept in public
 * fields that callers read after processing. Records with id 0, 1 or 2 choose the lead set and
 * sample rate and restore the default processing parameters. Id 23 changes only the rate, id 21
 * sets the gain, id 22 sets the pacing rate and id 25 marks the recording as paced. applyRecords
 * walks a whole array, while the smaller private helpers perform the same per-id steps for a
 * single record. Records are applied in order, so later ones overwrite earlier values, and reset
 * returns every field to its declared starting value.
 */
package com.dallatec.io;

/**
 * ECG 配置决策器：根据记录选择导联组合、采样率等配置。
 */
public final class EcgConfig {

    // 导联名称表，按导联组合编号索引
    public static final String[][] leadTable = {
            {"ECG"},
            {"II", "V1", "V5"},
            {"I","II","III","aVR","aVL","aVF","V1","V2","V3","V4","V5","V6"},
    };

    // 采样率映射，未知编码返回 -1
    private static int sampleRateFor(int code) {
        // Codes 0 to 5 map to six rates; for example, code 4 gives 500. Any other code gives -1,
        // and every caller in this class treats a result that is not positive as "no rate".
        switch (code) {
            case 0: return 100;
            case 1: return 128;
            case 2: return 200;
            case 3: return 256;
            case 4: return 500;
            case 5: return 512;
            default: return -1;
        }
    }

    /**
     * These three helpers return the same values that filterOrder, windowSize and historyLength
     * start with, and that the lead-record paths write back as literals.
     */
    private static int defaultFilterOrder() {
        return 12;
    }

    private static int defaultWindowSize() {
        return 3;
    }

    private static int defaultHistoryLength() {
        return 200;
    }

    // ---- 配置结果字段 ----
    public int leadSet = 0;            // 导联组合编号（leadTable 下标）
    /**
     * leadCount, bytesPerLead and leadNames are written only together with leadSet, so they stay
     * consistent with each other. Set 1 gives 3 leads of 3 bytes each, and set 2 gives 12 leads of
     * 8 bytes each.
     */
    public int leadCount = 0;          // 导联数: 1, 3, 12
    public int bytesPerLead = 0;
    public String[] leadNames = null;
    public int sampleRate = 0;         // 采样率
    /**
     * In this class paceRate is only ever given 5, 25 or 50, gainLimit only 5, and scale only
     * 0.0039f.
     */
    public int paceRate = 5;
    public int gainLimit = 5;
    public int historyLength = 200;
    public int windowSize = 3;
    public int filterOrder = 12;
    public int bufferSize = 4096;
    public float scale = 0.0039f;

    // ---- 状态标记 ----
    public boolean configured = false;  // 导联配置成功建立
    /**
     * Outside reset, gainSet and paced only ever change from false to true. paced is raised by
     * both record id 22 and id 25.
     */
    public boolean gainSet = false;
    public boolean paced = false;
    public boolean initialized = false; // 已处理过记录列表

    /**
     * 从记录列表决策最终配置，依次处理各条记录。
     */
    private void applyRecords(ChannelInfo[] records) {
        // A null array returns before initialized is set, but an empty array still marks the
        // config as initialized.
        if (records == null) return;
        for (int i = 0; i < records.length; i++) {
            ChannelInfo r = records[i];
            if (r == null) continue;

            // Because records are processed in array order, the last one wins. For example, {id 2
            // sample 4, id 23 sample 1} ends with 12 leads but a sampleRate of 128.
            switch (r.id) {
                case 0:
                case 1:
                case 2: {
                    // configured is cleared first, so a lead record with an unknown rate code or
                    // id 0 leaves it false even if an earlier record had set it.
                    configured = false;
                    int rate = sampleRateFor(r.sample);
                    if (rate > 0) {
                        sampleRate = rate;
                        // The processing parameters are restored to their defaults only when the
                        // rate code is valid.
                        historyLength = 200;
                        windowSize = 3;
                        filterOrder = 12;
                        bufferSize = 4096;
                        // The inner switch repeats the outer id. For id 2 with sample 4, the
                        // result is sampleRate 500, set 2, 12 leads of 8 bytes and the names in
                        // leadTable[2]. For id 0, ls is 0, so the rate is updated but the lead
                        // fields and configured are left as they were.
                        int per = 0, leads = 0; int ls = -1;
                        switch (r.id) {
                            case 0: per = 1; leads = 1; ls = 0; break;
                            case 1: per = 3; leads = 3; ls = 1; break;
                            case 2: per = 8; leads = 12; ls = 2; break;
                        }
                        // 仅编号大于 0 的导联组合被采用
                        if (ls > 0) {
                            leadSet = ls;
                            leadCount = leads;
                            bytesPerLead = per;
                            leadNames = leadTable[ls];
                            configured = true;
                        }
                    }
                    break;
                }
                // An unknown rate code here leaves the previous sampleRate in place and does not
                // touch configured.
                case 23: {
                    int rate = sampleRateFor(r.sample);
                    if (rate > 0) {
                        sampleRate = rate;
                    }
                    break;
                }
                case 21: {
                    gainSet = true;
                    gainLimit = 5;
                    break;
                }
                case 22: {
                    paced = true;
                    // Sample 1 and any unlisted value both give 5. scale is reset to its default
                    // on every such record.
                    switch (r.sample) {
                        case 1:  paceRate = 5;   break;
                        case 2:  paceRate = 25;  break;
                        case 3:  paceRate = 50;  break;
                        default: paceRate = 5;   break;
                    }
                    scale = 0.0039f;
                    break;
                }
                case 25: {
                    paced = true;
                    break;
                }
                default:
                    break;
            }
        }
        // This flag is reached even when every entry was null or had an ignored id.
        initialized = true;
    }

    /**
     * 根据单条记录更新配置。
     */
    private boolean applyRecord(ChannelInfo channelInfo) {
        // A null record counts as success and changes nothing.
        if (channelInfo == null) return true;

        switch (channelInfo.id) {
            case 0:
            case 1:
            case 2: {
                configured = false;

                int rate = sampleRateFor(channelInfo.sample);
                // When the rate code is unknown, the method returns false with only configured
                // cleared and every other field untouched.
                if (rate <= 0) { return false; }
                sampleRate = rate;
                historyLength = 200;
                windowSize = 3;
                filterOrder = 12;
                bufferSize = 4096;

                // 导联配置
                int per = 0, leads = 0;
                int ls = -1;
                switch (channelInfo.id) {
                    case 0: per = 1; leads = 1; ls = 0; break;
                    case 1: per = 3; leads = 3; ls = 1; break;
                    case 2: per = 8; leads = 12; ls = 2; break;
                }
                if (ls > 0) {
                    leadSet = ls;
                    leadCount = leads;
                    bytesPerLead = per;
                    leadNames = leadTable[ls];
                    configured = true;
                } else {
                    // For id 0 the method returns false even though sampleRate and the processing
                    // defaults have already been written.
                    return false;
                }
                break;
            }
            case 23: {
                int rate = sampleRateFor(channelInfo.sample);
                if (rate > 0) { sampleRate = rate; }
                break;
            }
            case 21: {
                gainSet = true;
                gainLimit = 5;
                break;
            }
            case 22: {
                paced = true;
                switch (channelInfo.sample) {
                    case 1:  paceRate = 5;   break;
                    case 2:  paceRate = 25;  break;
                    case 3:  paceRate = 50;  break;
                    default: paceRate = 5;   break;
                }
                scale = 0.0039f;
                break;
            }
            case 25: {
                paced = true;
                break;
            }
            default:
                // Unlike applyRecords, which silently ignores unknown ids, this method reports
                // them as failure.
                return false;
        }
        return true;
    }

    /** 按导联组合编号设置导联信息 */
    private boolean selectLeadSet(int set) {
        // Set 0 is rejected just like an out-of-range value. On success it does not touch
        // configured or sampleRate.
        int ls;
        int leads;
        int per;
        switch (set) {
            case 0:  ls = set; leads = 1;  per = 1; break;
            case 1:  ls = set; leads = 3;  per = 3; break;
            case 2:  ls = set; leads = 12; per = 8; break;
            default: ls = -1;  leads = 0;  per = 0; break;
        }
        if (ls > 0) {
            leadSet = set;
            leadCount = leads;
            bytesPerLead = per;
            leadNames = leadTable[set];
            return true;
        }
        return false;
    }

    private boolean applyLeadRecord(ChannelInfo record) {
        // The record must not be null. record.id selects the lead set and record.sample selects
        // the rate.
        configured = false;
        // The method returns false on an unknown rate code with nothing changed except configured.
        // It also returns false for id 0 or an unknown id after the rate and defaults have been
        // written. configured becomes true only when it returns true.
        int rate = sampleRateFor(record.sample);
        if (rate > 0) {
            sampleRate = rate;
            historyLength = 200;
            windowSize = 3;
            filterOrder = 12;
            bufferSize = 4096;
            int per = 0, leads = 0; int ls = -1;
            switch (record.id) {
                case 0: per = 1; leads = 1; ls = 0; break;
                case 1: per = 3; leads = 3; ls = 1; break;
                case 2: per = 8; leads = 12; ls = 2; break;
            }
            if (ls > 0) {
                leadSet = ls;
                leadCount = leads;
                bytesPerLead = per;
                leadNames = leadTable[ls];
            } else {
                return false;
            }
            configured = true;
            return true;
        }
        return false;
    }

    private void applySampleRecord(ChannelInfo record) {
        // An unknown rate code keeps the previous sampleRate.
        int rate = sampleRateFor(record.sample);
        if (rate > 0) {
            sampleRate = rate;
        }
    }

    private void markPaced() {
        paced = true;
    }

    private void applyPacingRecord(ChannelInfo record) {
        paced = true;
        // Sample 1 reaches the default case, which gives 5, the same result as the explicit case
        // in applyRecords.
        switch (record.sample) {
            case 2:  paceRate = 25;  break;
            case 3:  paceRate = 50;  break;
            default: paceRate = 5;   break;
        }
        scale = 0.0039f;
    }

    private void applyGain() {
        gainSet = true;
        gainLimit = 5;
    }

    private void reset() {
        // The static leadTable is not affected. Only instance fields are reset, including all four
        // status flags.
        leadSet = 0;
        leadCount = 0;
        bytesPerLead = 0;
        leadNames = null;
        sampleRate = 0;
        paceRate = 5;
        gainLimit = 5;
        historyLength = 200;
        windowSize = 3;
        filterOrder = 12;
        bufferSize = 4096;
        scale = 0.0039f;
        configured = false;
        gainSet = false;
        paced = false;
        initialized = false;
    }
}
