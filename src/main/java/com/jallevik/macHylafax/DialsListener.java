/*
 * On each action it hands the dialog's dialsCombo selected index, zero-based and -1 when nothing
 * is selected, to prefMaster.setMaxDials unchanged.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialsListener implements ActionListener {
	private PreferencesDialog owner;
	DialsListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		MacHylafax.prefMaster.setMaxDials(owner.dialsCombo
				.getSelectedIndex());
	}
}
