/*
 * Abstract ChartSurfaceBase subtype whose subclasses receive a result string through onResult.
 */
package com.calnenex.sdk.command;

import com.dallatec.collector.ChartSurfaceBase;

public abstract class Command extends ChartSurfaceBase {

    public abstract void onResult(String result);

}
