/*
 * Shows a window that logs and tracks the sending of one document to one or more fax numbers
 * through a HylaFAX server. show() builds the frame, wires the buttons and starts a SendFaxThread,
 * which calls reset() and then sendFaxes() off the event thread. sendFaxes() checks the license,
 * the selected ServerProfile and the job read from MacHylafax.mainWindow, and stops at the first
 * problem with status 10. It then normalizes each number and calls sendFax(), which opens its own
 * client connection per recipient, while the bar and log report each step.
 */
package com.jallevik.macHylafax;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import gnu.hylafax.HylaFAXClient;
import gnu.hylafax.Job;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public final class SendFaxDialog
{
    /**
     * Package-visible so SendFaxThread can set the final value; sendFaxes() moves it to 20, then
     * 50, then up to 100.
     */
    JProgressBar progressBar;
    /**
     * Lays out a 3-row, 2-column grid with 15-pixel insets: the log's scroll pane fills row 0
     * across both columns with a preferred size of 500 by 300, the progress bar spans row 1, and
     * Cancel and Done sit in row 2. Nothing is shown until show().
     */
    public SendFaxDialog()
    {
        panel = new JPanel();
        panel.setLayout(new GridLayoutManager(3, 2, new Insets(15,15,15,15), -1, -1));
        cancelButton = new JButton();
        cancelButton.setText("Cancel");
        panel.add(cancelButton, new GridConstraints(2, 0, 1, 1, 0, 0, 3, 0, null, null, null, 0, false));
        doneButton = new JButton();
        doneButton.setText("Done");
        panel.add(doneButton, new GridConstraints(2, 1, 1, 1, 0, 0, 3, 0, null, null, null, 0, false));
        progressBar = new JProgressBar();
        progressBar.setBorderPainted(true);
        progressBar.setEnabled(true);
        panel.add(progressBar, new GridConstraints(1, 0, 1, 2, 0, 1, 3, 3, null, null, null, 0, false));
        final JScrollPane scrollPane = new JScrollPane();
        panel.add(scrollPane, new GridConstraints(0, 0, 1, 2, 0, 3, 5, 5, null, new Dimension(500,300), null, 0, false));
        logArea = new JTextArea();
        logArea.setEditable(false);
        logArea.setLineWrap(true);
        logArea.setWrapStyleWord(true);
        scrollPane.setViewportView(logArea);
        running = false;
    }

    /**
     * Creates a new frame on each call and shares the application menu bar. The worker thread
     * starts last, after the window is visible and both buttons have their listeners.
     */
    public final void show()
    {
        frame = new JFrame("Sending Fax");
        frame.setContentPane(panel);
        frame.setJMenuBar(MacHylafax.menuBar);
        frame.addWindowListener(new WindowCloseListener(this));
        logArea.setFont(new Font("Helvetica", Font.PLAIN, 12));
        frame.pack();
        // The title-bar close does nothing by itself, so WindowCloseListener decides and closes
        // only once Done is enabled.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.show();
        cancelButton.addActionListener(new CancelListener(this));
        doneButton.addActionListener(new DoneListener(this));
        (new SendFaxThread(this)).start();
    }

    /**
     * Shared by Cancel, Done and the window close listener: it turns the main window's input back
     * on and hides the frame without disposing it.
     */
    public final void close()
    {
        MacHylafax.mainWindow.setInputEnabled(true);
        frame.hide();
    }

    /**
     * Called by SendFaxThread before sendFaxes(). It clears the progress and the log, leaves only
     * Cancel usable, and disables the main window's Send button until the thread turns it back on.
     */
    public final void reset()
    {
        progressBar.setValue(0);
        logArea.setText("");
        doneButton.setEnabled(false);
        cancelButton.setEnabled(true);
        cancelButton.setVisible(true);
        doneButton.setVisible(true);
        MacHylafax.mainWindow.sendButton.setEnabled(false);
        status = 0;
    }

    /**
     * Runs on the worker thread. Each validation failure logs a blank line and two error lines,
     * sets status 10 and returns before any connection is made. After validation every recipient
     * is sent even if an earlier one failed, and status ends at 20 only if none did.
     */
    public final void sendFaxes()
    {
        progressBar.setValue(20);
        // The profile is picked by the index chosen in the main window; get() returns null for an
        // index outside the list.
        ServerProfile serverprofile = MacHylafax.serverProfileList.get(MacHylafax.mainWindow.getServerProfileIndex());
        appendLog("MacHylafax Version " + MacHylafax.VERSION + " (OS X " + System.getProperty("os.version") + ")");
        appendLog("Checking MacHylafax license details.");
        // A false isLicensed(14) ends the run at once with status 10. Otherwise an activated copy
        // logs who it is registered to, and any other copy logs a demo note.
        if(MacHylafax.lmClient.isLicensed(14))
        {
            if(MacHylafax.lmClient.isActivated()) appendLog("Appears to be registered to " + MacHylafax.lmClient.getRegisteredTo());
            else appendLog("Appears to be a demo copy.");
        } else
        {
            appendLog("Your demo copy has expired - sad, but true!");
            status = 10;
            return;
        }
        appendLog("Checking server profile '" + serverprofile.getName() + "'.");
        // Host, port and email must be non-empty; username and password are not checked here.
        if(serverprofile.getHost().length() <= 0)
        {
            appendLog("");
            appendLog("ERROR - The host name/ip address is missing for this server profile.");
            appendLog("Please check your preferences and try again.");
            status = 10;
            return;
        }
        appendLog("Host: " + serverprofile.getHost());
        if(serverprofile.getPort().length() <= 0)
        {
            appendLog("");
            appendLog("ERROR - The port number is missing for this server profile.");
            appendLog("Please check your preferences and try again.");
            status = 10;
            return;
        }
        boolean portOutOfRange;
        try
        {
            // The non-short-circuit | parses the port twice. Text such as "80a" throws and takes
            // the catch branch, while "0" or "70000" parse but fall outside 1 to 65535.
            portOutOfRange = Integer.parseInt(serverprofile.getPort()) <= 0 | Integer.parseInt(serverprofile.getPort()) > 65535;
        }
        catch(Exception exception)
        {
            appendLog("");
            appendLog("ERROR - The port number is invalid for this server profile.");
            appendLog("Please check your preferences and try again.");
            status = 10;
            return;
        }
        if(portOutOfRange)
        {
            appendLog("");
            appendLog("ERROR - The port number is invalid for this server profile.");
            appendLog("Please check your preferences, and try again.");
            status = 10;
            return;
        }
        appendLog("Port: " + serverprofile.getPort());
        appendLog("PassiveFTP: " + serverprofile.isPassive());
        appendLog("Username: " + serverprofile.getUsername());
        appendLog("Password: ********");
        if(serverprofile.getEmail().length() <= 0)
        {
            appendLog("");
            appendLog("ERROR - The email is missing for this server profile.");
            appendLog("Please check your preferences and try again.");
            status = 10;
            return;
        }
        appendLog("Email: " + serverprofile.getEmail());
        appendLog("Server profile appears to be valid.");
        progressBar.setValue(50);
        appendLog("Checking fax job.");
        // The path must be non-empty and must name an existing file before any recipient is
        // checked.
        if(MacHylafax.mainWindow.getDocumentPath().length() <= 0)
        {
            appendLog("");
            appendLog("ERROR - A file has not been selected to fax.");
            appendLog("Please select a file and try again.");
            status = 10;
            return;
        }
        String documentPath = MacHylafax.mainWindow.getDocumentPath();
        if(!new File(documentPath).exists())
        {
            appendLog("");
            appendLog("ERROR - The specified file '" + documentPath + "' does not exist.");
            appendLog("Please select a file and try again.");
            status = 10;
            return;
        }
        appendLog("Filename: " + MacHylafax.mainWindow.getDocumentPath());
        // Mode 1 is a single number and name typed into the main window. Any other mode uses the
        // numbers selected in the list, and at least one must be selected.
        if(MacHylafax.mainWindow.getRecipientMode() == 1)
        {
            if(MacHylafax.mainWindow.getFaxNumber().length() == 0)
            {
                appendLog("");
                appendLog("ERROR - The fax number was not specified.");
                appendLog("Please enter a fax number and try again.");
                status = 10;
                return;
            }
            appendLog("Fax numbers: 1");
            if(MacHylafax.mainWindow.getRecipientName().length() == 0)
            {
                appendLog("");
                appendLog("ERROR - The recipient name was not specified.");
                appendLog("Please enter a recipient name and try again.");
                status = 10;
                return;
            }
        } else
        {
            if(MacHylafax.mainWindow.getFaxNumberCount() <= 0)
            {
                appendLog("");
                appendLog("ERROR - You have not selected one or more fax numbers.");
                appendLog("Please select at least 1 fax number and try again.");
                status = 10;
                return;
            }
            appendLog("Fax numbers: " + MacHylafax.mainWindow.getFaxNumberCount());
        }
        // This loop runs in either mode and rejects the first blank selected number, reporting its
        // position counted from 1.
        for(int i = 0; i < MacHylafax.mainWindow.getFaxNumberCount(); i++)
        {
            if(MacHylafax.mainWindow.getSelectedFaxNumber(i).length() <= 0)
            {
                appendLog("");
                appendLog("ERROR - Fax number #" + (i + 1) + " is blank.");
                appendLog("Please check your address book and try again.");
                status = 10;
                return;
            }
            appendLog("Fax number #" + (i + 1) + " is " + MacHylafax.mainWindow.getSelectedFaxNumber(i));
        }

        appendLog("Fax job appears to be valid.");
        appendLog("Starting processing.");
        // Mode 0 sends once per selected number; every other mode sends to the single typed
        // number.
        if(MacHylafax.mainWindow.getRecipientMode() == 0)
        {
            // progress step per fax, from 50 to 100
            double step = 50.0 / MacHylafax.mainWindow.getFaxNumberCount();
            for(int j = 0; j < MacHylafax.mainWindow.getFaxNumberCount(); j++)
            {
                String faxNumber = MacHylafax.mainWindow.getSelectedFaxNumber(j);
                // Reformatting runs only when the region code is neither empty nor "none" in any
                // case. The number is parsed as dialed in that region and formatted as dialed from
                // that same region; if parsing fails, the error is logged and the number is used
                // as typed.
                if(!serverprofile.getRegionCode().equalsIgnoreCase("none") && serverprofile.getRegionCode().length() > 0)
                    try
                    {
                        String regionCode = serverprofile.getRegionCode();
                        appendLog("Reformatting '" + faxNumber + "' (" + regionCode + ").");
                        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                        Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(faxNumber, regionCode);
                        faxNumber = phoneNumberUtil.formatOutOfCountryCallingNumber(phoneNumber, regionCode);
                    }
                    catch(Exception exception)
                    {
                        appendLog("Failed to reformat fax number '" + faxNumber + "' (" + exception.toString() + ")");
                    }
                // Slashes, spaces and parentheses are stripped, with the parentheses escaped
                // because replaceAll takes a regex, so "(555) 123/4567" becomes "5551234567".
                // Other characters such as hyphens stay.
                faxNumber = faxNumber.replaceAll("/", "");
                faxNumber = faxNumber.replaceAll(" ", "");
                faxNumber = faxNumber.replaceAll("\\(", "");
                faxNumber = faxNumber.replaceAll("\\)", "");
                // The prefix is added after stripping, so it is dialed exactly as stored. With
                // prefix "9" the example above becomes "95551234567".
                if(serverprofile.getPrefix().length() > 0)
                {
                    appendLog("Prepending fax number prefix '" + serverprofile.getPrefix() + "'");
                    faxNumber = serverprofile.getPrefix() + faxNumber;
                }
                appendLog("Sending fax " + (j + 1) + " of " + MacHylafax.mainWindow.getFaxNumberCount() + " to " + faxNumber + "...");
                sendFax(serverprofile, faxNumber, MacHylafax.mainWindow.getSelectedRecipientName(j));
                // With 4 numbers the step is 12.5, so the bar reads 62, 75, 87 and 100; the clamp
                // keeps the double sum from passing 100.
                double progress = 50 + step * (j + 1);
                if(progress > 100) progress = 100;
                progressBar.setValue((int)progress);
            }

        } else
        {
            // The single-recipient path repeats the same normalization and then sets the bar
            // straight to 100.
            String faxNumber = MacHylafax.mainWindow.getFaxNumber();
            if(!serverprofile.getRegionCode().equalsIgnoreCase("none") && serverprofile.getRegionCode().length() > 0)
                try
                {
                    String regionCode = serverprofile.getRegionCode();
                    appendLog("Reformatting '" + faxNumber + "' (" + regionCode + ").");
                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(faxNumber, regionCode);
                    faxNumber = phoneNumberUtil.formatOutOfCountryCallingNumber(phoneNumber, regionCode);
                }
                catch(Exception exception)
                {
                    appendLog("Failed to reformat fax number '" + faxNumber + "' (" + exception.toString() + ")");
                }
            faxNumber = faxNumber.replaceAll("/", "");
            faxNumber = faxNumber.replaceAll(" ", "");
            faxNumber = faxNumber.replaceAll("\\(", "");
            faxNumber = faxNumber.replaceAll("\\)", "");
            if(serverprofile.getPrefix().length() > 0)
            {
                appendLog("Prepending fax number prefix '" + serverprofile.getPrefix() + "'");
                faxNumber = serverprofile.getPrefix() + faxNumber;
            }
            appendLog("Sending fax 1 of 1 to " + faxNumber);
            sendFax(serverprofile, faxNumber, MacHylafax.mainWindow.getRecipientName());
            progressBar.setValue(100);
        }
        // The main window follow-up runs only on full success. With reset-after-send set, the flag
        // is cleared first, and the recipient and document are cleared after updateAfterSend().
        if(status == 20)
        {
            appendLog("Processing complete, click 'done' to close this window.");
            if(MacHylafax.mainWindow.isResetAfterSend())
            {
                MacHylafax.mainWindow.setResetAfterSend(false);
                MacHylafax.mainWindow.updateAfterSend();
                MacHylafax.mainWindow.clearRecipient();
                MacHylafax.mainWindow.clearDocument();
            } else
            {
                MacHylafax.mainWindow.updateAfterSend();
            }
        }
    }

    /**
     * Rebuilds the whole text with the new line, then moves the caret to the end so the scroll
     * pane follows the newest line.
     */
    private void appendLog(String s)
    {
        logArea.setText(logArea.getText() + s + '\n');
        logArea.setCaretPosition(logArea.getText().length());
    }

    /**
     * Sends the document to one dial string over a new HylaFAXClient. It connects and logs in,
     * uploads an optional cover page and then the document as temporary files, builds a job
     * listing them in that order, submits it, and always quits in the finally block. It reports
     * only through the log and status.
     */
    private void sendFax(ServerProfile serverprofile, String dialString, String recipientName)
    {
        Vector<String> documents = new Vector<String>();
        final HylaFAXClient client = new HylaFAXClient();
        try
        {
            client.setPassive(serverprofile.isPassive());
            if(serverprofile.isPassive()) appendLog("Passive FTP mode is enabled.");
            // The profile timeout is in seconds, so the default 60 becomes 60000 ms.
            client.setSocketTimeout(serverprofile.getTimeout() * 1000);
            appendLog("Socket timeout configured to " + client.getSocketTimeout() + "ms.");
            appendLog("Connecting to " + serverprofile.getHost() + " on port " + serverprofile.getPort() + ".");
            client.open(serverprofile.getHost(), Integer.parseInt(serverprofile.getPort()));
            appendLog("Attempting to login using username '" + serverprofile.getUsername() + "'.");
            // A true result from user() is treated as a request for the password; false means the
            // account logs in without one.
            if(client.user(serverprofile.getUsername()))
            {
                appendLog("Sending password.");
                client.pass(serverprofile.getPassword());
            } else
            {
                appendLog("No password is required for this account.");
            }
            client.noop();
            client.tzone("LOCAL");
            // Newlines in the greeting are replaced so it fits on one log line.
            appendLog("Greeting: " + client.getGreeting().replaceAll("\n", " "));
            appendLog("Server version: " + client.getServerVersion());
            if(MacHylafax.mainWindow.isCoverPageEnabled())
            {
                appendLog("Preparing cover page.");
                long start = System.currentTimeMillis();
                // The cover page is built as postscript from the chosen template and this
                // recipient's name, so each recipient gets its own cover. A builder failure sets
                // status 10 and returns, and the finally block still quits the session.
                String coverPagePath = MacHylafax.coverPageCreator.buildCoverPage(MacHylafax.mainWindow.getCoverPageTemplate(), recipientName, "postscript");
                if(MacHylafax.coverPageCreator.isFailed())
                {
                    appendLog(MacHylafax.coverPageCreator.getErrorMessage());
                    status = 10;
                    return;
                }
                long elapsed = System.currentTimeMillis() - start;
                appendLog("Preparation completed in " + elapsed + "ms (" + new File(coverPagePath).length() + " bytes).");
                appendLog(coverPagePath);
                appendLog("Uploading data to server.");
                FileInputStream fileinputstream = new FileInputStream(new File(coverPagePath));
                documents.addElement(client.putTemporary(fileinputstream));
                fileinputstream.close();
            }
            // Only .ps files, and .pdf files when isPdfPassthrough() is false, are uploaded
            // unchanged. The check ignores case, so "Report.PDF" counts, and every other file goes
            // through formatConverter first.
            boolean convert = true;
            if(MacHylafax.mainWindow.getDocumentPath().toLowerCase().endsWith(".ps")) convert = false;
            if(MacHylafax.mainWindow.getDocumentPath().toLowerCase().endsWith(".pdf") && !serverprofile.isPdfPassthrough()) convert = false;
            if(!convert)
            {
                appendLog("Uploading data to server.");
                FileInputStream fileinputstream = new FileInputStream(MacHylafax.mainWindow.getDocumentPath());
                documents.addElement(client.putTemporary(fileinputstream));
                fileinputstream.close();
            } else
            {
                appendLog("Converting document to postscript.");
                long start = System.currentTimeMillis();
                // The path is trimmed before conversion; a converter failure ends this recipient
                // with status 10.
                String convertedPath = MacHylafax.formatConverter.convertToPostscript(MacHylafax.mainWindow.getDocumentPath().trim());
                if(MacHylafax.formatConverter.isFailed())
                {
                    appendLog("");
                    status = 10;
                    appendLog(MacHylafax.formatConverter.getErrorMessage());
                    return;
                }
                long elapsed = System.currentTimeMillis() - start;
                appendLog("Conversion completed in " + elapsed + "ms (" + new File(convertedPath).length() + " bytes).");
                appendLog(convertedPath);
                appendLog("Uploading data to server.");
                FileInputStream fileinputstream = new FileInputStream(new File(convertedPath));
                documents.addElement(client.putTemporary(fileinputstream));
                fileinputstream.close();
            }
            Job job = client.createJob();
            job.setFromUser(serverprofile.getUsername().trim());
            job.setNotifyAddress(serverprofile.getEmail().trim());
            job.setKilltime("000259");
            // Both limits are the stored preference plus one, so a setting of 2 gives 3.
            job.setMaximumDials(MacHylafax.prefMaster.getMaxDials() + 1);
            job.setMaximumTries(MacHylafax.prefMaster.getMaxTries() + 1);
            // The notify type is set only when the trimmed email is non-empty. A preference of 0
            // or below gives "DONE", 1 gives "REQUEUE", 2 gives "DONE+REQUEUE" and 3 gives "NONE";
            // values above 3 leave the type as createJob() left it.
            if(serverprofile.getEmail().trim().length() > 0)
            {
                if(MacHylafax.prefMaster.getNotify() > 0)
                {
                    switch(MacHylafax.prefMaster.getNotify())
                    {
                    case 0:
                    default:
                        break;

                    case 1:
                        job.setNotifyType("REQUEUE");
                        break;

                    case 2:
                        job.setNotifyType("DONE+REQUEUE");
                        break;

                    case 3:
                        job.setNotifyType("NONE");
                        break;
                    }
                } else
                {
                    job.setNotifyType("DONE");
                }
            }
            appendLog("Job notify mode is configured as '" + job.getNotifyType().toLowerCase() + "'.");
            appendLog("Submitting job to HylaFAX server.");
            // A non-empty tagline preference is set and turned on; otherwise tagging is turned off
            // explicitly.
            if(MacHylafax.prefMaster.getTagline().length() > 0)
            {
                job.setTagline(MacHylafax.prefMaster.getTagline());
                job.setUseTagline(true);
            } else
            {
                job.setUseTagline(false);
            }
            // Priority index 1 gives 63 (127 - 64); index 0 and any other index give 127.
            switch(MacHylafax.mainWindow.getPriorityIndex())
            {
            case 0:
                job.setPriority(127);
                break;

            case 1:
                job.setPriority(127 - 64);
                break;

            default:
                job.setPriority(127);
                break;
            }
            job.setDialstring(dialString);
            // Resolution index 0 gives 98 and every other index gives 196.
            switch(MacHylafax.mainWindow.getResolutionIndex())
            {
            case 0:
                job.setVerticalResolution(98);
                break;

            case 1:
                job.setVerticalResolution(196);
                break;

            default:
                job.setVerticalResolution(196);
                break;
            }
            job.setPageDimension(MainWindow.pageDimensionFor(MacHylafax.mainWindow.getPageSizeIndex()));
            job.setChopThreshold(3);
            // Documents are added in upload order, so a cover page comes before the document.
            for(int k = 0; k < documents.size(); k++)
                job.addDocument(documents.elementAt(k));

            client.submit(job);
            appendLog("Fax queued successfully.");
            // an earlier recipient's failure stays the result
            if(status != 10) status = 20;
        }
        catch(Exception exception)
        {
            // Any failure from connect through submit logs the exception and sets status 10; the
            // caller still moves on to the next recipient.
            appendLog("");
            status = 10;
            appendLog(exception.toString());
            appendLog("ERROR - Failed to queue fax.");
            appendLog("Please check with your server administrator.");
            exception.printStackTrace();
        }
        finally
        {
            try
            {
                // A failed quit also sets status 10, even after the fax was logged as queued.
                client.quit();
            }
            catch(Exception exception2)
            {
                status = 10;
                exception2.printStackTrace();
            }
        }
    }

    /**
     * Package-visible so SendFaxThread and WindowCloseListener can read and change the buttons.
     */
    JButton cancelButton;
    JButton doneButton;
    private JTextArea logArea;
    private JFrame frame;
    private JPanel panel;
    private boolean running;
    // 0 while sending, 10 after a failure, 20 after each fax was queued
    int status;
}
