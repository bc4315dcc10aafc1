/*
 * Every ChangeEvent from the watched component makes it call saveServerFields on the owning
 * dialog; the event itself is unused.
 */
package com.jallevik.macHylafax;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PassiveFtpChangeListener implements ChangeListener{
	private PreferencesDialog owner;
	PassiveFtpChangeListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void stateChanged(ChangeEvent changeEvent){
		owner.saveServerFields();
	}
}
