package com.jallevik.macHylafax;

// Main persistent preferences backend / store
public final class PreferenceStore {
  
	// Main preferences storage
	private int serverId = 0; 
	/**
	 * These defaults match the fallbacks used in loadPrefs.
	 */
	private int priority = 1;
	private int quality = 1;
	private int psLevel = 4;
	private int maxDials = 9;
	private int maxTries = 2;
	/**
	 * Holds the selected cover page's number from getNumber(), not a list position.
	 */
	private int coverPageIndex = 0; // 0 means undefined - no cover page
	private String sender = "";
	private String tagline = "%%s | Sent using MacHylafax | Page %%P of %%T";
	private int recipientsFrom = 0;
	private int notify = 0;
	
	public final int getNotify() {
		return this.notify;
	}
	
	public final void setNotify(int not) {
		this.notify = not;
		// Each setter writes through to prefs immediately. The key names must match those in
		// loadPrefs and savePrefs.
		MacHylafax.prefs.putInt("selected_notify", this.notify);
	}
	
	public final String getTagline() {
		return this.tagline;
	}
	
	public final void setTagline(String tl) {
		this.tagline = tl;
		MacHylafax.prefs.put("selected_tagline2", this.tagline);
	}
	
	public final String getSender() {
		return this.sender;
	}
	
	public final void setSender(String snd) {
		this.sender = snd;
		MacHylafax.prefs.put("selected_sender", this.sender);
	}
	
	public final int getRecipientsFrom() {
		return this.recipientsFrom;
	}
	
	public final void setRecipientsFrom(int rf) {
		this.recipientsFrom = rf;
		MacHylafax.prefs.putInt("selected_recipients_from", this.recipientsFrom);
	}
	
	public final int getCoverPage() {
		return this.coverPageIndex;
	}

	public final void setCoverPage(int val) {
		this.coverPageIndex = val;
		MacHylafax.prefs.putInt("selected_cover_page2", this.coverPageIndex);
	}
	
	public final int getServerId() {
		return this.serverId;
	}

	public final void setServerId(int val) {
		this.serverId = val;
		MacHylafax.prefs.putInt("ssid3", this.serverId);
	}

	public final int getPriority() {
		return this.priority;
	}

	public final void setPriority(int val) {
		this.priority = val;
		MacHylafax.prefs.putInt("spri3", this.priority);
	}
	
	public final int getQuality() {
		return this.quality;
	}

	public final void setQuality(int val) {
		this.quality = val;
		MacHylafax.prefs.putInt("squal3", this.quality);
	}
	
	public final int getPsLevel() {
		return this.psLevel;
	}

	public final void setPsLevel(int val) {
		this.psLevel = val;
		MacHylafax.prefs.putInt("selps3", this.psLevel);
	}
	
	public final int getMaxTries() {
		return this.maxTries;
	}

	public final void setMaxTries(int val) {
		this.maxTries = val;
		MacHylafax.prefs.putInt("selected_maximum_tries", this.maxTries);
	}
	
	public final void setMaxDials(int val) {
		this.maxDials = val;
		MacHylafax.prefs.putInt("selected_maximum_dials", this.maxDials);
	}
	
	public final int getMaxDials() {
		return this.maxDials;
	}
	
	// Initialise cover pages
	private static void initCoverPages() {
		
		// Have we loaded before?
		if( MacHylafax.prefs.getInt("cover_page_list_length6", -42) == -42 ) {
			
			// Add default MacHylafax cover page
			CoverPage mhCoverPage = new CoverPage();
			mhCoverPage.setTitle("Standard MacHylafax Cover Page");
			mhCoverPage.setTemplatePath("../../../../res/coverpage.rtf");
			mhCoverPage.setResource(true);
			mhCoverPage.setEnabled(false);
			mhCoverPage.setNumber(1);
			
			// Save
			MacHylafax.coverPageList.add(mhCoverPage);
			
		} else {
			
			// Cover page instance
			CoverPage coverPage;
			
			// Get cover page serialized list
			int coverPageCount = MacHylafax.prefs.getInt("cover_page_list_length6", -42);
			
			// Instantiate serialized cover pages
			for(int index=0;index<coverPageCount;index++) {
				
				// New cover page instance
				coverPage = new CoverPage();
				
				// Add serialized data
				coverPage.deserialize(MacHylafax.prefs.get("cover_page_list_data6"+index, ""));
				
				// Insert into cover page list
				MacHylafax.coverPageList.add(coverPage);
				
			} // end for
			
		} // end if
		
		// Cover page instance
		CoverPage coverPage;
		
		// Test for standard MacHylafax coverpage
		for( int index=0; index < MacHylafax.coverPageList.size(); index++ ) {
			
			// Get coverpage
			coverPage = MacHylafax.coverPageList.get(index);
			
			// Is this the default MacHylafax cover page?
			if( coverPage.getTitle().equalsIgnoreCase("Standard MacHylafax Cover Page") ) {
				
				// Point the standard cover page at its bundled resource
				coverPage.setTemplatePath("/coverpage.rtf");
				
			} // end if
			
		} // end for
					
	} // end initCoverPages()
	
