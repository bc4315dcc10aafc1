package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateListener implements ActionListener
{
    private MainWindow window;

    ActivateListener(MainWindow window)
    {
        this.window = window;
    }

    /**
     * Disables the button while the activator runs with the entered text,
     * then refreshes the window.
     *
     * @param e ActionEvent
     */
    public final void actionPerformed(ActionEvent e)
    {
        this.window.activateButton.setEnabled(false);
        this.window.activator.reset();
        this.window.activator.activate(this.window.serialField.getText());
        this.window.refreshStatus();
        this.window.activateButton.setEnabled(true);
    }
}
