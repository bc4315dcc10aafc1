package com.jallevik.macHylafax;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// About window: reopened after its Close button, each button still runs its handler once
public class AboutWindowTest {

	@Test
	public void reopenedWindowRunsEachHandlerOnce() throws Exception {
		TestProgram.start();
		AboutWindow about = MacHylafax.aboutWindow;
		for (int opening = 0; opening < 2; opening++) {
			about.hide();
			about.show();
		}
		assertEquals(1, about.buyOnlineButton.getActionListeners().length);
		assertEquals(1, about.supportButton.getActionListeners().length);
		assertEquals(1, about.activateButton.getActionListeners().length);
	}

} // end class
