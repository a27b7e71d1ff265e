/*
 * Draws a chart page onto an Android Canvas from a list of annotation elements: text labels,
 * sampled signal traces, dotted grids, lines, filled rectangles and second-marked time axes.
 * configure stores the vertical scale, baseline value, per-sample spacing, tick step and a hide
 * flag in fields that the drawing helpers read later, so it should run before drawChart. drawChart
 * pulls the elements out of an ElementList and dispatches on each element's type, so later
 * elements paint over earlier ones. Positions go through the shared Paper transform to become
 * pixels, and each of the three reused Paint fields is reset before every use so no earlier
 * setting carries over.
 */
package com.calnenex.chart.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.brivelio.render.ChartAnnotation;
import com.brivelio.render.AnalysisEntry;
import com.brivelio.render.ElementList;
import com.brivelio.render.Paper;
import com.brivelio.render.RenderConfig;
import com.brivelio.render.element.FrameElement;
import com.dallatec.print.element.LineOp;
import com.brivelio.render.element.TextElement;
import com.brivelio.render.element.RectElement;
import com.dallatec.print.element.TextOp;
import com.dallatec.print.element.WaveformElement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;

public final class ChartRenderer {

    /**
     * Shared coordinate converter: every toPixelX/toPixelY call below goes through it, and the
     * grid spacing also comes from it.
     */
    public Paper transform = new Paper();
    /**
     * Chart units per amplitude step, set by configure; at its initial 0 every trace point
     * collapses onto its baseline.
     */
    private float scale = 0.0F;
    /**
     * Sample value drawn on the baseline; configure replaces the initial 2048 with the config
     * offset.
     */
    private short zeroValue = 2048;
    /**
     * Horizontal distance between neighbouring samples, scopeWidth divided by the config range.
     */
    private float spacing = 0.0F;

    /**
     * Set from configure's paused argument; while true, text and grid elements are skipped but
     * traces, lines, rectangles and axes still draw.
     */
    private boolean hidden = false;
    /**
     * Reused paints; each drawing helper resets the one it uses before setting style and color.
     */
    Paint linePaint = new Paint();
    Paint fillPaint = new Paint();
    Paint textPaint = new Paint();
    /**
     * Height of the calibration pulse drawn beside each trace, taken from signalHeight.
     */
    private float bandHeight;
    /**
     * Distance between second ticks on a time axis, taken from scopeWidth.
     */
    private float stepSize;


    /**
     * Converts a raw sample into a height above the trace baseline: with scale 0.01 and zeroValue
     * 2048, a sample of 2148 gives 0.01 * 100 = 1.0, and samples below 2048 give negative heights.
     */
    private float valueToHeight(int amplitude)
    {

        return scale * (amplitude - zeroValue);
    }



    private static void noOp() {
    }


    /**
     * Draws one segment between chart coordinates, converting both ends through transform; the
     * stroke width is handed to the paint as given, without conversion.
     */
    private void drawStrokedLine(float x1, float y1 , float x2, float y2, float lineWidth, int lineColor, Canvas canvas) {
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        if (canvas != null && transform != null) {
            canvas.drawLine(transform.toPixelX(x1), transform.toPixelY(y1), transform.toPixelX(x2), transform.toPixelY(y2), linePaint);
        }
    }

    /**
     * Unlike the other helpers, passes its coordinates straight to the canvas, so callers must
     * supply pixel values.
     */
    private void drawFilledRect(float startX, float startY, float endX, float endY, int color, Canvas canvas) {
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        if (canvas != null && transform != null) {
            canvas.drawRect(startX, startY, endX, endY, fillPaint);
        }
    }

    /**
     * Draws a square pulse from (x, y): 1.5 units flat, up by size, 2.0 units across the top, back
     * down, then 1.5 units flat; with x = 0 the corners fall at x = 1.5 and 3.5 and the shape ends
     * at 5.0.
     */
    private void drawMarker(float x, float y, float size, Canvas canvas) {
       float startX = x;
        float startY = y;

        float height = startY - size;
        drawStrokedLine(startX, startY, startX + 1.5F, startY, 1.0F, Color.BLACK, canvas);
        drawStrokedLine(startX + 1.5F, startY, startX + 1.5F, height, 1.0F, Color.BLACK, canvas);
         float meida = startX + 2.0F + 1.5F;
        drawStrokedLine(startX + 1.5F, height, meida, height, 1.0F, Color.BLACK, canvas);
        drawStrokedLine(meida, startY, meida, height, 1.0F, Color.BLACK, canvas);
        // 2.0 + (startX + 1.5) + 1.5 equals startX + 5.0, the end of the trailing flat run.
        drawStrokedLine(meida, startY, 2.0F + (startX + 1.5F) + 1.5F, startY, 1.0F, Color.BLACK, canvas);
    }


