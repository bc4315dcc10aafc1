/*
 * Calls coverNameChanged on the PreferencesDialog given at construction each time focus is lost;
 * gaining focus does nothing.
 */
package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class CoverNameFocusListener implements FocusListener {
	private PreferencesDialog owner;

	CoverNameFocusListener(PreferencesDialog owner)
	{
		this.owner = owner;
	}
	
	public final void focusLost(FocusEvent e)
	{
		owner.coverNameChanged();
	}
	
	public final void focusGained(FocusEvent e)
	{}
	
}
