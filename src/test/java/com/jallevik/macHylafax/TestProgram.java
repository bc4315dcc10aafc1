package com.jallevik.macHylafax;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

// Starts the program as its main() does and drives its windows, against the HylaFAX server of start-hosts.sh
final class TestProgram {

	static final File SENDQ = new File("/var/spool/hylafax/sendq");

	// Start on fresh preferences, with the server profile pointed at this machine
	static void start() throws Exception {
		// Removing the node before restart makes main read default preferences instead of those
		// left by an earlier test
		Preferences.userRoot().node("com/jallevik/macHylafax").removeNode();
		restart();
		useLocalServer();
	}

	// Point the server profile at the HylaFAX server of this machine
	static void useLocalServer() {
		// Throws if the profile list is empty; only the first profile is changed
		ServerProfile profile = MacHylafax.serverProfileList.get(0);
		profile.setHost("127.0.0.1");
		profile.setUsername("tester");
		profile.setEmail("tester@localhost");
	}

	// Start again on the stored preferences
	static void restart() throws Exception {
		// mainWindow is null before the first start; disposing the old frame keeps a single main
		// window open
		if (MacHylafax.mainWindow != null) {
			MacHylafax.mainWindow.mainFrame.dispose();
		}
		MacHylafax.main(new String[0]);
	}

	// Click Send and wait for the sending window's Done button; gives the log
	static String send() throws Exception {
		final SendFaxDialog dialog = MacHylafax.sendingFaxWindow;
		// Reset so the wait below cannot end on a status left by the previous send
		dialog.status = -1;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				MacHylafax.mainWindow.sendButton.doClick();
			}
		});
		// 180000 ms, three minutes; the loop needs a positive status and an enabled Done button
		long end = System.currentTimeMillis() + 180000;
		while (dialog.status <= 0 || !dialog.doneButton.isEnabled()) {
			assertTrue("sending did not end", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
		String log = logArea(dialog.progressBar.getParent()).getText();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.doneButton.doClick();
			}
		});
		return log;
	}

	/**
	 * Depth first: a text area directly in the container wins over one nested in an earlier child;
	 * null if there is none
	 */
	private static JTextArea logArea(Container container) {
		JTextArea found = null;
		for (Component component : container.getComponents()) {
			if (component instanceof JTextArea) {
				return (JTextArea) component;
			} else if (found == null && component instanceof Container) {
				found = logArea((Container) component);
			}
		}
		return found;
	}

	// Names of the queued jobs' files
	static List<String> jobs() {
		// list() gives null when sendq is missing or unreadable, and Arrays.asList then throws
		List<String> names = new ArrayList<String>(Arrays.asList(SENDQ.list()));
		// Keeps only names such as q12, dropping other files of sendq
		names.removeIf(name -> !name.matches("q[0-9]+"));
		return names;
	}

	// Queue files of the jobs that are not in the given list, oldest first
	static List<String> newJobs(List<String> before) throws Exception {
		List<String> jobs = new ArrayList<String>();
		for (String name : jobs()) {
			if (!before.contains(name)) {
				jobs.add(name);
			}
		}
		// Numeric order puts q9 before q10, which string order would not
		jobs.sort((a, b) -> Integer.parseInt(a.substring(1)) - Integer.parseInt(b.substring(1)));
		List<String> files = new ArrayList<String>();
		for (String name : jobs) {
			files.add(new String(Files.readAllBytes(new File(SENDQ, name).toPath()), "UTF-8"));
		}
		return files;
	}

	// The job's documents, as their "format:...:path" lines
	static List<String> documents(String job) {
		List<String> documents = new ArrayList<String>();
		for (String line : job.split("\n")) {
			if (line.matches("(postscript|pdf|tiff|pcl):.*")) {
				documents.add(line);
			}
		}
		return documents;
	}

	// File of a document of the queue
	static File documentFile(String document) {
		return new File("/var/spool/hylafax", document.substring(document.lastIndexOf(':') + 1));
	}

	// First bytes of a document of the queue
	static String documentStart(String document) throws Exception {
		byte[] data = Files.readAllBytes(documentFile(document).toPath());
		// At most 4 bytes; ISO-8859-1 maps each byte to one char, so "%!PS" compares directly
		return new String(data, 0, Math.min(4, data.length), "ISO-8859-1");
	}

	static void typeRecipient(String number, String name) {
		MacHylafax.mainWindow.recipientsFromCombo.setSelectedIndex(1);
		MacHylafax.mainWindow.faxNumberField.setText(number);
		MacHylafax.mainWindow.recipientNameField.setText(name);
	}

	// Show the contacts of an Address Book file holding the given lines, then go back to the sample
	static void showAddressBook(String lines) throws Exception {
		File book = File.createTempFile("addressbook", ".txt");
		Files.write(book.toPath(), lines.getBytes("UTF-8"));
		// setProperty gives the previous value, which the finally block puts back even if
		// refreshWindow throws
		String sample = System.setProperty("addressbook.file", book.getPath());
		try {
			MacHylafax.mainWindow.refreshWindow();
		} finally {
			System.setProperty("addressbook.file", sample);
		}
	}

	static File postscript() throws Exception {
		File file = File.createTempFile("fax", ".ps");
		file.deleteOnExit();
		Files.write(file.toPath(), "%!PS\n/Helvetica findfont 24 scalefont setfont 72 700 moveto (Test fax) show showpage\n".getBytes("UTF-8"));
		return file;
	}

} // end class