    /**
     * Draws text with its baseline at the converted point; the font size goes through toPixelY so
     * it scales like a vertical distance.
     */
    private void drawLabel(float x, float y, String label, float size, int color, Paint.Align alignment, Canvas canvas) {
         float startX = x;
        float startY = y;
        String text = label;
         float fontSz = size;

        textPaint.reset();
        textPaint.setColor(color);
        textPaint.setTextSize(transform.toPixelY(fontSz));
        textPaint.setTextAlign(alignment);

        if (canvas != null && transform != null) {
            canvas.drawText(text, transform.toPixelX(startX), transform.toPixelY(startY), textPaint);
        }
    }

    /**
     * Joins consecutive samples with straight segments; xPos advances before the first segment, so
     * sample i sits at startX + (i + 1) * spacing, and an array with fewer than two samples draws
     * nothing.
     */
    private void drawPolyline(float startX, float startY, short[] dataPoints, Canvas canvas) {
        float fromX = startX;
        float fromY = startY;
        float xPos = fromX;
         float stepX = spacing;

        for (int i = 0; i < dataPoints.length - 1; i++) {
            xPos += stepX;
            float x1 = xPos;
            // Subtracting the height places samples above zeroValue at smaller y values than the
            // baseline fromY.
            float y1 = fromY - valueToHeight(dataPoints[i]);
            float x2 = xPos + stepX;
            float y2 = fromY - valueToHeight(dataPoints[i + 1]);
            drawStrokedLine(x1, y1, x2, y2, 1.0F, Color.BLACK, canvas);
        }
    }

    /**
     * Sets the Paper size and fixes its dpi at 72.
     */
    private void setViewSize(int width, int height) {
        transform.setSize(width, height);
        transform.setDpi(72);
    }

    private void setViewBounds(int left, int top, int right, int bottom) {
        transform.setSize(left, top);
        transform.setOffset(right, bottom);
    }

    /**
     * Places the bitmap's top-left corner at the converted point and draws it without a paint.
     */
    private void drawBitmapAt(Bitmap bmp, float x, float y, Canvas canvas) {
        if (canvas != null && transform != null) {
            canvas.drawBitmap(bmp, transform.toPixelX(x), transform.toPixelY(y), null);
        }
    }


    /**
     * Draws dotted column and row lines between pixel bounds, then outlines them; every fifth
     * column is dotted twice as densely and only every fifth row gets dots. For left 0, right 50
     * and spacing 10, columns at 10 to 40 get dots every 10 and the one at 50 gets dots every 5.
     */
    private static void drawGrid(Canvas canvas, float left, float right, float top, float bottom, float baseLineSpacing, Paint paint) {
         if (canvas == null) {
            return;
        }

        float lineSpacing = 1.0F * baseLineSpacing;

        // Points are drawn at the stroke width, a tenth of the spacing, so dots grow with the
        // grid.
        float lineThickness = lineSpacing * 0.1F;
        Paint gridPaint = new Paint();
        gridPaint.setColor(Color.BLACK);
        gridPaint.setStrokeWidth(lineThickness);

        int counter = 0;
        float width = right - left;
        float height = bottom - top;
        for (float x = left; x <= right; x += lineSpacing) {
            // Columns at or left of pixel 0 are skipped but still counted, so the fifth-column
            // pattern stays anchored at left.
            if (x > 0.0F)
            {
                drawVerticalDots(canvas, x, top, height, lineSpacing, (counter % 5 == 0 ? 0.5F : 1.0F), gridPaint);
            }
            counter++;
        }

        int heightCounter = 0;
        for (float y = top; y <= bottom; y += lineSpacing) {
            // Rows must pass both tests; rows in between get no dots at all.
            if ((y > 0.0F) && (heightCounter % 5 == 0)) {
                drawHorizontalDots(canvas, left, y, width, lineSpacing, gridPaint);
            }
            heightCounter++;
        }

        // The caller's paint is reset after the outline, so the shared linePaint leaves here with
        // default settings.
        paint.reset();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(lineThickness);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.reset();
    }


