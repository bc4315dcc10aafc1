package com.jallevik.macHylafax;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Preferences dialog close window listener
final class PreferencesCloseListener extends WindowAdapter {

	// Class variables
	private PreferencesDialog preferencesWindow;

	// Constructor
	PreferencesCloseListener(PreferencesDialog preferencesDlg) {

		// Accept input
		this.preferencesWindow = preferencesDlg;

	} // end PreferencesCloseListener()

	// Window closing event
	@Override
	public final void windowClosing(WindowEvent e) {

		// Save the preferences
		MacHylafax.prefMaster.savePrefs();

		// Hide the dialog
		this.preferencesWindow.hideWindow();

	} // end windowClosing()

} // end class
