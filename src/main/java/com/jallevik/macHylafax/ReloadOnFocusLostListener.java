package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class ReloadOnFocusLostListener implements FocusListener{
	private PreferencesDialog owner;
	ReloadOnFocusLostListener(PreferencesDialog inst){
		owner=inst;
	}
	
	public final void focusGained(FocusEvent focusEvent){
	}
	public final void focusLost(FocusEvent focusEvent){
		owner.commitServer();
	}
}
