/*
 * Each action event, such as pressing Enter in the cover file field, triggers coverFieldChanged on
 * the owning dialog; the event is unused.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CoverFileActionListener implements ActionListener
{
	private PreferencesDialog owner;
	
	CoverFileActionListener(PreferencesDialog owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) 
	{
		owner.coverFieldChanged();
	}
	
}
