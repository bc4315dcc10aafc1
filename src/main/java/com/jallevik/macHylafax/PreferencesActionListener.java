package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Preferences dialog action listener
final class PreferencesActionListener implements ActionListener {

	// Class variables
	private PreferencesDialog preferencesWindow;

	// Constructor
	PreferencesActionListener(PreferencesDialog preferencesDlg) {

		// Accept input
		this.preferencesWindow = preferencesDlg;

	} // end PreferencesActionListener()

	// Event handler
	public final void actionPerformed(ActionEvent e) {

		// Commit changes to table model
		this.preferencesWindow.commitServer();

	} // end actionPerformed()

} // end class
