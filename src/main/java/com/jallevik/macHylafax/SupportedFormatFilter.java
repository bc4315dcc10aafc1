package com.jallevik.macHylafax;

import java.io.File;
import java.io.FilenameFilter;

// File format filter for supported input formats
public final class SupportedFormatFilter implements FilenameFilter {

	/**
	 * The name is lowercased first, so extensions match in any case. ".tif" and ".jpg" do not
	 * match ".tiff" and ".jpeg", so the long forms are listed separately.
	 */
	public final boolean accept(File dir, String filename) {

		// Boolean return value
		boolean returnValue = false;

		// Make nice lowercase
		String fn = filename.toLowerCase();

		// Test each format
		if (fn.endsWith(".ps")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".tif")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".tiff")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".pdf")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".jpg")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".jpeg")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".rtf")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".gif")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".pct")) { // PICT
			returnValue = true;
		} // end if

		// Return result
		return returnValue;

	} // end accept()

} // end SupportedFormatFilter()
