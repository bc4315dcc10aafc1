/*
 * Builds and runs the main fax-sending window: one Swing panel on an IntelliJ grid, holding the
 * server, document, recipient, cover page and option controls. The constructor creates every
 * control, restores the stored choices from MacHylafax.prefMaster and the shared server profile
 * and cover page lists, and only then attaches listener objects that call back into the public
 * methods here. Listeners, senders and tests read and change the window through package fields and
 * small getters. Menu indexes are the values handed on, so each menu's order must match the list
 * or array it was filled from. updateAfterSend writes the choices used for a fax back into the
 * preferences.
 */
package com.jallevik.macHylafax;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import gnu.hylafax.Pagesize;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Insets;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

// Main fax sending window
public final class MainWindow {

	// Paper sizes of the page size menu, as HylaFAX names them
	private static final String[] PAGE_SIZES = { "Letter", "Legal", "Ledger", "A3", "A4", "A5", "A6", "B4", "Executive" };

	/**
	 * Created only by display, so it is null before then; browseForDocument uses it as the owner
	 * of the file dialog.
	 */
	JFrame mainFrame;
	private JPanel rootPanel;
	/**
	 * Entries are profile names in MacHylafax.serverProfileList order, so the selected index
	 * doubles as the list index in updateAfterSend.
	 */
	JComboBox serverCombo;
	JTextField documentField;
	private JButton browseButton;
	/**
	 * Index 0 is Address Book and 1 is Fax Number; getRecipientMode returns this index, and the
	 * count, number and name getters branch on it.
	 */
	JComboBox recipientsFromCombo;
	private JPanel addressBookPanel;
	JTextField searchField;
	JButton searchButton;
	private JButton showAllButton;
	/**
	 * Column 0 holds the tick box; no row sorter is installed, so a table row is used directly as
	 * a contact index in contactList.
	 */
	JTable contactTable;
	ContactList contactList;
	private JPanel faxNumberPanel;
	JTextField faxNumberField;
	JTextField recipientNameField;
	/**
	 * Index 0 is the No Cover Page entry and index n is cover page list entry n-1.
	 */
	JComboBox coverPageCombo;
	private JButton previewButton;
	private JPanel coverPagePanel;
	JTextField senderField;
	JTextField subjectField;
	JTextArea commentsArea;
	JComboBox priorityCombo;
	JComboBox qualityCombo;
	/**
	 * Holds the PAGE_SIZES entries; its index is stored through setPsLevel and restored through
	 * getPsLevel.
	 */
	JComboBox psFormatCombo;
	JButton sendButton;
	/**
	 * Set when the window opens with a document path from a request; the PDF menu test expects the
	 * document and fax number to be empty after such a send.
	 */
	private boolean resetAfterSend = false;

