/*
 * Registers an AboutAdapter so About menu events reach it.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.Application;

public final class AboutApplication extends Application {
	public AboutApplication() {
		addApplicationListener(new AboutAdapter(this));
	}
}
