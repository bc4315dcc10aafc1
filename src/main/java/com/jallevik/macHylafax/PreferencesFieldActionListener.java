package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Preferences dialog field action listener
final class PreferencesFieldActionListener implements ActionListener {

	// Class variables
	private PreferencesDialog preferencesWindow;

	// Constructor
	PreferencesFieldActionListener(PreferencesDialog preferencesDlg) {

		// Accept input
		this.preferencesWindow = preferencesDlg;

	} // end PreferencesFieldActionListener()

	// Event handler
	public final void actionPerformed(ActionEvent e) {

		// Commit changes to table model
		this.preferencesWindow.commitServer();

	} // end actionPerformed()

} // end class