    private static void drawHorizontalDots(Canvas canvas, float startX, float startY, float width, float spacing, Paint pSt)
    {
        /* Draw a row of dots into the canvas from (startX,startY) going right
         * "width" units in steps of half "spacing" units */
         float dotSize = spacing * 0.5F;
        // The end is exclusive and the loop relies on a positive spacing to advance; with width 10
        // and spacing 4, dots land at startX + 0, 2, 4, 6 and 8.
        float endX = width + startX;


        ArrayList<Float>  xPositions = new ArrayList<>();
        for (float x = startX; x < endX; x += dotSize) {
            xPositions.add(x);
        }

        int len = xPositions.size();
        // A zero or negative width yields no positions, and drawPoints is not called.
        if (len <= 0) {
            return;
        }

        // drawPoints takes a flat x, y array, so each dot fills two slots.
        float[] dotPoints = new float[len * 2];
        for (int j = 0; j < len; j++) {
            dotPoints[j * 2] = (float)xPositions.get(j);
            dotPoints[j * 2 + 1] = startY;
        }

        canvas.drawPoints(dotPoints, pSt);
    }


    /**
     * Fills the element's bounds, converted corner by corner through transform, with the element's
     * own color.
     */
    private void drawRectElement(RectElement rectShape, Canvas canvas) {
        if ( rectShape == null) {
            return;
        }
        float left = transform.toPixelX(rectShape.bounds.left);
        float top = transform.toPixelY(rectShape.bounds.top);
        float right = transform.toPixelX(rectShape.bounds.right);
        float bottom = transform.toPixelY(rectShape.bounds.bottom);
        int rectAltColor = rectShape.color;


        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(rectAltColor);

        if (canvas != null && transform != null) {
            canvas.drawRect(left, top, right, bottom, fillPaint);
        }
    }

    /**
     * Draws the same output as the signal branches below: a 3.0-unit label centered at x - 2.5, y
     * - 3.0, the trace, and a calibration pulse of height bandHeight starting 10 units left of the
     * origin.
     */
    private void drawLabeledSeries(WaveformElement series, Canvas canvas) {
        if ( series == null) {
            return;
        }

        String label = series.label;
        short[] dataPoints = series.data;
        if (dataPoints == null) {
            return;
        }

        float xPos = series.position.x;
        float yPos = series.position.y;
        float x = xPos;
        float y = yPos;
        String str = label;

        drawLabel(x - 2.5F, y - 3.0F, str, 3.0F, Color.BLACK, Paint.Align.CENTER, canvas);

        {
            float prevX = x;
             float prevY = y;
             float pixelSpacing = spacing;

            // Same stepping as drawPolyline: sample i sits at x + (i + 1) * spacing.
            for (int i = 0; i < dataPoints.length - 1; i++) {
                prevX += pixelSpacing;
                float currentX = prevX;
                float currentY = prevY - valueToHeight(dataPoints[i]);
                float nextX = prevX + pixelSpacing;
                float nextY = prevY - valueToHeight(dataPoints[i + 1]);
                drawStrokedLine(currentX, currentY, nextX, nextY, 1.0F, Color.BLACK, canvas);
            }
        }

        float pulseHeight = bandHeight;

         // The pulse occupies x - 10 to x - 5, clear of the label centered at x - 2.5 and the
         // first sample at x + spacing.
         float baseX = x - 10.0F;

        // calibration pulse to the left of the trace
        float markerTop = y - pulseHeight;
        float transitionX = baseX + 1.5F;
        float zigzagPeak = baseX + 2.0F + 1.5F;

        drawStrokedLine(baseX, y, transitionX, y, 1.0F, Color.BLACK, canvas);
        drawStrokedLine(transitionX, y, transitionX, markerTop, 1.0F, Color.BLACK, canvas);
        drawStrokedLine(transitionX, markerTop, zigzagPeak, markerTop, 1.0F, Color.BLACK, canvas);
        drawStrokedLine(zigzagPeak, y, zigzagPeak, markerTop, 1.0F, Color.BLACK, canvas);

         // 2.0 + transitionX + 1.5 is baseX + 5.0, the same end point drawMarker reaches.
         float finalTransitionX = 2.0F + transitionX + 1.5F;

        drawStrokedLine(zigzagPeak, y, finalTransitionX, y, 1.0F, Color.BLACK, canvas);
    }


