/*
 * Any action event makes it call closeWindow on the dialog given at construction; the event itself
 * is never read.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FaxOptionsCloseListener implements ActionListener{
	private PreferencesDialog owner;
	FaxOptionsCloseListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.closeWindow();
	}
}
