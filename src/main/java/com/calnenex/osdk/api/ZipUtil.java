/*
 * Adds each file to an open ZipOutputStream as the entry folder/fileName, copying it in 8 KB
 * chunks; the zip stream is left open for the caller.
 */
package com.calnenex.osdk.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a record's files into one zip, each under the folder entry given.
 */
public final class ZipUtil
{
	public static void zipFiles(ZipOutputStream zos, String folder, File[] files) throws IOException {
		byte[] buf = new byte[8192];
		for (File f : files) {
			// If two files share a name, they produce a duplicate entry, and ZipOutputStream
			// rejects it with an exception.
			zos.putNextEntry(new ZipEntry(folder + "/" + f.getName()));
			InputStream in = new FileInputStream(f);
			try {
				int n;
				while ((n = in.read(buf)) > 0)
					zos.write(buf, 0, n);
			} finally {
				in.close();
			}
			zos.closeEntry();
		}
	}
}
