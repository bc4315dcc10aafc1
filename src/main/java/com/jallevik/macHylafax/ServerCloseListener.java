/*
 * Any action event makes it call closeWindow on the dialog given at construction; the event itself
 * is unused.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ServerCloseListener implements ActionListener{
	private PreferencesDialog owner;
	ServerCloseListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.closeWindow();
	}
}
