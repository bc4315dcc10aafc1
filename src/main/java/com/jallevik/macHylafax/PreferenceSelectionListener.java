package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreferenceSelectionListener implements ActionListener
{
    private MainWindow window;

    PreferenceSelectionListener(MainWindow window)
    {
        this.window = window;
    }

    /**
     * Invoked when the selected preference list item changes.
     *
     * @param e ActionEvent
     */
    public final void actionPerformed(ActionEvent e)
    {
        int index = this.window.preferencesList.getSelectedIndex();
        MacHylafax.prefMaster.showPage(index);
    }
}
