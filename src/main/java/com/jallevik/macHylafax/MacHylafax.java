package com.jallevik.macHylafax;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationEvent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.prefs.Preferences;

import javax.swing.JMenuBar;

import unnamed.LicenseManager;

// Main application object
public class MacHylafax extends Application {

	// Constants
	public static final String VERSION = "1.43";
	/**
	 * Passed to the license check in isRunnable.
	 */
	public static final int DEMO_DAYS = 14;
	public static final String URL_BUY = "http://www.fax-vendor.example/";
	public static final String URL_SUPPORT = "http://www.fax-vendor.example/";
	
	// Main menu bar
	protected static JMenuBar menuBar;
	
	// Application windows
	protected static PreferencesDialog preferencesWindow;
	protected static AboutWindow aboutWindow;
	
	// Server profile / account manager
	protected static ServerProfileList serverProfileList;
	
	// Cover page manager
	protected static CoverPageList coverPageList;
	
	// Persistent preferences store
	protected static Preferences prefs;
	
	// Preference master for faxing
	protected static PreferenceStore prefMaster;
	
	// Main fax sending window
	protected static MainWindow mainWindow;
	
	// Faxing window
	protected static SendFaxDialog sendingFaxWindow;
	
	// Licensing library client
	protected static LicenseManager lmClient;
	
	// Format converter
	protected static FormatConverter formatConverter;
	
	// Cover page generator
	protected static CoverPageGenerator coverPageCreator;
	
	/**
	 * Only logs the requested path. setHandled(true) reports the event as handled.
	 */
	public void handleOpenFile(ApplicationEvent e) {
		
		// Open file
		System.out.println("OPEN FILE :) --> " + e.getFilename());
		e.setHandled(true);
		
	} // handleOpenFile()
	
	/**
	 * JNA loads native libraries from the file system, so the bundled librococoa.dylib is copied
	 * to a fresh temp directory. That directory is then put on jna.library.path. This must happen
	 * before anything loads Rococoa.
	 */
	public MacHylafax() {
		try {
			File dir = Files.createTempDirectory("rococoa").toFile();
			// deleteOnExit removes files in reverse registration order, so the file goes before
			// its directory.
			dir.deleteOnExit();
			File f = new File(dir, "librococoa.dylib");
			f.deleteOnExit();
			InputStream ins =  this.getClass().getResourceAsStream("/librococoa.dylib");
			FileOutputStream fout = new FileOutputStream(f);
			byte[] buffer = new byte[1024];
			int bread;
			// read returns -1 at end of stream, which ends the loop.
			while( (bread=ins.read(buffer)) > 0 ) {
				fout.write(buffer,0,bread);
			}
			ins.close();
			fout.flush();
			fout.close();
			System.setProperty("jna.library.path", dir.getAbsolutePath());
		} catch( Exception e ) {
			// A failure is only printed; startup continues with jna.library.path unset.
			e.printStackTrace();
		} // end try
		new OpenFileApplication();
		new OpenApplicationApplication();
	} // end MacHylafax()
	
	public boolean isRunnable() {
		
		// Check license status
		return lmClient.isLicensed(DEMO_DAYS);
		
	} // end isRunnable()
	
	// Main program
	public static void main(String[] args) {
		
		// Set about box string
		System.setProperty("com.apple.mrj.application.apple.menu.about.name", "MacHylafax");
		
		// Announce version
		System.out.println("MacHylafax Version "+MacHylafax.VERSION);
		System.out.println("(C)Copyright 2005-2013, Sample Vendor Inc");
		
		// Argument handling
		for( int index=0; index < args.length; index++) {
			System.out.println("Argument " + index + "=" + args[index]);
		} // end for
		
		// Get persistent preferences node
		prefs = Preferences.userRoot().node("com/jallevik/macHylafax");
	
		
		// Global Mac stuff
		System.setProperty("apple.laf.useScreenMenuBar", "true");
		
		// Disable grow box
		System.setProperty("com.apple.mrj.application.growbox.intrudes", "false"); 		
		
		// Instantiate program
		MacHylafax program = new MacHylafax();
		
		// Kickstart the program
		program.start();	
			
	} // end main()
	
