/*
 * On each action, such as Enter in the tagline field, it passes that field's current text
 * unchanged to prefMaster.setTagline.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TaglineActionListener implements ActionListener{
	private PreferencesDialog owner;
	TaglineActionListener(PreferencesDialog inst){
		owner=inst;
	}
	public final void actionPerformed(ActionEvent actionEvent){
		MacHylafax.prefMaster.setTagline(owner.taglineField.getText());
	}
}
