package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Preferences dialog field action listener
final class PortActionListener implements ActionListener {

	// Class variables
	private PreferencesDialog preferencesWindow;

	// Constructor
	PortActionListener(PreferencesDialog preferencesDlg) {

		// Accept input
		this.preferencesWindow = preferencesDlg;

	} // end PortActionListener()

	// Event handler
	public final void actionPerformed(ActionEvent e) {

		// Commit changes to table model
		this.preferencesWindow.serverFieldChanged();

	} // end actionPerformed()

} // end class
