/*
 * Persists the chosen server profile whenever the server combo fires.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ServerProfileSelectListener implements ActionListener {

	private MainWindow mainWindow;
	
	ServerProfileSelectListener(MainWindow mw) {
		this.mainWindow = mw;
	}

	public final void actionPerformed(ActionEvent e) {
		// The combo index selects a list position, but the stored value is that profile's id.
		MacHylafax.prefMaster.setServerId(MacHylafax.serverProfileList.get(this.mainWindow.serverCombo.getSelectedIndex()).getId());
	} // end actionPerformed()
	
} // end class
