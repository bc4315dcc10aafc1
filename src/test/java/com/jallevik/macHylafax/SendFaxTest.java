/*
 * Exercises the Send button end to end against the HylaFAX server TestProgram points the first
 * profile at. Each test fills the main window, sends through TestProgram.send and compares the
 * server's jobs before and after. sendQueued requires the log to end with the success lines and
 * returns the job texts that appeared, while assertRefused requires the given message, sending
 * status 10 and no new job. Job texts are searched for whole lines such as number:5551234.
 */
package com.jallevik.macHylafax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

// The Send button: checks, conversion, cover pages and jobs queued on the HylaFAX server
public class SendFaxTest {

	private MainWindow window;
	private ServerProfile profile;

	@Before
	public void start() throws Exception {
		TestProgram.start();
		window = MacHylafax.mainWindow;
		// Profile 0 is the one the tests change: host, port, password, prefix, region and PDF
		// passthrough.
		profile = MacHylafax.serverProfileList.get(0);
	}

	private List<String> sendQueued(int jobs) throws Exception {
		List<String> before = TestProgram.jobs();
		String log = TestProgram.send();
		// Both the queued line and the closing line must be the last output, so a later error
		// would fail this check.
		assertTrue(log, log.endsWith("Fax queued successfully.\nProcessing complete, click 'done' to close this window.\n"));
		List<String> queued = TestProgram.newJobs(before);
		assertEquals(jobs, queued.size());
		return queued;
	}

	private void assertRefused(String message) throws Exception {
		List<String> before = TestProgram.jobs();
		String log = TestProgram.send();
		assertTrue(log, log.contains(message));
		assertEquals(10, MacHylafax.sendingFaxWindow.status);
		assertEquals(0, TestProgram.newJobs(before).size());
	}

	@Test
	public void queuesPostscriptToTypedNumberWithTheChosenOptions() throws Exception {
		window.documentField.setText(TestProgram.postscript().getPath());
		// Spaces and brackets are dropped from the typed number, so 555 (12) 34 is queued as
		// 5551234.
		TestProgram.typeRecipient("555 (12) 34", "Jane Doe");
		String job = sendQueued(1).get(0);
		// With the starting choices the job asks for resolution 196, an A4 page of 210 by 297,
		// priority 63, 10 dials and 3 tries.
		for (String line : new String[] { "number:5551234", "resolution:196", "pagewidth:210", "pagelength:297",
				"priority:63", "maxdials:10", "maxtries:3", "notify:when done", "mailaddr:tester@localhost",
				"tagline:%%s | Sent using MacHylafax | Page %%P of %%T", "owner:tester" }) {
			assertTrue(line, job.contains("\n" + line + "\n"));
		}
		assertEquals(1, TestProgram.documents(job).size());
		assertEquals("%!PS", TestProgram.documentStart(TestProgram.documents(job).get(0)));
	}

	@Test
	public void mapsPriorityResolutionPageSizeAndNotify() throws Exception {
		window.documentField.setText(TestProgram.postscript().getPath());
		TestProgram.typeRecipient("5551234", "Jane Doe");
		// Setting all three menus to index 0 should give priority 127, resolution 98 and a Letter
		// page of 216 by 279.
		window.priorityCombo.setSelectedIndex(0);
		window.qualityCombo.setSelectedIndex(0);
		window.psFormatCombo.setSelectedIndex(0);
		// A maximum of zero dials is queued as one, and an empty tagline as an empty tagline line.
		MacHylafax.prefMaster.setMaxDials(0);
		MacHylafax.prefMaster.setTagline("");
		String[] notify = { "when requeued", "when done+requeued", "none" };
		// Notify modes 1 to 3 map to the strings in notify, in order; mode 0, the starting value,
		// gives when done as in the first test.
		for (int mode = 1; mode <= 3; mode++) {
			MacHylafax.prefMaster.setNotify(mode);
			String job = sendQueued(1).get(0);
			assertTrue(job, job.contains("\nnotify:" + notify[mode - 1] + "\n"));
			for (String line : new String[] { "priority:127", "resolution:98", "pagewidth:216", "pagelength:279", "maxdials:1", "tagline:" }) {
				assertTrue(line, job.contains("\n" + line + "\n"));
			}
		}
	}

