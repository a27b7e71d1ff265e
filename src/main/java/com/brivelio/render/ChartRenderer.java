/*
 * Renders a BaseLayout's annotations onto a bitmap or into a one-page PDF. For bitmaps,
 * renderToBitmap copies several values from the layout into a new instance: the paper, the
 * vertical scale derived from gain, the baseline offset and the per-sample step. The layout then
 * dispatches each annotation through a RenderDispatcher back to the draw methods, and all of them
 * paint on the shared canvas field. Layout x values are converted with the paper's pixel ratio,
 * and y values with its scale. The PDF path leaves these fields unused and hands drawing to a
 * separate chart renderer class.
 */
package com.brivelio.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;

import com.brivelio.render.element.FrameElement;
import com.dallatec.print.element.LineOp;
import com.brivelio.render.element.RectElement;
import com.brivelio.render.element.TextElement;
import com.dallatec.print.element.TextOp;
import com.dallatec.print.element.WaveformElement;
import com.dallatec.print.layout.BaseLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Draws the elements of one BaseLayout onto an RGB_565 bitmap and also builds single-page PDFs
 * through the calnenex chart renderer. The fields are set for each render, so an instance serves one layout
 * at a time.
 */
public class ChartRenderer {

	Paper pageSize = null;
	BaseLayout report = null;
	float scale = 0, stepWidth = 0;
	/**
	 * This is the baseline sample value subtracted before scaling. renderToBitmap replaces the
	 * 2048 default with the settings offset.
	 */
	short step = 2048;

	private Bitmap bitmap = null;
	Canvas canvas = null;
	boolean suppressed = false;
	private final RenderListener listener = new RenderDispatcher(this);
	Paint gridPaint,fillPaint,textPaint;
	public ChartRenderer() {
		gridPaint = new Paint();
		fillPaint = new Paint();
		textPaint = new Paint();
	}

	/**
	 * With step 2048 and scale 0.0366, sample 2148 gives 100 × 0.0366 = 3.66. Samples below the
	 * baseline give negative heights.
	 */
	private float valueToHeight(int value) {
		return scale * (value - step);
	}

	private static Bitmap creatBitmap(Paper pageSize) {
		if (pageSize == null) {
			return null;
		}
		// Paper pixel sizes are truncated to whole pixels. RGB_565 has no alpha channel, so every
		// pixel is opaque.
		int w = (int) pageSize.widthPx;
		int h = (int) pageSize.heightPx;
		new StringBuilder("creatBitmap--- w=").append(w).append(",h=").append(h);
		return Bitmap.createBitmap(w, h,
				Bitmap.Config.RGB_565);
    }

    private Bitmap renderBitmap() {
		if(report == null || pageSize == null){
			return null;
		}
		bitmap = creatBitmap(pageSize);
		canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
     	report.dispatch(listener);
		return bitmap;
    }
    
    public static Bitmap renderToBitmap(BaseLayout bpl, boolean suppressed){
    	ChartRenderer render = new ChartRenderer();
		final RenderConfig settings = bpl.settings;
		render.report = bpl;
		render.pageSize  = bpl.paper;
		// toUv turns gain into a scale per raw unit. Dividing speed by range gives the horizontal
		// distance between consecutive samples.
		render.scale = settings.toUv(bpl.gain);
		render.step = (short) settings.offset;
		render.stepWidth = bpl.speed / settings.range;
		render.suppressed = suppressed;
		return render.renderBitmap();
    }

	// draws a rectangular marker pulse of the given height
	private void drawMarker(float left, float y, float gain) {
		// Traces a square pulse rising gain above y. It runs flat for 1.5 units from left, goes
		// up, runs 2 units across, comes down, then runs flat again to left + 5. All values stay
		// in layout units for drawLine to convert.
		final float top = y - gain;
		final float riseX = left + 1.5f;
		final float fallX = left + 2 + 1.5f;
		drawLine(left, y, riseX, y, 1, Color.BLACK);
		drawLine(riseX, y, riseX, top, 1, Color.BLACK);
		drawLine(riseX, top, fallX, top, 1, Color.BLACK);
		drawLine(fallX, y, fallX, top, 1, Color.BLACK);
		drawLine(fallX, y, 2 + riseX + 1.5f, y, 1, Color.BLACK);
	}

	private void drawLine(float left, float start, float right, float end,
			float width, int color) {
		gridPaint.reset();
		gridPaint.setStyle(Paint.Style.FILL);
		gridPaint.setColor(color);
		gridPaint.setStrokeWidth(width);
		// Conversion happens here, x through the pixel ratio and y through the scale, so callers
		// pass layout units. Nothing is drawn until a bitmap canvas exists.
		if (canvas != null && pageSize != null) {
			canvas.drawLine(pageSize.applyPixelRatio(left), pageSize.applyScale(start),
					pageSize.applyPixelRatio(right), pageSize.applyScale(end), gridPaint);
		}
	}

	private void fillRect(float left, float top, float right, float bottom,
			int color) {
		fillPaint.reset();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(color);
		if (canvas != null && pageSize != null) {
			// Unlike drawLine, these coordinates are used as canvas pixels without conversion.
			canvas.drawRect(left, top, right, bottom, fillPaint);
		}
	}

