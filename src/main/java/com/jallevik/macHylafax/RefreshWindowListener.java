/*
 * Forwards every action event it receives to the main window's refresh, ignoring the event's
 * contents.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshWindowListener implements ActionListener {

	private MainWindow mainWindow;
	
	RefreshWindowListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void actionPerformed(ActionEvent e) {
		this.mainWindow.refreshWindow();
	}
	
}
