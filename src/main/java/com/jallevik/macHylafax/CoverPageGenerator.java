/*
 * Builds a fax cover page from an RTF template and returns the path of a temporary file ready to
 * send or preview. buildCoverPage takes the chosen CoverPage from MacHylafax.coverPageList and, if
 * needed, copies a classpath template to disk. It then reads the template, fills the date, from,
 * to, subject and comments placeholders, writes the result to a temp file and can pass it to
 * MacHylafax.formatConverter. Errors are not thrown: each step sets failed and errorMessage and
 * returns "", so callers check isFailed after every build.
 */
package com.jallevik.macHylafax;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

public final class CoverPageGenerator {

	private boolean failed;
	private String errorMessage;
	private String log;

	public CoverPageGenerator() {
		failed = false;
		errorMessage = "";
		log = "";
	}

	public final boolean isFailed() {
		return failed;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	private void appendLog(String what) {
		log = log + what + '\n';
	}

	// The result is used as a replaceAll replacement, so it is escaped twice.
	private static String escapeRtf(String what) {
		// Backslashes in the input are stripped, so the only ones left are those added here. After
		// the second unescaping, a newline reaches the template as the RTF paragraph mark \par and
		// "$" as a literal dollar sign.
		String r = what.replaceAll("\\\\", "");
		r = r.replace("$", "\\$");
		r = r.replaceAll("\n", "\\\\\\\\par \n");
		return r;
	}

	/**
	 * Builds the cover page as PDF and passes "open -a preview <path>" to MacHylafax.cmdExec. On
	 * failure nothing is opened and the reason stays in getErrorMessage.
	 */
	public final void previewCoverPage(int which, String to) {
		String tmp = buildCoverPage(which, to, "pdf");
		if (failed == false)
			MacHylafax.cmdExec("open -a preview " + tmp);
	}

	/**
	 * Returns the temp file path of cover page index which, with placeholders filled. It converts
	 * to PostScript or PDF when format is "postscript" or "pdf", and any other format leaves RTF.
	 * On failure it returns "" with failed and errorMessage set.
	 */
	public final String buildCoverPage(int which, String to, String format) {
		// State is reset on every call, so isFailed and getErrorMessage describe only the latest
		// build.
		failed = false;
		errorMessage = "";
		log = "";
		CoverPage cp = MacHylafax.coverPageList.get(which);
		File tf = null;
		String coverPagePath = "";
		appendLog("Preparing cover page.");
		// Fetch the cover page if necessary.
		if (cp.getTemplatePath().length() == 0) {
			failed = true;
			errorMessage = "Error, no template has been selected for this cover page!  Please check your preferences.";
			return "";
		}
		try {
			// A resource template is first copied out of the classpath into a temp file, so the
			// FileReader code below can read both kinds of template by path.
			if (cp.isResource() == true) {
				// Load the resource.
				try {
					tf = File.createTempFile("document", ".rtf");
					// Temp files are removed only when the JVM exits, so each build leaves its
					// files until then.
					tf.deleteOnExit();
					System.out.println("Attempting to load "
							+ cp.getTemplatePath());
					InputStream is = getClass().getResourceAsStream(
							cp.getTemplatePath());
					BufferedReader br = new BufferedReader(
							new InputStreamReader(is));
					BufferedWriter bw = new BufferedWriter(new FileWriter(tf));
					// Copy the file into the temporary file.
					String line = null;
					while ((line = br.readLine()) != null) {
						bw.write(line + '\n');
					}
					br.close();
					bw.close();
					coverPagePath = tf.getAbsolutePath();
				} catch (Exception e) {
					e.printStackTrace();
					failed = true;
					errorMessage = "Error getting cover page from resource, check console.";
					return "";
				}
			} else {
				coverPagePath = cp.getTemplatePath();
			}
			// Read in the cover page template.
			appendLog("Parsing cover page template.");
			String template = "";
			try {
				BufferedReader br = null;
				br = new BufferedReader(new FileReader(coverPagePath));
				String s;
				while ((s = br.readLine()) != null) {
					template = template + s + '\n';
				}
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
				errorMessage = "Error reading in cover page, ensure that "
						+ coverPagePath + " exists.";
				return "";
			}

			// Insert today's date.
			template = template.replaceAll("machylafaxdate",
					escapeRtf(currentDateText()));
			// Each placeholder is replaced only in its all-lowercase and all-uppercase forms, so
			// mixed-case spellings stay in the output. Each call to currentDateText reads the
			// clock anew.
			template = template.replaceAll("MACHYLAFAXDATE",
					escapeRtf(currentDateText()));
			template = template
					.replaceAll("machylafaxfrom", escapeRtf(MacHylafax.mainWindow.getFrom()));
			template = template
					.replaceAll("MACHYLAFAXFROM", escapeRtf(MacHylafax.mainWindow.getFrom()));
			template = template.replaceAll("machylafaxto", escapeRtf(to));
			template = template.replaceAll("MACHYLAFAXTO", escapeRtf(to));
			template = template.replaceAll("machylafaxsubject", escapeRtf(MacHylafax.mainWindow.getSubject()));
			template = template.replaceAll("MACHYLAFAXSUBJECT", escapeRtf(MacHylafax.mainWindow.getSubject()));
			template = template.replaceAll("MACHYLAFAXCOMMENTS", escapeRtf(MacHylafax.mainWindow.getComments()));
			template = template.replaceAll("machylafaxcomments", escapeRtf(MacHylafax.mainWindow.getComments()));

			// Write the cover page.
			appendLog("Creating temporary cover page.");
			try {
				// The filled text goes to a fresh temp file, so neither the template file nor the
				// resource copy is overwritten.
				tf = File.createTempFile("document", ".rtf");
				tf.deleteOnExit();
				BufferedWriter bw = new BufferedWriter(new FileWriter(tf));
				bw.write(template);
				bw.close();
				coverPagePath = tf.getAbsolutePath();
			} catch (IOException e) {
				e.printStackTrace();
				failed = true;
				errorMessage = "Error writing " + coverPagePath;
				return "";
			}
			// The converter reports failure through its own flag, which is copied here. On
			// success, its returned path replaces coverPagePath.
			if (format.equals("postscript")) {
				appendLog("Converting cover page to postscript.");
				coverPagePath = MacHylafax.formatConverter
						.convertToPostscript(coverPagePath);
				if (MacHylafax.formatConverter.isFailed() == true) {
					failed = true;
					errorMessage = MacHylafax.formatConverter.getErrorMessage();
					return "";
				}
			} else if (format.equals("pdf")) {
				appendLog("Converting cover page to PDF.");
				coverPagePath = MacHylafax.formatConverter
						.convertToPdf(coverPagePath);
				if (MacHylafax.formatConverter.isFailed() == true) {
					failed = true;
					errorMessage = MacHylafax.formatConverter.getErrorMessage();
					return "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
			errorMessage = "General error creating cover page.";
			return "";
		}
		return coverPagePath;
	}

	/**
	 * Formats the local time as the unpadded day, the month abbreviation, the year, " @ ", then
	 * hour, minute and second, each padded to two digits. Day 5 of March at 9:07:03 gives "5 Mar",
	 * the year, and " @ 09:07:03".
	 */
	private String currentDateText() {
		String r = "";
		int cday = 0;
		int cmonth = 0;
		int cyear = 0;
		int cminute = 0;
		int chour = 0;
		int csecond = 0;
		Calendar now = Calendar.getInstance();
		cday = now.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so 1 is added to match cases 1 to 12.
		cmonth = (now.get(Calendar.MONTH) + 1);
		cyear = now.get(Calendar.YEAR);
		chour = now.get(Calendar.HOUR_OF_DAY);
		cminute = now.get(Calendar.MINUTE);
		csecond = now.get(Calendar.SECOND);
		r = r + cday + " ";
		switch (cmonth) {
		case 1:
			r = r + "Jan";
			break;
		case 2:
			r = r + "Feb";
			break;
		case 3:
			r = r + "Mar";
			break;
		case 4:
			r = r + "Apr";
			break;
		case 5:
			r = r + "May";
			break;
		case 6:
			r = r + "Jun";
			break;
		case 7:
			r = r + "Jul";
			break;
		case 8:
			r = r + "Aug";
			break;
		case 9:
			r = r + "Sep";
			break;
		case 10:
			r = r + "Oct";
			break;
		case 11:
			r = r + "Nov";
			break;
		case 12:
			r = r + "Dec";
			break;
		}
		r = r + " " + cyear;
		r = r + " @ ";
		if (chour < 10)
			r = r + "0";
		r = r + chour + ":";
		if (cminute < 10)
			r = r + "0";
		r = r + cminute + ":";
		if (csecond < 10)
			r = r + "0";
		r = r + csecond;
		return r;
	}

}
