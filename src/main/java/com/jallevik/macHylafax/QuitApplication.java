/*
 * Registers a QuitAdapter so Quit menu events reach it.
 */
package com.jallevik.macHylafax;

import com.apple.eawt.Application;

public final class QuitApplication extends Application {
	public QuitApplication() {
		addApplicationListener(new QuitAdapter(this));
	}
}
