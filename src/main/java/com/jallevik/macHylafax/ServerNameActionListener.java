/*
 * Passes every action event it receives to the PreferencesDialog given at construction by calling
 * serverNameChanged, ignoring the event itself.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ServerNameActionListener implements ActionListener 
{
	private PreferencesDialog owner;
	
	ServerNameActionListener(PreferencesDialog owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) 
	{
		owner.serverNameChanged();
	}	
}
