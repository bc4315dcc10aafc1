/*
 * Registers a PreferencesAdapter so Preferences menu events reach it.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.Application;

public final class PreferencesApplication extends Application {
	public PreferencesApplication() {
		addApplicationListener(new PreferencesAdapter(this));
	}
}
