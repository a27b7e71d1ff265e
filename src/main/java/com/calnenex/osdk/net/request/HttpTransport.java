/*
 * Adapts the HttpClient interface to CollectorData: execute hands the URL, the parameter map and
 * the file straight to CollectorData.collect and returns its Response2.
 */
package com.calnenex.osdk.net.request;

import com.calnenex.net.HttpClient;
import com.calnenex.net.Response2;
import com.calnenex.osdk.net.CollectorData;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

public final class HttpTransport implements HttpClient {

	@Override
	public final Response2 execute(String url, LinkedHashMap parameters, File file) throws IOException {
		return CollectorData.collect(url, parameters, file);
	}
}
