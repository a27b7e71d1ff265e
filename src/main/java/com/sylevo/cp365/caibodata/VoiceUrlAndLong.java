package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class VoiceUrlAndLong implements Serializable {
    public String url;
    public int longTime;
}
