/*
 * Handles the macOS About menu event by showing the shared about window and marking the event
 * handled.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

final class AboutAdapter extends ApplicationAdapter {
	AboutAdapter(AboutApplication aboutApplication) {
		// not used right now for anything
	}

	public final void handleAbout(ApplicationEvent ae) {
		MacHylafax.aboutWindow.show();
		ae.setHandled(true);
	}
}
