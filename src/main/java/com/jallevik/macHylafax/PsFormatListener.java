/*
 * Saves the PostScript format combo's selected index, not its label, as the persisted level
 * whenever the combo fires.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PsFormatListener implements ActionListener {

	private MainWindow mainWindow;
	
	PsFormatListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MacHylafax.prefMaster.setPsLevel(this.mainWindow.psFormatCombo.getSelectedIndex());
	} // end actionPerformed()
	
} // end class
