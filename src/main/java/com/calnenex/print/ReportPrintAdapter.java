/*
 * Renders an ECG report into the print framework's destination through EcgPrintHelper.writePdf.
 * The report must be assigned to the report field before printing starts, since onLayout reads its
 * gain and speed without a null check. onLayout stores the chosen PrintAttributes in a field and
 * onWrite passes them to writePdf, so the write depends on the framework having run layout first.
 */
package com.calnenex.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.calnenex.print2.EcgPrintHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public final class ReportPrintAdapter extends PrintDocumentAdapter {

	PrintAttributes attributes;
	Context context;
	EcgPrintHelper report;

	public ReportPrintAdapter(Context context) {
		// Holding the application context rather than the passed one keeps the adapter from
		// retaining an Activity for its lifetime.
		this.context = context.getApplicationContext();
	}

	private void setReport(EcgPrintHelper report) {
		this.report = report;
	}

	@Override
	public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle extras) {
		if (cancellationSignal.isCanceled()) {
			callback.onLayoutCancelled();
			return;
		}
		this.attributes = newAttributes;
		EcgPrintHelper report = this.report;
		String date = String.valueOf(new Date(System.currentTimeMillis()).toLocaleString());
		// The document name joins the locale-formatted current time with the report's gain and
		// speed, separated by hyphens; reporting changed as true makes the framework treat every
		// layout as new.
		PrintDocumentInfo documentInfo = new PrintDocumentInfo.Builder(date+"-"+report.gainMmPerMv+"-"+report.speedMmPerS)
				.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
		callback.onLayoutFinished(documentInfo, true);
	}

	@Override
	public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(destination.getFileDescriptor());
			EcgPrintHelper ecgReport;
			ecgReport = this.report;
			PrintAttributes printAttributes = this.attributes;
			EcgPrintHelper ecgReport2 = ecgReport;
			ecgReport2.writePdf(output, printAttributes);
			PageRange[] ranges = new PageRange[]{PageRange.ALL_PAGES};
			callback.onWriteFinished(ranges);
		} catch (FileNotFoundException e) {
			// reported as a failed write; the stream is closed below
			callback.onWriteFailed(e.toString());
		} catch (Exception e) {
			// reported as a failed write; the stream is closed below
			callback.onWriteFailed(e.toString());
		} finally {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

}
