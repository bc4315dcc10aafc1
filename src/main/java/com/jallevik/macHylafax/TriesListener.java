/*
 * On each action it hands the dialog's triesCombo selected index, zero-based and -1 when nothing
 * is selected, to prefMaster.setMaxTries unchanged.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TriesListener implements ActionListener {
	private PreferencesDialog owner;
	TriesListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		MacHylafax.prefMaster.setMaxTries(owner.triesCombo
				.getSelectedIndex());
	}
}
