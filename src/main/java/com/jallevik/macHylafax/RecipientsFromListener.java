package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the recipients-from choice and refreshes the recipient fields.
 */
final class RecipientsFromListener implements ActionListener {

	private MainWindow mainWindow;
	
	RecipientsFromListener(MainWindow mw) {
		this.mainWindow = mw;
	}

	/**
	 * Index 0 means numbers come from the recipient list; other indexes use the typed fax number.
	 */
	public final void actionPerformed(ActionEvent e) {
		
		// Update persistent store
		MacHylafax.prefMaster.setRecipientsFrom(this.mainWindow.recipientsFromCombo.getSelectedIndex());
		
		// Update recipients
		this.mainWindow.updateRecipients();
		
		// Update window layout
		this.mainWindow.mainFrame.pack();
				
	} // end actionPerformed()
	
} // end class
