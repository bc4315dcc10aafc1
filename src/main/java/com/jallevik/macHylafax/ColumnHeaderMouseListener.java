package com.jallevik.macHylafax;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.TableColumnModel;

/**
 * Re-sorts the contact table when a header cell is clicked. Only mouseClicked acts; the other
 * mouse events are ignored.
 */
final class ColumnHeaderMouseListener implements MouseListener {

	private MainWindow mainWindow;
	
	ColumnHeaderMouseListener(MainWindow mw) {
		this.mainWindow = mw;
	}
	
	public final void mouseClicked(MouseEvent e) {
		
		// Column model
		TableColumnModel columnModel = this.mainWindow.contactTable.getColumnModel();
		
		// Sort column
		int sortColumn = columnModel.getColumnIndexAtX(e.getX());
		
		// Reset order when column changes
		if( sortColumn != this.mainWindow.contactList.getSortColumn() ) {
			
			// Reset sort order
			this.mainWindow.contactList.resetSortOrder();
			
		} // end if
		
		// Sort contacts
		this.mainWindow.contactList.sortByColumn(sortColumn);
		
		// Set sort column
		this.mainWindow.contactList.setSortColumn(sortColumn);
		
		// Refresh contacts
		this.mainWindow.refreshContactTable();
		
	} // end mouseClicked()


	public final void mouseReleased(MouseEvent arg0) {}
	
	public final void mouseExited(MouseEvent arg0) {}
	
	public final void mouseEntered(MouseEvent arg0) {}
	
	public final void mousePressed(MouseEvent e) {}
	
} // end class
