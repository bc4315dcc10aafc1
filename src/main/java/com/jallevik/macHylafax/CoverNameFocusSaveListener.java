/*
 * Calls coverNameChanged on the dialog each time the watched component loses focus, including
 * temporary losses such as switching windows; gaining focus does nothing.
 */
package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class CoverNameFocusSaveListener implements FocusListener
{
	private PreferencesDialog owner;
	
	CoverNameFocusSaveListener(PreferencesDialog owner)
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
