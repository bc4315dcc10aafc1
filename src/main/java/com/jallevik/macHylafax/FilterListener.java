package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterListener implements ActionListener{
	private PreferencesDialog owner;
	FilterListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		owner.addCoverPage();
	}
}
