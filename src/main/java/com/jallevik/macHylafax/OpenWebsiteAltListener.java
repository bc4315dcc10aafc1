package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.LicenseManager;

final class OpenWebsiteAltListener implements ActionListener{
	OpenWebsiteAltListener(AboutWindow f){}
	public final void actionPerformed(ActionEvent actionEvent){
		LicenseManager.openBrowser("http://www.vendor.example/");
	}
}
