package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class ReloadOnFocusInListener implements FocusListener{
	private PreferencesDialog owner;
	ReloadOnFocusInListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void focusGained(FocusEvent focusEvent){
		owner.commitServer();
	}
	public final void focusLost(FocusEvent focusEvent){
	}
}