	/**
	 * Installs the PDF menu workflow by extracting a script resource to a temp file and running
	 * it. The first run, while "pdfmenu-update1" is absent or "no", uses the 1.2 script. The flag
	 * is set before the script runs, so the 1.2 script is picked only once even if it fails.
	 */
	private void setupPDFMenuPlugin() {
		
		// Script name
		String scriptToLoad = "setupPDFMenu";
		
		// Do we need update 1.2?
		if( prefs.get("pdfmenu-update1","no").equalsIgnoreCase("no") ) {
			
			// Set update resource
			scriptToLoad = "setupPDFMenu1.2";
			
			// Mark done
			prefs.put("pdfmenu-update1", "yes");
			
		} // end if
		
		// Install the PDF menu workflow
		try {
			
			// Temp file object
			File f = File.createTempFile(scriptToLoad, ".bin");
			f.deleteOnExit();
			
			// Fetch resource
			InputStream ins =  this.getClass().getResourceAsStream("/"+scriptToLoad+".bin");
		
			// Buffered readers
			BufferedReader inputReader = new BufferedReader(new InputStreamReader(ins));
			BufferedWriter outputWriter = new BufferedWriter(new FileWriter(f));
			
			// Reading line
			String line;
			
			// Loop through file
			while( (line=inputReader.readLine()) != null ) {
				// Each line is rewritten with '\n' endings in the default charset.
				outputWriter.write(line + '\n');
			} // end while
			
			// Close streams
			inputReader.close();
			outputWriter.close();
			
			// Make script executable
			cmdExec("chmod a+x " + f.getAbsolutePath());
			
			// Run the script
			String cmdResult = cmdExec(f.getAbsolutePath());

			// Output script result
			if( cmdResult.indexOf("*OK*") >= 0 ) {
				System.out.println("Added MacHylafax entry in PDF Menu.");
				
			} // end if
			
		} catch( Exception e ) {
			e.printStackTrace();
		} // end try
		
	} // setupPDFMenuPlugin()
	
	// Convenience function for copying files
	public static void copyFile(File src, File dst) throws IOException {
		
		// Overwrites dst. Streams close only on the normal path.
		InputStream ins = new FileInputStream(src);
		OutputStream outs = new FileOutputStream(dst);
		byte[] buffer = new byte[1024];
		int bread;
		while( (bread=ins.read(buffer)) > 0 ) {
			outs.write(buffer,0,bread);
		} // end while
		ins.close();
		outs.close();
		
	} // end copyFile()
	
