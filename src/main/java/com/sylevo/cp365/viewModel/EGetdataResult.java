/*
 * Result codes passed to data callbacks, each pairing a user-facing message with a numeric code,
 * plus a mapping from exceptions to codes.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;

public enum  EGetdataResult {
    // 成功
    RS_NOERROR("" , 0),
    // 网络异常
    RS_NETWORK_ERROR("网络异常" ,  1),
    // 服务器异常
    RS_SERVER_ERROR("服务器异常" ,  2),
    // 服务器应用错误
    RS_SERVER_APPLICATON_ERROR("服务器返回错误",3),
    // 未知错误
    RS_UNKNOW_ERROR("未知错误",4);

    private String message;
    private int    code;

    EGetdataResult(String msg , int code){

        this.code = code;
        this.message = msg;
    }

    /**
     * Matches by numeric code rather than identity; a null argument throws NullPointerException.
     */
    public boolean equalTo(EGetdataResult value){
        return value.getCode() == this.code;
    }

    /**
     * NetErrorThrowable maps to the network error, ServiceErrorThrowable to the server application
     * error, and any other throwable, including null, to the unknown error.
     */
    public static EGetdataResult getResultFromThrowable(Throwable throwable)
    {
        if(throwable instanceof NetErrorThrowable){
            return EGetdataResult.RS_NETWORK_ERROR;
        }
        else if(throwable instanceof ServiceErrorThrowable){
            return EGetdataResult.RS_SERVER_APPLICATON_ERROR;
        }
        else if(throwable instanceof ServiceErrorThrowable){
            return EGetdataResult.RS_SERVER_ERROR;
        }

        return EGetdataResult.RS_UNKNOW_ERROR;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
