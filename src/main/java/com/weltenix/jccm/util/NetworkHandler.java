package com.weltenix.jccm.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class NetworkHandler {

	/**
	 * Downloads url with an HTTP GET and returns the body read as UTF-8; a failure throws.
	 */
	public static String getOutputFromUrl(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			// Decoding once at the end keeps a UTF-8 character that is split across two reads
			// whole.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
