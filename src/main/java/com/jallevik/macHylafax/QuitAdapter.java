/*
 * Handles the macOS Quit menu event by calling MacHylafax.quit. The event itself is not marked
 * handled.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

final class QuitAdapter extends ApplicationAdapter {
	QuitAdapter(QuitApplication quitApplication) {
		// not used right now for anything
	}

	public final void handleQuit(ApplicationEvent ae) {
		MacHylafax.quit();
	}
}
