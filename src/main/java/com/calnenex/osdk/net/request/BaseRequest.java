/*
 * Common abstract parent for this package's request classes; it adds nothing to Request.
 */
package com.calnenex.osdk.net.request;

import com.calnenex.net.Request;

public abstract class BaseRequest extends Request {
}
