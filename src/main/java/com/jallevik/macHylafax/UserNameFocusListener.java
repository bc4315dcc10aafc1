/*
 * Calls serverFieldChanged on the dialog when the user name field loses focus, temporary losses
 * included, so edits are handled without Enter; focus gain does nothing.
 */
package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class UserNameFocusListener implements FocusListener{
	private PreferencesDialog owner;
	UserNameFocusListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void focusGained(FocusEvent focusEvent){
	}
	public final void focusLost(FocusEvent focusEvent){
		owner.serverFieldChanged();
	}
}
