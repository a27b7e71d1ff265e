/*
 * Keeps an ordered list of chart annotations and synchronizes on the list itself, so adds, copies
 * and dispatch from different threads never interleave. The type codes tell RenderDispatcher which
 * element class to cast to.
 */
package com.brivelio.render;

import java.util.LinkedList;

public abstract class ElementList {
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_SIGNAL = 2;
	public static final int TYPE_GRID = 3;
	public static final int TYPE_BOX = 4;
	public static final int TYPE_RECT = 5;
	public static final int TYPE_AXIS = 6;

	public LinkedList<ChartAnnotation> items;
	public ElementList(){
		items = new LinkedList<ChartAnnotation>();
	}
	
	private void clearItems(){
		synchronized (items) {
			items.clear();
		}
	}
	private void copyTo(ElementList list){
		if(list == null){
			return;
		}
		synchronized (items) {
			for(ChartAnnotation e : items){
				list.add(e);
		 	}
		}
	}
	private int size(){
		return items.size();
	}
	public final void add(ChartAnnotation e){
		synchronized (items) {
			items.add(e);
		}
	}
	
	/**
	 * The lock is held while the listener draws. Adds from other threads wait for the whole
	 * render. An add from inside the listener on the same thread breaks the iteration with a
	 * ConcurrentModificationException.
	 */
	public final void dispatch(RenderListener listener){
		synchronized (items) {
	       	for(ChartAnnotation i : items){
	    		listener.onElement(i);
	    	}
		}
    }
	
    public final void collectInto(LinkedList<ChartAnnotation> views) {
    	synchronized (items) {
    		for(ChartAnnotation e : items){
				views.add(e);
		 	}
    	}
    }
}
