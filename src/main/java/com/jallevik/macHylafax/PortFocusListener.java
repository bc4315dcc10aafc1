package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/*
 * Focus listener that commits the server settings when the port field loses focus,
 * and handles the hidden "*delete activation" command typed into that field.
 */

final class PortFocusListener implements FocusListener 
{
	private PreferencesDialog owner;
	
	PortFocusListener(PreferencesDialog owner)
	{
		this.owner = owner;
	}
	
	public final void focusLost(FocusEvent e)
	{
		if(owner.portField.getText().equals("*delete activation")) 
		{   // Delete the current activation.
			MacHylafax.lmClient.deactivate();
			MacHylafax.aboutWindow.updateStatus();
		}
		owner.serverFieldChanged();
	}
	
	public final void focusGained(FocusEvent e)
	{}
	
}