	// Load data from preferences store
	public final void loadPrefs() {
		
		// Do we have registered server profiles?
		if( MacHylafax.prefs.getInt("spl3", -42) == -42 ) {
			
			// Server profile instance
			ServerProfile serverProfile = new ServerProfile();
			
			// Initialise fields
			serverProfile.setName("Default");
			serverProfile.setHost("");
			serverProfile.setPort("4559");	
			serverProfile.setUsername("");
			serverProfile.setPassword("");
			serverProfile.setEmail("");
			
			// Add to the default list
			MacHylafax.serverProfileList.add(serverProfile);
			
		} else {
			
			// Number of stored server profiles
			int serverProfileCount = MacHylafax.prefs.getInt("spl3", -42);
			
			// Server profile instance
			ServerProfile serverProfile;
			
			// Instantiate serialized server profiles
			for(int index=0;index<serverProfileCount;index++) {
				
				// New server profile instance
				serverProfile = new ServerProfile();
				
				// Insert serialized data
				serverProfile.parse(MacHylafax.prefs.get("spd3"+index, ""));
				
				// Insert into server profile list
				MacHylafax.serverProfileList.add(serverProfile);
				
			} // end for
			
		} // end if
		
		// Initialise cover pages
		initCoverPages();
			
		// Get saved id
		this.serverId = MacHylafax.prefs.getInt("ssid3", 0);
		// Fallbacks equal the field defaults, so an empty store gives the same values as a fresh
		// instance.
		this.priority = MacHylafax.prefs.getInt("spri3", 1);
		this.quality = MacHylafax.prefs.getInt("squal3", 1);
		this.psLevel = MacHylafax.prefs.getInt("selps3", 4);
		this.maxDials = MacHylafax.prefs.getInt("selected_maximum_dials", 9);
		this.maxTries = MacHylafax.prefs.getInt("selected_maximum_tries", 2);
		this.coverPageIndex = MacHylafax.prefs.getInt("selected_cover_page2", 0);
		this.sender = MacHylafax.prefs.get("selected_sender", "");
		this.tagline = MacHylafax.prefs.get("selected_tagline2", "%%s | Sent using MacHylafax | Page %%P of %%T");
		this.recipientsFrom = MacHylafax.prefs.getInt("selected_recipients_from", 0);
		this.notify = MacHylafax.prefs.getInt("selected_notify", 0);
				
	} // end loadPrefs()
	
	// Save server profiles to preference storage
	public static void saveServerProfiles() {
		
		// Save size of the server profiles list
		MacHylafax.prefs.putInt("spl3", MacHylafax.serverProfileList.size());
		
		// Loop through serialising the server profiles
		for(int index=0;index<MacHylafax.serverProfileList.size();index++) {
			MacHylafax.prefs.put("spd3"+index, MacHylafax.serverProfileList.get(index).toString());
		} // end for
		
	} // end saveServerProfiles()
	
	// Save cover pages to preference storage
	public static void saveCoverPages() {
		
		// Save size of the cover pages list
		MacHylafax.prefs.putInt("cover_page_list_length6", MacHylafax.coverPageList.size());
		
		// Loop through serialising the cover pages
		for(int index=0;index<MacHylafax.coverPageList.size();index++) {
			MacHylafax.prefs.put("cover_page_list_data6"+index, MacHylafax.coverPageList.get(index).toString());
		} // end for
		
	} // end saveCoverPages()
	
	// Persist preference data to the preference storage
	public final void savePrefs() {
	
		// Persist data
		saveServerProfiles();
		saveCoverPages();
		// Writes the same keys that loadPrefs reads.
		MacHylafax.prefs.putInt("ssid3", this.serverId);	
		MacHylafax.prefs.putInt("spri3", this.priority);
		MacHylafax.prefs.putInt("squal3", this.quality);
		MacHylafax.prefs.putInt("selps3", this.psLevel);
		MacHylafax.prefs.putInt("selected_maximum_dials", this.maxDials);
		MacHylafax.prefs.putInt("selected_maximum_tries", this.maxTries);
        MacHylafax.prefs.putInt("selected_cover_page2", this.coverPageIndex);
        
		MacHylafax.prefs.put("selected_sender", this.sender);
		MacHylafax.prefs.put("selected_tagline2", this.tagline);
		MacHylafax.prefs.putInt("selected_recipients_from", this.recipientsFrom);
		
	} // end savePrefs()
	
	/**
	 * Increments a counter persisted under "id3". After 424242 it wraps to 0, so the sequence runs
	 * 1 … 424242, 0, 1.
	 */
	public static int nextId() {
		int id = MacHylafax.prefs.getInt("id3", 0);
		id++;
		if( id > 424242 ) { id = 0; }
		MacHylafax.prefs.putInt("id3", id);
		return id;
	} // end nextId()
	
} // end class
