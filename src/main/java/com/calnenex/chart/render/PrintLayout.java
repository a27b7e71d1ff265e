/*
 * Converts Android print attributes into ReportPrintSettings in millimetres, then derives a
 * printable area and a centred grid area from them. buildPage makes a page that holds only the
 * printable border and a frame around the grid. setConfig must run before buildPage, since
 * updateLayout fills printableArea and gridArea for the drawing methods. toPrintAttributes turns
 * the settings back into monochrome PrintAttributes with zero margins.
 */
package com.calnenex.chart.render;

import android.graphics.RectF;
import android.print.PrintAttributes;

import com.brivelio.render.ChartAnnotation;
import com.brivelio.render.AnalysisEntry;
import com.brivelio.render.ElementList;
import com.dallatec.print.element.LineOp;
import com.calnenex.print.ReportPrintSettings;

import java.util.ArrayList;

public final class PrintLayout {

    /**
     * Stays null until setConfig runs; buildPage returns null while it is.
     */
    public ReportPrintSettings config;
    public RectF printableArea;  // 可打印区域（mm）
    public RectF gridArea;     // 网格区域 = 可打印区域减去页眉

    private RectF getPrintableArea() { return printableArea; }

    /**
     * Four lines of width 1 along the rectangle's edges, in left, right, top, bottom order.
     */
    private static ArrayList<ChartAnnotation> buildBorderLines(float left, float top, float right, float bottom) {
        LineOp l = AnalysisEntry.createLine(1f, 0, left, top, left, bottom);
        LineOp r = AnalysisEntry.createLine(1f, 0, right, top, right, bottom);
        LineOp t = AnalysisEntry.createLine(1f, 0, left, top, right, top);
        LineOp b = AnalysisEntry.createLine(1f, 0, left, bottom, right, bottom);

        ArrayList<ChartAnnotation> lines = new ArrayList<>();
        lines.add(l);
        lines.add(r);
        lines.add(t);
        lines.add(b);

        return lines;
    }
    private void applyPrintAttributes(PrintAttributes attributes) {
        ReportPrintSettings config = new ReportPrintSettings();
        // Null attributes still install default settings through setConfig.
        if (attributes!=null) {
            //尺寸
            PrintAttributes.MediaSize mediaSize = attributes.getMediaSize();
            // Mils are thousandths of an inch, so value / 1000 × 25.4 gives millimetres: 8268 mils
            // becomes 210 mm after truncation to int.
            config.widthMm = (int) (mediaSize.getWidthMils()/1000f*25.4f);
            config.heightMm = (int) (mediaSize.getHeightMils()/1000f*25.4f);

            //边距（mm）
            PrintAttributes.Margins margins = attributes.getMinMargins();
            // Margins stay as float, unlike the paper size, which is truncated.
            config.marginLeftMm = margins.getLeftMils()/1000f*25.4f;
            config.marginRightMm = margins.getRightMils()/1000f*25.4f;
            config.marginTopMm = margins.getTopMils()/1000f*25.4f;
            config.marginBottomMm = margins.getBottomMils()/1000f*25.4f;

            //分辨率
            PrintAttributes.Resolution resolution = attributes.getResolution();
            config.verticalDpi = resolution.getVerticalDpi();
            config.horizontalDpi = resolution.getHorizontalDpi();
        }

        setConfig(config);
    }

    private void drawGrid(ElementList page) {
        // createFrame receives a copy, not the stored gridArea instance.
        RectF area = new RectF(gridArea);
        page.add(AnalysisEntry.createFrame(area));

    }

    public static void drawLines(ArrayList<? extends ChartAnnotation> lines, ElementList page) {
        for (ChartAnnotation line : lines) {
            page.add(line);
        }
    }
    private RectF getGridArea() {
        return gridArea;
    }
    /**
     * 绘制可打印区域边框
     */
    private void drawPrintableBorder(ElementList page) {

        RectF pa = new RectF(printableArea);
        float l = pa.left;
        float t = pa.top;
        float r = pa.right;
        float b = pa.bottom;

        float thickness = 1f;

        LineOp lLeft = AnalysisEntry.createLine(thickness, 0, l, t, l, b);
        LineOp lRight = AnalysisEntry.createLine(thickness, 0, r, t, r, b);
        LineOp lTop = AnalysisEntry.createLine(thickness, 0, l, t, r, t);
        LineOp lBottom = AnalysisEntry.createLine(thickness, 0, l, b, r, b);

        ArrayList<ChartAnnotation> borders = new ArrayList<>();
        borders.add(lLeft);
        borders.add(lRight);
        borders.add(lTop);
        borders.add(lBottom);

        drawLines(borders, page);
    }

