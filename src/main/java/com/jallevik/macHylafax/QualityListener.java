/*
 * Saves the quality combo's selected index, not its label, as the persisted quality preference
 * whenever the combo fires.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QualityListener implements ActionListener {

	private MainWindow mainWindow;
	
	QualityListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MacHylafax.prefMaster.setQuality(this.mainWindow.qualityCombo.getSelectedIndex());
	} // end actionPerformed()
	
} // end class
