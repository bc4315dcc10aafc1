package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Main window document browse button listener
final class DocumentBrowseListener implements ActionListener {

	private MainWindow mainWindow;

	DocumentBrowseListener(MainWindow mw) {
		this.mainWindow = mw;
	}

	public final void actionPerformed(ActionEvent e) {
		MainWindow.browseForDocument(this.mainWindow);
	} // end actionPerformed()

} // end class
