// Stand-in for Apple's com.apple.eawt.ApplicationEvent: see README.md.
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {

	private String filename;
	private boolean handled = false;

	public ApplicationEvent(Object source, String filename) {
		super(source);
		this.filename = filename;
	}

	public String getFilename() {
		return this.filename;
	}

	/**
	 * Stored only; unlike on macOS, nothing here reads it to decide whether to quit.
	 */
	public void setHandled(boolean handled) {
		this.handled = handled;
	}

} // end class
