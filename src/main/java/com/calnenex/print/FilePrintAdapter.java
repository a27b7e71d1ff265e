/*
 * Prints an existing file by passing its bytes straight to the Android print framework. onLayout
 * only checks that the path names a readable regular file and reports a document named after it.
 * onWrite then copies the file unchanged into the destination descriptor, so the file must already
 * be in the PDF form the framework expects. The path is fixed at construction and read afresh by
 * both callbacks.
 */
package com.calnenex.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilePrintAdapter extends PrintDocumentAdapter {

	String filePath;

	public FilePrintAdapter(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
		if (cancellationSignal.isCanceled()) {
			callback.onLayoutCancelled();
			return;
		}
		File file = new File(this.filePath);
		// A missing path, a directory or an unreadable file all fall through to onLayoutFailed; no
		// page count is set, so the framework treats it as unknown.
		if (file.exists() && file.isFile() && file.canRead()) {
			callback.onLayoutFinished(new PrintDocumentInfo.Builder("" + file.getName())
					.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
					.build(),
					true);
			return;
		}
		callback.onLayoutFailed("file error：fileName：" + this.filePath);
	}

	@Override
	public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
		InputStream input = null;
		OutputStream output = null;
		try {
			input = new FileInputStream(this.filePath);
			output = new FileOutputStream(destination.getFileDescriptor());
			int byteread = 0;
			byte[] buffer = new byte[1024];
			while ((byteread = input.read(buffer)) > 0) {
				output.write(buffer, 0, byteread);
			}
			// The whole file is always written, so every page is reported whatever ranges were
			// requested.
			callback.onWriteFinished(new PageRange[]{
					PageRange.ALL_PAGES
			});
		} catch (FileNotFoundException e) {
			// reported to the framework; the streams are closed below
			callback.onWriteFailed(e.getMessage());
		} catch (Exception e) {
			// reported to the framework; the streams are closed below
			callback.onWriteFailed(e.getMessage());
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
