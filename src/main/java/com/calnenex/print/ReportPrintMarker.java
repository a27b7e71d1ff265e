/*
 * Declares an empty package-private interface with no methods, serving only as a type tag.
 */
package com.calnenex.print;

interface ReportPrintMarker {
}
