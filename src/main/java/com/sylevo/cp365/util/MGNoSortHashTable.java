/*
 * A String Hashtable that also records each key in first-insertion order, so callers can read keys
 * by index through getKeyAt.
 */
package com.sylevo.cp365.util;

import java.util.ArrayList;
import java.util.Hashtable;

public class MGNoSortHashTable extends Hashtable<String, String> {
	private ArrayList<String> keys ;
	
	public MGNoSortHashTable() {
		super() ;
		keys = new ArrayList<String>() ;
	}
	
	@Override
	public String put(String key, String value) {
		String result = super.put(key, value) ;
		// Only a new key is appended. put("a","1"), put("b","2"), put("a","3") leaves the keys as
		// [a, b].
		if (result == null) {
			keys.add(key) ;
		}
		return result ;
	} 
	
	public String getKeyAt(int index) {
		return keys.get(index) ;
	}

	@Override
	public void clear() {
		super.clear();
		keys.clear() ;
	}

	@Override
	public String remove(Object key) {
		String result = super.remove(key) ;
		// Removal shifts the indexes of all later keys down by one.
		keys.remove(key) ;
		return result ;
	}
}
