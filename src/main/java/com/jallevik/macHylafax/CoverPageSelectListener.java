package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the cover page's number, not its combo index, as the selection; 0 means no cover page.
 */
final class CoverPageSelectListener implements ActionListener {
	
	private MainWindow mainWindow;
	
	CoverPageSelectListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void actionPerformed(ActionEvent e) {

		// ID variable
		int coverPageId;
		
		// Is this the "No Cover Page" option?
		if( this.mainWindow.coverPageCombo.getSelectedIndex() == 0 ) {
			
			// Deselect cover page
			MacHylafax.prefMaster.setCoverPage(0);
			
		} else {
			
			// Cover page ID
			coverPageId = MacHylafax.coverPageList.get(mainWindow.coverPageCombo.getSelectedIndex()-1).getNumber();
			
			// Update persistent store
			MacHylafax.prefMaster.setCoverPage(coverPageId);
			
		} // end if
		
		// Update cover page selection details
		this.mainWindow.updateCoverPageDetails();
		
		// Update window layout
		this.mainWindow.mainFrame.pack();
			
	} // end actionPerformed()

} // end class
