/*
 * Runs on the thread started by a tap on the previous-mark area. It moves the owner to the package
 * count of markNavigator.leftSeries, prints any format or data error, and then clears
 * markLoader.holding.
 */
package com.c.g.chart;

import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;

final class PreviousMarkJumper implements Runnable {
  final EcgBrowserView2 owner;

  PreviousMarkJumper(EcgBrowserView2 source) {
    owner = source;
  }

  @Override
  public final void run() {
    long packageNum = owner.markNavigator.leftSeries.ecgCount;
    try {
      owner.setOffsetPackageNum(packageNum);
    } catch (FormatException fe) {
      fe.printStackTrace();
    } catch (DataException de) {
      de.printStackTrace();
    }
    owner.markLoader.holding = false;
  }
}
