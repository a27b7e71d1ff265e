/*
 * Base for a remote call whose subclasses supply validate and onResult. send posts a body through
 * the Transport given at construction and returns its reply text. RequestRunner stores a Response2
 * in the package-visible response field and then calls onResult, so subclasses read the reply
 * through getResponse or getStatusCode. When no response is stored, status falls back to 0 and
 * text to a null marker.
 */
package com.calnenex.net;

import com.calnenex.net.util.UnicodeCheck;

public abstract class ApiCall {

    public abstract void onResult();

    public abstract boolean validate();
    /**
     * Package-visible so RequestRunner can set it directly before calling onResult.
     */
    Response2 response;

    private Transport transport;

    public ApiCall(Transport transport) {
        this.transport = transport;
    }

    public final String send(String url,String body) throws Exception {
        return this.transport.post(url,body);
    }

    /**
     * A null reply leaves any earlier response in place and skips onResult.
     */
    private void handleResponse(Response2 ret) throws Exception{
        if (ret != null) {
            this.response = ret;
            onResult();
        }
    }

    private boolean isSuccess() {
        if (this.response != null && this.response.responseCode == 200) {
            return true;
        }
        return false;
    }

    private String describe() {
        if (this.response == null) {
            return "[Result null]";
        }
        return this.response.toString();
    }

    public static boolean isValid(String str) {
        return UnicodeCheck.check(str);
    }

    public int getStatusCode() {
        // Yields 0 instead of throwing when nothing has been stored yet.
        return this.response == null ? 0 : this.response.responseCode;
    }

    public final Response2 getResponse() {
        return this.response;
    }

    @Override
    public String toString() {
        return "[ " + (getClass().getSimpleName() + "::") + (this.response == null ? "[Result null]" : this.response.toString()) + " ]";
    }

}
