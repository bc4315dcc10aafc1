/*
 * Any action event makes it call removeServer on the dialog given at construction; the event's
 * details are never read.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveServerListener implements ActionListener{
	private PreferencesDialog owner;
	RemoveServerListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.removeServer();
	}
}
