/*
 * Callback with one no-argument method, so no packet data reaches the implementer.
 */
package com.c.e.packet;

public interface PacketListener {

	void getStartPackage();
}
