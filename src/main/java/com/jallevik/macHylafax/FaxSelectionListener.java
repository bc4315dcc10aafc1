package com.jallevik.macHylafax;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class FaxSelectionListener implements ListSelectionListener{
	private PreferencesDialog owner;
	FaxSelectionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void valueChanged(ListSelectionEvent listSelectionEvent){
		owner.showCoverDetails();
		MacHylafax.prefMaster.saveCoverPages();
	}
}
