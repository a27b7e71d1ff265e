/*
 * Holder for status code, body text and content type; toString leaves contentType out.
 */
package com.calnenex.net;

public final class Response2 {

    public int responseCode;

    public String responseString;

    public String contentType;

    @Override
    public final String toString() {
        return "[Response responseCode:" + responseCode + ",responseString:" + responseString + "]";
    }

}
