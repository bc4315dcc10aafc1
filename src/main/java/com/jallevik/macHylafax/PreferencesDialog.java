/*
 * Builds and runs a three-tab preferences window: fax server profiles, dial and retry limits with
 * a tagline, and cover page templates. The constructor only lays out the Swing components and
 * prepares a sorted country table. The frame, the list contents and the listeners are created on
 * the first showWindow call, and later calls only show that frame again. Edits reach the shared
 * profile and cover page lists held statically by MacHylafax through saveServerFields and
 * saveCoverFields, which the change methods and closeWindow call, and preferences are saved after
 * each such write. Both lists rebuild their models from those shared lists, so a list row index
 * equals the index of the matching entry.
 */
package com.jallevik.macHylafax;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Insets;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Keeps as fields the widgets that later code reads or updates, while purely static captions stay
 * local to the constructor. Fields declared without private can be reached from other classes in
 * the same package.
 */
public final class PreferencesDialog {
    /**
     * Null until the first showWindow call. closeWindow, hideWindow and browseForCoverFile all use
     * it, so they assume the window has been shown at least once.
     */
    JFrame prefsFrame;
    private JTabbedPane tabbedPane;
    private JButton faxOptionsCloseButton;
    private JButton serverCloseButton;
    JTextField portField;
    private JTextField hostField;
    private JTextField nameField;
    private JList serverList;
    private JTextField userNameField;
    private JButton addServerButton;
    private JButton removeServerButton;
    private JTextField emailField;
    /**
     * False until the first showWindow call, and nothing resets it, so the frame creation and
     * listener attachment run exactly once.
     */
    private boolean initialized;
    private JPasswordField passwordField;
    JComboBox triesCombo;
    private JComboBox countryCombo;
    JComboBox dialsCombo;
    JTextField taglineField;
    private JButton addCoverButton;
    private JButton removeCoverButton;
    private JTextField coverNameField;
    JTextField coverFileField;
    private JButton browseButton;
    private JButton coverCloseButton;
    JList coverPageList;
    private JButton previewButton;
    private JLabel selectFileLabel;
    private JLabel rtfNoteLabel;
    private JScrollPane serverScrollPane;
    private JLabel previewNoteLabel;
    private JLabel graphicsNoteLabel;
    private JCheckBox passiveFtpCheckBox;
    private JLabel passiveFtpLabel;
    private JTextField timeoutField;
    private JLabel timeoutLabel;
    private JCheckBox pdfCheckBox;
    JTextField prefixField;
    private JLabel prefixLabel;
    private JLabel reformatLabel;
    /**
     * Sorted once in the constructor, and its order defines the country combo: combo index i + 1
     * shows countries[i], and index 0 is reserved for "None". showSelectedServer and
     * saveServerFields both rely on this offset of one.
     */
    private Country[] countries;

