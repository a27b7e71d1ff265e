/*
 * Callback that EcgDataHolder.refreshListener calls when pendingCount is above zero.
 */
package com.c.g.chart;

public interface Refreshable {
	void refresh();
}