	public MainWindow(String requestURL) {
		rootPanel = new JPanel();
		// Eleven rows by three columns: labels in column 0, controls in column 1, buttons in
		// column 2; -1 gaps keep the layout's default spacing.
		rootPanel.setLayout(new GridLayoutManager(11, 3, new Insets(15, 15, 15, 15), -1, -1));
		addLabel(rootPanel, "Server:", 0);
		serverCombo = new JComboBox();
		serverCombo.setToolTipText("The HylaFAX server profile to send with");
		// Row 0, column 1, spanning two columns, anchored west and filling horizontally so the
		// menu reaches the right edge.
		rootPanel.add(serverCombo, new GridConstraints(0, 1, 1, 2, 8, 1, 4, 0, null, null, null, 0, false));
		addLabel(rootPanel, "Document:", 1);
		documentField = new JTextField();
		documentField.setToolTipText("The document to fax (PostScript, PDF, TIFF, JPEG, GIF or RTF)");
		// Preferred width of 300 with -1 for the height, which leaves the height to the field's
		// own preferred size.
		rootPanel.add(documentField, new GridConstraints(1, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(300, -1), null, 0, false));
		(browseButton = new JButton()).setText("Browse");
		rootPanel.add(browseButton, new GridConstraints(1, 2, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
		addLabel(rootPanel, "Recipients From:", 2);
		recipientsFromCombo = new JComboBox(new String[] { "Address Book", "Fax Number" });
		rootPanel.add(recipientsFromCombo, new GridConstraints(2, 1, 1, 2, 8, 1, 4, 0, null, null, null, 0, false));

		// Address Book recipients
		addressBookPanel = new JPanel();
		addressBookPanel.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1));
		// Spans all three columns, fills both ways and may grow in both directions, so the contact
		// table takes spare window space.
		rootPanel.add(addressBookPanel, new GridConstraints(3, 0, 1, 3, 0, 3, 7, 7, null, null, null, 0, false));
		(searchField = new JTextField()).setToolTipText("Search by organization or name");
		addressBookPanel.add(searchField, new GridConstraints(0, 0, 1, 1, 8, 1, 4, 0, null, new Dimension(200, -1), null, 0, false));
		(searchButton = new JButton()).setText("Search");
		addressBookPanel.add(searchButton, new GridConstraints(0, 1, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
		(showAllButton = new JButton()).setText("Show All");
		addressBookPanel.add(showAllButton, new GridConstraints(0, 2, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
		contactList = new ContactList();
		// Contacts are loaded before the table model wraps the list, so the first paint already
		// has rows.
		contactList.reloadContacts();
		contactTable = new JTable(new ContactTableModel(contactList));
		// Keeps the tick column narrow; the other columns share the remaining width.
		contactTable.getColumnModel().getColumn(0).setMaxWidth(30);
		final JScrollPane scrollPane = new JScrollPane(contactTable);
		addressBookPanel.add(scrollPane, new GridConstraints(1, 0, 1, 3, 0, 3, 7, 7, null, new Dimension(600, 200), null, 0, false));

		// Typed recipient
		faxNumberPanel = new JPanel();
		faxNumberPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1));
		// Rows 3 and 4 hold the two recipient panels; updateRecipients shows only one of them at a
		// time.
		rootPanel.add(faxNumberPanel, new GridConstraints(4, 0, 1, 3, 0, 3, 3, 3, null, null, null, 0, false));
		addLabel(faxNumberPanel, "Fax Number:", 0);
		faxNumberField = new JTextField();
		faxNumberPanel.add(faxNumberField, new GridConstraints(0, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(200, -1), null, 0, false));
		addLabel(faxNumberPanel, "Recipient Name:", 1);
		recipientNameField = new JTextField();
		faxNumberPanel.add(recipientNameField, new GridConstraints(1, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(200, -1), null, 0, false));

		// Cover page
		addLabel(rootPanel, "Cover Page:", 5);
		coverPageCombo = new JComboBox();
		rootPanel.add(coverPageCombo, new GridConstraints(5, 1, 1, 1, 8, 1, 4, 0, null, null, null, 0, false));
		(previewButton = new JButton()).setText("Preview");
		previewButton.setToolTipText("See what the cover page looks like");
		rootPanel.add(previewButton, new GridConstraints(5, 2, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
		coverPagePanel = new JPanel();
		coverPagePanel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1));
		rootPanel.add(coverPagePanel, new GridConstraints(6, 0, 1, 3, 0, 3, 3, 3, null, null, null, 0, false));
		addLabel(coverPagePanel, "From:", 0);
		// The sender starts from the stored preference and is saved again by updateAfterSend.
		senderField = new JTextField(MacHylafax.prefMaster.getSender());
		coverPagePanel.add(senderField, new GridConstraints(0, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(200, -1), null, 0, false));
		addLabel(coverPagePanel, "Subject:", 1);
		subjectField = new JTextField();
		coverPagePanel.add(subjectField, new GridConstraints(1, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(200, -1), null, 0, false));
		addLabel(coverPagePanel, "Comments:", 2);
		commentsArea = new JTextArea(4, 30);
		commentsArea.setLineWrap(true);
		commentsArea.setWrapStyleWord(true);
		// Word wrapping inside a scroll pane keeps long comments from widening the window.
		coverPagePanel.add(new JScrollPane(commentsArea), new GridConstraints(2, 1, 1, 1, 0, 3, 7, 7, null, null, null, 0, false));

		// Fax options
		addLabel(rootPanel, "Priority:", 7);
		priorityCombo = new JComboBox(new String[] { "Normal", "High" });
		rootPanel.add(priorityCombo, new GridConstraints(7, 1, 1, 1, 8, 0, 2, 0, null, null, null, 0, false));
		addLabel(rootPanel, "Resolution:", 8);
		qualityCombo = new JComboBox(new String[] { "Normal", "Fine" });
		rootPanel.add(qualityCombo, new GridConstraints(8, 1, 1, 1, 8, 0, 2, 0, null, null, null, 0, false));
		addLabel(rootPanel, "Page Size:", 9);
		// The position in PAGE_SIZES is the stored page size index and the index pageDimensionFor
		// reads, so reordering the array changes what stored indexes mean.
		psFormatCombo = new JComboBox(PAGE_SIZES);
		rootPanel.add(psFormatCombo, new GridConstraints(9, 1, 1, 1, 8, 0, 2, 0, null, null, null, 0, false));
		(sendButton = new JButton()).setText("Send");
		sendButton.setToolTipText("Send the fax now");
		rootPanel.add(sendButton, new GridConstraints(10, 2, 1, 1, 4, 0, 3, 0, null, null, null, 0, false));

		// Restore the stored choices
		updateServerList();
		updateCoverPageList();
		// JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or past
		// the last entry, so each stored index must fit its menu.
		priorityCombo.setSelectedIndex(MacHylafax.prefMaster.getPriority());
		qualityCombo.setSelectedIndex(MacHylafax.prefMaster.getQuality());
		psFormatCombo.setSelectedIndex(MacHylafax.prefMaster.getPsLevel());
		recipientsFromCombo.setSelectedIndex(MacHylafax.prefMaster.getRecipientsFrom());
		// requestURL must not be null; an empty string leaves the document field empty and
		// resetAfterSend false.
		if (requestURL.length() > 0) {
			documentField.setText(requestURL);
			resetAfterSend = true;
		} // end if
		// Sorts and redraws the loaded contacts, then hides the recipient panel and cover page
		// fields that the restored selections do not use.
		refreshContacts();
		updateRecipients();
		updateCoverPageDetails();

		// Listeners
		serverCombo.addActionListener(new ServerProfileSelectListener(this));
		browseButton.addActionListener(new DocumentBrowseListener(this));
		recipientsFromCombo.addActionListener(new RecipientsFromListener(this));
		searchField.addKeyListener(new EnterKeyListener(this));
		searchField.addKeyListener(new SearchKeyListener(this));
		searchButton.addActionListener(new RefreshWindowListener(this));
		showAllButton.addActionListener(new ResetRecipientsListener(this));
		contactTable.getTableHeader().addMouseListener(new ColumnHeaderMouseListener(this));
		contactTable.addKeyListener(new SpaceKeyBlocker(this));
		coverPageCombo.addActionListener(new CoverPageSelectListener(this));
		previewButton.addActionListener(new CoverPagePreviewListener(this));
		senderField.addActionListener(new SenderListener(this));
		senderField.addFocusListener(new SenderFocusListener(this));
		priorityCombo.addActionListener(new PriorityListener(this));
		qualityCombo.addActionListener(new QualityListener(this));
		psFormatCombo.addActionListener(new PsFormatListener(this));
		sendButton.addActionListener(new SendListener(this));
	} // end MainWindow()

	/**
	 * Places a west-anchored, fixed-size label in column 0 of the given row of any grid panel.
	 */
	private static void addLabel(JPanel panel, String text, int row) {
		final JLabel label = new JLabel();
		label.setText(text);
		panel.add(label, new GridConstraints(row, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
	} // end addLabel()

	/**
	 * Each call builds a new frame and a new shared menu bar; pack sizes the frame from the
	 * panels' preferred sizes.
	 */
	public final void display() {
		mainFrame = new JFrame("MacHylafax");
		MacHylafax.menuBar = new JMenuBar();
		mainFrame.setJMenuBar(MacHylafax.menuBar);
		mainFrame.setContentPane(rootPanel);
		// Closing the main window ends the whole program.
		mainFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		mainFrame.pack();
		mainFrame.setVisible(true);
	} // end display()

	/**
	 * The file dialog blocks until closed; only a chosen file replaces the document field, written
	 * as an absolute path.
	 */
	static void browseForDocument(MainWindow window) {
		final FileDialog fileDialog = new FileDialog(window.mainFrame, "Select a document to fax");
		fileDialog.setFilenameFilter(new SupportedFormatFilter());
		fileDialog.setVisible(true);
		// getFile is null when the dialog is cancelled, which leaves the field unchanged.
		if (fileDialog.getFile() != null) {
			window.documentField.setText(new File(fileDialog.getDirectory(), fileDialog.getFile()).getAbsolutePath());
		} // end if
	} // end browseForDocument()

	// Refill the server menu, keeping the stored server selected
	public final void updateServerList() {
		// The first added entry is selected by DefaultComboBoxModel, so with no matching id the
		// first profile stays selected; an empty profile list gives an empty menu with index -1.
		final DefaultComboBoxModel model = new DefaultComboBoxModel();
		for (int i = 0; i < MacHylafax.serverProfileList.size(); i++) {
			model.addElement(MacHylafax.serverProfileList.get(i).getName());
			// Matching is by profile id, not by name or position, so reordering or renaming
			// profiles keeps the stored server selected.
			if (MacHylafax.serverProfileList.get(i).getId() == MacHylafax.prefMaster.getServerId()) {
				// Selection is by item value, so if two profiles shared a name getSelectedIndex
				// would report the first of them.
				model.setSelectedItem(model.getElementAt(i));
			} // end if
		} // end for
		serverCombo.setModel(model);
	} // end updateServerList()

	// Refill the cover page menu, keeping the stored cover page selected
	public final void updateCoverPageList() {
		final DefaultComboBoxModel model = new DefaultComboBoxModel();
		// Added first, so it is the default selection when no cover page number matches the stored
		// one.
		model.addElement("No Cover Page");
		for (int i = 0; i < MacHylafax.coverPageList.size(); i++) {
			model.addElement(MacHylafax.coverPageList.get(i).getTitle());
			if (MacHylafax.coverPageList.get(i).getNumber() == MacHylafax.prefMaster.getCoverPage()) {
				// Menu entries sit one past their list index; for example list entry 0 is menu
				// entry 1.
				model.setSelectedItem(model.getElementAt(i + 1));
			} // end if
		} // end for
		coverPageCombo.setModel(model);
		// Replacing the model does not update the cover page fields by itself, so their visibility
		// is synced here.
		updateCoverPageDetails();
	} // end updateCoverPageList()

	public final int getServerProfileIndex() {
		return serverCombo.getSelectedIndex();
	}

	public final String getDocumentPath() {
		// Surrounding spaces are dropped, so a field holding only spaces reads as an empty path.
		return documentField.getText().trim();
	}

	public final void clearDocument() {
		documentField.setText("");
	}

	public final int getRecipientMode() {
		return recipientsFromCombo.getSelectedIndex();
	}

	// Show the Address Book or the typed recipient
	public final void updateRecipients() {
		// Mode 0 shows the Address Book panel, mode 1 the typed recipient panel; the two are never
		// visible together.
		addressBookPanel.setVisible(getRecipientMode() == 0);
		faxNumberPanel.setVisible(getRecipientMode() == 1);
	}

	public final String getFaxNumber() {
		return faxNumberField.getText().trim();
	}

	public final String getRecipientName() {
		return recipientNameField.getText().trim();
	}

	/**
	 * Clears both recipient modes at once: the typed fields and every tick, then redraws the
	 * table.
	 */
	public final void clearRecipient() {
		faxNumberField.setText("");
		recipientNameField.setText("");
		contactList.deselectAll();
		refreshContactTable();
	}

	// Search as the user types, once the typed key is in the field
	public final void filterContacts() {
		// Deferred to after the current event, so the search reads the field once the typed
		// character is in it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				refreshWindow();
			}
		});
	}

	// Search the Address Book by organization or name
	public final void refreshWindow() {
		// Resetting first matters because refreshContacts sorts again by the current column, and a
		// repeated sort of one column reverses its order.
		contactList.resetSortOrder();
		contactList.loadContacts(searchField.getText());
		refreshContacts();
	}

	// Show freshly loaded contacts in ascending order of the sort column
	public final void refreshContacts() {
		contactList.sortByColumn(contactList.getSortColumn());
		refreshContactTable();
	}

	/**
	 * The list is changed directly, with no row events, so the table is told that every row may
	 * have changed.
	 */
	public final void refreshContactTable() {
		((ContactTableModel) contactTable.getModel()).fireTableDataChanged();
	}

	// Tick or untick the selected contact
	public final void toggleSelection() {
		// getSelectedRow is -1 with no selected row, in which case nothing changes.
		final int row = contactTable.getSelectedRow();
		if (row >= 0) {
			// Writes the negated tick through the table model, so the model updates the contact
			// and repaints the row.
			contactTable.getModel().setValueAt(!contactList.getContact(row).getSelected(), row, 0);
		} // end if
	}

	public final int getFaxNumberCount() {
		// In Address Book mode the count is the number of ticked contacts, which may be zero.
		if (getRecipientMode() == 0) {
			return contactList.getSelectedCount();
		} // end if
		// Typed mode always counts one recipient, even with an empty number field.
		return 1;
	}

	public final String getSelectedFaxNumber(int index) {
		if (getRecipientMode() == 0) {
			// In Address Book mode index counts only ticked contacts, so index 0 is the first
			// ticked contact, not table row 0.
			return contactList.getSelectedContact(index).getCleanNumber();
		} // end if
		return getFaxNumber();
	}

	// Recipient name for the cover page
	public final String getSelectedRecipientName(int index) {
		if (getRecipientMode() == 0) {
			final Contact contact = contactList.getSelectedContact(index);
			// First and last name joined by a space and trimmed; with both empty the result is
			// empty and the organization is used instead.
			final String name = (contact.getFirstName() + " " + contact.getLastName()).trim();
			return name.length() > 0 ? name : contact.getOrganization();
		} // end if
		return getRecipientName();
	}

	/**
	 * Same value as getFaxNumberCount; getRecipientNumber below likewise returns
	 * getSelectedFaxNumber.
	 */
	public final int getRecipientCount() {
		return getFaxNumberCount();
	}

	public final String getRecipientNumber(int index) {
		return getSelectedFaxNumber(index);
	}

	public final void updateCoverPageDetails() {
		// The cover page fields and Preview button are live only while a real cover page, not
		// entry 0, is chosen.
		coverPagePanel.setVisible(isCoverPageEnabled());
		previewButton.setEnabled(isCoverPageEnabled());
	}

	public final boolean isCoverPageEnabled() {
		return coverPageCombo.getSelectedIndex() > 0;
	}

	public final int getCoverPageTemplate() {
		// Menu index minus one gives the cover page list index; for example menu entry 2 gives
		// template 1, and No Cover Page gives -1.
		return coverPageCombo.getSelectedIndex() - 1;
	}

	public final String getFrom() {
		return senderField.getText();
	}

	public final String getSubject() {
		return subjectField.getText();
	}

	public final String getComments() {
		return commentsArea.getText();
	}

	public final int getPriorityIndex() {
		return priorityCombo.getSelectedIndex();
	}

	public final int getResolutionIndex() {
		return qualityCombo.getSelectedIndex();
	}

	public final int getPageSizeIndex() {
		return psFormatCombo.getSelectedIndex();
	}

	// Width and length in millimetres of a page size menu entry
	static Dimension pageDimensionFor(int index) {
		// Looks the lowercased menu name up in the HylaFAX page size table; for example index 4
		// gives a4, sent as width 210 and length 297.
		return Pagesize.getPagesize(PAGE_SIZES[index].toLowerCase());
	}

	public final void setSendEnabled(boolean enabled) {
		sendButton.setEnabled(enabled);
	}

	/**
	 * Locks only the server, document, recipient source and Send controls; the contact table and
	 * cover page fields stay editable.
	 */
	public final void setInputEnabled(boolean enabled) {
		serverCombo.setEnabled(enabled);
		documentField.setEnabled(enabled);
		browseButton.setEnabled(enabled);
		recipientsFromCombo.setEnabled(enabled);
		setSendEnabled(enabled);
	}

	public final boolean isResetAfterSend() {
		return resetAfterSend;
	}

	public final void setResetAfterSend(boolean reset) {
		resetAfterSend = reset;
	}

	// Keep the window's choices after a queued fax
	public final void updateAfterSend() {
		// The selected menu index is used as the profile list index, relying on updateServerList
		// having filled the menu in list order.
		MacHylafax.prefMaster.setServerId(MacHylafax.serverProfileList.get(getServerProfileIndex()).getId());
		MacHylafax.prefMaster.setPriority(getPriorityIndex());
		MacHylafax.prefMaster.setQuality(getResolutionIndex());
		MacHylafax.prefMaster.setPsLevel(getPageSizeIndex());
		MacHylafax.prefMaster.setRecipientsFrom(getRecipientMode());
		MacHylafax.prefMaster.setSender(getFrom());
		refreshContactTable();
	}

} // end class
