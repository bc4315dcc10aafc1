/*
 * Runs one send on its own thread: it calls reset() on the dialog, then sendFaxes(), then
 * re-enables the main window's Send button. On status 10 the bar drops to 0 and on 20 it fills; in
 * both cases Done is enabled and Cancel hidden.
 */
package com.jallevik.macHylafax;

final class SendFaxThread extends Thread
{
    SendFaxThread(SendFaxDialog sendfaxdialog)
    {
        dialog = sendfaxdialog;
    }

    public final void run()
    {
        dialog.reset();
        dialog.sendFaxes();
        MacHylafax.mainWindow.sendButton.setEnabled(true);
        if(dialog.status == 10)
        {
            dialog.progressBar.setValue(0);
            dialog.doneButton.setEnabled(true);
            dialog.cancelButton.setVisible(false);
        }
        if(dialog.status == 20)
        {
            dialog.progressBar.setValue(100);
            dialog.doneButton.setEnabled(true);
            dialog.cancelButton.setVisible(false);
        }
    }

    private SendFaxDialog dialog;
}
