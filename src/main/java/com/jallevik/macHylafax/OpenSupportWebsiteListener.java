/*
 * Opens a fixed website in the user's browser when clicked; the window passed to the constructor
 * is ignored.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.LicenseManager;

final class OpenSupportWebsiteListener implements ActionListener{
	OpenSupportWebsiteListener(AboutWindow f){}
	public final void actionPerformed(ActionEvent actionEvent){
		LicenseManager.openBrowser("http://www.vendor.example/");
	}
}
