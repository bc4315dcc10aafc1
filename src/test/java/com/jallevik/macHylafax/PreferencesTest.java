/*
 * Opens the preferences dialog on a freshly started program and checks what survives savePrefs
 * followed by a restart, and the rules the dialog keeps for its server and cover page lists. Tests
 * change profiles and window menus directly, then read them back from MacHylafax after
 * TestProgram.restart.
 */
package com.jallevik.macHylafax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.junit.Before;
import org.junit.Test;

// Preferences persistence through PreferenceStore, and the server profile and cover page list rules
public class PreferencesTest {

	private PreferencesDialog dialog;

	@Before
	public void start() throws Exception {
		TestProgram.start();
		dialog = MacHylafax.preferencesWindow;
		dialog.showWindow();
	}

	@Test
	public void serverProfilesAndWindowChoicesSurviveRestart() throws Exception {
		// Adds a second server profile and a second cover page, so index 1 exists in both lists
		// and menus.
		dialog.addServer();
		dialog.addCoverPage();
		dialog.closeWindow();
		// The title and user name hold a vertical bar, so stored values must come back with it
		// intact.
		MacHylafax.coverPageList.get(1).setTitle("Sales | Quote");
		ServerProfile added = MacHylafax.serverProfileList.get(1);
		added.setHost("localhost");
		added.setUsername("fax|user");
		added.setRegionCode("NO");
		MacHylafax.mainWindow.serverCombo.setSelectedIndex(1);
		MacHylafax.mainWindow.coverPageCombo.setSelectedIndex(1);
		MacHylafax.mainWindow.psFormatCombo.setSelectedIndex(2);
		MacHylafax.prefMaster.savePrefs();
		TestProgram.restart();
		assertEquals(2, MacHylafax.serverProfileList.size());
		ServerProfile restored = MacHylafax.serverProfileList.get(1);
		assertEquals("Untitled", restored.getName());
		assertEquals("localhost", restored.getHost());
		assertEquals("fax|user", restored.getUsername());
		// Fields never set come back as an empty password and the default port 4559.
		assertEquals("", restored.getPassword());
		assertEquals("4559", restored.getPort());
		assertEquals("NO", restored.getRegionCode());
		// The id is kept across the restart, which lets the main window select the same server
		// again.
		assertEquals(added.getId(), restored.getId());
		assertEquals("Sales | Quote", MacHylafax.coverPageList.get(1).getTitle());
		assertEquals(1, MacHylafax.mainWindow.getServerProfileIndex());
		assertEquals(1, MacHylafax.mainWindow.coverPageCombo.getSelectedIndex());
		// The server, cover page and page size menus all come back at the indexes chosen before
		// saving.
		assertEquals(2, MacHylafax.mainWindow.getPageSizeIndex());
	}

	@Test
	public void faxOptionsSurviveRestart() throws Exception {
		dialog.dialsCombo.setSelectedIndex(4);
		dialog.triesCombo.setSelectedIndex(5);
		dialog.taglineField.setText("From ACME");
		// postActionEvent fires the field's action listeners as Enter would, so the tagline is
		// committed before the dialog closes.
		dialog.taglineField.postActionEvent();
		dialog.closeWindow();
		TestProgram.restart();
		MacHylafax.preferencesWindow.showWindow();
		assertEquals(4, MacHylafax.preferencesWindow.dialsCombo.getSelectedIndex());
		assertEquals(5, MacHylafax.preferencesWindow.triesCombo.getSelectedIndex());
		assertEquals("From ACME", MacHylafax.preferencesWindow.taglineField.getText());
	}

	@Test
	public void shownCountryIsSavedAsTheSameRegion() throws Exception {
		MacHylafax.serverProfileList.get(0).setRegionCode("NO");
		// Showing the profile and saving its fields straight back must keep the region code
		// unchanged.
		dialog.showSelectedServer();
		dialog.saveServerFields();
		assertEquals("NO", MacHylafax.serverProfileList.get(0).getRegionCode());
	}

	@Test
	public void prefixIsSavedWhenTheFieldLosesFocus() throws Exception {
		dialog.prefixField.setText("9");
		// Every focus listener of the prefix field gets focusLost directly, as no real focus
		// change happens here.
		for (FocusListener listener : dialog.prefixField.getFocusListeners()) {
			listener.focusLost(new FocusEvent(dialog.prefixField, FocusEvent.FOCUS_LOST));
		}
		assertEquals("9", MacHylafax.serverProfileList.get(0).getPrefix());
	}

	@Test
	public void serverListKeepsOneProfileAndUniqueNames() throws Exception {
		// Removing the only profile is refused, so the list still holds one.
		dialog.removeServer();
		assertEquals(1, MacHylafax.serverProfileList.size());
		dialog.addServer();
		dialog.addServer();
		assertEquals("Untitled", MacHylafax.serverProfileList.get(1).getName());
		// A second Untitled profile gets the suffix (2) and its own id.
		assertEquals("Untitled (2)", MacHylafax.serverProfileList.get(2).getName());
		assertNotEquals(MacHylafax.serverProfileList.get(1).getId(), MacHylafax.serverProfileList.get(2).getId());
		// The main server menu follows the profile list after each add and remove.
		assertEquals(3, MacHylafax.mainWindow.serverCombo.getItemCount());
		dialog.removeServer();
		assertEquals(2, MacHylafax.serverProfileList.size());
		assertEquals("Untitled", MacHylafax.serverProfileList.get(1).getName());
		assertEquals(2, MacHylafax.mainWindow.serverCombo.getItemCount());
	}

	@Test
	public void coverPageListKeepsTheStandardPage() throws Exception {
		dialog.removeCoverPage();
		// Removing the standard page is refused, leaving the list at one entry.
		assertEquals(1, MacHylafax.coverPageList.size());
		dialog.addCoverPage();
		assertEquals("Untitled", MacHylafax.coverPageList.get(1).getTitle());
		// The main menu holds one more item than the list, because of its No Cover Page entry.
		assertEquals(3, MacHylafax.mainWindow.coverPageCombo.getItemCount());
		dialog.removeCoverPage();
		assertEquals("Standard MacHylafax Cover Page", MacHylafax.coverPageList.get(0).getTitle());
		assertEquals(2, MacHylafax.mainWindow.coverPageCombo.getItemCount());
	}

} // end class
