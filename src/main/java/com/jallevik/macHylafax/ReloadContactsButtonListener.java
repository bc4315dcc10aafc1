package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadContactsButtonListener implements ActionListener{
	private PreferencesDialog owner;
	ReloadContactsButtonListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.commitServer();
	}
}