	// Check if application was launched via a file request
	public String checkRequests() {
		
		// Return value
		String returnValue = "";
		
		// File test for request
		if( new File("/tmp/MacHylafax.request.open").exists() ) {
			
			// The request file's last line is the path of the file to open. The request file is
			// deleted after reading, so each request is handled once.
			try {
				
				// Line
				String line;
				
				// Input file
				BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream("/tmp/MacHylafax.request.open"),"UTF8"));
				
				// Line by line read, keeping the last line
				while( (line=input.readLine())  != null ) {
					returnValue = line;
				} // end while
				
				// Close the file
				input.close();
				
				// Delete the request
				new File("/tmp/MacHylafax.request.open").delete();
				
				// Requested file
				File javaFile = new File(returnValue);
				
				// The file is copied out first, so its source directory can be removed afterwards.
				File tempFile = File.createTempFile("input", ".pdf");
				tempFile.deleteOnExit();
				
				copyFile(javaFile, tempFile);
				
				// Remove the directory holding the requested file, when it is the PDF service's own temporary folder
				File dirToDelete = new File(stripDirectory(returnValue)).getCanonicalFile();
				
				returnValue = tempFile.getAbsolutePath();
				
				// The directory is removed only when it is named "MacHylafax.*", sits directly in
				// /tmp and is owned by the current user. Both sides are canonical, so /tmp
				// resolving to another path still matches.
				if( dirToDelete.getName().startsWith("MacHylafax.") && dirToDelete.getParentFile().equals(new File("/tmp").getCanonicalFile())
						&& Files.getOwner(dirToDelete.toPath()).getName().equals(System.getProperty("user.name")) ) {
					deleteDir(dirToDelete);
				} // end if
				
				
				
			} catch( IOException e ) {
				e.printStackTrace();
			} // end try
						
		} // end if
		
		// Output to command line
		if( returnValue.length() > 0 ) {
			System.out.println("Opening " + returnValue);
		} // end if
		
		// Return the file path
		return returnValue;
		
	} // end checkRequests()
	
	/**
	 * Returns the text before the last '/'. For example, "/tmp/MacHylafax.ab/doc.pdf" gives
	 * "/tmp/MacHylafax.ab". Empty input gives "".
	 */
	public String stripDirectory(String input) {
		
		String returnValue = "";
		
		if( input.length() > 0 ) {
			
			int pos = input.length()-1;
			boolean first = false;
			
			for(int index=input.length()-1;index>=0;index--) {
				if( input.charAt(index) == '/' && !first ) {
					pos = index;
					first = true;
				} // end if
			} // end for
			
			returnValue = input.substring(0, pos);
			
		} // input
		
		return returnValue;
		
	} // end stripDirectory()
	
	// Utility function for deleting temp directories
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	} // end deleteDir()
	
	// Run an external executable and get the output
	public static String cmdExec(String cmdLine) {
		
		// Command return value
		String returnValue = "";
		
		// exec(String) splits cmdLine on whitespace, so no argument may contain a space. Only
		// standard output is read, and each line gets '\n'. Returns "" on failure.
		try {
		
			// Launch the executable
			Process process = Runtime.getRuntime().exec(cmdLine);
			
			// Connect a reader to the executable
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			
			// Temporary line
			String line;
			
			// Read incoming data
			while ((line = reader.readLine()) != null) {
				returnValue += line + '\n';
			} // end while
			
			// Close reader
			reader.close();
		
		} catch( Exception e ) {
			e.printStackTrace();
		}
		
		// Return command result string
		return returnValue;
		
	} // end cmdExec()
	
	// Main program
	public void start() {

		// Active menus
		setEnabledPreferencesMenu(true);
		// The static fields are assigned through this. The lists must exist before loadPrefs fills
		// them, and checkRequests must run before MainWindow receives its path.
		setEnabledAboutMenu(true);
		
		// Setup main menu
		new AboutApplication();
		new QuitApplication();
		new PreferencesApplication();
		
		// Cover page generator
		this.coverPageCreator = new CoverPageGenerator();
		
		// Format converter
		this.formatConverter = new FormatConverter();
	
		// LicenseManager
		this.lmClient = new LicenseManager(prefs);
		
		// Preference master
		this.prefMaster = new PreferenceStore();
		
		// Preferences window
		this.preferencesWindow = new PreferencesDialog();
		
		// About window
		this.aboutWindow = new AboutWindow();
		
		// Setup server profile / account list
		this.serverProfileList = new ServerProfileList();
		
		// Setup cover page list
		this.coverPageList = new CoverPageList();
		
		// Sending fax dialog
		this.sendingFaxWindow = new SendFaxDialog();
		
		// Load preference storage
		this.prefMaster.loadPrefs();
		
		// Check for open requests
		String requestURL = checkRequests();
		
		// Launch main window
		this.mainWindow = new MainWindow(requestURL);
		this.mainWindow.display();
		
		// Show the about box if not activated
		if( !lmClient.isActivated() ) { 
			
			// Show about dialog box
			this.aboutWindow.show();
			
		} // end if
		
		// PDFMenu plugin checks
		this.setupPDFMenuPlugin();
		
	} // end start()
	
	/**
	 * Exits with status 0 without saving preferences.
	 */
	public static void quit() {
		System.exit(0);
	} // end quit()
	
} // end class
