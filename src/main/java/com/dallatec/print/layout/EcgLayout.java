/*
 * Lays out an ECG page. Lead waveforms go into the extra list, and the border, separator and axis
 * hooks add a page frame, short corner marks and a seconds scale with a size caption. setLeadData
 * picks a label row from LeadConstants by lead type and places the rows with one spacing scheme,
 * while setWaveforms places elements the caller has already built. Every waveform gets x =
 * topOffset (15 mm) and a y set by the scheme.
 */
package com.dallatec.print.layout;

import android.graphics.Paint;
import android.graphics.RectF;

import com.brivelio.render.AnalysisEntry;
import com.brivelio.render.element.FrameElement;
import com.dallatec.print.element.LineOp;
import com.dallatec.print.element.WaveformElement;

import java.util.LinkedList;

public class EcgLayout extends BaseLayout {
	
	public EcgLayout() {
		super();
		this.leftOffset = 5;
	}

    private void addWaveform(WaveformElement element) {
		addExtra(element);
	}

    private void addSingleLead(short[] values, String label) {
        addExtra(AnalysisEntry.createWaveform(label, values, this.topOffset, 40.0f));
	}

	private void addLeadsByWidth(short[][] valuesArray, String[] labels) {
		// Each y is the previous one plus the width entry plus 1, giving 29, 46, 57, 61 and so on.
		// labels may have at most 12 entries, and valuesArray needs at least as many rows as
		// labels.
		float[] tagWidths = { 28.0f, 16.0f, 10.0f, 3.0f, 15.0f, 15.0f, 5.0f,
				11.0f, 19.0f, 18.0f, 16.0f, 15.0f };
		float ecg_x = 0.0f;
        for (int i = 0; i < labels.length; i++) {
			ecg_x += tagWidths[i] + 1f;
            addExtra(AnalysisEntry.createWaveform(labels[i], valuesArray[i], this.topOffset,
					ecg_x));
		}
	}

    private static String[] getLeadLabels(LeadConstants.LeadType leadType) {
		switch (leadType) {
		case ECG_1:
			return LeadConstants.LEAD_LABELS[0];
		case ECG_3:
			return LeadConstants.LEAD_LABELS[1];
		case ECG_8:
			return LeadConstants.LEAD_LABELS[3];
		default:
			break;
		}
		return null;
	}

	private void addLeadsStepped(short[][] valuesArray, String[] labels) {
		int ecg_y = 20;
		for (int i = 0; i < valuesArray.length; i++) {
            WaveformElement ecgElement = AnalysisEntry.createWaveform(labels[i],
                    valuesArray[i], this.topOffset, ecg_y);
			ecg_y += 17;
			addExtra(ecgElement);
		}
	}

    private void addLeadsEvenly(short[][] valuesArray, String[] labels) {
		int items = valuesArray.length;
		int original_gap = 40;
        int heightMm = this.paper.getOrientedHeightMm();
        // Integer division of the oriented height, less the 40 mm start, by the row count. For the
        // A4 preset and 7 rows, (287 - 40) / 7 = 35, so y runs 40, 75 and so on up to 250. An
        // empty valuesArray throws ArithmeticException here.
        int gap = (heightMm - original_gap) / items;
		new StringBuilder("init3---  num=").append(items).append(",stepY=").append(gap);
		for (int i = 0; i < valuesArray.length; i++) {
            WaveformElement ecgElement = AnalysisEntry.createWaveform(labels[i],
                    valuesArray[i], this.topOffset, original_gap);
			original_gap += gap;
			addExtra(ecgElement);
		}
	}

    private void addLeadsSpaced(short[][] valuesArray, String[] labels) {
		int size = valuesArray.length;
		int original_gap = 25;
        int heightMm = this.paper.getOrientedHeightMm();
        // Uses the same scheme from y 25, so the A4 step for 7 rows is 262 / 7 = 37. The loop runs
        // over labels, so valuesArray needs at least that many rows.
        int gap = (heightMm - original_gap) / size;
		for (int i = 0; i < labels.length; i++) {
            WaveformElement ecgElement = AnalysisEntry.createWaveform(labels[i],
                    valuesArray[i], this.topOffset, original_gap);
			original_gap += gap;
			addExtra(ecgElement);
		}
	}

	public final void setLeadData(LeadConstants.LeadType leadType, short[][] leadData) {
		String[] tag_array = null;
		// Only ECG_1, ECG_3 and ECG_8 set labels; for ECG_4, tag_array stays null and the loop
		// below throws NullPointerException.
		switch (leadType) {
		case ECG_1:
			tag_array = LeadConstants.LEAD_LABELS[0];
			break;
		case ECG_3:
			tag_array = LeadConstants.LEAD_LABELS[1];
			break;
		case ECG_8:
			tag_array = LeadConstants.LEAD_LABELS[3];
			break;
		default:
			break;
		}
		for (int i = 0; i < tag_array.length; i++) {
			new StringBuilder("initEcgData tag[").append(i).append("]=").append(tag_array[i]);
		}
		// ECG_1 uses only the first row. ECG_3 allows at most 7 rows for its 7 labels, and ECG_8
		// needs at least 12 rows.
		switch (leadType) {
		case ECG_1:
            addSingleLead(leadData[0], tag_array[0]);
			break;
		case ECG_3:
            addLeadsEvenly(leadData, tag_array);
			break;
		case ECG_8:
            addLeadsByWidth(leadData, tag_array);
			break;
		default:

			break;
		}
	}

