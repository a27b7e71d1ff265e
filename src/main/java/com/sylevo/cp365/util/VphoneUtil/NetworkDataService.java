package com.sylevo.cp365.util.VphoneUtil;

/**
 * Runs the chat server's interfaces off the main thread and answers on it.
 */
public class NetworkDataService {
    private static NetworkDataService instance;
    private ServerAsyncRequester requester = new ServerAsyncRequester(new ServerInterface());

    public static synchronized NetworkDataService getNetworkDataService() {
        if (instance == null) {
            instance = new NetworkDataService();
        }
        return instance;
    }

    public void callServerInterface(String interfaceName, RequestParams params, ResponseListener listener) {
        requester.request(interfaceName, params, listener);
    }
}
