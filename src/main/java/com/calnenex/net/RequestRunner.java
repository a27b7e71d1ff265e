/*
 * Executes a Request through the HttpClient and passes a non-null Response2 to the ApiCall by
 * setting its response field and then calling onResult.
 */
package com.calnenex.net;

public final class RequestRunner {

    HttpClient client;

    public RequestRunner(HttpClient httpClient) {
        this.client = httpClient;
    }

    public final void run(String host, Request request, ApiCall apiCall) throws Exception {
        Response2 response = this.client.execute(host,request.getParams(),request.file);
        if (response != null) {
            // Without an ApiCall the response is dropped; a null response leaves the ApiCall
            // untouched and onResult is not called.
            if (apiCall == null) {
                response.toString();
            } else if (response != null) {
                apiCall.response = response;
                apiCall.onResult();
            }
        }
    }

}
