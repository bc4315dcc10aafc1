package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

// Preferences dialog focus listener (commit cover page on focus lost)
final class CoverFileFocusListener implements FocusListener {

	// Class variables
	private PreferencesDialog preferencesWindow;

	// Constructor
	CoverFileFocusListener(PreferencesDialog preferencesDlg) {

		// Accept input
		this.preferencesWindow = preferencesDlg;

	} // end CoverFileFocusListener()

	// On focus gained
	public final void focusGained(FocusEvent e) {
		
	}

	// On focus lost
	public final void focusLost(FocusEvent e) {

		// Commit changes to table model
		this.preferencesWindow.coverFieldChanged();

	} // end focusLost()

} // end class
