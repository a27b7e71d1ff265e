/*
 * Holds ECG print settings (gain in mm/mV, paper speed in mm/s, lead spacing, DPI) and owns a
 * PdfRenderer that it feeds. A factory fills twelve leads with flat 2048 samples and calls
 * setSamples, which wraps each row in an EcgLead inside one EcgLeadGroup and stores that group,
 * along with a RenderConfig, on the renderer. writePdf then resolves the lead spacing and hands
 * everything to the renderer. setSamples must run before writePdf, because the renderer reads the
 * group's sampleRate directly.
 */
package com.calnenex.print2;

import android.content.Context;
import android.print.PrintAttributes;

import com.brivelio.render.RenderConfig;
import com.calnenex.chart.render.EcgLead;
import com.calnenex.chart.render.EcgLeadGroup;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public final class EcgPrintHelper {
	/**
	 * 72 points per inch is the PDF unit, so this is the default DPI passed to the renderer.
	 */
	private static final int POINTS_PER_INCH = 72;
	private int dpi = POINTS_PER_INCH;
	/**
	 * Zero or negative means automatic: writePdf then uses twice the gain as the row height.
	 */
	private float leadSpaceMm=0;
	public float gainMmPerMv = 10;
	public float speedMmPerS = 25;
	private PdfRenderer renderer;

	private EcgPrintHelper(Context context) {
		renderer = new PdfRenderer(context);
		dpi = POINTS_PER_INCH;
		resetDefaults();
	}
	
	/**
	 * Joins the locale date, gain and speed with hyphens; with the defaults the label ends in
	 * "-10.0-25.0", because floats print with ".0".
	 */
	private String buildLabel() {
		long curTime=System.currentTimeMillis();
		return new Date(curTime).toLocaleString()+"-"+gainMmPerMv+"-"+speedMmPerS;
	}

	/**
	 * Twelve standard leads of 3500 samples each, every sample 2048, which matches the
	 * RenderConfig offset; at 500 Hz that is 7 seconds per lead.
	 */
	private static EcgPrintHelper createSampleReport(Context context) {
		long startTime=System.currentTimeMillis();
		int sampleRate = 500;
		short[][] data = new short[12][];
		for (int i = 0; i < data.length; i++) {
			data[i] = new short[3500];
			for (int j = 0; j < data[i].length; j++) {
				data[i][j] = (short) 2048;
			}
		}
		new StringBuilder("print---data[12][").append(data[0].length).append("]");
		String[] names = new String[] { "I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6" };
		
		EcgPrintHelper ePrintHelper = new EcgPrintHelper(context);
		ePrintHelper.setSamples(startTime, sampleRate, data, names);
		// Runs after setSamples so that gain and speed are back at 10 and 25 whatever was set
		// before.
		ePrintHelper.resetDefaults();
		ePrintHelper.setLeadSpaceMm(0);//自动
		return ePrintHelper;
	}

	/**
	 * Builds exactly the same twelve-lead flat data and settings as createSampleReport.
	 */
	private static EcgPrintHelper createDemoReport(Context context) {
		long startTime=System.currentTimeMillis();
		int sampleRate = 500;
		short[][] data = new short[12][];
		for (int i = 0; i < data.length; i++) {
			data[i] = new short[3500];
			for (int j = 0; j < data[i].length; j++) {
				data[i][j] = (short) 2048;
			}
		}
		new StringBuilder("print---data[12][").append(data[0].length).append("]");
		String[] names = new String[] { "I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6" };
		
		EcgPrintHelper ePrintHelper = new EcgPrintHelper(context);
		ePrintHelper.setSamples(startTime, sampleRate, data, names);
		ePrintHelper.resetDefaults();
		ePrintHelper.setLeadSpaceMm(0);//自动
		return ePrintHelper;
	}
	private void resetDefaults() {
		gainMmPerMv = 10;
		speedMmPerS = 25;
	}
	private void resetDpi() {
		dpi = POINTS_PER_INCH;
	}
	
	/**
	 * Replaces the renderer's data: one EcgLeadGroup holding every row as a lead, plus a fixed
	 * RenderConfig.
	 */
	private void setSamples(long startTime, int sampleRate, short[][] data, String[] names) {
		EcgLeadGroup ecgSeries = new EcgLeadGroup();
		RenderConfig waveConfig = new RenderConfig();
		waveConfig.speed = 3;
		waveConfig.maxBit = 4096;
		waveConfig.offset = 2048;
		waveConfig.bitRate = 200;
		waveConfig.range = sampleRate;
		// (3 * 1,000,000) / 4096 / 200 = 732.42 / 200, about 3.66 µV per sample count.
		waveConfig.uvPerBit = (float) (waveConfig.speed * 1000 * 1000) / waveConfig.maxBit / waveConfig.bitRate;
		waveConfig.getClass().getSimpleName();
		new StringBuilder("set---  uvPerBit=").append(waveConfig.uvPerBit).append(",maxBit=4096");
		int segmentIndex = waveConfig.offset;
		int startIndex = 0;

		ecgSeries.startTime = startTime;
		ecgSeries.sampleRate = sampleRate;
		ecgSeries.startIndex = startIndex;
		ecgSeries.segmentIndex = segmentIndex;
		// The loop runs over data.length, so names needs at least that many entries or indexing
		// throws.
		for (int lead = 0; lead < data.length; lead++) {
			EcgLead eg = new EcgLead();
			eg.setSamples(data[lead]);
			eg.setName(names[lead]);
			ecgSeries.addLead(eg);
		}
		renderer.waveConfig = waveConfig;
		renderer.ecgSeries = ecgSeries;
	}
	/**
	 * The column count comes from the first list entry, so the list must be non-empty with a
	 * non-null first row. A null row stays all zeros, a shorter row is padded with zeros, and a
	 * longer row overruns its array.
	 */
	private void setSamplesFromList(long startTime, int sampleRate, ArrayList<short[]> dataList, String[] names) {
		int leadsCount = dataList.size();
		int sampleCount = dataList.get(0).length;
		// one row per lead, as setSamples expects
		short[][] data = new short[leadsCount][sampleCount];
		for (int l = 0; l < leadsCount; l++) {
			short[] samples = dataList.get(l);
			if (samples != null) {
				for (int s = 0; s < samples.length; s++) {
					data[l][s] = samples[s];
				}
			}
		}
		setSamples(startTime, sampleRate, data, names);
	}
	/**
	 * Pass 0 to get the automatic spacing applied in writePdf.
	 */
	private void setLeadSpaceMm(float leadSpaceMm) {
		this.leadSpaceMm = leadSpaceMm;
	}
	
	/**
	 * A null PrintAttributes makes the renderer use its A4 paper defaults.
	 */
	private void writePdf(FileOutputStream stream) throws FileNotFoundException, IOException {
		writePdf(stream,null);
	}

	public final void writePdf(FileOutputStream stream,PrintAttributes printAttributes) throws FileNotFoundException, IOException {
		// For example, leadSpaceMm 0 with gain 10 gives 20 mm per lead row; a positive value is
		// used as given.
		float leadSpaceMm_temp = leadSpaceMm<=0?gainMmPerMv*2:leadSpaceMm; 
		//调用下行生成pdf
		renderer.writePdf(stream, dpi, gainMmPerMv, speedMmPerS,leadSpaceMm_temp, printAttributes);
	}
}
