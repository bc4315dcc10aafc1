/*
 * Registers an OpenApplicationAdapter so open-application events for this Application reach it.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.Application;

public final class OpenApplicationApplication extends Application {
	public OpenApplicationApplication() {
		addApplicationListener(new OpenApplicationAdapter(this));
	}
}
