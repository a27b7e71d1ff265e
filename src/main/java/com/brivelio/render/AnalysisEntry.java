/*
 * Static factories for the render elements the layouts place on a page. Each call makes a fresh
 * element, stamps it with an ElementList type tag and fills colour, position or bounds from its
 * arguments. No state is kept, so callers own the returned objects and add them to their own
 * lists.
 */
package com.brivelio.render;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.brivelio.render.element.RectElement;
import com.brivelio.render.element.FrameElement;
import com.dallatec.print.element.LineOp;
import com.brivelio.render.element.TextElement;
import com.dallatec.print.element.TextOp;
import com.dallatec.print.element.WaveformElement;

public final class AnalysisEntry {

    /**
     * Every sample is scanned for the range, with max and min seeded from the first one, so a
     * non-null array needs at least one sample. For {3, -2, 7}, max is 7 and min is -2. A null
     * label keeps the element's default, and null data leaves min and max untouched.
     */
    public static WaveformElement createWaveform(String ecg_name, short[] ecg_data,float ecg_x,float ecg_y) {
		WaveformElement ecgElement = new WaveformElement();
		if(ecg_name != null){
			ecgElement.label = ecg_name;
		}

        ecgElement.data = ecg_data;
		if (ecgElement.data != null) {
			int max = ecg_data[0];
			int min = ecg_data[0];
			for (int i = 0; i < ecg_data.length; i++) {
				short s = ecg_data[i];
				max = Math.max(s, max);
				min = Math.min(s, min);
			}
			ecgElement.max = (short) max;
			ecgElement.min = (short) min;
		}
		ecgElement.setPosition(ecg_x, ecg_y);
		// element type: waveform
		ecgElement.type = ElementList.TYPE_SIGNAL;
		return ecgElement;
	}
	
	public static TextElement createText(String text,float size,float x,float y,Paint.Align align) {
		TextElement textElement = new TextElement();
		// element type: text
		textElement.type = ElementList.TYPE_TEXT;
		textElement.textSize = size;
		textElement.setPosition(x, y);
		textElement.text = text;
		textElement.align = align;
		textElement.color = Color.BLACK;
		return textElement;
	}

    public static LineOp createLine(float width, int style, float x1, float y1,
                                     float x2, float y2) {
		LineOp lineOpElement = new LineOp();
		lineOpElement.color = Color.BLACK;
		// element type: line
		lineOpElement.type = ElementList.TYPE_BOX;
		// The endpoints are stored as (x1, y1) and (x2, y2) without reordering, so bounds can have
		// left greater than right.
		lineOpElement.bounds.set(x1, y1, x2, y2);
		lineOpElement.style = style;
		lineOpElement.strokeWidth = width;
		return lineOpElement;
		
	}

	private static RectElement createBox(int color, float x1, float y1, float x2, float y2) {
		RectElement boxElement = new RectElement();
		boxElement.color = color;
		boxElement.bounds.set(x1, y1, x2, y2);
		// element type: box
		boxElement.type = ElementList.TYPE_RECT;
		return boxElement;
	}
	
	
	public static FrameElement createFrame(RectF rectF) {
		FrameElement element = new FrameElement();
		// element type: frame
		element.type = ElementList.TYPE_GRID;
		// The passed RectF itself is kept, so later edits to it change the frame's bounds but not
		// its position, which is read here from the top-left corner.
		element.bounds = rectF;
		element.setPosition(rectF.left, rectF.top);
		return element;
	}

    /**
     * Describes a vertical dotted line at x from yTop to yBottom through TextOp fields, with
     * dashes and gaps of 1 and a thickness of 3.
     */
    private static TextOp createGridLine(float x, float yTop, float yBottom) {
		TextOp line = new TextOp();
		line.textColor = Color.BLACK;
		line.borderThickness = 3f;
		line.dashLength = 1f;
		line.textX = x;
		line.textY = yTop;
		line.endY = yBottom;
		line.gapLength = 1f;
		// element type: dotted line
		line.type = ElementList.TYPE_AXIS;
		return line;
	}
	
}
