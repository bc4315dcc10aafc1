/*
 * Receives the macOS open-application event and does nothing except mark it handled.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

final class OpenApplicationAdapter extends ApplicationAdapter {
	OpenApplicationAdapter(OpenApplicationApplication openApplicationApplication) {
		// not used right now for anything
	}

	public final void handleOpenApplication(ApplicationEvent ae) {
		ae.setHandled(true);
	}
}
