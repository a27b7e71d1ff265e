/*
 * Contract for posting a JSON string to a URL and returning the reply text.
 */
package com.calnenex.net;

public interface Transport {

    String post(String url,String json)throws Exception;
}
