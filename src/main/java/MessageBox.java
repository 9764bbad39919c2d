/*
 * Shows alert dialogs for native code: an OK-only message box or a two-button confirm box, and
 * each returns 0 right away. The instance itself listens for clicks and dismissal. A click stores
 * the pressed button code in the static m_ConfirmResult and dismisses the dialog. Dismissal
 * restores the activity's ignore-focus-loss flag and calls native MessageBoxComplete, after which
 * GetConfirmResult can be read. While the activity is finishing, no dialog is shown and no
 * completion callback fires.
 */
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;

class MessageBox implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    static final String TAG = "MessageBox";
    private String  m_MessageText;
    private String m_MessageTitle;
    public static int m_ConfirmResult = 0;
    /**
     * Saved before a dialog forces the flag to true and restored in onDismiss; one instance holds
     * only one saved value, so a second box opened before the first closes saves true.
     */
    private boolean m_IgnoreFocusLoss;

    public int MessageBox(String title, String description) {
        m_MessageText = description;
        m_MessageTitle = title;

        if ( LoaderActivity.m_Activity.isFinishing() )
        {
            Log.i(TAG, "activity is finishing... skipping messageBox" );
        }
        else
        {
            m_IgnoreFocusLoss = LoaderActivity.m_Activity.getIgnoreFocusLoss();
            // The flag stays true while the dialog is open and is restored on dismissal.
            LoaderActivity.m_Activity.setIgnoreFocusLoss(true);

            AlertDialog.Builder alert = new AlertDialog.Builder( LoaderActivity.m_Activity);
            alert.setTitle(m_MessageTitle);
            alert.setMessage(m_MessageText);

            // OK button on dialog
            alert.setPositiveButton("OK", this );

            Dialog dialog = alert.create();
            dialog.setOnDismissListener(this);

            // Show the dialog
            dialog.show();
        }

        return 0;
    }

    public int ConfirmBox(String title, String description, String ok, String cancel ) {
        // Reset so an earlier confirm's result is not reported; it stays 0 if the activity is
        // finishing.
        m_ConfirmResult = 0;

        if ( LoaderActivity.m_Activity.isFinishing() )
        {
            Log.i(TAG, "activity is finishing... skipping messageBox" );
        }
        else
        {
            m_IgnoreFocusLoss = LoaderActivity.m_Activity.getIgnoreFocusLoss();
            LoaderActivity.m_Activity.setIgnoreFocusLoss(true);

            AlertDialog.Builder alert = new AlertDialog.Builder( LoaderActivity.m_Activity );
            alert.setTitle(title);
            alert.setMessage(description);

            alert.setPositiveButton( ok, this );
            alert.setNegativeButton( cancel, this );

            Dialog tDialog = alert.create();
            tDialog.setOnDismissListener(this);
            tDialog.show();
        }

        return 0;
    }

    public int GetConfirmResult() {
        return m_ConfirmResult;
    }

    //// OnClickListener methods
    @Override
    public void onClick(DialogInterface dialog, int button) {

        // OK stores DialogInterface.BUTTON_POSITIVE (-1) and cancel stores BUTTON_NEGATIVE (-2); a
        // box closed with back never comes here, so its result stays 0.
        m_ConfirmResult = button;

        // Just need to dismiss
        dialog.dismiss();
    }

    //// OnDismissListener methods
    @Override
    public void onDismiss(DialogInterface unusedDialog) {
        // Notification of dialog dismissed

        LoaderActivity.m_Activity.setIgnoreFocusLoss(m_IgnoreFocusLoss);

        // Runs on every dismissal, including back, and only after the focus flag has been
        // restored.
        MessageBoxComplete();
    }


    public static native void MessageBoxComplete();
}
