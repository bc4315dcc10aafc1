/*
 * Each action event, such as Enter in the timeout field, triggers serverFieldChanged on the owning
 * dialog; the event's contents are unused.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TimeoutActionListener implements ActionListener{
	private PreferencesDialog owner;
	TimeoutActionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.serverFieldChanged();
	}
}
