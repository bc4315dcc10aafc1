package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportListener implements ActionListener{
	private PreferencesDialog owner;
	ImportListener(PreferencesDialog inst){owner=inst;}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.importProfiles();
	}
}