    /** Draw a dotted grid with a black outline inside the element's bounds */
    private void drawGridBox(FrameElement boxShape, Canvas canvas) {

        linePaint.reset();



         RectF bounds = boxShape.bounds;
        float left = bounds.left;
        float right = bounds.right;
        float top = bounds.top;
        float bottom = bounds.bottom;
        left = transform.toPixelX(left);
        right = transform.toPixelX(right);
        top = transform.toPixelY(top);
        bottom = transform.toPixelY(bottom);

        // boxShape must be non-null since its bounds are read without a check; linePaint is lent
        // to drawGrid for the outline.
        drawGrid(canvas, left, right, top, bottom, transform.getGridSpacing(), linePaint);
    }


    /**
     * Draws one element with the same branches as drawChart's loop; each cast assumes the type
     * code matches the element's class, so a mismatch throws ClassCastException, and unlisted
     * types draw nothing.
     */
    private void drawElement(ChartAnnotation element, Canvas canvas) {
        int elementType = element.type;

        switch (elementType) {
            case ElementList.TYPE_TEXT:
                // hidden suppresses text here and grids below, but not signals.
                if (hidden) return;

                drawPointElement((TextElement) element, canvas);


                return;
            case ElementList.TYPE_SIGNAL:
                 WaveformElement series = (WaveformElement) element;
                // Elements without data draw nothing, not even the label or pulse.
                if (series != null &&  series.data != null) {

                    String label = series.label;
                    short[] dataPoints = series.data;
                    float xPos = series.position.x;
                    float yPos = series.position.y;
                    float x = xPos;
                    float y = yPos;
                    String str = label;
                    short[] vals = dataPoints;

                    drawLabel(x - 2.5F, y - 3.0F, str, 3.0F, Color.BLACK, Paint.Align.CENTER, canvas);

                    {
                        float prevX = x;
                         float prevY = y;
                         float pixelSpacing = spacing;

                        for (int j = 0; j < vals.length - 1; j++) {
                            prevX += pixelSpacing;
                            float currentX = prevX;
                            float currentY = prevY - valueToHeight(vals[j]);
                            float nextX = prevX + pixelSpacing;
                            float nextY = prevY - valueToHeight(vals[j + 1]);
                            drawStrokedLine(currentX, currentY, nextX, nextY, 1.0F, Color.BLACK, canvas);
                        }
                    }

                    float pulseHeight = bandHeight;

                     float baseX = x - 10.0F;

                    float markerTop = y - pulseHeight;
                    float transitionX = baseX + 1.5F;
                    float zigzagPeak = baseX + 2.0F + 1.5F;

                    drawStrokedLine(baseX, y, transitionX, y, 1.0F, Color.BLACK, canvas);
                    drawStrokedLine(transitionX, y, transitionX, markerTop, 1.0F, Color.BLACK, canvas);
                    drawStrokedLine(transitionX, markerTop, zigzagPeak, markerTop, 1.0F, Color.BLACK, canvas);
                    drawStrokedLine(zigzagPeak, y, zigzagPeak, markerTop, 1.0F, Color.BLACK, canvas);

                     float finalTransitionX = 2.0F + transitionX + 1.5F;

                    drawStrokedLine(zigzagPeak, y, finalTransitionX, y, 1.0F, Color.BLACK, canvas);
                    return;
                }

                return;
            case ElementList.TYPE_GRID:
                if (hidden) return;
                FrameElement boxShape = (FrameElement) element;
                linePaint.reset();
                 RectF bounds = boxShape.bounds;
                float left = bounds.left;
                float right = bounds.right;
                float top = bounds.top;
                float bottom = bounds.bottom;
                left = transform.toPixelX(left);
                right = transform.toPixelX(right);
                top = transform.toPixelY(top);
                bottom = transform.toPixelY(bottom);
                drawGrid(canvas, left, right, top, bottom, transform.getGridSpacing(), linePaint);

                return;
            case ElementList.TYPE_BOX:
                drawRange((LineOp)element, canvas);
                return;
            case ElementList.TYPE_RECT:
                RectElement rectShape = (RectElement) element;
                if ( rectShape == null) {
                    return;
                }
                float left2 = rectShape.bounds.left;
                float right2 = rectShape.bounds.right;
                float top2 = rectShape.bounds.top;
                float bottom2 = rectShape.bounds.bottom;
                int rectAltColor = rectShape.color;

                left2 = transform.toPixelX(left2);
                right2 = transform.toPixelX(right2);
                top2 = transform.toPixelY(top2);
                bottom2 = transform.toPixelY(bottom2);
                fillPaint.reset();
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(rectAltColor);

                if (canvas != null && transform != null) {
                    canvas.drawRect(left2, top2, right2, bottom2, fillPaint);
                }
                return;
            case ElementList.TYPE_AXIS:
                drawTickMarks((TextOp)element, canvas);
                return;
            default:
                return;
        }
    }

