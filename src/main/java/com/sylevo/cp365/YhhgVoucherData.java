package com.sylevo.cp365;

import java.io.Serializable;
import com.sylevo.cp365.caibodata.*;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class YhhgVoucherData extends BaseData {
}
