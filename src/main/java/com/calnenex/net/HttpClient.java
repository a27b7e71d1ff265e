/*
 * Contract for executing a URL with ordered parameters and an optional file, yielding a Response2.
 */
package com.calnenex.net;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

public interface HttpClient {

    Response2 execute(String url, LinkedHashMap param, File file) throws IOException;

}
