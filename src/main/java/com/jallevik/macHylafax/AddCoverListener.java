/*
 * Any action event, such as a button press, makes it call addCoverPage on the dialog given at
 * construction; the event itself is ignored.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddCoverListener implements ActionListener{
	private PreferencesDialog owner;
	AddCoverListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.addCoverPage();
	}
}
