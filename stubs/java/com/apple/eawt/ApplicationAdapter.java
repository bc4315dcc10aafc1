// Stand-in for Apple's com.apple.eawt.ApplicationAdapter: a listener that ignores every event; see README.md.
package com.apple.eawt;

public class ApplicationAdapter implements ApplicationListener {

	public void handleAbout(ApplicationEvent event) {}

	public void handleOpenApplication(ApplicationEvent event) {}

	public void handleOpenFile(ApplicationEvent event) {}

	public void handlePreferences(ApplicationEvent event) {}

	public void handleQuit(ApplicationEvent event) {}

} // end class
