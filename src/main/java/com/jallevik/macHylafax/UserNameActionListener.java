/*
 * Each action event, such as Enter in the user name field, triggers serverFieldChanged on the
 * owning dialog; the event is ignored.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserNameActionListener implements ActionListener{
	private PreferencesDialog owner;
	UserNameActionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.serverFieldChanged();
	}
}
