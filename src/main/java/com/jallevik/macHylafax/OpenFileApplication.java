/*
 * Registers an OpenFileAdapter so open-file events reach it.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.Application;

public final class OpenFileApplication extends Application {
	public OpenFileApplication() {
		addApplicationListener(new OpenFileAdapter(this));
	}
}
