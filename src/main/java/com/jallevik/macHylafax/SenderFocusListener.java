/*
 * Saves the sender field's text to persistent preferences whenever the field loses focus, so edits
 * are kept without an action event.
 */
package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SenderFocusListener implements FocusListener {
	
	private MainWindow mainWindow;
	
	SenderFocusListener(MainWindow mw) {
		this.mainWindow = mw;
	}

	public final void focusGained(FocusEvent e) {} // end focusGained()
	
	public final void focusLost(FocusEvent e) {
		MacHylafax.prefMaster.setSender(this.mainWindow.senderField.getText());
	} // end focusLost()

} // end class
