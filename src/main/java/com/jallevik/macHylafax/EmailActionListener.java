/*
 * Each action event, such as Enter in the email field, triggers serverFieldChanged on the owning
 * dialog; the event's details are unused.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmailActionListener implements ActionListener{
	private PreferencesDialog owner;
	EmailActionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.serverFieldChanged();
	}
}
