/*
 * Draws waveform samples onto a Canvas by mapping sample i to x = i * pointSpacing + xOffset and
 * value v to y = height - v * amplitudeScale, so larger values plot higher. x positions come from
 * one cached array that getXCoords refills, and y positions from scaleAmplitude. The RingBuffer
 * drawers read through RingBuffer.get, so the buffer's reversed flag and head decide which sample
 * lands at which x. The windowed drawers plot only samples whose x lies between startIndex and
 * endIndex. Static helpers add text labels and bar markers.
 */
package com.calnenex.osdk.ecgbrowser;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class WaveformRenderer {

    public static final int MAX_SAMPLE = 16000;
    public static final int OFFSET_ZERO = 0;
    /**
     * Shared by every caller of getXCoords and overwritten on each call.
     */
    int[] cachedXs;

    private PointF controlPoint1 = new PointF();
    private PointF anchorPoint = new PointF();
    private PointF controlPoint2 = new PointF();
    float amplitudeScale = 3.662f;
    float pointSpacing = 1.0f;
    /**
     * Fraction of the way toward the next point at which a spline control point is placed; 0.5
     * puts it at the midpoint.
     */
    private float tensionEnd = 0.5f;
    private float tensionStart = 0.5f;

    /**
     * channels holds x positions and values holds y positions, paired by index. Each step puts
     * controlPoint1 tensionStart of the way to the next point, and controlPoint2 tensionEnd of the
     * way from the next point to the one after. Path.cubicTo ends at its last pair, so each
     * segment uses anchorPoint as its second control and ends at controlPoint2. Near the end the
     * indices clamp to the last point, so the final steps collapse onto it. At least one point is
     * required.
     */
    private void drawSplinePath(Canvas canvas, int[] channels, float[] values, Paint paint) {
        Path path = new Path();
        path.moveTo(channels[0], values[0]);

        int index = 0;
        while (index < values.length) {
            int nextIndex = index + 1;
            if (nextIndex >= values.length) {
                nextIndex = index;
            }
            int nextNextIndex = index + 2;
            if (nextNextIndex >= values.length) {
                nextNextIndex = nextIndex;
            }

            interpolateInto(channels, values, controlPoint1, index, nextIndex, tensionStart);
            anchorPoint.set((float) channels[nextIndex], values[nextIndex]);
            interpolateInto(channels, values, controlPoint2, nextIndex, nextNextIndex, tensionEnd);

            path.cubicTo(controlPoint1.x, controlPoint1.y, anchorPoint.x, anchorPoint.y, controlPoint2.x, controlPoint2.y);
            index++;
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Interpolates linearly from point start toward point end; tension 0.5 between x 10 and x 20
     * gives 15.
     */
    private static void interpolateInto(int[] channels, float[] values, PointF result, int start, int end, float tension) {
        float amplitude = values[start];
        float deltaValue = values[end] - amplitude;
        float frequency = channels[start];
        float xOffset = (float) channels[end] - frequency;
        result.set(frequency + (tension * xOffset), amplitude + (tension * deltaValue));
    }

    /**
     * Converts the screen-x window to a sample range by subtracting xoff and clipping to [0,
     * buffer length]. startIndex 100, endIndex 400, xoff 40 and 300 samples give samples 60 to
     * 299. Each sample fills four floats: a line from (x, y of sample i) to (x + 1, y of sample i
     * + 1), and the last sample's partner wraps through RingBuffer.get. A sample whose x falls
     * outside the window leaves its four entries at 0.
     */
    private void drawLineBatch(Canvas canvas, RingBuffer data, int startIndex, int endIndex, int xoff, int height, Paint paint) {
        paint.setStrokeWidth(2.0f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int clampedStart = startIndex - xoff;
        int clampedEnd = endIndex - xoff;

        if (clampedStart < 0) {
            clampedStart = 0;
        }
        if (clampedEnd > data.data.length) {
            clampedEnd = data.data.length;
        }

        int segmentLength = Math.abs(clampedStart - clampedEnd);
        float[] lines = new float[segmentLength * 4];

        int i = clampedStart;
        while (i < clampedEnd) {
            int xPos = (int) ((i * pointSpacing) + xoff);
            if (xPos <= endIndex && xPos >= startIndex) {
                int lineOffset = (i - clampedStart) * 4;
                lines[lineOffset] = xPos;
                lines[lineOffset + 1] = height - scaleAmplitude(data.get(i));
                lines[lineOffset + 2] = xPos + 1;
                lines[lineOffset + 3] = height - scaleAmplitude(data.get(i + 1));
            }
            i++;
        }

        canvas.drawLines(lines, paint);
    }

    /**
     * Clips the window the same way as drawLineBatch but joins the in-window samples into one
     * Path, leaving the caller's paint settings untouched. The first in-window sample both starts
     * the path and adds a zero-length line to itself. With no sample in the window an empty path
     * is drawn.
     */
    void drawDecimatedPath(Canvas canvas, RingBuffer data, int startIndex, int endIndex, int xOffset, int height, Paint paint) {
        Path path = new Path();
        int clampedStart = startIndex - xOffset;
        int clampedEnd = endIndex - xOffset;
        boolean started = false;

        if (clampedStart < 0) {
            clampedStart = 0;
        }
        if (clampedEnd > data.data.length) {
            clampedEnd = data.data.length;
        }

        int i = clampedStart;
        while (i < clampedEnd) {
            int xPos = (int) ((i * pointSpacing) + xOffset);
            float yPos = height - scaleAmplitude(data.get(i));
            if (xPos <= endIndex && xPos >= startIndex) {
                if (!started) {
                    path.moveTo((float) xPos, yPos);
                    started = true;
                }
                path.lineTo((float) xPos, height - scaleAmplitude(data.get(i)));
            }
            i++;
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Builds the same four-floats-per-sample line array as drawLineBatch, after setting a 2-pixel
     * round stroke on the caller's paint.
     */
    private void drawSegments(Canvas canvas, RingBuffer data, int startIndex, int endIndex, int xOffset, int height, Paint paint) {
        paint.setStrokeWidth(2.0f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int clampedStart = startIndex - xOffset;
        int clampedEnd = endIndex - xOffset;

        if (clampedStart < 0) {
            clampedStart = 0;
        }
        if (clampedEnd > data.data.length) {
            clampedEnd = data.data.length;
        }

        int segmentLength = Math.abs(clampedStart - clampedEnd);
        float[] segments = new float[segmentLength * 4];

        int i = clampedStart;
        while (i < clampedEnd) {
            int xPos = (int) ((i * pointSpacing) + xOffset);
            if (xPos <= endIndex && xPos >= startIndex) {
                int segOffset = (i - clampedStart) * 4;
                segments[segOffset] = xPos;
                segments[segOffset + 1] = height - scaleAmplitude(data.get(i));
                segments[segOffset + 2] = xPos + 1;
                segments[segOffset + 3] = height - scaleAmplitude(data.get(i + 1));
            }
            i++;
        }

        canvas.drawLines(segments, paint);
    }

    /**
     * Plots every slot of the buffer in the order RingBuffer.get gives, with antialiasing. The
     * paint keeps these stroke settings afterwards.
     */
    private void drawCurve(Canvas canvas, RingBuffer data, int xOffset, int height, Paint paint) {
        // Uses cached x positions, refilled for the current xOffset.
        int[] xCoords = getXCoords(data.data.length, xOffset);
        paint.setStrokeWidth(2.0f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        Path path = new Path();
        path.moveTo(xCoords[0], height - scaleAmplitude(data.get(0)));

        for (int i = 0; i < data.data.length; i++) {
            path.lineTo(xCoords[i], height - scaleAmplitude(data.get(i)));
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Plots a plain int array starting at x = xOffset. The first point gets both moveTo and a
     * lineTo to itself, and at least one value is required.
     */
    private void drawPolyline(Canvas canvas, int[] values, Paint paint, int xOffset, int height) {
        int[] xCoords = getXCoords(values.length, xOffset);
        float[] yCoords = new float[values.length];

        for (int i = 0; i < values.length; i++) {
            yCoords[i] = height - scaleAmplitude(values[i]);
        }

        Path path = new Path();
        path.moveTo((float) xCoords[0], yCoords[0]);

        for (int i = 0; i < yCoords.length; i++) {
            path.lineTo((float) xCoords[i], yCoords[i]);
        }

        canvas.drawPath(path, paint);
    }

    /**
     * channels supplies the x positions and must have at least as many entries as the buffer has
     * slots.
     */
    private void drawChannelPath(Canvas canvas, int[] channels, RingBuffer data, int height, Paint paint) {
        paint.setStrokeWidth(2.0f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        Path path = new Path();
        path.moveTo(channels[0], height - scaleAmplitude(data.get(0)));

        for (int index = 0; index < data.data.length; index++) {
            path.lineTo(channels[index], height - scaleAmplitude(data.get(index)));
        }

        canvas.drawPath(path, paint);
    }

    /**
     * values interleaves x and y, so pairs start at even indices and the loop steps by two.
     * Otherwise the control points are laid out as in drawSplinePath.
     */
    @Deprecated
    private void drawSmoothPath(Canvas canvas, float[] values, Paint paint) {
        Path path = new Path();
        path.moveTo(values[0], values[1]);

        int index = 0;
        while (index < values.length) {
            int nextIndex = index + 2;
            if (nextIndex >= values.length) {
                nextIndex = index;
            }
            int nextNextIndex = index + 4;
            if (nextNextIndex >= values.length) {
                nextNextIndex = nextIndex;
            }

            interpolatePoint(values, controlPoint1, index, nextIndex, tensionStart);
            anchorPoint.set(values[nextIndex], values[nextIndex + 1]);
            interpolatePoint(values, controlPoint2, nextIndex, nextNextIndex, tensionEnd);

            path.cubicTo(controlPoint1.x, controlPoint1.y, anchorPoint.x, anchorPoint.y, controlPoint2.x, controlPoint2.y);
            index += 2;
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Moves the pair at startIndex toward the pair at endIndex by tension, reading each y one slot
     * after its x.
     */
    @Deprecated
    private static void interpolatePoint(float[] values, PointF result, int startIndex, int endIndex, float tension) {
        float startX = values[startIndex];
        float startY = values[startIndex + 1];
        result.set(startX + ((values[endIndex] - startX) * tension), startY + (tension * (values[endIndex + 1] - startY)));
    }

    /**
     * Draws one line per neighbouring pair, so n points give n - 1 lines and fewer than two points
     * draw nothing.
     */
    private static void drawLineSegments(Canvas canvas, int[] xCoords, float[] yCoords, Paint paint) {
        int index = 0;
        while (index < yCoords.length - 1) {
            canvas.drawLine((float) xCoords[index], yCoords[index], (float) xCoords[index + 1], yCoords[index + 1], paint);
            index++;
        }
    }

    private static void drawPath(Canvas canvas, int[] xCoords, float[] yCoords, Paint paint) {
        Path path = new Path();
        path.moveTo(xCoords[0], yCoords[0]);

        for (int index = 0; index < yCoords.length; index++) {
            path.lineTo(xCoords[index], yCoords[index]);
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Puts the text's baseline at yOffset - yPos + textSize, one text size below the target line:
     * yOffset 200, yPos 50 and size 20 give a baseline of 170. The paint keeps the style, size,
     * colour and alignment set here.
     */
    public static void drawLabel(Canvas canvas, Paint paint, int xOffset, int yOffset, String text, double yPos, int textColor, float textSize) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, xOffset, (float) (yOffset - yPos) + textSize, paint);
    }

    /**
     * Fills a 4-pixel-wide bar from y - offset down to y and adds 6-pixel ticks at both ends. x
     * 100, y 300 and offset 50 fill 98 to 102 across and 250 to 300 down.
     */
    public static void drawMarker(Canvas canvas, Paint paint, int x, int y, double offset) {
        float yPos = (float) (y - offset);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect((float) (x - 2), yPos, (float) (x + 2), (float) y, paint);
        canvas.drawLine((float) (x - 3), yPos, (float) (x + 3), yPos, paint);
        canvas.drawLine((float) (x - 3), (float) y, (float) (x + 3), (float) y, paint);
    }

    /**
     * The cache is reallocated only when it is missing or the count changes. Positions are
     * refilled on every call, so a new xOffset or pointSpacing takes effect.
     */
    final int[] getXCoords(int count, int xOffset) {
        // Callers receive the shared cache itself, so a later call overwrites positions they still
        // hold.
        if (cachedXs == null) {
            cachedXs = new int[count];
            fillXCoords(cachedXs, xOffset);
        }

        if (cachedXs.length != count) {
            cachedXs = new int[count];
            fillXCoords(cachedXs, xOffset);
        }

        fillXCoords(cachedXs, xOffset);
        return cachedXs;
    }

    /**
     * Uses the same y mapping as the drawers. With amplitudeScale 2, height 400 and value 50 give
     * 300.
     */
    private float[] toYCoords(int[] values, int height) {
        float[] yCoords = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            yCoords[i] = height - scaleAmplitude(values[i]);
        }
        return yCoords;
    }

    /**
     * Positions are truncated to int: spacing 1.5 and offset 10 put index 3 at 14.5, which is
     * stored as 14.
     */
    private void fillXCoords(int[] xCoords, int xOffset) {
        for (int i = 0; i < xCoords.length; i++) {
            xCoords[i] = (int) ((i * pointSpacing) + xOffset);
        }
    }

    /**
     * Returns interleaved x,y pairs. x steps one pixel at a time from startX regardless of
     * pointSpacing, and y uses endX as the baseline from which the scaled value is subtracted.
     */
    @Deprecated
    private float[] toScreenCoords(int[] values, int startX, int endX) {
        float[] screenCoords = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            int index = i * 2;
            screenCoords[index] = startX + i;
            screenCoords[index + 1] = endX - scaleAmplitude(values[i]);
        }
        return screenCoords;
    }

    /**
     * Example: with the default 3.662, value 100 maps to 366.2 pixels.
     */
    final float scaleAmplitude(int value) {
        return (value + 0) * amplitudeScale;
    }

    /**
     * Restores midpoint placement for both control points.
     */
    private void resetTension() {
        tensionEnd = 0.5f;
        tensionStart = 0.5f;
    }

    private void setPointSpacing(float spacing) {
        pointSpacing = spacing;
    }

    private void setAmplitudeScale(float scale) {
        amplitudeScale = scale;
    }
}
