/*
 * Starts license activation from the about window, showing a waiting message and running the
 * activation on its own thread.
 */
package com.jallevik.macHylafax;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateLicenseListener implements ActionListener{
	final AboutWindow frame;
	ActivateLicenseListener(AboutWindow f){frame=f;}
	public final void actionPerformed(ActionEvent actionEvent){
		// An empty serial field makes the click do nothing.
		if (frame.serialNumberField.getText().length() > 0) {
			frame.serialPanel.setVisible(false);
			frame.frame.pack();
			frame.statusLabel.setForeground(Color.blue);
			frame.statusLabel.setText("Trying to activate, please wait...");
			new ActivationThread(this).start();
		}
	}
}
