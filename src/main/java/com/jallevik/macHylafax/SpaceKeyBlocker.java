/*
 * Stops the space key from reaching the component's own handling and instead toggles the main
 * window's selection once per press.
 */
package com.jallevik.macHylafax;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class SpaceKeyBlocker implements KeyListener {
	
	private MainWindow mainWindow;
	
	SpaceKeyBlocker(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void keyTyped(KeyEvent e) {
		// The typed event is consumed too, so no space character gets inserted.
		if (e.getKeyChar() == ' ') {
			e.consume();
		}
	} // end keyTyped()

	public final void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_SPACE) {
			this.mainWindow.toggleSelection();
			e.consume();
		}
	} // end keyPressed()

	public final void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_SPACE) {
			e.consume();
		}
	} // end keyReleased()
	
	
	
} // end class
