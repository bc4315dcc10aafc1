/*
 * Saves the priority combo's selected index, not its label, as the persisted priority preference
 * whenever the combo fires.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PriorityListener implements ActionListener {

	private MainWindow mainWindow;
	
	PriorityListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MacHylafax.prefMaster.setPriority(this.mainWindow.priorityCombo.getSelectedIndex());
	} // end actionPerformed()
	
} // end class
