/*
 * On every selection change, including intermediate adjusting events, it first has the dialog show
 * the selected cover page, then saves all cover pages through MacHylafax.prefMaster.
 */
package com.jallevik.macHylafax;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class CoverSelectionListener implements ListSelectionListener{
	private PreferencesDialog owner;
	CoverSelectionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void valueChanged(ListSelectionEvent listSelectionEvent){
		owner.showSelectedCoverPage();
		MacHylafax.prefMaster.saveCoverPages();
	}
}
