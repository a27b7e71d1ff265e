/*
 * Page element list that keeps the PrintLayout which built it.
 */
package com.calnenex.chart.render;

import com.brivelio.render.ElementList;

public final class PaperDrawer extends ElementList {
    final PrintLayout layout;
    public PaperDrawer(PrintLayout layout) {
        this.layout = layout;
    }
}
