/*
 * Every ChangeEvent from the watched component makes it call saveServerFields on the owning
 * dialog; the event is never read.
 */
package com.jallevik.macHylafax;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PdfChangeListener implements ChangeListener{
	private PreferencesDialog owner;
	PdfChangeListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void stateChanged(ChangeEvent changeEvent){
		owner.saveServerFields();
	}
}
