/*
 * On the send action, shows the shared fax-sending dialog, then disables the main window's send
 * control.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SendListener implements ActionListener {
	
	private MainWindow mainWindow;
	
	SendListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MacHylafax.sendingFaxWindow.show();
		this.mainWindow.setSendEnabled(false);
	} // end actionPerformed()
	
} // end class
