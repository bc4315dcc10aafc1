/*
 * Any action event makes it call removeCoverPage on the dialog given at construction; the event's
 * details are ignored.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveCoverListener implements ActionListener{
	private PreferencesDialog owner;
	RemoveCoverListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.removeCoverPage();
	}
}
