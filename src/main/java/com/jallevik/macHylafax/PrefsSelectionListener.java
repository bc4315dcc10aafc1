package com.jallevik.macHylafax;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class PrefsSelectionListener implements ListSelectionListener{
	private PreferencesDialog owner;
	PrefsSelectionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void valueChanged(ListSelectionEvent listSelectionEvent){
		owner.showServerDetails();
		MacHylafax.prefMaster.saveServerProfiles();
	}
}
