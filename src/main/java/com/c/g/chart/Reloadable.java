/*
 * Callback with a single no-argument reload method for objects that can be asked to reload.
 */
package com.c.g.chart;

public interface Reloadable {
	void reload();
}
