/*
 * Turns touch gestures on an EcgBrowserView2 into view state. Drags add their distances to
 * pendingScrollX and pendingScrollY, and flings pass velocityX to the scroller; both happen under
 * the owner's drawLock. A tap inside the mark navigator shows markLoader and starts a thread that
 * jumps to the previous or next mark.
 */
package com.c.g.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class EcgGestureListener implements GestureDetector.OnGestureListener {
  final EcgBrowserView2 owner;

  EcgGestureListener(EcgBrowserView2 mEcgBrowserView2) {
    owner = mEcgBrowserView2;
  }

  @Override
  public final boolean onDown(MotionEvent e) {
    return false;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    synchronized (owner.drawLock) {
      // The fling reports false even though the scroller has taken its velocity.
      owner.scroller.onScroll(velocityX);
    }
    return false;
  }

  @Override
  public final void onLongPress(MotionEvent e) {
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // Multi-pointer moves are reported as handled but do not scroll.
    if ((e1.getPointerCount() > 1) ||
        (e2.getPointerCount() > 1)) {
      return true;
    }
    synchronized (owner.drawLock) {
      // Distances only accumulate here; the view applies them later under the same lock.
      owner.pendingScrollX += distanceX;
      owner.pendingScrollY += distanceY;
    }
    return true;
  }

  @Override
  public final void onShowPress(MotionEvent e) {
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent e) {
    if (owner.markNavigator == null) {
      return false;
    }
    // The tap position is checked against the navigator; areas other than 1 and 2 do nothing.
    int area = owner.markNavigator.hitTest(e);
    // 1: previous mark area, 2: next mark area
    switch (area) {
      case 1:
        // A jump starts only when the loader is hidden, so a second tap during a jump is ignored.
        if (owner.markLoader.isHidden()) {
          // The message reads "jump to the previous mark"; the next case shows "jump to the next
          // mark".
          owner.markLoader.show("跳转到上一个标记");
          Thread jumper = new Thread(owner.previousMarkJumper,"read previous mark ");
          jumper.start();
        } else {
          return false;
        }
        break;
      case 2:
        if (owner.markLoader.isHidden()) {
          owner.markLoader.show("跳转到下一个标记");
          Thread nextJumper = new Thread(new NextMarkJumper(owner), "read next mark ");
          nextJumper.start();
        } else {
          return false;
        }
        break;
      default:
        break;
    }
    // Taps always return false, whether or not a jump started.
    return false;
  }
}
