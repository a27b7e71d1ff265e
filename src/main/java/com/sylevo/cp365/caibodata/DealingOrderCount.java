package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DealingOrderCount extends BaseData {
    public DealingOrderCount.SvDataEntity svData;

    public static class SvDataEntity implements Serializable {
        public String svNumInquiry;
        public String svNum;
    }
}
