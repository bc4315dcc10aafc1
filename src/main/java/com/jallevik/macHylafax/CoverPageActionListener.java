package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CoverPageActionListener implements ActionListener
{
	private PreferencesDialog owner;
	
	CoverPageActionListener(PreferencesDialog owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) 
	{
		owner.commitCoverPage();
	}
	
}
