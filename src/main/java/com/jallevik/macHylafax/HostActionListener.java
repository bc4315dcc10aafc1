package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Preferences dialog action listener
final class HostActionListener implements ActionListener {

	// Class variables
	private PreferencesDialog preferencesWindow;

	// Constructor
	HostActionListener(PreferencesDialog preferencesDlg) {

		// Accept input
		this.preferencesWindow = preferencesDlg;

	} // end HostActionListener()

	// Event handler
	public final void actionPerformed(ActionEvent e) {

		// Commit changes to table model
		this.preferencesWindow.serverFieldChanged();

	} // end actionPerformed()

} // end class
