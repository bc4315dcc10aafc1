package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

// Preferences dialog focus listener (commit cover page on focus lost)
final class PreferencesFocusListener implements FocusListener {

	// Class variables
	private PreferencesDialog preferencesWindow;

	// Constructor
	PreferencesFocusListener(PreferencesDialog preferencesDlg) {

		// Accept input
		this.preferencesWindow = preferencesDlg;

	} // end PreferencesFocusListener()

	// On focus gained
	public final void focusGained(FocusEvent e) {
		
	}

	// On focus lost
	public final void focusLost(FocusEvent e) {

		// Commit changes to table model
		this.preferencesWindow.commitCoverPage();

	} // end focusLost()

} // end class
