/*
 * Shared overlay that, only while expired is set, draws a bitmap at the centre of a container
 * rectangle and a black outline around a wider box; layout must run first to place them, and a
 * touch inside that box clears expired and stamps the time. updateTimeout sets expired once 3 s
 * pass without a touch.
 */
package com.dallatec.collector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class QueueHolder {
    public boolean expired;
    int offsetX;
    int offsetY;
    long lastTouchTime;
    Bitmap bitmap;
    Rect bounds;
    Rect container;
    static QueueHolder instance;
    
    QueueHolder()
    {
        expired = false;
        lastTouchTime = 0L;
        bounds = new Rect();
        container = new Rect();
        offsetX = 0;
        offsetY = 0;
    }

    private void setExpired(boolean flag)
    {
        expired = flag;
    }
    
    private boolean isExpired()
    {
        return expired;
    }
    private void touch()
    {
        lastTouchTime = System.currentTimeMillis();
    }
    private boolean isExpiredFlag(){
        return expired;
    }
    
    private void updateTimeout()
    {
        // lastTouchTime starts at 0, so the first call after construction, before any touch, sets
        // expired.
        if(System.currentTimeMillis() - lastTouchTime >= 3000L)
            expired = true;
        else
            touch();
    }
    
    private void checkExpired()
    {
        if(expired)
        {
            if(!expired)
            {
                updateTimeout();
                return;
            }
        } else
        {
            expired = false;
            return;
        }
    }

    public final void draw(Canvas canvas)
    {
    	if(expired)
        {
            if(bitmap != null)
                canvas.drawBitmap(bitmap, offsetX, offsetY, ((Paint) (null)));
            Paint paint = new Paint();
            paint.setColor(android.graphics.Color.BLACK);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            canvas.drawRect(bounds, paint);
        }
    }

    public static QueueHolder getInstance() {
        if(instance == null)
            instance = new QueueHolder();
        return instance;
    }

    /**
     * Stores the caller's Rect itself, not a copy. With a 0,0,800,480 container and no bitmap
     * (80×80 used), the icon goes at (360,200) and bounds become (320,190)-(480,320): twice the
     * icon width, centred, with its top pushed 30 px down.
     */
    public final void layout(Rect rect)
    {
        container = rect;
        int cw = container.width();
        int ch = container.height();
        int bw = 80;
        int bh = 80;
        if(bitmap != null)
        {
            bw = bitmap.getWidth();
            bh = bitmap.getHeight();
        }
        int containerH = (ch - bh * 2) / 2;
        int containerW = (cw - bw * 2) / 2;
        int iconOffsetY = (ch - bh) / 2;
        int iconOffsetX = (cw - bw) / 2;
        offsetX = container.left + iconOffsetX;
        offsetY = container.top + iconOffsetY;
        bounds.set(container.left + containerW, container.top + containerH + 30, container.left + containerW + bw * 2, container.top + containerH + bh * 2);
    }

    public final void onTouch(int x, int y){
        if(expired)
        {
            if(!expired)
            {
                updateTimeout();
                return;
            }
            // Only a touch inside bounds hides the overlay; touches elsewhere leave it showing and
            // the time unchanged.
            if(bounds.contains(x, y))
            {
                expired = false;
                lastTouchTime = System.currentTimeMillis();
            }
        } else
        {
            expired = false;
            return;
        }
    }
}
