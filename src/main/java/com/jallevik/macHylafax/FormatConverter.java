/*
 * Converts a document file to PostScript or PDF by running a system print filter and capturing its
 * standard output into a temp file. Both methods use the convert tool when it exists at its fixed
 * path, and cupsfilter otherwise. They report success through a returned path plus the failed and
 * errorMessage fields, which each call resets, so callers read isFailed straight after converting.
 */
package com.jallevik.macHylafax;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class FormatConverter {

	private boolean failed;
	private String errorMessage;

	public FormatConverter() {
		failed = false;
	}

	public final boolean isFailed() {
		return failed;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Returns the PostScript temp file path. It returns "" and sets failed when the tool exits
	 * non-zero, produces no output, or an exception occurs.
	 */
	public final String convertToPostscript(String path) {
		String r = "";
		failed = false;
		errorMessage = "";
		File outFile = null;
		try {
			outFile = File.createTempFile("document", ".ps");
			outFile.deleteOnExit();
			try {
				String[] command;
				// The convert tool takes the input after -f and the MIME type after -j. cupsfilter
				// takes the MIME type after -m and the input path last.
				if (new File("/System/Library/Printers/Libraries/convert")
						.exists()) {
					command = new String[7];
					command[0] = "/System/Library/Printers/Libraries/convert";
					command[1] = "-f";
					command[2] = path.trim();
					command[3] = "-j";
					command[4] = "application/postscript";
					command[5] = "-a";
					command[6] = "fit-to-page";
				} else {
					command = new String[6];
					command[0] = "/usr/sbin/cupsfilter";
					command[1] = "-o";
					command[2] = "fit-to-page";
					command[3] = "-m";
					command[4] = "application/postscript";
					command[5] = path.trim();
				}
				Process p = Runtime.getRuntime().exec(command);
				BufferedReader in = new BufferedReader(new InputStreamReader(p
						.getInputStream()));
				BufferedWriter bw = new BufferedWriter(new FileWriter(outFile));
				String s;
				// Output is drained before waitFor, so the child is not left blocked on a full
				// pipe. Output is copied line by line, and every line is written back ending in
				// "\n".
				while ((s = in.readLine()) != null) {
					bw.write(s + '\n');
				}
				in.close();
				bw.close();
				// Success needs both exit code 0 and a non-empty output file.
				if (p.waitFor() == 0 && outFile.length() > 0) {
					r = outFile.getAbsolutePath();
				} else {
					failed = true;
					errorMessage = "Error converting document.";
				}
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
				errorMessage = "Error converting document.";
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
			errorMessage = "Error converting document.";
		}
		return r;
	}

	/**
	 * Same flow as convertToPostscript, but the output is copied as raw bytes, since PDF is binary
	 * and reading it as text lines could alter it.
	 */
	public final String convertToPdf(String path) {
		String r = "";
		failed = false;
		errorMessage = "";
		File outFile = null;
		try {
			outFile = File.createTempFile("document", ".pdf");
			outFile.deleteOnExit();
			try {
				String[] command;
				if (new File("/System/Library/Printers/Libraries/convert")
						.exists()) {
					command = new String[7];
					command[0] = "/System/Library/Printers/Libraries/convert";
					command[1] = "-f";
					command[2] = path.trim();
					command[3] = "-j";
					command[4] = "application/pdf";
					command[5] = "-a";
					command[6] = "fit-to-page";
				} else {
					command = new String[6];
					command[0] = "/usr/sbin/cupsfilter";
					command[1] = "-o";
					command[2] = "fit-to-page";
					command[3] = "-m";
					command[4] = "application/pdf";
					command[5] = path.trim();
				}
				Process p = Runtime.getRuntime().exec(command);
				InputStream in = p.getInputStream();
				OutputStream os = new FileOutputStream(outFile);
				byte[] buf = new byte[65535];
				int i;
				while ((i = in.read(buf)) > 0) {
					os.write(buf, 0, i);
				}
				in.close();
				os.close();
				// Success needs both exit code 0 and a non-empty output file, as in
				// convertToPostscript.
				if (p.waitFor() == 0 && outFile.length() > 0) {
					r = outFile.getAbsolutePath();
				} else {
					failed = true;
					errorMessage = "Error converting document.";
				}
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
				errorMessage = "Error converting document.";
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
			errorMessage = "Error converting document.";
		}
		return r;

	}

}
