/*
 * Each action event, such as Enter in the password field, triggers serverFieldChanged on the
 * owning dialog; the event's contents are ignored.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordActionListener implements ActionListener{
	private PreferencesDialog owner;
	PasswordActionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.serverFieldChanged();
	}
}
