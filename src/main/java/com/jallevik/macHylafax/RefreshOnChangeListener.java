package com.jallevik.macHylafax;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RefreshOnChangeListener implements ChangeListener{
	private PreferencesDialog owner;
	RefreshOnChangeListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void stateChanged(ChangeEvent changeEvent){
		owner.saveServerFields();
	}
}
