/*
 * When the tagline field loses focus, temporary losses included, it saves the field's text through
 * prefMaster.setTagline, matching the Enter-key save.
 */
package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class TaglineFocusListener implements FocusListener{
	private PreferencesDialog owner;
	TaglineFocusListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void focusGained(FocusEvent focusEvent){
	}		
	public final void focusLost(FocusEvent focusEvent){
		MacHylafax.prefMaster.setTagline(owner.taglineField.getText());
	}
}
