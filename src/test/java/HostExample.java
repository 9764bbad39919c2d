/*
 * Runs the extension classes once in a player-like sequence and prints what comes back, as a
 * hand-run demonstration rather than an assertion test. Routing ShadowLog to stdout also prints
 * every FlurryAgent line and every native callback logged under "native".
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ideaworks3d.marmalade.LoaderActivity;

import nativeside.ShadowExtPlFlurry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, left out of `mvn test`: does the host's part, calls the classes as native code would,
 * taps the dialogs as a player would, and prints what comes back (native calls log under "native").
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        // Must be set before any call so the log lines from these calls reach the console.
        ShadowLog.stream = System.out;
        LoaderActivity activity = ExtensionTest.startLoader();

        ExtPlFlurry flurry = new ExtPlFlurry();
        flurry.ExtPlFlurryStart("EXAMPLE-KEY");
        flurry.ExtPlFlurryAddParam("level", "3");
        flurry.ExtPlFlurryAddParam("score", "1200");
        flurry.ExtPlFlurryLogEventWithParams("level_complete", false);
        flurry.ExtPlFlurryAdsBannerFetch("main_banner", true);
        flurry.ExtPlFlurryAdsBannerShow("main_banner");
        // Expected to print one fetch and one view, since a single banner was fetched and shown.
        System.out.println("banner fetched " + ShadowExtPlFlurry.fetchedCalls + "x, views in frame: "
                + activity.m_FrameLayout.getChildCount());

        MessageBox box = new MessageBox();
        box.MessageBox("Welcome", "Ready to play?");
        ExtensionTest.tap(DialogInterface.BUTTON_POSITIVE);
        box.ConfirmBox("Quit", "Leave the game?", "Yes", "No");
        ExtensionTest.tap(DialogInterface.BUTTON_NEGATIVE);
        // Both numbers print -2 because No was tapped.
        System.out.println("GetConfirmResult: " + box.GetConfirmResult() + ", No is " + DialogInterface.BUTTON_NEGATIVE);

        ExtPlInputBox input = new ExtPlInputBox();
        // "Player One" has 10 characters, within the limit of 12, so it comes back whole.
        input.ExtPlInputBoxShow(12, "Your name", "OK", "Cancel");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Player One");
        ExtensionTest.tap(DialogInterface.BUTTON_POSITIVE);
        System.out.println("getText: " + input.getText());

        LoadingIndicator loading = new LoadingIndicator();
        loading.showLoadingIndicator("Loading");
        // Id 123 is the overlay view that showLoadingIndicator adds.
        System.out.println("overlay visible: " + (activity.findViewById(123).getVisibility() == View.VISIBLE));
        loading.hideLoadingIndicator();
        System.out.println("overlay gone: " + (activity.findViewById(123).getVisibility() == View.GONE));
    }
}
