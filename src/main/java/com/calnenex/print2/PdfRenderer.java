/*
 * Turns the stored EcgLeadGroup and RenderConfig into a paged PDF. renderPdf sets the paper size
 * and margins, taking them from the print attributes or from an A4 default, and then works out how
 * many lead rows fit on a page and how many samples fit in a row. It splits the series into one
 * bundle per page. For each page it draws the border and grid first, then the waveforms with
 * timestamps, a footer, a speed/gain caption and a page counter. waveConfig and ecgSeries are
 * package fields that EcgPrintHelper.setSamples sets before writePdf is called.
 */
package com.calnenex.print2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;

import com.brivelio.render.AnalysisEntry;
import com.brivelio.render.ElementList;
import com.brivelio.render.Paper;
import com.brivelio.render.RenderConfig;
import com.dallatec.print.element.LineOp;
import com.dallatec.print.element.TextOp;
import com.calnenex.print.ReportPrintSettings;
import com.calnenex.chart.render.ChartRenderer;
import com.calnenex.chart.render.EcgLead;
import com.calnenex.chart.render.EcgLeadGroup;
import com.calnenex.chart.render.LeadGroupBundle;
import com.calnenex.chart.render.LeadGroupSplitter;
import com.calnenex.chart.render.PaperDrawer;
import com.calnenex.chart.render.PrintLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public final class PdfRenderer {
	/**导联名称和波形的间距*/
	static final int LEAD_LABEL_GAP = 10;

	RenderConfig waveConfig;
	EcgLeadGroup ecgSeries;
	Context appContext;

	public PdfRenderer(Context context) {
		// Keeping the application context rather than the caller's context means the renderer does
		// not hold on to an Activity.
		appContext = context.getApplicationContext();
	}
	
	/**
	 * Gives each lead the next row in a running counter across groups. With two groups of three
	 * leads and a 20 mm row, the leads land at top+20, 40 and 60, then at 80, 100 and 120. The
	 * timestamps sit at top+5 and top+65, so each later group's time shares the offset of the
	 * previous group's last lead.
	 */
	private ElementList buildLeadElements(LeadGroupBundle bundle, float leftMm, float topMm, float lineWidthMm) {
		ElementList list = new PdfRenderOwner(this);
		ArrayList<EcgLeadGroup> lineList = bundle.getGroups();
		int line = 0;
		for (int i = 0; i < lineList.size(); i++) {
			EcgLeadGroup eg = lineList.get(i);
			ArrayList<EcgLead> les = eg.getLeads();
			int leadLine = line;
			for (int j = 0; j < les.size(); j++) {
				EcgLead le = les.get(j);
				leadLine++;
				list.add(AnalysisEntry.createWaveform(le.name, le.samples, leftMm + LEAD_LABEL_GAP, topMm
						+ lineWidthMm * leadLine));
			}
			// the group's start time goes above its first lead
			list.add(AnalysisEntry.createText(new Date(eg.startTime).toLocaleString(), 3, leftMm + LEAD_LABEL_GAP / 2f, topMm
					+ lineWidthMm * line + LEAD_LABEL_GAP / 2f, Paint.Align.LEFT));
			line = leadLine;
		}
		return list;
	}

		/**
		 * The dpi argument always overrides any printer resolution. The lead spacing sets the
		 * number of rows per page, and the speed sets how many whole seconds fit in a row.
		 */
		private void renderPdf(Context context, FileOutputStream stream, RenderConfig waveConfig, EcgLeadGroup ecgSeries, int dpi, float gainMmPerMv, float speedMmPerS,
				float leadSpaceMm, PrintAttributes printAttributes) throws FileNotFoundException, IOException {
			PrintLayout paperDrawer = new PrintLayout();
			if (printAttributes != null) {
				// printer(true) or not printer(false)
				ReportPrintSettings ecgPaperInfo = new ReportPrintSettings();
				if (printAttributes != null) {
					PrintAttributes.MediaSize mediaSize = printAttributes.getMediaSize();
					// Mils to mm, then truncated: an 8267-mil A4 width gives 209.98, which becomes
					// 209.
					ecgPaperInfo.widthMm = (int) (mediaSize.getWidthMils() / 1000f * 25.4f);
					ecgPaperInfo.heightMm = (int) (mediaSize.getHeightMils() / 1000f * 25.4f);

					PrintAttributes.Margins margins = printAttributes.getMinMargins();
					ecgPaperInfo.marginLeftMm = margins.getLeftMils() / 1000f * 25.4f;
					ecgPaperInfo.marginRightMm = margins.getRightMils() / 1000f * 25.4f;
					ecgPaperInfo.marginTopMm = margins.getTopMils() / 1000f * 25.4f;
					ecgPaperInfo.marginBottomMm = margins.getBottomMils() / 1000f * 25.4f;

					PrintAttributes.Resolution resolution = printAttributes.getResolution();
					ecgPaperInfo.verticalDpi = resolution.getVerticalDpi();
					ecgPaperInfo.horizontalDpi = resolution.getHorizontalDpi();
				}
				paperDrawer.setConfig(ecgPaperInfo);
			} else {
				// pdf
				Paper paperInfo = Paper.PaperSize.A4.paper;
				ReportPrintSettings ecgPaperInfo = new ReportPrintSettings();
				ecgPaperInfo.heightMm = paperInfo.getOrientedHeightMm();
				ecgPaperInfo.widthMm = paperInfo.getScale();
				ecgPaperInfo.horizontalDpi = dpi;
				ecgPaperInfo.verticalDpi = dpi;
				ecgPaperInfo.marginBottomMm = 5;
				ecgPaperInfo.marginLeftMm = 5;
				ecgPaperInfo.marginRightMm = 5;
				ecgPaperInfo.marginTopMm = 5;
				paperDrawer.setConfig(ecgPaperInfo);
			}
			// Both branches end up here, so the dpi argument replaces whatever resolution was read
			// above.
			ReportPrintSettings ecgPaperInfo = paperDrawer.config;
			ecgPaperInfo.horizontalDpi = dpi;
			ecgPaperInfo.verticalDpi = dpi;

			ChartRenderer renderer = new ChartRenderer();
			renderer.configure(waveConfig, gainMmPerMv, speedMmPerS, false);

			int paperWidthMm = ecgPaperInfo.widthMm;
			int paperHeightMm = ecgPaperInfo.heightMm;
			int dpiX = ecgPaperInfo.horizontalDpi;
			int dpiY = ecgPaperInfo.verticalDpi;
			renderer.transform.setSizeMm(paperWidthMm, paperHeightMm);
			renderer.transform.setDpi(dpiX, dpiY);

			// The document attributes are monochrome with zero margins; the media size converts mm
			// back to mils, so 210 mm becomes 8267.
			PrintAttributes.Builder builder = new PrintAttributes.Builder();
			builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME);
			builder.setResolution(
					new PrintAttributes.Resolution("PDF", "PDF", ecgPaperInfo.horizontalDpi, ecgPaperInfo.verticalDpi));
			builder.setMinMargins(new PrintAttributes.Margins(0, 0, 0, 0));
			builder.setMediaSize(
					new PrintAttributes.MediaSize("size:" + ecgPaperInfo.widthMm + "*" + ecgPaperInfo.heightMm + "mm",
							"label", (int) (ecgPaperInfo.widthMm / 25.4f * 1000), (int) (ecgPaperInfo.heightMm / 25.4f * 1000)));

			PrintAttributes attrs = builder.build();

			LeadGroupSplitter splitter = new LeadGroupSplitter();

			// 时间轴的高度设定
			float labelSpaceX = 10;
			float labelSpaceY = 0;
			float rectWidthMm = paperDrawer.gridArea.width() - labelSpaceX;
			float rectHeightMm = paperDrawer.gridArea.height() - labelSpaceY;
			float lineSpace = leadSpaceMm;
			// The grid must hold at least one lead row.
			if (rectHeightMm < lineSpace) {
				throw new IllegalArgumentException(
						"rectHeightMm<ecgLeadSpaceMm :(" + rectHeightMm + "," + lineSpace + ")");
			}

			// 每页 行数
			int linesCount = (int) (rectHeightMm / lineSpace);
			// 每行的点数
			float roundPoint = rectWidthMm / speedMmPerS;
			int lengthPoint = (int) (roundPoint);
			int dataLength = (int) ((float) ecgSeries.sampleRate * lengthPoint);
			// Each bundle returned here becomes exactly one page in the loop below.
			ArrayList<LeadGroupBundle> ecgUnits = EcgLeadGroup.splitGroups(ecgSeries.downsample(dataLength), linesCount);

			PrintedPdfDocument document = new PrintedPdfDocument(context, attrs);
			for (int p = 0, max = ecgUnits.size(); p < max; p++) {
				LeadGroupBundle lineBundle = ecgUnits.get(p);
				// Only one page may be open at a time, so each page is finished before the next
				// startPage call.
				PdfDocument.Page page = document.startPage(p);
				Canvas canvas = page.getCanvas();
				canvas.drawColor(Color.WHITE);
				// 绘制边框和网格
				ElementList elemListA = null;
				{
					if (paperDrawer.config == null) {
						elemListA = null;
					} else {
						// Draws the four edges of the printable area, then a frame around the grid
						// area inside it.
						elemListA = new PaperDrawer(paperDrawer);
						RectF rectA = new RectF(paperDrawer.printableArea);
						float left = rectA.left;
						float top = rectA.top;
						float right = rectA.right;
						float bottom = rectA.bottom;
						LineOp lA = AnalysisEntry.createLine(1, 0, left, top, left, bottom);
						LineOp lB = AnalysisEntry.createLine(1, 0, right, top, right, bottom);
						LineOp lC = AnalysisEntry.createLine(1, 0, left, top, right, top);
						LineOp lD = AnalysisEntry.createLine(1, 0, left, bottom, right, bottom);
						ArrayList<LineOp> lines = new ArrayList<LineOp>();
						lines.add(lA);
						lines.add(lB);
						lines.add(lC);
						lines.add(lD);
						PrintLayout.drawLines(lines, elemListA);
						RectF rectGrid = paperDrawer.gridArea;
						elemListA.add(AnalysisEntry.createFrame(new RectF(rectGrid)));
					}
					// This border and grid pass runs before the waveform pass, so the traces are
					// painted over the grid.
					renderer.drawChart(canvas, elemListA);
				}
				// 绘制line
				ElementList elemListB = null;
				{
					RectF rectB = paperDrawer.gridArea;
					float r = rectB.right;
					// The row height here is the same lineSpace used to compute linesCount, so the
					// rows fill the grid.
					elemListB = buildLeadElements(lineBundle, rectB.left, rectB.top, lineSpace);
					{
						// 底部信息
						float x = rectB.left + labelSpaceX;
						float y = rectB.bottom;
						TextOp txt = new TextOp();
						txt.textColor = Color.BLACK;
						txt.textSize = 3f;
						txt.textScaleX = 1f;
						txt.textX = x;
						txt.textY = y;
						txt.borderThickness = 1f;
						txt.borderWidth = r - rectB.left - labelSpaceX;
						txt.gravity = 6;
						elemListB.add(txt);
					}
					{
						RectF rectGrid = paperDrawer.gridArea;

						float x = rectGrid.right;
						// Right-aligned 2 mm above the grid, for example "25.0 mm/s   10.0 mm/mV
						// ".
						float y = rectGrid.top - 2;
						elemListB.add(AnalysisEntry.createText(speedMmPerS + " mm/s   " + gainMmPerMv + " mm/mV ", 3, x,
								y, Paint.Align.RIGHT));
					}
					{
						RectF rectGrid = paperDrawer.gridArea;

						float x = rectGrid.right;
						// 6 mm below the printable area; with p 0 and three bundles it reads page
						// 1 of 3.
						float y = paperDrawer.printableArea.bottom + 6;
						elemListB.add(AnalysisEntry.createText("(第 " + (p + 1) + " 页 / 共 " + ecgUnits.size() + " 页)", 3, x,
								y, Paint.Align.RIGHT));
					}
					renderer.drawChart(canvas, elemListB);
				}
				document.finishPage(page);
			}
			// The stream stays open after writing; closing it is up to the caller.
			document.writeTo(stream);
			document.close();
		}

	private void setData(RenderConfig waveConfig, EcgLeadGroup ecgSeries) {
		this.waveConfig = waveConfig;
		this.ecgSeries = ecgSeries;
	}

	/**
	 * A null PrintAttributes here selects the A4 default path.
	 */
	private void writePdf(FileOutputStream stream, int dpi, float gainMmPerMv, float speedMmPerS, float leadSpaceMm) throws FileNotFoundException, IOException {
		writePdf(stream, dpi, gainMmPerMv, speedMmPerS, leadSpaceMm, null);
	}

	/**
	 * Uses the stored waveConfig and ecgSeries, so these must be set before this call.
	 */
	public final void writePdf(FileOutputStream stream,int dpi, float gainMmPerMv, float speedMmPerS,float leadSpaceMm, PrintAttributes printAttributes) throws FileNotFoundException, IOException {
		renderPdf(appContext, stream, waveConfig, ecgSeries, dpi, gainMmPerMv, speedMmPerS, leadSpaceMm, printAttributes);
	}
}
