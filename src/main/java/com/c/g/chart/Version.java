/*
 * Exposes one version string as a compile-time constant.
 */
package com.c.g.chart;

public final class Version {
    public static final String VERSION = "v0-20170417";
}
