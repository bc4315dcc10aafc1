package com.jallevik.macHylafax;

import java.io.File;
import java.io.FilenameFilter;

// RTF file filter
public final class RtfFileFilter implements FilenameFilter {

	/**
	 * The name is lowercased first, so ".RTF" and ".Rtf" are accepted as well as ".rtf".
	 */
	public final boolean accept(File dir, String filename) {

		// Boolean return value
		boolean returnValue = false;

		// Make nice and lowercase
		String fn = filename.toLowerCase();

		// Test filename
		if (fn.endsWith(".rtf")) {
			returnValue = true;
		} // end if
		if (fn.endsWith(".RTF")) {
			returnValue = true;
		} // end if

		// Return the result
		return returnValue;

	} // end accept()

} // end RtfFileFilter
