/*
 * Routes each annotation by its type code to the matching draw method of the ChartRenderer it was
 * built for.
 */
package com.brivelio.render;

import com.brivelio.render.element.FrameElement;
import com.dallatec.print.element.LineOp;
import com.brivelio.render.element.RectElement;
import com.brivelio.render.element.TextElement;
import com.dallatec.print.element.TextOp;
import com.dallatec.print.element.WaveformElement;

final class RenderDispatcher implements RenderListener {
	final ChartRenderer owner;

	RenderDispatcher(ChartRenderer r) {
		owner = r;
	}

	@Override
	public final void onElement(ChartAnnotation e) {
		// The cast follows the type code, so an element whose code does not match its class throws
		// ClassCastException. Unknown codes are ignored.
		switch (e.type) {
		case ElementList.TYPE_TEXT:
			// Suppression skips only text and grid elements; traces, boxes, rectangles and the
			// time axis are still drawn.
			if (owner.suppressed) {
				return;
			}
			TextElement text = (TextElement) e;
			owner.drawTextItem(text);
			break;
		case ElementList.TYPE_SIGNAL:
			WaveformElement rendElement = (WaveformElement) e;
			owner.drawTrace(rendElement);
			break;
		case ElementList.TYPE_GRID:
			if (owner.suppressed) {
				return;
			}
			FrameElement grid = (FrameElement) e;
			owner.drawGridItem(grid);
			break;
		case ElementList.TYPE_BOX:
			LineOp box = (LineOp) e;
			owner.drawBox(box);
			break;
		case ElementList.TYPE_RECT:
			RectElement rect = (RectElement) e;
			owner.drawFilledRect(rect);
			break;
		case ElementList.TYPE_AXIS:
			TextOp timeAxis = (TextOp) e;
			owner.drawTimeAxis(timeAxis);
			break;
		default:
			break;
		}
	}
}
