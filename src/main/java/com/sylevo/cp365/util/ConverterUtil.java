/*
 * Declares an empty class marked deprecated that holds no members.
 */
package com.sylevo.cp365.util;

@Deprecated
public class ConverterUtil {
}
