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
    JProgressBar progressBar;
    public SendFaxDialog()
    {
        panel = new JPanel();
        panel.setLayout(new GridLayoutManager(3, 2, new Insets(15,15,15,15), -1, -1));
        JButton button;
        button = new JButton();
        cancelButton = button;
        button.setText("Cancel");
        panel.add(button, new GridConstraints(2, 0, 1, 1, 0, 0, 3, 0, null, null, null, 0, false));
        button = new JButton();
        doneButton = button;
        button.setText("Done");
        panel.add(button, new GridConstraints(2, 1, 1, 1, 0, 0, 3, 0, null, null, null, 0, false));
        final JProgressBar progressbar1;
        progressbar1 = new JProgressBar();
        progressBar = progressbar1;
        progressbar1.setBorderPainted(true);
        progressbar1.setEnabled(true);
        panel.add(progressbar1, new GridConstraints(1, 0, 1, 2, 0, 1, 3, 3, null, null, null, 0, false));
        final JScrollPane scrollpane1;
        scrollpane1 = new JScrollPane();
        panel.add(scrollpane1, new GridConstraints(0, 0, 1, 2, 0, 3, 5, 5, null, new Dimension(500,300), null, 0, false));
        final JTextArea textarea1;
        textarea1 = new JTextArea();
        logArea = textarea1;
        textarea1.setEditable(false);
        textarea1.setLineWrap(true);
        textarea1.setWrapStyleWord(true);
        scrollpane1.setViewportView(textarea1);
        running = false;
    }

    public final void show()
    {
        JFrame frame;
        frame = new JFrame("Sending Fax");
        this.frame = frame;
        frame.setContentPane(panel);
        frame.setJMenuBar(MacHylafax.menuBar);
        frame.addWindowListener(new WindowCloseListener(this));
        logArea.setFont(new Font("Helvetica", Font.PLAIN, 12));
        frame.pack();
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.show();
        cancelButton.addActionListener(new CancelListener(this));
        doneButton.addActionListener(new DoneListener(this));
        (new SendFaxThread(this)).start();
    }

    public final void close()
    {
        MacHylafax.mainWindow.setInputEnabled(true);
        frame.hide();
    }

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

    public final void sendFaxes()
    {
        progressBar.setValue(20);
        ServerProfile serverprofile;
        serverprofile = new ServerProfile();
        serverprofile = MacHylafax.serverProfileList.get(MacHylafax.mainWindow.getServerProfileIndex());
        appendLog("MacHylafax Version 1.43 (OS X " + System.getProperty("os.version") + ")");
        appendLog("Checking MacHylafax license details.");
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
        boolean flag;
        try
        {
            flag = Integer.parseInt(serverprofile.getPort()) <= 0 | Integer.parseInt(serverprofile.getPort()) > 65535;
        }
        catch(Exception exception)
        {
            appendLog("");
            appendLog("ERROR - The port number is invalid for this server profile.");
            appendLog("Please check your preferences and try again.");
            status = 10;
            return;
        }
        if(flag)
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
        if(MacHylafax.mainWindow.getDocumentPath().length() <= 0)
        {
            appendLog("");
            appendLog("ERROR - A file has not been selected to fax.");
            appendLog("Please select a file and try again.");
            status = 10;
            return;
        }
        String s;
        File file;
        if(!(file = new File(s = MacHylafax.mainWindow.getDocumentPath())).exists())
        {
            appendLog("");
            appendLog("ERROR - The specified file '" + s + "' does not exist.");
            appendLog("Please select a file and try again.");
            status = 10;
            return;
        }
        appendLog("Filename: " + MacHylafax.mainWindow.getDocumentPath());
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
        if(MacHylafax.mainWindow.getRecipientMode() == 0)
        {
            double d;
            // progress step per fax, from 50 to 100
            d = 50.0 / MacHylafax.mainWindow.getFaxNumberCount();
            for(int j = 0; j < MacHylafax.mainWindow.getFaxNumberCount(); j++)
            {
                String s1;
                double d1;
                String l;
                s1 = MacHylafax.mainWindow.getSelectedFaxNumber(j);
                if(!serverprofile.getRegionCode().equalsIgnoreCase("none") && serverprofile.getRegionCode().length() > 0)
                    try
                    {
                        l = serverprofile.getRegionCode();
                        appendLog("Reformatting '" + s1 + "' (" + l + ").");
                        PhoneNumberUtil phonenumberutil;
                        phonenumberutil = PhoneNumberUtil.getInstance();
                        Phonenumber.PhoneNumber phonenumber;
                        phonenumber = phonenumberutil.parse(s1, l);
                        s1 = phonenumberutil.formatOutOfCountryCallingNumber(phonenumber, l);
                    }
                    catch(Exception phonenumberutilexception)
                    {
                        appendLog("Failed to reformat fax number '" + s1 + "' (" + phonenumberutilexception.toString() + ")");
                    }
                s1 = s1.replaceAll("/", "");
                s1 = s1.replaceAll(" ", "");
                s1 = s1.replaceAll("\\(", "");
                s1 = s1.replaceAll("\\)", "");
                if(serverprofile.getPrefix().length() > 0)
                {
                    appendLog("Prepending fax number prefix '" + serverprofile.getPrefix() + "'");
                    s1 = serverprofile.getPrefix() + s1;
                }
                appendLog("Sending fax " + (j + 1) + " of " + MacHylafax.mainWindow.getFaxNumberCount() + " to " + s1 + "...");
                sendFax(serverprofile, s1, MacHylafax.mainWindow.getSelectedRecipientName(j));
                d1 = (double)50 + d * (double)(j + 1);
                if(d1 > (double)100) d1 = 100;
                progressBar.setValue((int)d1);
            }

        } else
        {
            String s2;
            s2 = MacHylafax.mainWindow.getFaxNumber();
            if(!serverprofile.getRegionCode().equalsIgnoreCase("none") && serverprofile.getRegionCode().length() > 0)
                try
                {
                    String s3;
                    s3 = serverprofile.getRegionCode();
                    appendLog("Reformatting '" + s2 + "' (" + s3 + ").");
                    PhoneNumberUtil phonenumberutil1;
                    phonenumberutil1 = PhoneNumberUtil.getInstance();
                    Phonenumber.PhoneNumber phonenumber1;
                    phonenumber1 = phonenumberutil1.parse(s2, s3);
                    s2 = phonenumberutil1.formatOutOfCountryCallingNumber(phonenumber1, s3);
                }
                catch(Exception phonenumberutilexception1)
                {
                    appendLog("Failed to reformat fax number '" + s2 + "' (" + phonenumberutilexception1.toString() + ")");
                }
            s2 = s2.replaceAll("/", "");
            s2 = s2.replaceAll(" ", "");
            s2 = s2.replaceAll("\\(", "");
            s2 = s2.replaceAll("\\)", "");
            if(serverprofile.getPrefix().length() > 0)
            {
                appendLog("Prepending fax number prefix '" + serverprofile.getPrefix() + "'");
                s2 = serverprofile.getPrefix() + s2;
            }
            appendLog("Sending fax 1 of 1 to " + s2);
            sendFax(serverprofile, s2, MacHylafax.mainWindow.getRecipientName());
            progressBar.setValue(100);
        }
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

    private void appendLog(String s)
    {
        logArea.setText(logArea.getText() + s + '\n');
        logArea.setCaretPosition(logArea.getText().length());
    }

    private void sendFax(ServerProfile serverprofile, String s, String s1)
    {
        Vector vector = new Vector();
        final HylaFAXClient client;
        client = new HylaFAXClient();
        try
        {
            client.setPassive(serverprofile.isPassive());
            if(serverprofile.isPassive()) appendLog("Passive FTP mode is enabled.");
            int j = serverprofile.getTimeout() * 1000;
            client.setSocketTimeout(j);
            appendLog("Socket timeout configured to " + client.getSocketTimeout() + "ms.");
            appendLog("Connecting to " + serverprofile.getHost() + " on port " + serverprofile.getPort() + ".");
            client.open(serverprofile.getHost(), Integer.parseInt(serverprofile.getPort()));
            appendLog("Attempting to login using username '" + serverprofile.getUsername() + "'.");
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
            appendLog("Greeting: " + client.getGreeting().replaceAll("\n", " "));
            appendLog("Server version: " + client.getServerVersion());
            if(MacHylafax.mainWindow.isCoverPageEnabled())
            {
                String s2;
                long l;
                appendLog("Preparing cover page.");
                long l1;
                l1 = System.currentTimeMillis();
                String s3;
                File file;
                s3 = MacHylafax.coverPageCreator.buildCoverPage(MacHylafax.mainWindow.getCoverPageTemplate(), s1, "postscript");
                if(MacHylafax.coverPageCreator.isFailed())
                {
                    appendLog(MacHylafax.coverPageCreator.getErrorMessage());
                    status = 10;
                    return;
                }
                l = System.currentTimeMillis() - l1;
                file = new File(s3);
                appendLog("Preparation completed in " + l + "ms (" + file.length() + " bytes).");
                appendLog(s3);
                appendLog("Uploading data to server.");
                FileInputStream fileinputstream = new FileInputStream(new File(s3));
                s2 = client.putTemporary(fileinputstream);
                fileinputstream.close();
                vector.addElement(s2);
            }
            boolean flag1;
            final String s4;
            flag1 = true;
            if(MacHylafax.mainWindow.getDocumentPath().toLowerCase().endsWith(".ps")) flag1 = false;
            if(MacHylafax.mainWindow.getDocumentPath().toLowerCase().endsWith(".pdf") && !serverprofile.isPdfPassthrough()) flag1 = false;
            if(!flag1)
            {
                appendLog("Uploading data to server.");
                FileInputStream fileinputstream = new FileInputStream(MacHylafax.mainWindow.getDocumentPath());
                s4 = client.putTemporary(fileinputstream);
                fileinputstream.close();
                vector.addElement(s4);
            } else
            {
                appendLog("Converting document to postscript.");
                long l2;
                l2 = System.currentTimeMillis();
                String s5;
                File file1;
                s5 = MacHylafax.formatConverter.convertToPostscript(MacHylafax.mainWindow.getDocumentPath().trim());
                if(MacHylafax.formatConverter.isFailed())
                {
                    appendLog("");
                    status = 10;
                    appendLog(MacHylafax.formatConverter.getErrorMessage());
                    return;
                }
                long l3;
                l3 = System.currentTimeMillis() - l2;
                file1 = new File(s5);
                appendLog("Conversion completed in " + l3 + "ms (" + file1.length() + " bytes).");
                appendLog(s5);
                appendLog("Uploading data to server.");
                String s6;
                FileInputStream fileinputstream = new FileInputStream(new File(s5));
                s6 = client.putTemporary(fileinputstream);
                fileinputstream.close();
                vector.addElement(s6);
            }
            Job job;
            job = client.createJob();
            job.setFromUser(serverprofile.getUsername().trim());
            job.setNotifyAddress(serverprofile.getEmail().trim());
            job.setKilltime("000259");
            job.setMaximumDials(MacHylafax.prefMaster.getMaxDials() + 1);
            job.setMaximumTries(MacHylafax.prefMaster.getMaxTries() + 1);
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
                        job.setNotifyType("REQUEUE".toUpperCase());
                        break;

                    case 2:
                        job.setNotifyType("DONE+REQUEUE".toUpperCase());
                        break;

                    case 3:
                        job.setNotifyType("NONE".toUpperCase());
                        break;
                    }
                } else
                {
                    job.setNotifyType("DONE".toUpperCase());
                }
            }
            appendLog("Job notify mode is configured as '" + job.getNotifyType().toLowerCase() + "'.");
            appendLog("Submitting job to HylaFAX server.");
            if(MacHylafax.prefMaster.getTagline().length() > 0)
            {
                job.setTagline(MacHylafax.prefMaster.getTagline());
                job.setUseTagline(true);
            } else
            {
                job.setUseTagline(false);
            }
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
            job.setDialstring(s);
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
            for(int k = 0; k < vector.size(); k++)
                job.addDocument((String)vector.elementAt(k));

            client.submit(job);
            appendLog("Fax queued successfully.");
            // an earlier recipient's failure stays the result
            if(status != 10) status = 20;
        }
        catch(Exception exception)
        {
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
                client.quit();
            }
            catch(Exception exception2)
            {
                status = 10;
                exception2.printStackTrace();
            }
        }
    }

    JButton cancelButton;
    JButton doneButton;
    private JTextArea logArea;
    private JFrame frame;
    private JPanel panel;
    private boolean running;
    // 0 while sending, 10 after a failure, 20 after each fax was queued
    int status;
}
