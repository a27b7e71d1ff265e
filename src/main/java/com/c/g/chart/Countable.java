package com.c.g.chart;

/**
 * 计数能力抽象：表示可统计元素数量的对象。
 */
public interface Countable {
	/** @return 当前元素数量 */
	public int count();
}
