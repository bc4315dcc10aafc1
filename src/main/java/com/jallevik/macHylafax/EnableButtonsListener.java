/*
 * Re-enables the about window's activate and buy buttons, then hides the window.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableButtonsListener implements ActionListener{
	private AboutWindow frame;
	EnableButtonsListener(AboutWindow inst){
		frame=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		frame.activateButton.setEnabled(true);
		frame.buyOnlineButton.setEnabled(true);
		frame.hide();
	}
}
