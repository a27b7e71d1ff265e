/*
 * Streams a file through MD5 in 8 KB chunks and returns the 32-character lower-case hex digest; a
 * missing MD5 provider is rethrown as an IOException.
 */
package com.calnenex.osdk.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a file as lower-case hex.
 */
public final class FileHasher
{
	public static String computeMd5(File file) throws IOException {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		byte[] buf = new byte[8192];
		InputStream in = new FileInputStream(file);
		try {
			int n;
			while ((n = in.read(buf)) > 0)
				md.update(buf, 0, n);
		} finally {
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		// Masking with 0xff stops negative bytes from sign-extending, so byte -1 prints as "ff"
		// and byte 10 as "0a".
		for (byte b : md.digest())
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}
