/*
 * On each typed key, asks the main window to filter its contacts; pressed and released keys are
 * ignored.
 */
package com.jallevik.macHylafax;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class SearchKeyListener implements KeyListener {

	private MainWindow mainWindow;
	
	SearchKeyListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void keyTyped(KeyEvent e) {
		this.mainWindow.filterContacts();
	}
	
	public final void keyPressed(KeyEvent e) {}
	
	public final void keyReleased(KeyEvent e) {}
	
}
