/*
 * Drives the main window's Address Book against the contacts TestProgram.start loads, reading
 * results straight from the table. column joins one column's cells with a semicolon after each, so
 * a whole column is compared as one string. The asserts use column 1 for organization, 2 for first
 * name, 4 for the fax label and 5 for the number.
 */
package com.jallevik.macHylafax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.Before;
import org.junit.Test;

// The Address Book in the main window: fax numbers only, search, sort and ticks
public class AddressBookTest {

	private MainWindow window;

	@Before
	public void start() throws Exception {
		// Each test starts from a fresh program state, so ticks, search text and sort order do not
		// carry over between tests.
		TestProgram.start();
		window = MacHylafax.mainWindow;
	}

	private String column(int column) {
		String values = "";
		for (int row = 0; row < window.contactTable.getRowCount(); row++) {
			values += window.contactTable.getValueAt(row, column) + ";";
		}
		return values;
	}

	@Test
	public void showsEachFaxNumberSortedByCompany() {
		assertEquals("Acme Corp;Harbour Logistics Ltd;Harbour Logistics Ltd;Nordic Timber AS;Nordic Timber AS;", column(1));
		assertEquals("Work Fax;Office Fax;Work Fax;Work Fax;Home Fax;", column(4));
	}

	@Test
	public void freeFaxLabelsWithExtraSpacesAreCapitalized() throws Exception {
		// The tab-separated input holds first name, last name, organization, fax label and number;
		// the label comes back capitalized with its inner spaces kept.
		TestProgram.showAddressBook("Eva\tLund\tLund AB\t my  fax\t+46 8 123 456\n");
		assertEquals(" My  Fax;", column(4));
	}

	@Test
	public void bridgeLibraryIsCopiedToAPrivateFolder() throws Exception {
		File folder = new File(System.getProperty("jna.library.path"));
		// The folder named by jna.library.path must not be writable by other users and must hold
		// the bridge library.
		assertFalse(Files.getPosixFilePermissions(folder.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		assertTrue(new File(folder, "librococoa.dylib").exists());
	}

	@Test
	public void searchesByOrganizationOrName() {
		// Upper case still matches, so the search ignores case; a first and last name typed
		// together also match one person.
		window.searchField.setText("HARBOUR");
		window.refreshWindow();
		assertEquals(2, window.contactTable.getRowCount());
		window.searchField.setText("anna b");
		window.refreshWindow();
		assertEquals("Anna;Anna;", column(2));
		window.searchField.setText("Garcia");
		window.refreshWindow();
		assertEquals(0, window.contactTable.getRowCount());
	}

	@Test
	public void sortsByColumnAndTogglesOrder() {
		// Sorts the list without redrawing; getValueAt reads through the model, so the table
		// already shows the new order, and a second sort of column 5 reverses it.
		window.contactList.sortByColumn(5);
		assertEquals("(212) 555-0199;+47 22 33 44 55;+47 67 89 01 23;020 7946 0321;020 7946 0322;", column(5));
		window.contactList.sortByColumn(5);
		assertEquals("020 7946 0322;020 7946 0321;+47 67 89 01 23;+47 22 33 44 55;(212) 555-0199;", column(5));
	}

	@Test
	public void tickedContactsAreTheRecipients() {
		// Ticks rows 1 and 3; recipient index 0 is row 1, whose contact has no name, so the
		// organization is its recipient name.
		window.contactTable.setRowSelectionInterval(1, 1);
		window.toggleSelection();
		window.contactTable.setRowSelectionInterval(3, 3);
		window.toggleSelection();
		assertEquals(2, window.getFaxNumberCount());
		assertEquals("020 7946 0321", window.getSelectedFaxNumber(0));
		assertEquals("Harbour Logistics Ltd", window.getSelectedRecipientName(0));
		assertEquals("Anna Berg", window.getSelectedRecipientName(1));
		// Row 3 is still selected, so this third toggle unticks it and leaves one recipient.
		window.toggleSelection();
		assertEquals(1, window.getFaxNumberCount());
	}

} // end class
