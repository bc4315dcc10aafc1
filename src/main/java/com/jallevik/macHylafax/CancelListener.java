/*
 * Closes the send dialog through SendFaxDialog.close() when its Cancel button is pressed; it keeps
 * no other state.
 */
package com.jallevik.macHylafax;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener
    implements ActionListener
{
    CancelListener(SendFaxDialog sendfaxdialog)
    {
        dialog = sendfaxdialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        dialog.close();
    }

    private SendFaxDialog dialog;
}
