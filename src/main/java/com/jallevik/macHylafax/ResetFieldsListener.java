package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetFieldsListener implements ActionListener{
	private PreferencesDialog owner;
	ResetFieldsListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.removeServer();
	}
}
