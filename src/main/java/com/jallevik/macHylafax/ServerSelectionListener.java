/*
 * On every selection change, including intermediate adjusting events, it first has the dialog show
 * the selected server, then saves all server profiles through MacHylafax.prefMaster.
 */
package com.jallevik.macHylafax;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ServerSelectionListener implements ListSelectionListener{
	private PreferencesDialog owner;
	ServerSelectionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void valueChanged(ListSelectionEvent listSelectionEvent){
		owner.showSelectedServer();
		MacHylafax.prefMaster.saveServerProfiles();
	}
}
