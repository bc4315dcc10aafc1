/*
 * When Enter is released in the attached field, reloads contacts matching the search text and
 * refreshes the contact display.
 */
package com.jallevik.macHylafax;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class EnterKeyListener implements KeyListener {
	
	private MainWindow mainWindow;
	
	EnterKeyListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void keyReleased(KeyEvent e) {
		if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
			// Disabled while contacts reload, then re-enabled afterwards.
			this.mainWindow.searchButton.setEnabled(false);
			this.mainWindow.contactList.resetSortOrder();
			this.mainWindow.contactList.loadContacts(mainWindow.searchField.getText());
			this.mainWindow.refreshContacts();
			this.mainWindow.searchButton.setEnabled(true);
		} // end if
	} // end keyReleased()
	
	public final void keyTyped(KeyEvent e) {}
	
	public final void keyPressed(KeyEvent e) {}
	
} // end class
