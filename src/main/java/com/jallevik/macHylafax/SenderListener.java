package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * JTextField fires an action event on Enter; the sender is saved then as well as on focus loss.
 */
final class SenderListener implements ActionListener {

	private MainWindow mainWindow;
	
	SenderListener(MainWindow mw) {
		
		this.mainWindow = mw;
		
	} // end SenderListener()
	
	public final void actionPerformed(ActionEvent e) {
		
		// Update persistent store
		MacHylafax.prefMaster.setSender(this.mainWindow.senderField.getText());

	} // end actionPerformed()
	
} // end class
