/*
 * Holds one cover page's settings (title, template path, resource flag, enabled flag and number)
 * and converts them to and from a single string with the fields joined by "||". toString writes
 * the fields in a fixed order, with empty text as "-" and booleans as "1" or "0". deserialize
 * reads them back by position and turns "-" back into empty text. copyFrom overwrites every field
 * in place, so a holder can keep its own instance and refresh it from another.
 */
package com.jallevik.macHylafax;

public final class CoverPage {
	private String title;
	private String templatePath;
	private boolean resource;
	private boolean enabled;
	private int number = 0;

	public CoverPage() {
		enabled = true;
		resource = false;
		title = "";
		templatePath = "";
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getTemplatePath() {
		return this.templatePath;
	}

	public final boolean isResource() {
		return this.resource;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final int getNumber() {
		return this.number;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	public final void setResource(boolean resource) {
		this.resource = resource;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setNumber(int number) {
		this.number = number;
	}

	public final void copyFrom(CoverPage what) {
		this.number = what.number;
		this.title = what.title;
		this.templatePath = what.templatePath;
		this.resource = what.resource;
		this.enabled = what.enabled;
	}

	/**
	 * Splits on the literal "||" and returns field number which, with missing fields as empty text
	 * and "-" as empty text. For example, "Fax||-||1||1||3||" gives "" for which 1. which must be
	 * below 7.
	 */
	private static String getToken(String what, int which) {
		int i = 0;
		String[] tokens = new String[7];
		for (i = 0; i < 7; i++) {
			tokens[i] = "";
		}
		String[] st = what.split("\\|\\|");
		i = 0;
		while (i < st.length && i <= which) {
			tokens[i] = st[i];
			i++;
		}
		if (tokens[which].equals("-")) {
			tokens[which] = "";
		}
		return tokens[which];
	}

	/**
	 * Only the exact text "1" counts as true, so "-", "" or "true" all read as false.
	 */
	private static boolean parseBoolean(String what) {
		boolean r = false;
		if (what.equals("1"))
			r = true;
		return r;
	}

	private static String formatBoolean(boolean what) {
		String r = "0";
		if (what)
			r = "1";
		return r;
	}

	@Override
	public final String toString() {
		String r = "";
		if (title.length() == 0)
			r = r + "-" + "||";
		else
			r = r + title + "||";
		if (templatePath.length() == 0)
			r = r + "-" + "||";
		else
			r = r + templatePath + "||";
		if (formatBoolean(resource).length() == 0)
			r = r + "-" + "||";
		else
			r = r + formatBoolean(resource) + "||";
		if (formatBoolean(enabled).length() == 0)
			r = r + "-" + "||";
		else
			r = r + formatBoolean(enabled) + "||";
		if (("" + number).length() == 0)
			r = r + "-" + "||";
		else
			r = r + number + "||";
		return r;
	}

	public final void deserialize(String what) {
		title = getToken(what, 0);
		templatePath = getToken(what, 1);
		resource = parseBoolean(getToken(what, 2));
		enabled = parseBoolean(getToken(what, 3));
		// A missing or non-numeric number field falls back to 42.
		try {
			number = Integer.parseInt(getToken(what, 4));
		} catch (Exception e) {
			number = 42;
		}
	}

}
