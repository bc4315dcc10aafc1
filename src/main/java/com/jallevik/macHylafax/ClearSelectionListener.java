package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSelectionListener implements ActionListener{
	private PreferencesDialog owner;
	ClearSelectionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.saveAndClose();
	}
}
