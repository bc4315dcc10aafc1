package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FaxTypeChoiceListener implements ActionListener {
	private PreferencesDialog owner;
	FaxTypeChoiceListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		MacHylafax.prefMaster.setMaxTries(owner.triesCombo
				.getSelectedIndex());
	}
}