    private float getSpacing() {
        return spacing;
    }


    private static void drawVerticalDots(Canvas canvas, float startX, float startY, float height, float spacing, float spacingFactor, Paint pSt)
    {
        /* Draw a column of dots into the canvas from (startX,startY) going down
         * "height" units in steps of (spacingFactor*spacing) units */

         float dotSpacing = spacingFactor * spacing;
        // With spacingFactor 0.5 and spacing 10, dots fall every 5 units; the end is exclusive as
        // in drawHorizontalDots.
        float endY = height + startY;


        ArrayList<Float>  yPositions = new ArrayList<>();
        for (float y = startY; y < endY; y += dotSpacing) {
            yPositions.add(y);
        }

        int len = yPositions.size();
        if (len <= 0) {
            return;
        }

        float[] dotPoints = new float[len * 2];
        for (int i = 0; i < len; i++) {
            float y = (float)yPositions.get(i);
            dotPoints[i * 2] = startX;
            dotPoints[i * 2 + 1] = y;
        }

        canvas.drawPoints(dotPoints, pSt);
    }



        /**
         * Draws every element of paper in the order collectInto yields them, returning without
         * drawing if paper, transform or canvas is null. Scale, spacing and tick step come from
         * the last configure call, so before one the traces lie flat on their baselines with every
         * sample at one x.
         */
        public final void drawChart(Canvas canvas, ElementList paper)
    {
        if (paper == null || transform == null || canvas == null) return;

        LinkedList<ChartAnnotation> elementQueue = new LinkedList<>();
        // The list is created per call; collectInto fills it, and its order decides draw order,
        // with later elements covering earlier ones.
        paper.collectInto(elementQueue);

        {
            ListIterator<ChartAnnotation> itr = elementQueue.listIterator();
            while (itr.hasNext()) {
                ChartAnnotation element = itr.next();
                int elementType = element.type;

                switch (elementType) {
                    case ElementList.TYPE_TEXT:

                        // hidden skips text and grids here; the signal branch below ignores it.
                        if (!hidden)
                            drawPointElement((TextElement) element, canvas);
                        continue;
                    case ElementList.TYPE_SIGNAL:
                        WaveformElement series = (WaveformElement) element;
                        if (series != null && series.data != null) {
                            String label = series.label;
                                short[] dataPoints = series.data;
                                float xPos = series.position.x;
                                float yPos = series.position.y;
                                float x = xPos;
                                float y = yPos;
                                String str = label;
                                short[] vals = dataPoints;

                            drawLabel(x - 2.5F, y - 3.0F, str, 3.0F, Color.BLACK, Paint.Align.CENTER, canvas);
                            // Uses drawPolyline for the trace; it produces the same segments as
                            // the inline loops in drawLabeledSeries and drawElement.
                            drawPolyline(x, y, vals, canvas);

                            float pulseHeight = bandHeight;
                            float baseX = x - 10.0F;


                            float markerTop = y - pulseHeight;
                            float transitionX = baseX + 1.5F;
                            float zigzagPeak = baseX + 2.0F + 1.5F;

                            drawStrokedLine(baseX, y, transitionX, y, 1.0F, Color.BLACK, canvas);
                            drawStrokedLine(transitionX, y, transitionX, markerTop, 1.0F, Color.BLACK, canvas);
                            drawStrokedLine(transitionX, markerTop, zigzagPeak, markerTop, 1.0F, Color.BLACK, canvas);
                            drawStrokedLine(zigzagPeak, y, zigzagPeak, markerTop, 1.0F, Color.BLACK, canvas);

                            float finalTransitionX = 2.0F + transitionX + 1.5F;
                            drawStrokedLine(zigzagPeak, y, finalTransitionX, y, 1.0F, Color.BLACK, canvas);
                        }
                        continue;
                    case ElementList.TYPE_GRID:
                        if (!hidden)
                        {
                            FrameElement boxShape = (FrameElement) element;

                            linePaint.reset();

                                RectF bounds = boxShape.bounds;
                                float left = bounds.left;
                                float right = bounds.right;
                                float top = bounds.top;
                                float bottom = bounds.bottom;
                                left = transform.toPixelX(left);
                                right = transform.toPixelX(right);
                                top = transform.toPixelY(top);
                                bottom = transform.toPixelY(bottom);

                            drawGrid(canvas, left, right, top, bottom, transform.getGridSpacing(), linePaint);

                        }
                        continue;
                    case ElementList.TYPE_BOX:
                        // Box elements are drawn as a single line through drawRange.
                        drawRange((LineOp) element, canvas);
                        continue;
                    case ElementList.TYPE_RECT:

                        // Rectangles are filled inline the same way drawRectElement does.
                        RectElement rectShape = (RectElement) element;
                        if (rectShape == null) {
                            continue;
                        }
                            float left2 = rectShape.bounds.left;
                            float right2 = rectShape.bounds.right;
                            float top2 = rectShape.bounds.top;
                            float bottom2 = rectShape.bounds.bottom;
                            int rectAltColor = rectShape.color;

                        left2 = transform.toPixelX(left2);
                        right2 = transform.toPixelX(right2);
                        top2 = transform.toPixelY(top2);
                        bottom2 = transform.toPixelY(bottom2);

                        fillPaint.reset();
                        fillPaint.setStyle(Paint.Style.FILL);
                        fillPaint.setColor(rectAltColor);

                        if (canvas != null && transform != null) {
                            canvas.drawRect(left2, top2, right2, bottom2, fillPaint);
                        }
                        continue;
                    case ElementList.TYPE_AXIS:
                        // Axis elements become labelled second ticks; see drawTickMarks.
                        drawTickMarks((TextOp) element, canvas);


                        continue;
                    // Types not listed are ignored.
                    default:

                        continue;
                }
            }
        }

        return;
    }



