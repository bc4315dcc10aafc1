package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class CoverNameAltFocusListener implements FocusListener
{
	private PreferencesDialog owner;
	
	CoverNameAltFocusListener(PreferencesDialog owner)
	{
		this.owner = owner;
	}
	
	public final void focusLost(FocusEvent e)
	{
		owner.commitCoverName();
	}
	
	public final void focusGained(FocusEvent e)
	{}
	
}
