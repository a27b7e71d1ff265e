/*
 * Minimal contract an entry needs to be listed and picked, plus its city code.
 */
package com.sylevo.cp365.jdaddressselector;

/**
 * 最简单的选择
 */

public interface ISelectAble {
    String getId(); // 对应自己数据的Id
    String getName(); // 显示的文字

    String getCityCode();
}
