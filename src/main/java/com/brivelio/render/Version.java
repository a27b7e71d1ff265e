/*
 * Holds the library's version string as a single public constant.
 */
package com.brivelio.render;

public final class Version {
	/**
	 * 版本号
	 */
    public static final String VERSION = "20160720（1.0）";
}
