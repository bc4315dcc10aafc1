/*
 * Handles the title-bar close of the send dialog, closing it only once Done is enabled, that is,
 * after sending ends.
 */
package com.jallevik.macHylafax;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{
    WindowCloseListener(SendFaxDialog sendfaxdialog)
    {
        dialog = sendfaxdialog;
    }

    public final void windowClosing(WindowEvent windowevent)
    {
        if(dialog.doneButton.isEnabled())
            dialog.close();
    }

    private SendFaxDialog dialog;
}
