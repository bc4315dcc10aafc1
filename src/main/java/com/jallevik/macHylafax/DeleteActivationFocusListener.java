package com.jallevik.macHylafax;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/*
 * Focus listener that commits the server settings when the port field loses focus,
 * and handles the hidden "*delete activation" command typed into that field.
 */

final class DeleteActivationFocusListener implements FocusListener 
{
	private PreferencesDialog owner;
	
	DeleteActivationFocusListener(PreferencesDialog owner)
	{
		this.owner = owner;
	}
	
	public final void focusLost(FocusEvent e)
	{
		if(owner.portField.getText().equals("*delete activation")) 
		{   // Delete the current activation.
			MacHylafax.lmClient.deleteActivation();
			MacHylafax.aboutWindow.updateStatus();
		}
		owner.commitServer();
	}
	
	public final void focusGained(FocusEvent e)
	{}
	
}
