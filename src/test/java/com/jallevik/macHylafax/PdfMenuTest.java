/*
 * Checks the PDF Services script that each start installs under the home folder, and the open
 * request file through which a printed PDF reaches the main window. startAgain captures the
 * console around a restart and puts System.out back in a finally block even when the restart
 * throws. The service is run directly with a title, options and a file path, as the print dialog
 * would run it.
 */
package com.jallevik.macHylafax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

// The print dialog's PDF menu: the service the start installs, and the open request it leaves
public class PdfMenuTest {

	private static final File REQUEST = new File("/tmp/MacHylafax.request.open");
	private final File service = new File(System.getenv("HOME"), "Library/PDF Services/MacHylafax");

	private String startAgain() throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(output, true));
		try {
			TestProgram.restart();
		} finally {
			System.setOut(out);
		}
		return output.toString();
	}

	@Test
	public void firstStartReplacesTheServiceLaterStartsKeepIt() throws Exception {
		service.getParentFile().mkdirs();
		// A file that is not a script is placed first, so the first start has to replace it.
		Files.write(service.toPath(), "old".getBytes());
		TestProgram.start();
		assertTrue(Files.readString(service.toPath()).startsWith("#!/bin/sh"));
		assertTrue(service.canExecute());
		// A script with a marker line; the next start must keep it and print no install message.
		Files.write(service.toPath(), "#!/bin/sh\n# kept\n".getBytes());
		assertFalse(startAgain().contains("Added MacHylafax entry in PDF Menu."));
		assertTrue(Files.readString(service.toPath()).contains("# kept"));
		// Once the script is gone, the next start installs it again and reports it.
		service.delete();
		assertTrue(startAgain().contains("Added MacHylafax entry in PDF Menu."));
		assertTrue(service.canExecute());
	}

	@Test
	public void printedPdfOpensInTheMainWindowAndIsClearedAfterSending() throws Exception {
		TestProgram.start();
		File folder = Files.createTempDirectory("printed").toFile();
		File pdf = new File(MacHylafax.formatConverter.convertToPdf(TestProgram.postscript().getPath()));
		File printed = new File(folder, "Printed page.pdf");
		MacHylafax.copyFile(pdf, printed);
		Process run = new ProcessBuilder(service.getPath(), "Printed page", "copies=1", printed.getPath()).start();
		assertEquals(0, run.waitFor());
		File handed = new File(Files.readString(REQUEST.toPath()).trim());
		// The script hands over a copy in another folder, not the printed file itself.
		assertNotEquals(folder, handed.getParentFile());

		TestProgram.restart();
		File document = new File(MacHylafax.mainWindow.getDocumentPath());
		// After the restart the request file and the copy's folder are gone, while the printed
		// file stays and the opened document matches the PDF's size.
		assertFalse(REQUEST.exists());
		assertFalse(handed.getParentFile().exists());
		assertTrue(printed.exists());
		assertEquals(pdf.length(), document.length());

		TestProgram.useLocalServer();
		TestProgram.typeRecipient("5551234", "Jane Doe");
		assertTrue(TestProgram.send().contains("Fax queued successfully."));
		// A send from a request-opened window empties the document path and fax number.
		assertEquals("", MacHylafax.mainWindow.getDocumentPath());
		assertEquals("", MacHylafax.mainWindow.getFaxNumber());
	}

	@Test
	public void requestOutsideTheServiceFolderOpensAndKeepsItsFolder() throws Exception {
		TestProgram.start();
		File folder = new File(System.getenv("HOME"), "Documents");
		folder.mkdirs();
		File printed = new File(folder, "Printed page.pdf");
		MacHylafax.copyFile(TestProgram.postscript(), printed);
		// The request names a file outside the service's folder, with a trailing newline, and that
		// file must open and stay in place.
		Files.write(REQUEST.toPath(), (printed.getPath() + "\n").getBytes("UTF-8"));
		TestProgram.restart();
		assertEquals(printed.length(), new File(MacHylafax.mainWindow.getDocumentPath()).length());
		assertTrue(printed.exists());
	}

} // end class
