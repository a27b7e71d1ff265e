package com.dallatec.print.layout;

import com.brivelio.render.Paper;
import com.brivelio.render.RenderConfig;

/** A report page layout: its paper, render settings, and the element groups it draws. */
public interface LayoutContract {
    Paper getPaper();

    RenderConfig getSettings();

    float getSpeed();

    float getGain();

    void drawExtras();

    void drawHeader();

    void drawWaves();

    void drawStatic();
}
