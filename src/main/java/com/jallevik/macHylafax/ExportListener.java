package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportListener implements ActionListener{
	private PreferencesDialog owner;
	ExportListener(PreferencesDialog inst){owner=inst;}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.exportProfiles();
	}
}
