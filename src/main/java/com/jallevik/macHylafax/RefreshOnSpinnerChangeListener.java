package com.jallevik.macHylafax;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RefreshOnSpinnerChangeListener implements ChangeListener{
	private PreferencesDialog owner;
	RefreshOnSpinnerChangeListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void stateChanged(ChangeEvent changeEvent){
		owner.saveServerFields();
	}
}
