package com.brivelio.render;

/** Receives each element of an ElementList in drawing order. */
interface RenderListener {
    void onElement(ChartAnnotation e);
}