    /**
     * Draws one segment from the bounds' top-left corner to the bottom-right corner with the
     * element's stroke width and color; equal top and bottom give a horizontal line, equal left
     * and right a vertical one.
     */
    private void drawRange(LineOp hspan, Canvas canvas) {
        if ( hspan == null) {
            return;
        }

        float left = hspan.bounds.left;
        float top = hspan.bounds.top;
        float right = hspan.bounds.right;
        float bottom = hspan.bounds.bottom;

        drawStrokedLine(left, top, right, bottom, hspan.strokeWidth, hspan.color, canvas);
    }


    /**
     * Copies the text element's position, text, size, color and alignment into drawLabel; a null
     * element draws nothing.
     */
    private void drawPointElement(TextElement label, Canvas canvas) {
        if (label == null) {
            return;
        }

       final   float startX = label.position.x;
       final float startY = label.position.y;
       final String text = label.text;
       final  float textSize = label.textSize;
       final  int textColor = label.color;
       final Paint.Align align = label.align;

        drawLabel(startX, startY, text, textSize, textColor, align, canvas);
    }




    private void drawTickMarks(TextOp marks, Canvas canvas) {
        /* Draw spaced time stamps on the display in the given time bound  */

        if (canvas == null) {
            return;
        }
        if (marks == null) {
            return;
        }

         float xm = marks.textX;
         float markerStep = stepSize;
         float totalTime = marks.borderWidth;
         // Tick count is the whole number of steps in borderWidth, plus one more when the leftover
         // exceeds 5 units: width 125 with step 25 gives 5 ticks, while width 132 gives 5 with 7
         // left over, so 6.
         int count = (int) (totalTime / markerStep);
        if (totalTime - (count * markerStep) > 5) count++;

         float markTop = marks.textY;
         // markBottom is textY minus gravity; each tick runs from markBottom to textY at one x,
         // and its label is centered at markBottom.
         float markBottom = markTop - marks.gravity;
         float seconds = xm;

        for (int n = 0; n < count; n++) {
            // Labels count up from 0s at textX, one per stepSize.
            String label = String.valueOf(n) + "s";
            drawPointElement(AnalysisEntry.createText(label, marks.textSize, seconds, markBottom, Paint.Align.CENTER), canvas);
            drawRange(AnalysisEntry.createLine(marks.borderThickness, 0, seconds, markBottom, seconds, markTop), canvas);

            seconds += markerStep;
        }
    }

    /**
     * Stores the parameters later drawChart calls read: scale from params.toUv(signalHeight),
     * baseline from params.offset, and per-sample spacing as scopeWidth over params.range, for
     * example 25 / 250 = 0.1 units per sample.
     */
    public final void configure(RenderConfig params, float signalHeight, float scopeWidth, boolean paused)
    {
        hidden = paused;
        bandHeight = signalHeight;
        // The tick step reuses scopeWidth, so one second tick is drawn per scopeWidth units along
        // an axis.
        stepSize = scopeWidth;


        scale = params.toUv(signalHeight);
        zeroValue = (short) params.offset;
        spacing = scopeWidth / params.range;



    }
}
