package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetRecipientsListener implements ActionListener {

	private MainWindow mainWindow;

	ResetRecipientsListener(MainWindow mw) {
		this.mainWindow = mw;
	}

	/**
	 * The sort order is reset before reloading, so the full list is not shown under the previous
	 * sort column.
	 */
	public final void actionPerformed(ActionEvent e) {
		
		// Reset sort order
		this.mainWindow.contactList.resetSortOrder();
		
		// Reset the contact list
		this.mainWindow.contactList.reloadContacts();
		
		// Refresh contacts
		this.mainWindow.refreshContacts();
		
	} // end actionPerformed()
	
} // end class
