/*
 * Starts Android print jobs titled "Ecg Report Document", either rendering an EcgPrintHelper
 * report or sending an existing file; null attributes leave the framework to pick defaults.
 */
package com.calnenex.print;

import android.app.Activity;
import android.print.PrintJob;
import android.print.PrintManager;

import com.calnenex.print2.EcgPrintHelper;

public final class ReportPrinter {

	private static PrintJob printReport(Activity activity, EcgPrintHelper report) {
		PrintManager printManager = (PrintManager) activity.getSystemService("print");
		ReportPrintAdapter adapter = new ReportPrintAdapter(activity);
		// Must be set before print, since the adapter's onLayout reads it.
		adapter.report = report;
		return printManager.print("Ecg Report Document", adapter, null);
	}

	private static PrintJob printFile(Activity activity, String fileName) {
		PrintManager printManager = (PrintManager) activity.getSystemService("print");
		return printManager.print("Ecg Report Document", new FilePrintAdapter(fileName), null);

	}
}
