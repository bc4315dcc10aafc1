/*
 * Reveals the serial entry panel, disables the activate button while it is shown, and packs the
 * window so the panel fits.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowRegistrationListener implements ActionListener{
	private AboutWindow frame;
	ShowRegistrationListener(AboutWindow inst){
		frame=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		frame.serialPanel.setVisible(true);
		frame.activateButton.setEnabled(false);
		frame.frame.pack();
	}
}
