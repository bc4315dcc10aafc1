/*
 * Saves the preferences dialog's server fields through serverFieldChanged whenever a watched field
 * loses focus; gaining focus does nothing.
 */
package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class PrefixFocusListener implements FocusListener{
	private PreferencesDialog owner;
	PrefixFocusListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void focusGained(FocusEvent focusEvent){
	}
	public final void focusLost(FocusEvent focusEvent){
		owner.serverFieldChanged();
	}
}
