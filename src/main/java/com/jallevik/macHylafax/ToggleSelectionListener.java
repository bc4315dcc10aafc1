package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleSelectionListener implements ActionListener{
	private PreferencesDialog owner;
	ToggleSelectionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.saveAndClose();
	}
}
