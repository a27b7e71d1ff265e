package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * The envelope every backend answer carries: code ("0000" means success) and message.
 */
public class BaseData implements Serializable {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
