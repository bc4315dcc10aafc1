/*
 * Wraps a Locale so countries can be listed by display name and sorted alphabetically by that
 * name.
 */
package com.jallevik.macHylafax;

import java.util.Locale;

public final class Country implements Comparable<Object> {
	private Locale locale;
	
	public Country (Locale newLocale) {
		locale = newLocale;
	}
	public final String getCountryName () {
			return locale.getDisplayCountry();
	}
	
	public final String getCountryCode() {
		return locale.getCountry();
	}
	
	/**
	 * Throws ClassCastException if given anything other than a Country.
	 */
	public final int compareTo (Object obj) {
		return locale.getDisplayCountry().compareTo(((Country)obj).locale.getDisplayCountry());
	}

}
