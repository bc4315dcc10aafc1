package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

// Preferences dialog field focus listener
final class HostFocusListener implements FocusListener {

	// Class variables
	private PreferencesDialog preferencesWindow;

	// Constructor
	HostFocusListener(PreferencesDialog preferencesDlg) {

		// Accept input
		this.preferencesWindow = preferencesDlg;

	} // end HostFocusListener()

	// On focus gained
	public final void focusGained(FocusEvent e) {
		
	}

	// On focus lost
	public final void focusLost(FocusEvent e) {

		// Commit changes to table model
		this.preferencesWindow.serverFieldChanged();

	} // end focusLost()

} // end class
