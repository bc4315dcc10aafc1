/*
 * Runs the license activation call off the event thread, then shows either the registered name or
 * the returned message in the about window and hides the serial panel.
 */
package com.jallevik.macHylafax;

import java.awt.Color;

final class ActivationThread extends Thread{
	private ActivateLicenseListener activation;
	ActivationThread(ActivateLicenseListener myActivation){
		activation=myActivation;
	}
	public final void run(){
		// The returned text is shown only when activation fails.
		String last = MacHylafax.lmClient.activate(activation.frame.serialNumberField.getText(), activation.frame.emailField.getText(), "2", "1.43");
		if (MacHylafax.lmClient.isActivated()) {
			activation.frame.statusLabel.setForeground(Color.black);
			activation.frame.statusLabel.setText("Thank you! :) Now registered to " + MacHylafax.lmClient.getRegisteredTo());
			activation.frame.activateButton.setVisible(false);
			activation.frame.supportButton.setVisible(true);
			activation.frame.buyOnlineButton.setVisible(false);
			activation.frame.emailField.setText("");
			activation.frame.serialNumberField.setText("");
		} else {
			activation.frame.statusLabel.setForeground(Color.blue);
			activation.frame.statusLabel.setText(last);
			// Re-enabling the button lets the user try again after a failure.
			activation.frame.activateButton.setEnabled(true);
		}
		// In both cases the panel is hidden and pack resizes the window to fit.
		activation.frame.serialPanel.setVisible(false);
		activation.frame.frame.pack();
	}
}
