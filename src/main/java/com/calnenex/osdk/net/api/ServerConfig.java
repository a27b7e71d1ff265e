package com.calnenex.osdk.net.api;

/**
 * Server addresses: sdkPrefix for the SDK's own requests, appPrefix for requests carrying a file.
 */
public final class ServerConfig {
    final String sdkPrefix;
    final String appPrefix;

    public ServerConfig(String sdkPrefix, String appPrefix) {
        this.sdkPrefix = sdkPrefix;
        this.appPrefix = appPrefix;
    }

    @Override
    public String toString() {
        return sdkPrefix + "," + appPrefix;
    }
}
