/*
 * Declares an empty package-private interface with no members to implement.
 */
package com.calnenex.chart.render;

interface ChartElement {
}
