package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FaxNumberChoiceListener implements ActionListener {
	private PreferencesDialog owner;
	FaxNumberChoiceListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		MacHylafax.prefMaster.setMaxDials(owner.dialsCombo
				.getSelectedIndex());
	}
}
