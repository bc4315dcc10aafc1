/*
 * Builds an About window that also shows the registration or demo status and has fields for an
 * email address and a serial number. The constructor lays out every component in nested grid
 * panels and attaches a listener object to each of the five buttons, passing this window to each
 * one. show() first sets button visibility from the activation state of MacHylafax.lmClient. Then,
 * only when no frame is current, it creates the JFrame, applies fonts, the logo and the status
 * text, hides the serial panel and packs. hide() hides the frame and clears the initialized flag,
 * so the next show() builds a fresh frame around the same root panel.
 */
package com.jallevik.macHylafax;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class AboutWindow
{
	/**
	 * True once show() has built the current frame; hide() clears it, which makes the next show()
	 * rebuild the frame and apply the fonts, icon and status again.
	 */
	private boolean initialized;
	/**
	 * The fields without a modifier are package-private, so other classes in this package,
	 * including the listeners created in the constructor, can reach these components.
	 */
	JFrame frame;
	JButton closeButton;
	JButton doneButton;
	private JLabel copyrightLabel;
	private JLabel libraryLabel;
	private JPanel rootPanel;
	JLabel statusLabel;
	JTextField serialNumberField;
    JTextField emailField;
	JButton activateButton;
    JPanel serialPanel;
    JButton supportButton;
    JButton buyOnlineButton;
	private JLabel versionLabel;
	private JLabel titleLabel;
	private JLabel websiteLabel;
	private JLabel serialNumberLabel;
    private JLabel emailLabel;
    private JLabel emailNoteLabel;
	
	public AboutWindow() 
	{
		rootPanel = new JPanel();
			rootPanel.setLayout(new GridLayoutManager(11, 1, new Insets(15, 15, 15, 15), -1, -1));
			versionLabel = new JLabel();
			// show() overwrites this text each time it builds a frame, so the version that is
			// shown comes from there.
			versionLabel.setText("Version 1.38");
			rootPanel.add(versionLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
			titleLabel = new JLabel();
			// show() clears this text once it has tried to set the logo icon.
			titleLabel.setText("MacHylafax");
			rootPanel.add(titleLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
			copyrightLabel = new JLabel();
			copyrightLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			copyrightLabel.setText("(C) Copyright 2005-2013 Sample Vendor Inc");
			rootPanel.add(copyrightLabel, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
			statusLabel = new JLabel();
			// updateStatus() replaces this text each time show() builds a frame.
			statusLabel.setText("Demo Copy - 14 Days Remaining");
			rootPanel.add(statusLabel, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));

			// Three rows by three columns: row 0 holds the email label and field, row 1 the serial
			// number label, field and Done button, and row 2 the note spanning all three columns;
			// unlike the fixed labels, this panel can grow and shrink both ways.
			serialPanel = new JPanel();
			serialPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1));
			rootPanel.add(serialPanel, new GridConstraints(9, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
			
            serialNumberLabel = new JLabel();
			serialNumberLabel.setText("Serial Number:");
			serialPanel.add(serialNumberLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
			serialNumberField = new JTextField();
			serialNumberField.setText("");
			serialNumberField.setToolTipText("Your serial number");
			// WANT_GROW with a preferred width of 150 lets the field take any spare width, while
			// -1 leaves the preferred height to the component.
			serialPanel.add(serialNumberField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
			doneButton = new JButton();
			doneButton.setText("Done");
			doneButton.setToolTipText("Activate your copy of MacHylafax");
			// A vertical size policy of 0 is the same as SIZEPOLICY_FIXED.
			serialPanel.add(doneButton, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));

            emailLabel = new JLabel();
            emailLabel.setText("Email:");
            serialPanel.add(emailLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
            emailField = new JTextField();
            emailField.setText("");
            emailField.setToolTipText("Your email address");
            serialPanel.add(emailField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
            emailNoteLabel = new JLabel();
            emailNoteLabel.setText("The email must match the one that you used to place the order with.");
            serialPanel.add(emailNoteLabel, new GridConstraints(2, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));

			JPanel buttonPanel = new JPanel();
			// One row of four columns; the column index, not the order of the add calls, puts Buy
			// Online, Support, Activate and Close from left to right.
			buttonPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1));
			
				rootPanel.add(buttonPanel, new GridConstraints(10, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));

				closeButton = new JButton();
				closeButton.setText("Close");
				closeButton.setToolTipText("Send the fax now");
				buttonPanel.add(closeButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
				activateButton = new JButton();
				activateButton.setText("Activate");
				activateButton.setToolTipText("Activate your copy with a purchased serial number");
				buttonPanel.add(activateButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
				buyOnlineButton = new JButton();
				buyOnlineButton.setText("Buy Online");
				buyOnlineButton.setToolTipText("Buy online from Example Store");
				buttonPanel.add(buyOnlineButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
				supportButton = new JButton();
				supportButton.setText("Support");
				supportButton.setToolTipText("MacHylafax Website");
				buttonPanel.add(supportButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK + GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
			
			libraryLabel = new JLabel();
			libraryLabel.setText("Makes use of the gnu.hylafax library, version 1.0.3");
			rootPanel.add(libraryLabel, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
			websiteLabel = new JLabel();
			websiteLabel.setText("http://www.sample-vendor.example");
			rootPanel.add(websiteLabel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
			// These empty labels fill rows 8, 4 and 1, so every one of the 11 root rows holds a
			// component.
			final JLabel label1 = new JLabel();
				label1.setText("");
				rootPanel.add(label1, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
			final JLabel label2 = new JLabel();
				label2.setText("");
				rootPanel.add(label2, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
			final JLabel label3 = new JLabel();
				label3.setText("");
				rootPanel.add(label3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		
		// No frame exists yet; show() creates it the first time it runs.
		initialized = false;
		closeButton.addActionListener(new EnableButtonsListener(this));
		buyOnlineButton.addActionListener(new OpenWebsiteListener(this));
		supportButton.addActionListener(new OpenSupportWebsiteListener(this));
		activateButton.addActionListener(new ShowRegistrationListener(this));
		doneButton.addActionListener(new ActivateLicenseListener(this));
	}
	
	public final void show()
	{
		// This runs on every call, even when the frame already exists, so button visibility always
		// follows the current activation state; Support is visible in both branches.
		if(MacHylafax.lmClient.isActivated())
		{
			activateButton.setVisible(false);
			buyOnlineButton.setVisible(false);
			supportButton.setVisible(true);
		}
		else
		{
			activateButton.setVisible(true);
			buyOnlineButton.setVisible(true);
			supportButton.setVisible(true);
		}
		// Only a newly built frame gets the fonts, icon, status text and hidden serial panel;
		// closing the window with its close control leaves initialized true, so a later show()
		// reuses that frame without calling updateStatus().
		if(initialized == false)
		{
			initialized = true;
			frame = new JFrame("About");
			frame.setContentPane(rootPanel);
			frame.setJMenuBar(MacHylafax.menuBar);
			
			versionLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
				copyrightLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
				libraryLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
				websiteLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
				// This replaces the version text set in the constructor.
				versionLabel.setText("Version 1.43");
				statusLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
				serialNumberLabel.setFont(new Font("Helvetica", Font.PLAIN, 12));
                emailLabel.setFont(new Font("Helvetica", Font.PLAIN, 12));
                emailNoteLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
	
					String iconTitle = "MacHylafax";
					String imgLocation = "/MacHylafaxLogo2.png";
					// The leading slash resolves the name from the classpath root rather than from
					// this class's package.
					URL imageURL = AboutWindow.class.getResource(imgLocation);

					ImageIcon theIcon = null;

					// When the resource is missing, the error is printed, the label gets a null
					// icon and its text is still cleared below.
					if (imageURL != null) 
					{
						theIcon = new ImageIcon(imageURL, iconTitle);
					} 
					else 
					{
						System.err.println("Couldn't find file: " + imgLocation);
					}
					titleLabel.setIcon(theIcon);
					titleLabel.setText("");
				// Hidden on every frame build; show() never makes it visible again.
				serialPanel.setVisible(false);
                updateStatus();
			// pack() takes the preferred sizes after the fonts, icon and status text are in place,
			// so it has to come after them.
			frame.pack();
			// Closing the window only hides it and keeps initialized true, unlike hide().
			frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		}
		frame.show();
	}

	/**
	 * Sets the status label from MacHylafax.lmClient: activated shows the registered name in
	 * black; otherwise a positive getDaysRemaining(14) shows the count in black, e.g. 3 gives
	 * "DEMO copy - 3 day(s) remaining."; zero or less shows the expired message in blue.
	 */
	public final void updateStatus()
	{
		if(MacHylafax.lmClient.isActivated())
		{
			statusLabel.setForeground(Color.black);
			statusLabel.setText("Registered to " + MacHylafax.lmClient.getRegisteredTo());
		}
		else if(MacHylafax.lmClient.getDaysRemaining(14) > 0)
		{
			// The count shown comes from this second call, not from the one tested in the
			// condition.
			int daysRemaining = MacHylafax.lmClient.getDaysRemaining(14);
			statusLabel.setForeground(Color.black);
			statusLabel.setText("DEMO copy - " + daysRemaining + " day(s) remaining.");
		}
		else
		{
			statusLabel.setForeground(Color.blue);
			statusLabel.setText("Your demo copy has expired.  Please purchase the full version.");           
		}
	}
	
	/**
	 * Call only after show(), since frame is null until then. Clearing initialized makes the next
	 * show() build a new JFrame; this frame is hidden but not disposed.
	 */
	public final void hide()
	{
		frame.hide();
		initialized = false;
	}
}
