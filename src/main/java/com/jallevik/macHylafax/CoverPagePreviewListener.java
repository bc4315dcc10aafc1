package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Previews the selected cover page for the first list recipient or the typed fax number.
 */
final class CoverPagePreviewListener implements ActionListener {

	private MainWindow mainWindow;
	
	CoverPagePreviewListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void actionPerformed(ActionEvent e) {
		
		// Is a cover page selected?
		if( this.mainWindow.coverPageCombo.getSelectedIndex() > 0 ) {
			
			// Recipient number
			String recipientNumber = "";
			
			// Does user want to fax to first recipient in list?
			if( this.mainWindow.recipientsFromCombo.getSelectedIndex() == 0 ) {
				
				// Is there a recipient?
				if( this.mainWindow.getRecipientCount() > 0 ) {
					
					// Get number
					recipientNumber = this.mainWindow.getRecipientNumber(0);
					
				} // end if
				
			} else {
				
				// Get typed fax number
				recipientNumber = this.mainWindow.faxNumberField.getText();
				
			} // end if
			
			// Request cover page preview
			MacHylafax.coverPageCreator.previewCoverPage(this.mainWindow.coverPageCombo.getSelectedIndex() - 1, recipientNumber);
			
		} // end if
		
	} // end actionPerformed()
	
} // end class
