// Stand-in for Apple's com.apple.eawt.ApplicationListener (macOS application menu events): see README.md.
package com.apple.eawt;

public interface ApplicationListener {

	void handleAbout(ApplicationEvent event);

	void handleOpenApplication(ApplicationEvent event);

	void handleOpenFile(ApplicationEvent event);

	void handlePreferences(ApplicationEvent event);

	void handleQuit(ApplicationEvent event);

} // end interface
