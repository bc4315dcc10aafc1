/*
 * Handles the macOS Preferences menu event by showing the shared preferences window from
 * MacHylafax and marking the event handled.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

final class PreferencesAdapter extends ApplicationAdapter {
	PreferencesAdapter(PreferencesApplication preferencesApplication) {
		// not used right now for anything
	}

	public final void handlePreferences(ApplicationEvent ae) {
		MacHylafax.preferencesWindow.showWindow();
		ae.setHandled(true);
	}
}
