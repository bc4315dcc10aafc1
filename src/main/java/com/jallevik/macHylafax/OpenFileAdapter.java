/*
 * Receives the macOS open-file event, prints the requested file name to standard output and marks
 * the event handled without opening the file.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

final class OpenFileAdapter extends ApplicationAdapter {
	OpenFileAdapter(OpenFileApplication openFileApplication) {
		// not used right now for anything
	}

	public final void handleOpenFile(ApplicationEvent ae) {
		System.out.println("OPEN FILE :) --> " + ae.getFilename());
		ae.setHandled(true);
	}
}