	private void drawLabel(float x, float y, String label, float size,
			int color, Paint.Align align) {
		textPaint.reset();
		textPaint.setColor(color);
		textPaint.setTextSize(pageSize.applyScale(size));
		textPaint.setTextAlign(align);
		if (canvas != null && pageSize != null) {
			canvas.drawText(label, pageSize.applyPixelRatio(x), pageSize.applyScale(y), textPaint);
		}
	}

	private void drawPolyline(float startX, float startY, short data[]) {
		final float step = stepWidth;
		float left = startX;
		// n samples give n − 1 segments, so empty or single-sample arrays draw nothing. left
		// advances before each segment, so the first segment starts one step right of startX.
		for (int i = 0; i < data.length - 1; i++) {
			left += step;
			drawLine(left, startY - valueToHeight(data[i]), left + step, startY
					- valueToHeight(data[i + 1]), 1, Color.BLACK);
		}
	}

	private void drawImage(Bitmap image, float x, float y) {
		if (canvas != null && pageSize != null) {
			canvas.drawBitmap(image, pageSize.applyPixelRatio(x), pageSize.applyScale(y), null);
		}
	}

	static void drawGrid(Canvas canvas, int l, int r, int t, int b, float step,
			Paint paint) {
		if (canvas == null) {
			return;
		}

		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(0);

		// Cell counts are truncated, so partial cells at the right and bottom get no dots. With b
		// − t = 102 and step 4, there are 25 dot rows at t, t + 4, …, t + 96.
		int vGridNum = (int) ((b - t) / step);
		int hGridNum = (int) ((r - l) / step);

		paint.setColor(-404534);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1f);
		// grid points
		for (int j = 0; j < vGridNum; j++) {
			float sy = t + j * step;
			if (sy < t || sy > b) {
				continue;
			}
			for (int k = 0; k < hGridNum; k++) {
				float sx = l + k * step;
				canvas.drawPoint(sx, sy, paint);
			}

		}

		paint.setColor(-546645);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(1f);

