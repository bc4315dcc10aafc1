/*
 * On each action it passes its dialog to the static PreferencesDialog.browseForCoverFile, so the
 * dialog's work runs with that instance.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseListener implements ActionListener{
	private PreferencesDialog owner;
	BrowseListener(PreferencesDialog inst){owner=inst;}
	public final void actionPerformed(ActionEvent actionEvent){
		PreferencesDialog.browseForCoverFile(owner);
	}
}
