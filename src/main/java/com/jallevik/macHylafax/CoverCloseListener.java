/*
 * Any action event makes it call closeWindow on the dialog given at construction; the event's
 * contents are ignored.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CoverCloseListener implements ActionListener{
	private PreferencesDialog owner;
	CoverCloseListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.closeWindow();
	}
}