    /**
     * Lays out the three tabs without data and builds the country table. No frame exists yet and
     * no listeners are attached, and nothing here reads or writes MacHylafax state.
     */
    public PreferencesDialog() {
        this.tabbedPane = new JTabbedPane();
        final JPanel tab = new JPanel();
        // GridLayoutManager takes rows, columns, outer insets and the horizontal and vertical
        // gaps, where -1 gaps fall back to the layout's defaults. This tab puts the list in the
        // left column and the form in the right, with the Close button in the second row.
        tab.setLayout(new GridLayoutManager(2, 2, new Insets(15, 15, 15, 15), -1, -1));
        this.tabbedPane.addTab("Server Profiles", tab);
        final JPanel serverButtonPanel = new JPanel();
        serverButtonPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1));
        // GridConstraints arguments run: row, column, row span, column span, anchor, fill,
        // horizontal and vertical size policy, minimum, preferred and maximum size, indent, and a
        // parent-layout flag. Here the button panel sits at row 0, column 0 and fills both ways.
        tab.add(serverButtonPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        (this.addServerButton = new JButton()).setText("+");
        this.addServerButton.setToolTipText("Add a new server");
        serverButtonPanel.add(this.addServerButton, new GridConstraints(1, 0, 1, 1, 0, 0, 3, 0, null, null, null, 0, false));
        (this.removeServerButton = new JButton()).setText("-");
        this.removeServerButton.setToolTipText("Remove the selected server");
        serverButtonPanel.add(this.removeServerButton, new GridConstraints(1, 1, 1, 1, 0, 0, 3, 0, null, null, null, 0, false));
        this.serverScrollPane = new JScrollPane();
        // The scroll pane spans both columns of row 0, above the + and - buttons. The minimum size
        // of width -1, height 200 fixes only the height, keeping the list at least 200 pixels
        // tall.
        serverButtonPanel.add(this.serverScrollPane, new GridConstraints(0, 0, 1, 2, 0, 3, 5, 5, new Dimension(-1, 200), null, null, 0, false));
        (this.serverList = new JList<>()).setToolTipText("Put your Hylafax server entries here");
        this.serverScrollPane.setViewportView(this.serverList);
        final JPanel serverFormPanel = new JPanel();
        // Thirteen rows by three columns: column 0 holds captions, column 1 the inputs and column
        // 2 hint text such as defaults. Widgets are not added in row order, so the row argument of
        // each constraint, not the source order, decides where a widget lands.
        serverFormPanel.setLayout(new GridLayoutManager(13, 3, new Insets(0, 0, 0, 0), -1, -1));
        tab.add(serverFormPanel, new GridConstraints(0, 1, 1, 1, 1, 1, 3, 1, null, null, null, 0, false));
        final JLabel label = new JLabel();
        label.setText("Name:");
        label.setToolTipText("What you would like to call your HylaFAX server, can by anything");
        serverFormPanel.add(label, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.nameField = new JTextField()).setToolTipText("The name of your server profile");
        // A preferred width of 230 makes the name field wider than the 150 used by the other
        // inputs. The -1 height leaves the height to the component.
        serverFormPanel.add(this.nameField, new GridConstraints(0, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(230, -1), null, 0, false));
        (this.hostField = new JTextField()).setText("");
        this.hostField.setToolTipText("The IP Addres or Host Name of a Hylafax server that you have access to.  For example, hylafax.apple.com or 127.0.0.1");
        serverFormPanel.add(this.hostField, new GridConstraints(1, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        (this.portField = new JTextField()).setToolTipText("The port number of the server, this is usually 4559");
        serverFormPanel.add(this.portField, new GridConstraints(6, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Host Name:");
        label2.setToolTipText("Your HylaFAX server hostname or IP address");
        serverFormPanel.add(label2, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label3 = new JLabel();
        label3.setText("TCP Port:");
        label3.setToolTipText("The TCP Port number to connect to (usually 4559)");
        serverFormPanel.add(label3, new GridConstraints(6, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label4 = new JLabel();
        label4.setText("(eg. Hylafax1)");
        serverFormPanel.add(label4, new GridConstraints(0, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label5 = new JLabel();
        label5.setText("(or IP Address)");
        serverFormPanel.add(label5, new GridConstraints(1, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label6 = new JLabel();
        label6.setText("(Default is 4559)");
        serverFormPanel.add(label6, new GridConstraints(6, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.passiveFtpLabel = new JLabel()).setText("Passive FTP Mode:");
        this.passiveFtpLabel.setToolTipText("Helps with some firewall issues");
        serverFormPanel.add(this.passiveFtpLabel, new GridConstraints(8, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.passiveFtpCheckBox = new JCheckBox()).setText("(required for some servers)");
        serverFormPanel.add(this.passiveFtpCheckBox, new GridConstraints(8, 1, 1, 1, 8, 0, 3, 0, null, null, null, 0, false));
        final JLabel label7 = new JLabel();
        label7.setText("User Name:");
        label7.setToolTipText("Your HylaFAX server username");
        serverFormPanel.add(label7, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.userNameField = new JTextField()).setToolTipText("Some servers need you to enter a username");
        serverFormPanel.add(this.userNameField, new GridConstraints(2, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        final JLabel label8 = new JLabel();
        label8.setText("Password:");
        label8.setToolTipText("Your HylaFAX server password");
        serverFormPanel.add(label8, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.passwordField = new JPasswordField()).setToolTipText("Some servers require a password");
        serverFormPanel.add(this.passwordField, new GridConstraints(3, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        final JLabel label9 = new JLabel();
        label9.setText("E-Mail:");
        label9.setToolTipText("Email address for receiving notifications from the HylaFAX server");
        serverFormPanel.add(label9, new GridConstraints(4, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.emailField = new JTextField()).setToolTipText("This is the email address that notifications from the server should go to.  You can leave it blank if you don't want to receive any notifications");
        serverFormPanel.add(this.emailField, new GridConstraints(4, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        final JLabel label10 = new JLabel();
        label10.setText("(Optional)");
        serverFormPanel.add(label10, new GridConstraints(2, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label11 = new JLabel();
        label11.setText("(Optional)");
        serverFormPanel.add(label11, new GridConstraints(3, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label12 = new JLabel();
        label12.setText("(For notifications)");
        serverFormPanel.add(label12, new GridConstraints(4, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.timeoutLabel = new JLabel()).setText("Socket Timeout (seconds):");
        this.timeoutLabel.setToolTipText("How long to wait for server before giving up");
        serverFormPanel.add(this.timeoutLabel, new GridConstraints(7, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        this.timeoutField = new JTextField();
        serverFormPanel.add(this.timeoutField, new GridConstraints(7, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        (this.pdfCheckBox = new JCheckBox()).setText("(recommended)");
        serverFormPanel.add(this.pdfCheckBox, new GridConstraints(9, 1, 1, 1, 8, 0, 3, 0, null, null, null, 0, false));
        final JLabel label13 = new JLabel();
        label13.setText("Convert PDFs to PS:");
        label13.setToolTipText("Whether to convert PDFs to Postscript before sending to HylaFAX server");
        serverFormPanel.add(label13, new GridConstraints(9, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label14 = new JLabel();
        label14.setText("(Default is 60)");
        serverFormPanel.add(label14, new GridConstraints(7, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        // A separator spanning all three columns in row 5 splits name, host, user, password and
        // e-mail in rows 0 to 4 from port, timeout, transfer options, prefix and country in rows 6
        // to 11.
        serverFormPanel.add(new JSeparator(), new GridConstraints(5, 0, 1, 3, 0, 3, 4, 4, null, null, null, 0, false));
        final JLabel label15 = new JLabel();
        label15.setText("(Default ticked)");
        serverFormPanel.add(label15, new GridConstraints(8, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label16 = new JLabel();
        label16.setText("(Default ticked)");
        serverFormPanel.add(label16, new GridConstraints(9, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.prefixLabel = new JLabel()).setText("Fax Number Prefix:");
        this.prefixLabel.setToolTipText("Prepends specified digit(s) to fax numbers (eg. if code required to get outside line)");
        serverFormPanel.add(this.prefixLabel, new GridConstraints(10, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        this.prefixField = new JTextField();
        serverFormPanel.add(this.prefixField, new GridConstraints(10, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        final JLabel label17 = new JLabel();
        label17.setText("(Default blank)");
        serverFormPanel.add(label17, new GridConstraints(10, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.reformatLabel = new JLabel()).setText("Number Reformatting:");
        this.reformatLabel.setToolTipText("Reformats fax numbers in national or international format according to selected country and the region of where the number is from");
        serverFormPanel.add(this.reformatLabel, new GridConstraints(11, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        // Starts empty. The end of the constructor adds "None" and showWindow appends one entry
        // per country, so combo indexes line up with the countries array shifted by one.
        this.countryCombo = new JComboBox<String>();
        serverFormPanel.add(this.countryCombo, new GridConstraints(11, 1, 1, 1, 8, 1, 2, 0, null, null, null, 0, false));
        final JLabel label18 = new JLabel();
        label18.setText("(Default none)");
        serverFormPanel.add(label18, new GridConstraints(11, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label19 = new JLabel();
        label19.setText("");
        serverFormPanel.add(label19, new GridConstraints(12, 2, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.serverCloseButton = new JButton()).setText("Close");
        this.serverCloseButton.setToolTipText("Send the fax now");
        tab.add(this.serverCloseButton, new GridConstraints(1, 1, 1, 1, 4, 0, 1, 0, null, null, null, 0, false));
        final JPanel tab2 = new JPanel();
        // Five rows by three columns: dials in row 0, tries in row 1 and the tagline in row 2. The
        // spacers in rows 3 and 4 take the free space, keeping the inputs at the top and the Close
        // button in the bottom-right cell.
        tab2.setLayout(new GridLayoutManager(5, 3, new Insets(15, 15, 15, 15), -1, -1));
        this.tabbedPane.addTab("Fax Options", tab2);
        final JLabel label20 = new JLabel();
        label20.setText("Maximum Dials:");
        tab2.add(label20, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        final JLabel label21 = new JLabel();
        label21.setText("Maximum Tries:");
        tab2.add(label21, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        tab2.add(new Spacer(), new GridConstraints(4, 1, 1, 1, 0, 2, 1, 4, null, null, null, 0, false));
        (this.faxOptionsCloseButton = new JButton()).setText("Close");
        this.faxOptionsCloseButton.setToolTipText("Close preferences");
        tab2.add(this.faxOptionsCloseButton, new GridConstraints(4, 2, 1, 1, 6, 0, 1, 0, null, null, null, 0, false));
        tab2.add(new Spacer(), new GridConstraints(3, 1, 1, 1, 0, 1, 4, 1, null, null, null, 0, false));
        (this.triesCombo = new JComboBox<String>()).setToolTipText("How many times to try to send a fax");
        // A minimum width of 200 gives both combos the same width despite their short numeric
        // items.
        tab2.add(this.triesCombo, new GridConstraints(1, 1, 1, 1, 8, 0, 2, 0, new Dimension(200, -1), null, null, 0, false));
        (this.dialsCombo = new JComboBox<String>()).setToolTipText("How many times to try and dial a particular fax number");
        tab2.add(this.dialsCombo, new GridConstraints(0, 1, 1, 1, 8, 0, 2, 0, new Dimension(200, -1), null, null, 0, false));
        final JLabel label22 = new JLabel();
        label22.setText("Fax Tagline:");
        tab2.add(label22, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.taglineField = new JTextField()).setToolTipText("This is the Hylafax tag line that appears on faxes");
        tab2.add(this.taglineField, new GridConstraints(2, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        final JPanel tab3 = new JPanel();
        tab3.setLayout(new GridLayoutManager(2, 2, new Insets(15, 15, 15, 15), -1, -1));
        this.tabbedPane.addTab("Cover Pages", tab3);
        final JPanel coverButtonPanel = new JPanel();
        coverButtonPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1));
        tab3.add(coverButtonPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        (this.addCoverButton = new JButton()).setText("+");
        this.addCoverButton.setToolTipText("Add a new cover page");
        coverButtonPanel.add(this.addCoverButton, new GridConstraints(1, 0, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        (this.removeCoverButton = new JButton()).setText("-");
        this.removeCoverButton.setToolTipText("Delete this coverpage");
        coverButtonPanel.add(this.removeCoverButton, new GridConstraints(1, 1, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        final JScrollPane scrollPane = new JScrollPane();
        coverButtonPanel.add(scrollPane, new GridConstraints(0, 0, 1, 2, 0, 3, 5, 5, new Dimension(-1, 200), null, null, 0, false));
        (this.coverPageList = new JList<>()).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.coverPageList.setToolTipText("These are where your cover pages are stored");
        scrollPane.setViewportView(this.coverPageList);
        final JPanel coverFormPanel = new JPanel();
        coverFormPanel.setLayout(new GridLayoutManager(5, 4, new Insets(0, 0, 0, 0), -1, -1));
        // Anchor 9 with no fill pins the form to the top-left of its cell instead of stretching it
        // beside the taller list.
        tab3.add(coverFormPanel, new GridConstraints(0, 1, 1, 1, 9, 0, 3, 3, null, null, null, 0, false));
        (this.selectFileLabel = new JLabel()).setText("Select File:");
        coverFormPanel.add(this.selectFileLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        (this.browseButton = new JButton()).setText("Browse");
        this.browseButton.setToolTipText("Locate an RTF document on your computer");
        coverFormPanel.add(this.browseButton, new GridConstraints(1, 3, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        final JLabel label23 = new JLabel();
        label23.setText("Name:");
        coverFormPanel.add(label23, new GridConstraints(0, 0, 1, 2, 8, 0, 0, 0, null, null, null, 0, false));
        (this.coverNameField = new JTextField()).setText("");
        this.coverNameField.setToolTipText("This is what you would like to call your cover page.");
        coverFormPanel.add(this.coverNameField, new GridConstraints(0, 1, 1, 2, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        (this.coverFileField = new JTextField()).setToolTipText("Select a RTF (Rich Text Format) document from your computer to use as a cover page");
        coverFormPanel.add(this.coverFileField, new GridConstraints(1, 1, 1, 2, 8, 1, 4, 0, null, new Dimension(150, -1), null, 0, false));
        (this.rtfNoteLabel = new JLabel()).setText("Coversheets are in Rich Text Format (RTF).");
        coverFormPanel.add(this.rtfNoteLabel, new GridConstraints(2, 1, 1, 2, 8, 0, 0, 0, null, null, null, 0, false));
        (this.previewButton = new JButton()).setText("Preview");
        this.previewButton.setToolTipText("See what the cover page looks like in Apple Preview");
        coverFormPanel.add(this.previewButton, new GridConstraints(0, 3, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        (this.previewNoteLabel = new JLabel()).setText("Please preview standard template for tags.");
        coverFormPanel.add(this.previewNoteLabel, new GridConstraints(3, 1, 1, 2, 8, 0, 0, 0, null, null, null, 0, false));
        (this.graphicsNoteLabel = new JLabel()).setText("Note: graphics/images not presently supported.");
        coverFormPanel.add(this.graphicsNoteLabel, new GridConstraints(4, 1, 1, 2, 8, 0, 0, 0, null, null, null, 0, false));
        (this.coverCloseButton = new JButton()).setText("Close");
        this.coverCloseButton.setToolTipText("Close preferences");
        tab3.add(this.coverCloseButton, new GridConstraints(1, 1, 1, 1, 4, 0, 3, 0, null, null, null, 0, false));
        this.initialized = false;
        // The ISO two-letter codes are each wrapped in a Locale with an empty language and then in
        // a Country. That array is then sorted by Country's own ordering, and this final order,
        // not the code order, is what the combo and the region lookups use.
        final String[] countryCodes = Locale.getISOCountries();
        // Added here, before showWindow appends any country name, so "None" always sits at index
        // 0.
        this.countryCombo.addItem("None");
        Arrays.sort(countryCodes);
        this.countries = new Country[countryCodes.length];
        for (int i = 0; i < countryCodes.length; ++i) {
            final Locale locale = new Locale("", countryCodes[i]);
            this.countries[i] = new Country(locale);
        }
        Arrays.sort(this.countries);
    }

    /**
     * On the first call this builds the frame around the tabbed pane, fills the country, dials and
     * tries combos and loads both lists. It then attaches the listeners and restores the dial, try
     * and tagline values before packing and showing.
     */
    public final void showWindow() {
        if (!this.initialized) {
            // Frame and listeners are built only on first show
            this.initialized = true;
            this.passwordField.setEchoChar('*');
            this.prefsFrame = new JFrame("Preferences");
            this.prefsFrame.setContentPane(this.tabbedPane);
            // The frame reuses the shared MacHylafax menu bar rather than building a menu bar of
            // its own.
            this.prefsFrame.setJMenuBar(MacHylafax.menuBar);
            this.prefsFrame.setResizable(false);
            // Entries read "name (code)" and are appended after "None" in countries order, which
            // keeps the index offset of one.
            for (int i = 0; i < this.countries.length; ++i) {
                this.countryCombo.addItem(this.countries[i].getCountryName() + " (" + this.countries[i].getCountryCode() + ")");
            }
            // Both lists are loaded, and their first entries shown in the form, before any
            // listener is attached. Filling the fields here therefore cannot reach the selection,
            // focus or action handlers.
            this.reloadServerList();
            this.reloadCoverPageList();
            // Each combo receives the items "1" to "20". They must be filled before the
            // setSelectedIndex calls below, which only accept an index within the item range.
            this.fillDialsCombo();
            this.fillTriesCombo();
            this.serverList.addListSelectionListener(new ServerSelectionListener(this));
            this.coverPageList.addListSelectionListener(new CoverSelectionListener(this));
            this.nameField.addActionListener(new ServerNameActionListener(this));
            this.nameField.addFocusListener(new ServerNameFocusListener(this));
            this.coverNameField.addFocusListener(new CoverNameFocusListener(this));
            this.coverNameField.addActionListener(new CoverNameActionListener(this));
            this.coverNameField.addFocusListener(new CoverNameFocusSaveListener(this));
            this.coverFileField.addActionListener(new CoverFileActionListener(this));
            this.coverFileField.addFocusListener(new CoverFileFocusListener(this));
            this.hostField.addActionListener(new HostActionListener(this));
            this.hostField.addFocusListener(new HostFocusListener(this));
            this.portField.addActionListener(new PortActionListener(this));
            this.portField.addFocusListener(new PortFocusListener(this));
            this.timeoutField.addActionListener(new TimeoutActionListener(this));
            this.userNameField.addActionListener(new UserNameActionListener(this));
            this.userNameField.addFocusListener(new UserNameFocusListener(this));
            this.passwordField.addActionListener(new PasswordActionListener(this));
            this.passwordField.addFocusListener(new PasswordFocusListener(this));
            this.emailField.addActionListener(new EmailActionListener(this));
            this.emailField.addFocusListener(new EmailFocusListener(this));
            this.prefixField.addFocusListener(new PrefixFocusListener(this));
            this.taglineField.addActionListener(new TaglineActionListener(this));
            this.taglineField.addFocusListener(new TaglineFocusListener(this));
            this.passiveFtpCheckBox.addChangeListener(new PassiveFtpChangeListener(this));
            this.pdfCheckBox.addChangeListener(new PdfChangeListener(this));
            this.removeServerButton.addActionListener(new RemoveServerListener(this));
            this.removeCoverButton.addActionListener(new RemoveCoverListener(this));
            this.addServerButton.addActionListener(new AddServerListener(this));
            this.addCoverButton.addActionListener(new AddCoverListener(this));
            this.serverCloseButton.addActionListener(new ServerCloseListener(this));
            this.faxOptionsCloseButton.addActionListener(new FaxOptionsCloseListener(this));
            this.coverCloseButton.addActionListener(new CoverCloseListener(this));
            this.previewButton.addActionListener(new PreviewListener(this));
            this.triesCombo.addActionListener(new TriesListener(this));
            this.dialsCombo.addActionListener(new DialsListener(this));
            this.browseButton.addActionListener(new BrowseListener(this));
            this.countryCombo.addActionListener(new CountryListener(this));
            // The stored counts are used directly as combo indexes, so a stored 0 selects "1" and
            // a stored 19 selects "20". A value outside 0 to 19 makes setSelectedIndex throw
            // IllegalArgumentException. These calls come after the listeners are attached.
            this.dialsCombo.setSelectedIndex(MacHylafax.prefMaster.getMaxDials());
            this.triesCombo.setSelectedIndex(MacHylafax.prefMaster.getMaxTries());
            this.taglineField.setText(MacHylafax.prefMaster.getTagline());
            this.prefsFrame.pack();
            // Clicking the frame's close control does nothing by default. The
            // PreferencesCloseListener added below receives the window events instead.
            this.prefsFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            this.prefsFrame.show();
            this.prefsFrame.addWindowListener(new PreferencesCloseListener(this));
        }
        else {
            // Shows the same frame again. Fields, lists and selections keep what they held when
            // the frame was last hidden or disposed, since nothing is reloaded here.
            this.prefsFrame.show();
        }
    }

    /**
     * Adds the texts "1" to "20", so item index i shows i + 1. Being private, it runs only from
     * the first-time branch of showWindow.
     */
    private void fillDialsCombo() {
        for (int i = 0; i < 20; ++i) {
            this.dialsCombo.addItem("" + (i + 1));
        }
    }

    /**
     * Uses the same 1 to 20 range and the same offset of one between index and count as the dials
     * combo.
     */
    private void fillTriesCombo() {
        for (int i = 0; i < 20; ++i) {
            this.triesCombo.addItem("" + (i + 1));
        }
    }

    /**
     * Copies the form into the selected profile, writes preferences and disposes the frame. Any
     * exception from the field copy is dropped, so the preferences are still saved and the frame
     * still goes away. initialized stays true, so the next showWindow shows this same frame again.
     */
    public final void closeWindow() {
        try {
            this.saveServerFields();
        }
        catch (Exception ex) {}
        MacHylafax.prefMaster.savePrefs();
        this.prefsFrame.dispose();
    }

    /**
     * Removes the selected profile only when a row is selected and at least two profiles exist, so
     * this method never empties the list. With three profiles, removing row 2 leaves two and
     * selects row 1, while removing row 0 selects row 0, which was row 1 before.
     */
    public final void removeServer() {
        if (this.serverList.getSelectedIndex() >= 0 && MacHylafax.serverProfileList.size() > 1) {
            // The index is read before reloadServerList runs, because the rebuild resets the
            // selection to row 0.
            final int selectedIndex = this.serverList.getSelectedIndex();
            MacHylafax.serverProfileList.remove(this.serverList.getSelectedIndex());
            this.reloadServerList();
            if (selectedIndex + 1 > MacHylafax.serverProfileList.size()) {
                this.serverList.setSelectedIndex(MacHylafax.serverProfileList.size() - 1);
            }
            else {
                this.serverList.setSelectedIndex(selectedIndex);
            }
        }
        // Preferences are saved and the main window is refreshed even when the guard above skipped
        // the removal.
        MacHylafax.prefMaster.savePrefs();
        MacHylafax.mainWindow.updateServerList();
    }

    /**
     * Applies the same one-entry minimum and selection rule as removeServer to cover pages. In
     * addition, showSelectedCoverPage turns the - button off while a disabled cover page is
     * selected.
     */
    public final void removeCoverPage() {
        if (this.coverPageList.getSelectedIndex() >= 0 && MacHylafax.coverPageList.size() > 1) {
            final int selectedIndex = this.coverPageList.getSelectedIndex();
            MacHylafax.coverPageList.remove(this.coverPageList.getSelectedIndex());
            this.reloadCoverPageList();
            if (selectedIndex + 1 > MacHylafax.coverPageList.size()) {
                this.coverPageList.setSelectedIndex(MacHylafax.coverPageList.size() - 1);
            }
            else {
                this.coverPageList.setSelectedIndex(selectedIndex);
            }
        }
        // Saves through the preference master. addCoverPage and saveCoverFields call
        // PreferenceStore.saveCoverPages instead.
        MacHylafax.prefMaster.savePrefs();
        MacHylafax.mainWindow.updateCoverPageList();
    }

    /**
     * Appends a new profile with the first free default name, port 4559 and an id no existing
     * profile uses. It selects the new profile so its fields show, then saves and refreshes the
     * main window.
     */
    public final void addServer() {
        final ServerProfile serverProfile = new ServerProfile();
        int n = 1;
        boolean nameFree = false;
        String name = "";
        // Find the first free "Untitled" name
        while (!nameFree) {
            // The first candidate has no number, so the sequence runs "Untitled", "Untitled (2)",
            // "Untitled (3)". With the first two taken, n ends at 3, and "Untitled (1)" is never
            // produced.
            if (n == 1) {
                name = "Untitled";
            }
            else {
                name = "Untitled (" + n + ")";
            }
            if (MacHylafax.serverProfileList.containsName(name)) {
                ++n;
            }
            else {
                nameFree = true;
            }
        }
        serverProfile.setName(name);
        serverProfile.setPort("4559");
        int id = 0;
        boolean idFree = false;
        // Draw ids until one is not yet in use
        while (!idFree) {
            // The loop ends only once nextId returns an id that containsId reports as absent from
            // the profile list.
            id = PreferenceStore.nextId();
            if (!MacHylafax.serverProfileList.containsId(id)) {
                idFree = true;
            }
        }
        serverProfile.setId(id);
        MacHylafax.serverProfileList.add(serverProfile);
        this.reloadServerList();
        // The new profile was appended, so it is at the last index. Selecting it replaces the row
        // 0 selection that reloadServerList set.
        this.serverList.setSelectedIndex(MacHylafax.serverProfileList.size() - 1);
        MacHylafax.prefMaster.savePrefs();
        MacHylafax.mainWindow.updateServerList();
    }

    /**
     * Works like addServer, for cover pages. It takes the first free "Untitled" title, an empty
     * template path, enabled and not a resource, and draws numbers from PreferenceStore.nextId
     * until one is unused among cover pages.
     */
    public final void addCoverPage() {
        final CoverPage coverPage = new CoverPage();
        int n = 1;
        boolean titleFree = false;
        String title = "";
        while (!titleFree) {
            if (n == 1) {
                title = "Untitled";
            }
            else {
                title = "Untitled (" + n + ")";
            }
            if (MacHylafax.coverPageList.containsTitle(title)) {
                ++n;
            }
            else {
                titleFree = true;
            }
        }
        coverPage.setTitle(title);
        coverPage.setTemplatePath("");
        // showSelectedCoverPage unlocks the form only for enabled pages, so this keeps the new
        // page's title and file fields open for input.
        coverPage.setEnabled(true);
        coverPage.setResource(false);
        int number = 0;
        boolean numberFree = false;
        while (!numberFree) {
            number = PreferenceStore.nextId();
            if (!MacHylafax.coverPageList.containsNumber(number)) {
                numberFree = true;
            }
        }
        coverPage.setNumber(number);
        MacHylafax.coverPageList.add(coverPage);
        this.reloadCoverPageList();
        this.coverPageList.setSelectedIndex(MacHylafax.coverPageList.size() - 1);
        PreferenceStore.saveCoverPages();
        MacHylafax.mainWindow.updateCoverPageList();
    }

    /**
     * An empty name is neither saved nor listed. Otherwise the form is saved, the list is rebuilt
     * to show the new name, and the old row is reselected because the rebuild moves the selection
     * to row 0. The main window is refreshed in both cases.
     */
    public final void serverNameChanged() {
        if (this.nameField.getText().length() > 0) {
            this.saveServerFields();
            final int selectedIndex = this.serverList.getSelectedIndex();
            this.reloadServerList();
            this.serverList.setSelectedIndex(selectedIndex);
        }
        MacHylafax.mainWindow.updateServerList();
    }

    /**
     * Applies the serverNameChanged rule to cover titles: empty text leaves the stored title
     * alone, while other text is saved, the list is rebuilt and the previous row is reselected.
     */
    public final void coverNameChanged() {
        if (this.coverNameField.getText().length() > 0) {
            this.saveCoverFields();
            final int selectedIndex = this.coverPageList.getSelectedIndex();
            this.reloadCoverPageList();
            this.coverPageList.setSelectedIndex(selectedIndex);
        }
        MacHylafax.mainWindow.updateCoverPageList();
    }

    /**
     * Writes the whole server form back at once, since saveServerFields has no way to save a
     * single field on its own.
     */
    public final void serverFieldChanged() {
        this.saveServerFields();
    }

    public final void coverFieldChanged() {
        this.saveCoverFields();
    }

    /**
     * Unlike closeWindow, this writes preferences without first copying the form fields. It hides
     * the frame rather than disposing it, so the next showWindow reuses the frame as is.
     */
    public final void hideWindow() {
        MacHylafax.prefMaster.savePrefs();
        this.prefsFrame.hide();
    }

    /**
     * Rebuilds the model in shared-list order, so row i names profile i, then selects row 0 and
     * loads it into the form. The - button is off only when exactly one profile exists. With no
     * profiles, JList ignores setSelectedIndex(0) and the form keeps its previous contents.
     */
    private void reloadServerList() {
        final DefaultListModel model = new DefaultListModel();
        for (int i = 0; i < MacHylafax.serverProfileList.size(); ++i) {
            model.addElement(MacHylafax.serverProfileList.get(i).getName());
        }
        this.serverList.setModel(model);
        this.serverList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.serverList.setSelectedIndex(0);
        if (MacHylafax.serverProfileList.size() == 1) {
            this.removeServerButton.setEnabled(false);
        }
        else {
            this.removeServerButton.setEnabled(true);
        }
        this.showSelectedServer();
    }

    /**
     * Performs the same rebuild as reloadServerList for cover titles. The - button state is left
     * to showSelectedCoverPage, which also runs here.
     */
    private void reloadCoverPageList() {
        final DefaultListModel model = new DefaultListModel();
        for (int i = 0; i < MacHylafax.coverPageList.size(); ++i) {
            model.addElement(MacHylafax.coverPageList.get(i).getTitle());
        }
        this.coverPageList.setModel(model);
        this.coverPageList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.coverPageList.setSelectedIndex(0);
        this.showSelectedCoverPage();
    }

    /**
     * Loads the selected profile into the form. With no selection, every field is left as it is.
     */
    public final void showSelectedServer() {
        final int selectedIndex = this.serverList.getSelectedIndex();
        if (selectedIndex >= 0) {
            // Show a copy: the field listeners save the half-shown fields into the profile meanwhile
            final ServerProfile serverProfile = new ServerProfile();
            serverProfile.copyFrom(MacHylafax.serverProfileList.get(selectedIndex));
            this.nameField.setText(serverProfile.getName());
            this.hostField.setText(serverProfile.getHost());
            this.portField.setText(serverProfile.getPort());
            this.userNameField.setText(serverProfile.getUsername());
            this.passwordField.setText(serverProfile.getPassword());
            this.emailField.setText(serverProfile.getEmail());
            this.passiveFtpCheckBox.setSelected(serverProfile.isPassive());
            // The timeout is an int in the profile and is shown as its decimal text, for example
            // 60 becomes "60".
            this.timeoutField.setText("" + serverProfile.getTimeout());
            this.pdfCheckBox.setSelected(serverProfile.isPdfPassthrough());
            this.prefixField.setText(serverProfile.getPrefix());
            this.countryCombo.setSelectedIndex(0);
            // Index 0 of the combo is "None", countries follow from 1
            for (int i = 0; i < this.countries.length; ++i) {
                final Country localeEntry = this.countries[i];
                // Matching ignores case. A match at countries[4] selects combo index 5, while a
                // code with no match, such as the "none" that saveServerFields stores, keeps
                // "None" selected.
                if (localeEntry.getCountryCode().equalsIgnoreCase(serverProfile.getRegionCode())) {
                    this.countryCombo.setSelectedIndex(i + 1);
                    break;
                }
            }
        }
    }

    /**
     * Reads the selected cover page directly from the shared list. For a disabled page it makes
     * the title read-only, disables the path field, the notes and Browse, and turns off the -
     * button. The Preview button is not touched, so it stays usable in both cases.
     */
    public final void showSelectedCoverPage() {
        final int selectedIndex = this.coverPageList.getSelectedIndex();
        if (selectedIndex >= 0) {
            final CoverPage coverPage = MacHylafax.coverPageList.get(selectedIndex);
            this.coverNameField.setText(coverPage.getTitle());
            this.coverFileField.setText(coverPage.getTemplatePath());
            if (!coverPage.isEnabled()) {
                this.removeCoverButton.setEnabled(false);
                // setEditable leaves the title field enabled, so its text can still be selected
                // and copied, whereas the file field below is fully disabled.
                this.coverNameField.setEditable(false);
                this.coverFileField.setEnabled(false);
                this.selectFileLabel.setEnabled(false);
                this.rtfNoteLabel.setEnabled(false);
                this.previewNoteLabel.setEnabled(false);
                this.graphicsNoteLabel.setEnabled(false);
                this.browseButton.setEnabled(false);
            }
            else {
                this.removeCoverButton.setEnabled(true);
                this.coverNameField.setEditable(true);
                this.coverFileField.setEnabled(true);
                this.selectFileLabel.setEnabled(true);
                this.rtfNoteLabel.setEnabled(true);
                this.previewNoteLabel.setEnabled(true);
                this.graphicsNoteLabel.setEnabled(true);
                this.browseButton.setEnabled(true);
            }
        }
    }

    /**
     * Writes every form value into the selected profile object in the shared list, then saves
     * preferences. Using the selected row as the list index is correct because reloadServerList
     * builds its rows in list order.
     */
    public final void saveServerFields() {
        final int selectedIndex = this.serverList.getSelectedIndex();
        final ServerProfile serverProfile = MacHylafax.serverProfileList.get(selectedIndex);
        serverProfile.setName(this.nameField.getText());
        serverProfile.setHost(this.hostField.getText());
        serverProfile.setPort(this.portField.getText());
        serverProfile.setUsername(this.userNameField.getText());
        serverProfile.setPassword(this.passwordField.getText());
        serverProfile.setEmail(this.emailField.getText());
        serverProfile.setPassive(this.passiveFtpCheckBox.isSelected());
        serverProfile.setPdfPassthrough(this.pdfCheckBox.isSelected());
        // Timeout is at least 10 seconds; unparsable input falls back to 60
        try {
            // For "5", the profile gets 10 and the field is rewritten to "10", while "45" is kept.
            // Text that does not fit an int, such as "9999999999", fails parsing and takes the
            // fallback of 60.
            serverProfile.setTimeout(Integer.parseInt(this.timeoutField.getText()));
            if (serverProfile.getTimeout() < 10) {
                serverProfile.setTimeout(10);
                this.timeoutField.setText("" + serverProfile.getTimeout());
            }
        }
        catch (Exception ex) {
            serverProfile.setTimeout(60);
            this.timeoutField.setText("" + serverProfile.getTimeout());
        }
        // Surrounding spaces are trimmed, so " 9 " is stored as "9". The other text fields are
        // stored exactly as typed.
        serverProfile.setPrefix(this.prefixField.getText().trim());
        // Index 0 stores the literal "none", and index k stores the code of countries[k - 1], for
        // example index 3 stores the code of countries[2].
        if (this.countryCombo.getSelectedIndex() == 0) {
            serverProfile.setRegionCode("none");
        }
        else {
            serverProfile.setRegionCode(this.countries[this.countryCombo.getSelectedIndex() - 1].getCountryCode());
        }
        MacHylafax.prefMaster.savePrefs();
    }

    /**
     * Copies the title and template path into the selected cover page and saves the cover page
     * store. It has no empty-title check of its own; only coverNameChanged makes that check.
     */
    final void saveCoverFields() {
        final int selectedIndex = this.coverPageList.getSelectedIndex();
        final CoverPage coverPage = MacHylafax.coverPageList.get(selectedIndex);
        coverPage.setTitle(this.coverNameField.getText());
        coverPage.setTemplatePath(this.coverFileField.getText());
        PreferenceStore.saveCoverPages();
    }

    /**
     * A static helper that takes the dialog explicitly. Nothing is previewed while the path field
     * is empty. The list row is passed as the cover page index, and "Example Co" is sample text
     * handed to the preview.
     */
    static void previewCoverPage(PreferencesDialog dialog) {
        if (dialog.coverFileField.getText().length() > 0) {
            MacHylafax.coverPageCreator.previewCoverPage(dialog.coverPageList.getSelectedIndex(), "Example Co");
        }
    }

    /**
     * Opens an AWT file dialog over the preferences frame, and setVisible(true) blocks until the
     * user picks a file or cancels. On cancel getFile returns null and nothing changes. Otherwise
     * the directory and file name are joined, and the absolute path is written into the path field
     * and saved at once.
     */
    static void browseForCoverFile(PreferencesDialog dialog) {
        final FileDialog fileDialog = new FileDialog(dialog.prefsFrame, "Select a RTF (Rich Text Format) file");
        fileDialog.setFilenameFilter(new RtfFileFilter());
        fileDialog.setVisible(true);
        if (fileDialog.getFile() != null) {
            final File file = new File(fileDialog.getDirectory(), fileDialog.getFile());
            dialog.coverFileField.setText(file.getAbsolutePath());
            dialog.saveCoverFields();
        }
    }
}