		// horizontal lines every 5 steps
		for (int i = 1; i <= (vGridNum / 5); i++) {
			float sy = t + i * 5f * step;
			if (sy < t || sy > b) {
				continue;
			}
			canvas.drawLine(l, sy, r, sy, paint);
		}
		// vertical lines every 5 steps
		for (int k = 1; k <= (hGridNum / 5); k++) {
			float sx = l + (k) * 5f * step;
			canvas.drawLine(sx, t, sx, b, paint);
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0f);
	}

	void drawFilledRect(RectElement rect) {
		if (rect == null) {
			return;
		}
		float left = pageSize.applyPixelRatio(rect.bounds.left);
		float top = pageSize.applyScale(rect.bounds.top);
		float right = pageSize.applyPixelRatio(rect.bounds.right);
		float bottom = pageSize.applyScale(rect.bounds.bottom);
		int color = rect.color;

		fillPaint.reset();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(color);
		if (canvas != null && pageSize != null) {
			canvas.drawRect(left, top, right, bottom, fillPaint);
		}
	}

	void drawTrace(WaveformElement wave) {
		if (wave == null) {
			return;
		}
		String label = wave.label;
		short[] data = wave.data;
		if (data == null) {
			return;
		}
		float startX = wave.position.x;
		float startY = wave.position.y;

		// The label sits at topOffset, 3 units above the trace's start y, and the marker at
		// topOffset + rowHeight. The trace's horizontal start comes from getStripTop.
		float left = report.topOffset;
		float top = left + report.rowHeight;
		
		drawLabel(left, startY - 3, label, 3, Color.BLACK,
				Paint.Align.LEFT);
		
		float pos = report.getStripTop();

		final float step = stepWidth;
		float lastX = pos;
		for (int i = 0; i < data.length - 1; i++) {
			// Stepping works as in drawPolyline: lastX advances before each segment, so the first
			// segment starts one step right of the strip top.
			drawLine(lastX += step, startY - valueToHeight(data[i]), lastX
					+ step, startY - valueToHeight(data[i + 1]), 1, Color.BLACK);
		}

		drawMarker(top, startY, report.gain);
	}
    
    void drawGridItem(FrameElement grid){
    	gridPaint.reset();
      	RectF bound = grid.bounds;
		new StringBuilder("---renderGrid--- bound:").append(bound.toString());
		// Bounds become whole pixels, and the pixel ratio serves as the grid step, so one grid
		// cell spans one horizontal layout unit.
		drawGrid(canvas, (int) (pageSize.applyPixelRatio(bound.left)), (int) (pageSize.applyPixelRatio(bound.right)), (int) (pageSize.applyScale(bound.top)), (int) (pageSize.applyScale(bound.bottom)), report.paper.getPixelRatio(), gridPaint);
    }

	void drawTextItem(TextElement text) {
		if (text == null) {
			return;
		}
		drawLabel(text.position.x, text.position.y, text.text, text.textSize, text.color, text.align);
	}

	void drawBox(LineOp box) {
		if (box == null) {
			return;
		}
		float left = box.bounds.left;
		float top = box.bounds.top;
		float right = box.bounds.right;
		float bottom = box.bounds.bottom;

		float width = box.strokeWidth;
		int color = box.color;

		drawLine(left, top, right, bottom, width, color);
	}
	
	void drawTimeAxis(TextOp timeAxis){
		if ( canvas == null || report == null) {
			return;
		}
		if(timeAxis == null) {
			return;
		}

		int left = (int) timeAxis.textX;
		float interval = report.speed;
		// There is one label per speed interval, plus one at the start. Border width 100 and speed
		// 25 give labels 0s to 4s at left, left + 25, …, left + 100.
		int tNum = (int) (timeAxis.borderWidth / interval) + 1;
		int bottom = (int) timeAxis.textY;
		// Each tick runs from 3 units above bottom down to bottom, with its label centred on the
		// tick at that height.
		int y = bottom - 3;// baseline of the labels
		int pos = left;
		for(int i = 0; i < tNum; i++){
			String text = i + "s";
			float textSize = (int) timeAxis.textSize;
			float x = pos;
			float baseY = y;
			drawTextItem(AnalysisEntry.createText(text, textSize, x, baseY, Paint.Align.CENTER));
			drawBox(AnalysisEntry.createLine(timeAxis.borderThickness, 0, x, baseY, x, bottom));
			pos = (int) (x + interval);
		}
	    float y_timeLine = y + timeAxis.gravity; 
		// After the loop, pos lies one interval past the last tick. With left 10 and interval 25,
		// the axis line runs from 10 to 135, offset from the label baseline by gravity.
		drawBox(AnalysisEntry.createLine(timeAxis.borderThickness, 1, left, y_timeLine, pos, y_timeLine));
	}

	/**
	 * Sets the same fields as renderToBitmap on an existing instance. A null layout leaves the
	 * previous state unchanged.
	 */
	private void applyLayout(BaseLayout bpl){
    	if(bpl == null){
    		return;
    	}
    	report = bpl;
       	pageSize  = bpl.paper;
       	RenderConfig settings = bpl.settings;
    	scale = settings.toUv(bpl.gain);
       	step = (short) settings.offset;
    	stepWidth = bpl.speed / settings.range;
     }

    /**
     * Writes one page sized to the paper's pixels. Waveform elements are shifted 12 units right in
     * place while the chart is drawn and moved back afterwards, because the layout shares those
     * objects.
     */
    public static void exportPdf(BaseLayout bpl, boolean super_noise,String filename) throws FileNotFoundException, IOException{
    	PdfDocument document = new PdfDocument();
    	try {
    	com.calnenex.chart.render.ChartRenderer render = new com.calnenex.chart.render.ChartRenderer();
    	Paper paper  = bpl.paper;
    	PdfDocument.PageInfo pageinfo = new  PdfDocument.PageInfo.Builder((int)paper.widthPx,(int)paper.heightPx,1).create();
		new StringBuilder("---getPdfData---  filename:").append(filename).append(",bpl.size:").append(bpl.items.size());
		new StringBuilder("---getPdfData---  ").append(paper.toString());
		PdfDocument.Page page = document.startPage(pageinfo);
		Canvas canvas = page.getCanvas();
		canvas.drawColor(Color.WHITE);
		
        final RenderConfig settings = bpl.settings;
		LinkedList<ChartAnnotation> views = new LinkedList<ChartAnnotation>();
		// The annotations are copied under the layout's lock, so the shifting loops iterate a
		// snapshot, not the live list.
		bpl.collectInto(views);
		for (ChartAnnotation a : views) {
			if (a.type == ElementList.TYPE_SIGNAL) {
				((WaveformElement) a).position.x += 12;
				}
		}
		try {
			render.configure(settings, bpl.gain, bpl.speed,super_noise);
			// The external renderer sizes its transform in millimetres from the paper's scale and
			// oriented height before drawChart reads the layout.
			int pageWidthMm = paper.getScale();
			int pageHeightMm = paper.getOrientedHeightMm();
			render.transform.setSizeMm(pageWidthMm, pageHeightMm);
			render.transform.init(72);
			render.drawChart(canvas, bpl);
		} finally {
			// This runs even if drawing throws, so the waveform positions are restored and the
			// page is finished.
			for (ChartAnnotation a : views) {
				if (a.type == ElementList.TYPE_SIGNAL) {
					((WaveformElement) a).position.x -= 12;
				}
			}
			document.finishPage(page);
		}
		
		// The file is opened only after the page is finished. The stream is closed whether or not
		// writeTo fails, and the outer finally closes the document in every case.
		FileOutputStream stream = new FileOutputStream(filename);
		try {
			document.writeTo(stream);
		} finally {
			stream.close();
		}
    	} finally {
			document.close();
    	}
    }

	private void setSuppressed(boolean suppressed) {
    	  this.suppressed = suppressed;
    }

	private static void doNothing() {
	}

    private float getStepWidth(){
    	return this.stepWidth;
    }
}
