package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadOnEnterListener implements ActionListener{
	private PreferencesDialog owner;
	ReloadOnEnterListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.commitServer();
	}
}
