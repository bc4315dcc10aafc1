package com.jallevik.macHylafax;

import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

// About window: reopened after its Close button, each button still runs its handler once
public class AboutWindowTest {

	@Test
	public void reopenedWindowRunsEachHandlerOnce() throws Exception {
		TestProgram.start();
		final AboutWindow about = MacHylafax.aboutWindow;
		// Two close-and-reopen rounds. If show() added its listeners again, some button would
		// report more than one listener.
		for (int opening = 0; opening < 2; opening++) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					about.closeButton.doClick();
					about.show();
				}
			});
		}
		for (JButton button : new JButton[] {about.closeButton, about.buyOnlineButton, about.supportButton, about.activateButton, about.doneButton}) {
			assertEquals(button.getText(), 1, button.getActionListeners().length);
		}
	}

} // end class
