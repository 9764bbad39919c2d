/*
 * Shows a single-line text prompt over the loader activity and passes the result to native code.
 * The show method builds and displays an AlertDialog and returns 0 at once. When the user confirms
 * or cancels, the static native InputBoxComplete runs, and native code then reads the text with
 * getText. The static buffer is reset on each show and filled only on OK.
 */
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ideaworks3d.marmalade.LoaderActivity;

class ExtPlInputBox {

    public Dialog mDialog;

    /**
     * Static, so every instance shares it; it holds the text from the last OK press.
     */
    public static String mBuffer = "";

    public int ExtPlInputBoxShow(int maxLength, String title, String okText, String cancelText) {

        mBuffer = "";

        AlertDialog.Builder alert = new AlertDialog.Builder(LoaderActivity.m_Activity);

        alert.setTitle( title );
        alert.setMessage("");

        // Set an EditText view to get user input
        final EditText input = new EditText(LoaderActivity.m_Activity);

        // The length filter caps input at maxLength characters as they are typed.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter( maxLength );
        input.setFilters( FilterArray );
        input.setSingleLine( true );

        // Plain text combined with the visible-password variation and the no-suggestions flag asks
        // the keyboard not to offer completions.
        input.setInputType( EditorInfo.TYPE_CLASS_TEXT
                | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS );

        alert.setView(input);

        alert.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The buffer is copied before dismissing and before the native callback, so a
                // getText call made from InputBoxComplete already sees the typed value.
                mBuffer = input.getText().toString();

                mDialog.dismiss();

                InputBoxComplete();

            }
        });

        // Cancel cancels the dialog as back does, and the cancel listener below calls InputBoxComplete
        // with getText left empty, so native code is always told.
        alert.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                mDialog.cancel();

            }
        });

        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {

                InputBoxComplete();

            }
        });

        // Both button listeners use mDialog; the result arrives later, so the 0 returned below
        // carries no input.
        mDialog = alert.create();
        mDialog.show();

        return 0;
    }
    
    public String getText(){

        return mBuffer;
    }

    public static native void InputBoxComplete();
}