	@Test
	public void convertsPdfUnlessPassedThroughAndConvertsImages() throws Exception {
		File pdf = new File(MacHylafax.formatConverter.convertToPdf(TestProgram.postscript().getPath()));
		TestProgram.typeRecipient("5551234", "Jane Doe");
		window.documentField.setText(pdf.getPath());
		// With the starting profile a PDF is converted and sent as PostScript.
		String converted = TestProgram.documents(sendQueued(1).get(0)).get(0);
		assertTrue(converted, converted.startsWith("postscript:"));
		assertEquals("%!PS", TestProgram.documentStart(converted));

		// With passthrough set to false the PDF is uploaded as it is, starting with %PDF.
		profile.setPdfPassthrough(false);
		String uploaded = TestProgram.documents(sendQueued(1).get(0)).get(0);
		assertTrue(uploaded, uploaded.startsWith("pdf:"));
		assertEquals("%PDF", TestProgram.documentStart(uploaded));

		File jpeg = File.createTempFile("fax", ".jpg");
		// A 200 by 100 JPEG is converted and reaches the server as PostScript.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		window.documentField.setText(jpeg.getPath());
		String image = TestProgram.documents(sendQueued(1).get(0)).get(0);
		assertEquals("%!PS", TestProgram.documentStart(image));
	}

	@Test
	public void queuesOneJobPerTickedContactReformattedWithPrefix() throws Exception {
		window.documentField.setText(TestProgram.postscript().getPath());
		// With region GB and prefix 9, 020 7946 0321 becomes 902079460321 and +47 22 33 44 55
		// becomes 9004722334455.
		profile.setRegionCode("GB");
		profile.setPrefix("9");
		for (int row = 0; row < window.contactList.getCount(); row++) {
			String number = window.contactList.getContact(row).getCleanNumber();
			if (number.equals("020 7946 0321") || number.equals("+47 22 33 44 55")) {
				window.contactTable.getModel().setValueAt(true, row, 0);
			}
		}
		List<String> jobs = sendQueued(2);
		String both = jobs.get(0) + jobs.get(1);
		assertTrue(both, both.contains("\nnumber:902079460321\n"));
		assertTrue(both, both.contains("\nnumber:9004722334455\n"));
	}

	@Test
	public void anEarlierFailedRecipientFailsTheSending() throws Exception {
		// The first contact's number has no digits and the second is valid, so only the second job
		// is queued.
		TestProgram.showAddressBook("\t\tA\t_$!<WorkFAX>!$_\t( )\n\t\tB\t_$!<WorkFAX>!$_\t5551234\n");
		File document = TestProgram.postscript();
		window.documentField.setText(document.getPath());
		window.contactTable.getModel().setValueAt(true, 0, 0);
		window.contactTable.getModel().setValueAt(true, 1, 0);
		List<String> before = TestProgram.jobs();
		String log = TestProgram.send();
		// The error stays in the log although the last recipient succeeds, and the document path
		// is kept for another attempt.
		assertTrue(log, log.contains("ERROR - Failed to queue fax.") && log.endsWith("Fax queued successfully.\n"));
		assertEquals(10, MacHylafax.sendingFaxWindow.status);
		assertEquals(1, TestProgram.newJobs(before).size());
		assertEquals(document.getPath(), window.getDocumentPath());
	}

	@Test
	public void queuesTheStandardCoverPageFirst() throws Exception {
		File document = TestProgram.postscript();
		window.documentField.setText(document.getPath());
		TestProgram.typeRecipient("5551234", "Jane Doe");
		window.coverPageCombo.setSelectedIndex(1);
		window.senderField.setText("Sales");
		List<String> documents = TestProgram.documents(sendQueued(1).get(0));
		// The cover page comes first as its own PostScript document; the second document has the
		// original file's size.
		assertEquals(2, documents.size());
		assertEquals("%!PS", TestProgram.documentStart(documents.get(0)));
		assertTrue(TestProgram.documentFile(documents.get(0)).length() > 1000);
		assertEquals(document.length(), TestProgram.documentFile(documents.get(1)).length());
	}

	@Test
	public void fillsTheUsersCoverPageForPreview() throws Exception {
		File template = File.createTempFile("cover", ".rtf");
		// An RTF template with the placeholders for date, sender, recipient, subject and comments.
		Files.write(template.toPath(), ("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Helvetica;}}\\f0 Date: machylafaxdate\\par From: MACHYLAFAXFROM\\par"
				+ " To: MACHYLAFAXTO\\par Re: MACHYLAFAXSUBJECT\\par MACHYLAFAXCOMMENTS\\par}\n").getBytes("UTF-8"));
		MacHylafax.preferencesWindow.addCoverPage();
		MacHylafax.preferencesWindow.coverFileField.setText(template.getPath());
		MacHylafax.preferencesWindow.saveCoverFields();
		window.senderField.setText("Sales $5");
		window.subjectField.setText("Quote");
		window.commentsArea.setText("First line\nC:\\second line");
		// Builds cover page 1, the one just added, as a PDF, whose text is then extracted with
		// pdftotext.
		String pdf = MacHylafax.coverPageCreator.buildCoverPage(1, "Jane Doe", "pdf");
		assertTrue(MacHylafax.coverPageCreator.getErrorMessage(), !MacHylafax.coverPageCreator.isFailed());
		Process text = new ProcessBuilder("pdftotext", pdf, "-").start();
		String page = new String(text.getInputStream().readAllBytes(), "UTF-8");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// The dollar sign in the sender survives, the comments keep their line break and lose the
		// backslash, and the date line shows the current year.
		for (String expected : new String[] { "Date: ", " " + year + " @ ", "From: Sales $5", "To: Jane Doe", "Re: Quote", "First line\nC:second line" }) {
			assertTrue(page, page.contains(expected));
		}
	}

