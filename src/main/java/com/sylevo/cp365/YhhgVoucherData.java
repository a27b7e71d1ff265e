package com.sylevo.cp365;

import com.sylevo.cp365.caibodata.BaseData;

/**
 * Backend answer (JSON keys are the field names).
 */
public class YhhgVoucherData extends BaseData {
}