	public final void setWaveforms(WaveformElement[] ecgLeads, float[] dataLen) {
		if (ecgLeads == null) {
			return;
		}
		boolean isExistDataLen = true;
		if (dataLen == null) {
			isExistDataLen = false;
		}
		int items = ecgLeads.length;
		int original_gap = 40;
		// With dataLen, rows pack from 0, each placed at the previous y + dataLen[i] + 1,
		// truncated, so {20, 30} gives 21 and 52. Without it, rows start at 40 and step (height -
		// 40) / items. Null entries are skipped and do not advance y.
		if (isExistDataLen) {
			original_gap = 0;
		}
        int heightMm = this.paper.getOrientedHeightMm();
        int gap = (heightMm - 40) / items;
		new StringBuilder("initEcgData offsetArray---  num=").append(items).append(",stepY=")
				.append(gap);
		for (int i = 0; i < ecgLeads.length; i++) {
			WaveformElement ecgElement = ecgLeads[i];
			if (ecgElement != null) {
				if (isExistDataLen) {
                    float offsetValue = dataLen[i];
					original_gap = (int) (offsetValue + 1.0f + original_gap);
				}
                ecgElement.setPosition((float)this.topOffset, (float)original_gap);
				// element type: waveform
				ecgElement.type = 2;
				if (!isExistDataLen) {
					original_gap += gap;
				}

				addExtra(ecgElement);
			}
		}
	}
	
	@Override
	protected final void addBorder(LinkedList addTo) {
		super.addBorder(addTo);
        int heightMm = this.paper.getOrientedHeightMm();
        int widthMm = this.paper.getScale();
		RectF rectF = new RectF();
		// The frame is the page inside the margins, from (0, 5) to (200, 282) on the A4 preset.
		rectF.set(this.margin.left + 0, this.margin.top + 0, widthMm
				- this.margin.right - 0, heightMm - this.margin.bottom - 0);

		FrameElement rect = AnalysisEntry
				.createFrame(rectF);
		addTo.add(rect);
	}

	@Override
	protected final void addSeparators(LinkedList addTo) {
		super.addSeparators(addTo);
        // Adds 2 mm corner marks. Verticals stand at x 0 and at the right edge, from height - 2 to
        // height, and horizontals end at the right edge at y 0 and at y height. On the A4 preset
        // that is x 199.5, y 285 to 287, and x 197.5 to 199.5.
        float rightEdgeX = (this.paper.getScale()) - 0.5f;
        int heightMm = this.paper.getOrientedHeightMm();
        float tickStart = heightMm - 2;
        float tickEnd = heightMm;

        float leftEdge = rightEdgeX - 2.0f;
		LineOp rightEdgeVertical = AnalysisEntry.createLine(1.0f, 0, 0, tickStart,
                0, tickEnd);
		LineOp leftEdgeVertical = AnalysisEntry.createLine(1.0f, 0, rightEdgeX,
				tickStart, rightEdgeX, tickEnd);
        LineOp topEdge = AnalysisEntry.createLine(1.0f, 0, leftEdge, 0, rightEdgeX, 0);
		LineOp bottomEdge = AnalysisEntry.createLine(1.0f, 0, leftEdge, tickEnd,
				rightEdgeX, tickEnd);
		addTo.add(rightEdgeVertical);
		addTo.add(leftEdgeVertical);
		addTo.add(topEdge);
		addTo.add(bottomEdge);
	}

	@Override
	protected final void addAxes(LinkedList addTo) {
		super.addAxes(addTo);
		int originX = clearItems();
		float tickInterval = this.speed;
		int wave_width_start_x = this.topOffset + this.rowHeight
				+ this.footerGap + this.waveWidth;
		// With defaults this is 250 / 25 = 10, giving 11 ticks from 0 s to 10 s. A speed of 0
		// casts the infinite quotient to Integer.MAX_VALUE, the + 1 wraps negative and no ticks
		// are drawn. A negative speed also draws none.
		float secondCount = this.waveWidth / tickInterval;
		int segmentCount = (int) secondCount + 1;
        int heightMm = this.paper.getOrientedHeightMm();
		int margin_bottom = this.margin.bottom;
		// Ticks rise 3 mm from the bottom margin, 279 to 282 on the A4 preset. Their labels sit at
		// 279, and the style-1 axis line runs at 280.5.
		int startY = heightMm - margin_bottom;
        int tickTop = startY - 3;
        int tickBottom = startY;
		String tickLabel;
		float currentX = originX;
		float f1;
		int i;
		for (i = 0; i < segmentCount; i++) {
			tickLabel = new StringBuilder(String.valueOf(i)).append("s")
					.toString();
			f1 = currentX;
            addTo.add(AnalysisEntry.createText(tickLabel, 2, f1, tickTop, Paint.Align.CENTER));
            addTo.add(AnalysisEntry.createLine(1.0f, 0, f1, tickTop, f1, tickBottom));
			// Not truncated, so a speed of 12.5 gives 27, 39.5, 52. The loop leaves
			// currentX one step past the last tick, 302 by default, where the axis ends.
			currentX = tickInterval + f1;
		}
		float axisY = tickTop + 1.5f;
        addTo.add(AnalysisEntry.createLine(1.0f, 1, originX, axisY, currentX, axisY));
		// The caption shows the paper's width, oriented height and precision, right-aligned at x
		// 267 and y 284 with defaults.
		tickLabel = "(" + this.paper.getScale() + "mm * "
				+ this.paper.getOrientedHeightMm() + " mm)  @ ("
				+ this.paper.getPrecision() + " dpi)";
        String item = tickLabel;
        int textX = wave_width_start_x - 10;
        int textY = tickBottom + 2;
        addTo.add(AnalysisEntry.createText(item, 2, textX, textY, Paint.Align.RIGHT));
	}

}
