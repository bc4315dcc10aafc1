package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadOnClickListener implements ActionListener{
	private PreferencesDialog owner;
	ReloadOnClickListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.commitServer();
	}
}
