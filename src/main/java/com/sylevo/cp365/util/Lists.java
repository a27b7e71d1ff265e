/*
 * Small static helpers for building ArrayLists and copying an Android SparseArray key by key.
 */
package com.sylevo.cp365.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;

public class Lists {
	public static <E> ArrayList<E> newArrayList() {
		return new ArrayList<E>();
	} 

	public static <E> ArrayList<E> newArrayList(E... elements) {
		// The capacity leaves about 10% headroom plus 5 slots, so later additions are less likely
		// to force a resize: 10 elements give 10*110/100+5 = 16.
		int capacity = (elements.length * 110) / 100 + 5;
		ArrayList<E> list = new ArrayList<E>(capacity);
		Collections.addAll(list, elements);
		return list;
	}

	public static <E> SparseArray<E> cloneSparseArray(SparseArray<E> source) {
		SparseArray<E> sparseArray = new SparseArray<E>() ;
		for(int i = 0 ; i < source.size() ; i++) {
			sparseArray.put(source.keyAt(i), source.valueAt(i));
		}
		return sparseArray;
	}
}
