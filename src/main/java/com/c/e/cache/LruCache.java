/*
 * A LinkedHashMap in access order that drops its least recently used entry whenever an insert
 * pushes its size above maxEntries.
 */
package com.c.e.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap{

	int maxEntries;

	private int getMaxEntries()
	{
		return this.maxEntries;
	}

	public LruCache(int maxEntries)
	{
		// The third argument, true, selects access order, so every get moves the entry to the end
		// and the eldest entry is the least recently used one.
		super(maxEntries, 0.75F, true);
		this.maxEntries = maxEntries;
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest)
	{
		return size() > this.maxEntries;
	}
}
