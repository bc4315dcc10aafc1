/*
 * On each action it passes its dialog to the static PreferencesDialog.previewCoverPage, so the
 * preview runs for that instance.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewListener implements ActionListener{
	private PreferencesDialog owner;
	PreviewListener(PreferencesDialog inst){owner=inst;}
	public final void actionPerformed(ActionEvent actionEvent){
		PreferencesDialog.previewCoverPage(owner);
	}
}