    /**
     * 构建一页（只绘制边框与网格，不绘制心电波形）
     */
    private ElementList buildPage() {
        if(config==null) return null;
        ElementList page = new PaperDrawer(this);
        // The border lines are added before the grid frame.
        drawPrintableBorder(page);

        drawGrid(page);

        return page;
    }

    private void updateLayout() {
        float paperWidth = config.widthMm;        // 纸张宽度 mm
        float paperHeight = config.heightMm;      // 纸张高度 mm
        // Each inset is only what is needed, on top of the printer's own minimum margin, to reach
        // 10 mm (15 mm at the bottom): a 4 mm printer margin gives 6 mm, and 12 mm gives 0.
        float marginTop = (config.marginTopMm < 10f) ? 10f - config.marginTopMm : 0f;
        float marginLeft = (config.marginLeftMm < 10f) ? 10f - config.marginLeftMm : 0f;
        float marginRight = (config.marginRightMm < 10f) ? 10f - config.marginRightMm : 0f;
        float marginBottom = (config.marginBottomMm < 15f) ? 15f - config.marginBottomMm : 0f;

        // 可打印区域
        float printableWidth = paperWidth - marginLeft - marginRight;
        // With a 210 mm width and 6 mm left and right insets, the printable width is 198 mm.
        float printableHeight = paperHeight - marginTop - marginBottom;

        printableArea = new RectF(
                marginLeft,
                marginTop,
                marginLeft + printableWidth,
                marginTop + printableHeight
        );

        // 网格区域属于可打印区域，但比它矮一个报告头
        float headerHeightMm = 15f; // 报告头高度
        float gridHeight = printableHeight - headerHeightMm;

        // 取 5 的倍数并再减去一格
        float gridWidth = ((int)(printableWidth / 5f) - 1) * 5f;
        float gridHeightAdjusted = ((int)(gridHeight / 5f) - 1) * 5f;

        // 居中放置网格区域
        float gridLeft = marginLeft + (printableWidth - gridWidth) / 2f;
        // Vertical centring happens inside the space below the 15 mm header.
        float gridTop = marginTop + headerHeightMm + (gridHeight - gridHeightAdjusted) / 2f;
        gridArea = new RectF(gridLeft, gridTop, gridLeft + gridWidth, gridTop + gridHeightAdjusted);
    }




    private ReportPrintSettings getConfig() { return config; }
    private PrintAttributes toPrintAttributes() {
        ReportPrintSettings config = this.config;
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME);
        // Both resolution id and label are "PDF", with the dpi taken from the settings.
        PrintAttributes.Resolution resolution = new PrintAttributes.Resolution("PDF", "PDF", config.horizontalDpi, config.verticalDpi);
        builder.setResolution(resolution);
        // The printer gets zero minimum margins because updateLayout already adds its own insets.
        PrintAttributes.Margins margins = new PrintAttributes.Margins(0, 0, 0, 0);
        builder.setMinMargins(margins);
        // Millimetres go back to mils with truncation: 210 mm gives 8267, one less than the 8268
        // that produced it.
        PrintAttributes.MediaSize mediaSize = new PrintAttributes.MediaSize("size:" + config.widthMm + "*" + config.heightMm + "mm", "label", (int) (config.widthMm / 25.4f * 1000), (int) (config.heightMm / 25.4f * 1000));
        builder.setMediaSize(mediaSize);
        return builder.build();
    }

    public final void setConfig(ReportPrintSettings config) {
        this.config = config;
        // The areas are recomputed at once, so config must be non-null here, since updateLayout
        // reads its fields.
        updateLayout();
    }
}
