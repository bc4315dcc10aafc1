/*
 * Every action event on the country control makes it call saveServerFields on the owning dialog;
 * the event itself is unused.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CountryListener implements ActionListener{
	private PreferencesDialog owner;
	CountryListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.saveServerFields();
	}
}
