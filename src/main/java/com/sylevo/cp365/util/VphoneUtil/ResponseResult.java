package com.sylevo.cp365.util.VphoneUtil;

import java.io.Serializable;

/**
 * Base of the answers of the chat server's interfaces.
 */
public class ResponseResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
