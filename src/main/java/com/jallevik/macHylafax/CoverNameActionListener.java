/*
 * Passes every action event it receives to the PreferencesDialog given at construction by calling
 * coverNameChanged, ignoring the event itself.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CoverNameActionListener implements ActionListener
{
	private PreferencesDialog owner;
	
	CoverNameActionListener(PreferencesDialog owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) 
	{
		owner.coverNameChanged();
	}
	
}
