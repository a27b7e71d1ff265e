/*
 * Tests ECG page rendering with Robolectric's native graphics. A synthetic lead laid out on A4 by
 * EcgLayout and drawn by ChartRenderer must give a page as wide as the paper, with visible ink.
 * drawGrid must leave everything left of its frame blank, and the time labels at 12.5 mm per
 * second must sit at their computed positions.
 */
package com.brivelio.render;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brivelio.render.element.TextElement;
import com.dallatec.print.layout.EcgLayout;
import com.dallatec.print.layout.LeadConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J70: an ECG report page laid out by EcgLayout and drawn by ChartRenderer (exportPdf needs PdfDocument, which Robolectric lacks). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportRenderTest {

    @Test
    public void layoutRendersPatientWaveAndGrid() {
        short[] lead = new short[2000];
        for (int i = 0; i < lead.length; i++) {
            // 2000 samples at a baseline of 2048, raised by 400 for the first 10 of every 200,
            // giving ten pulses.
            lead[i] = (short) (2048 + (i % 200 < 10 ? 400 : 0));
        }
        ChartLayout patient = new ChartLayout();
        patient.title = "ECG";
        patient.name = "Test";
        RenderConfig settings = new RenderConfig();
        // Offset equals the samples' baseline of 2048.
        settings.offset = 2048;
        settings.uvPerBit = 3.662f;
        EcgLayout layout = new EcgLayout();
        layout.configure(Paper.PaperSize.A4.paper, patient, settings, 25, 10);
        layout.setLeadData(LeadConstants.LeadType.ECG_1, new short[][]{lead});
        // Called before the layout is drawn or its items read, as each test here does.
        layout.size();

        Bitmap page = ChartRenderer.renderToBitmap(layout, false);
        assertEquals((int) Paper.PaperSize.A4.paper.widthPx, page.getWidth());
        int dark = 0;
        // Checks every fourth pixel in each direction and counts those whose red channel is under
        // 128 as dark; more than 100 means the page was drawn on.
        for (int y = 0; y < page.getHeight(); y += 4) {
            for (int x = 0; x < page.getWidth(); x += 4) {
                if (Color.red(page.getPixel(x, y)) < 128) dark++;
            }
        }
        assertTrue("drawn pixels: " + dark, dark > 100);
    }

    @Test
    public void gridStaysInsideAFrameWithALeftMargin() {
        Bitmap page = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        ChartRenderer.drawGrid(new Canvas(page), 100, 300, 0, 50, 4, new Paint());
        for (int y = 0; y < 60; y++) {
            // Columns 0 to 97 are checked, two short of the frame's left edge at 100.
            for (int x = 0; x < 98; x++) {
                assertEquals("pixel " + x + "," + y, Color.WHITE, page.getPixel(x, y));
            }
        }
    }

    @Test
    public void secondTicksStayOneSecondApartAt12_5mmPerSecond() {
        EcgLayout layout = new EcgLayout();
        // A null patient is accepted here; only the time labels are examined.
        layout.configure(Paper.PaperSize.A4.paper, null, new RenderConfig(), 12.5f, 10);
        layout.size();
        float x = -1;
        for (ChartAnnotation e : layout.items) {
            if (e instanceof TextElement && "20s".equals(((TextElement) e).text)) x = e.position.x;
        }
        // 27 plus 20 seconds at 12.5 per second: 27 + 250 = 277.
        assertEquals(27 + 20 * 12.5f, x, 0.01f);
    }
}