	@Test
	public void coverPageWithoutTemplateFails() throws Exception {
		MacHylafax.preferencesWindow.addCoverPage();
		// A newly added cover page has no template file, so building it fails with a no template
		// message.
		MacHylafax.coverPageCreator.buildCoverPage(1, "Jane Doe", "postscript");
		assertTrue(MacHylafax.coverPageCreator.isFailed());
		assertTrue(MacHylafax.coverPageCreator.getErrorMessage().contains("no template"));
	}

	@Test
	public void profileChecksRefuseTheJob() throws Exception {
		window.documentField.setText(TestProgram.postscript().getPath());
		TestProgram.typeRecipient("5551234", "Jane Doe");
		profile.setHost("");
		assertRefused("ERROR - The host name/ip address is missing for this server profile.");
		profile.setHost("127.0.0.1");
		// An empty port is missing, a non-numeric one invalid, and 70000 invalid as it is above
		// 65535.
		profile.setPort("");
		assertRefused("ERROR - The port number is missing for this server profile.");
		profile.setPort("fax");
		assertRefused("ERROR - The port number is invalid for this server profile.");
		profile.setPort("70000");
		assertRefused("ERROR - The port number is invalid for this server profile.");
		profile.setPort("4559");
		profile.setEmail("");
		assertRefused("ERROR - The email is missing for this server profile.");
	}

	@Test
	public void jobChecksRefuseTheJob() throws Exception {
		TestProgram.typeRecipient("5551234", "Jane Doe");
		// The checks run in order: no document, a missing file, no fax number, no recipient name,
		// then no ticked contacts in Address Book mode.
		assertRefused("ERROR - A file has not been selected to fax.");
		window.documentField.setText("/tmp/no-such-document.ps");
		assertRefused("ERROR - The specified file '/tmp/no-such-document.ps' does not exist.");
		window.documentField.setText(TestProgram.postscript().getPath());
		TestProgram.typeRecipient("", "Jane Doe");
		assertRefused("ERROR - The fax number was not specified.");
		TestProgram.typeRecipient("5551234", "");
		assertRefused("ERROR - The recipient name was not specified.");
		window.recipientsFromCombo.setSelectedIndex(0);
		assertRefused("ERROR - You have not selected one or more fax numbers.");
	}

	@Test
	public void unconvertibleDocumentFailsTheJob() throws Exception {
		File unknown = File.createTempFile("fax", ".bin");
		// 3000 random bytes from a fixed seed give the same content on each run, which the
		// converter rejects with an empty path.
		byte[] data = new byte[3000];
		new Random(1).nextBytes(data);
		Files.write(unknown.toPath(), data);
		TestProgram.typeRecipient("5551234", "Jane Doe");
		window.documentField.setText(unknown.getPath());
		assertRefused("Error converting document.");
		assertEquals("", MacHylafax.formatConverter.convertToPdf(unknown.getPath()));
		assertTrue(MacHylafax.formatConverter.isFailed());
	}

	@Test
	public void serverRefusalsFailTheJob() throws Exception {
		window.documentField.setText(TestProgram.postscript().getPath());
		TestProgram.typeRecipient("5551234", "Jane Doe");
		profile.setUsername("faxuser");
		profile.setPassword("wrong");
		// A wrong password is refused; with the right one a job queues, and a different port is
		// refused again.
		assertRefused("ERROR - Failed to queue fax.");
		profile.setPassword("faxpass");
		sendQueued(1);
		profile.setPort("4560");
		assertRefused("ERROR - Failed to queue fax.");
	}

	@Test
	public void expiredTrialRefusesToSend() throws Exception {
		Calendar born = Calendar.getInstance();
		// Writes a start date one day past the DEMO_DAYS limit, with the month stored from 1 since
		// Calendar months start at 0.
		born.add(Calendar.DAY_OF_MONTH, -MacHylafax.DEMO_DAYS - 1);
		MacHylafax.prefs.putInt("LicenseManagerDateBornDay2", born.get(Calendar.DAY_OF_MONTH));
		MacHylafax.prefs.putInt("LicenseManagerDateBornMonth2", born.get(Calendar.MONTH) + 1);
		MacHylafax.prefs.putInt("LicenseManagerDateBornYear2", born.get(Calendar.YEAR));
		window.documentField.setText(TestProgram.postscript().getPath());
		TestProgram.typeRecipient("5551234", "Jane Doe");
		assertRefused("Your demo copy has expired");
	}

} // end class
