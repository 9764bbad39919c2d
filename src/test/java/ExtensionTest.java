/*
 * Exercises the extension classes under Robolectric the way the host and native code drive them,
 * and checks what they show, log and report back. Before each test a fresh LoaderActivity is built
 * and the static call counters of the native-side shadows are zeroed, because those counters
 * outlive a single test. Flurry checks read the lines logged under the "FlurryAgent" tag, while
 * dialog checks tap buttons on the newest AlertDialog and then drain the main looper before
 * asserting.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.ArrayList;
import java.util.List;

import nativeside.ShadowExtPlFlurry;
import nativeside.ShadowExtPlInputBox;
import nativeside.ShadowMessageBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Runs the extension classes as the host and native code do, grouped by class. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    /**
     * Replaced before every test by start(), so each test sees its own activity and frame layout.
     */
    private LoaderActivity activity;

    /**
     * setup() runs create, start and resume, so LoaderActivity.onCreate has set the static
     * m_Activity that LoaderAPI.getActivity returns and has made m_FrameLayout the content view.
     */
    static LoaderActivity startLoader() {
        return Robolectric.buildActivity(LoaderActivity.class).setup().get();
    }

    /** A player's tap on a button of the latest dialog. */
    static void tap(int button) {
        // Acts only on the most recently shown dialog, so it must be called right after the dialog
        // meant to be tapped is shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs work the click posted to the main looper, so dismissal and native callbacks have
        // happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        activity = startLoader();
        // These counters are static fields of the shadows, so without zeroing a test would also
        // count calls from earlier tests.
        ShadowExtPlFlurry.fetchedCalls = 0;
        ShadowMessageBox.completeCalls = 0;
        ShadowExtPlInputBox.completeCalls = 0;
    }

    // ExtPlFlurry

    private final ExtPlFlurry flurry = new ExtPlFlurry();

    /** Starts the session, runs the calls, and gives the Flurry stand-in's log lines after the start. */
    private List<String> flurryCalls(Runnable calls) {
        // Starting first puts onStartSession at index 0 of the tag's log, which the sublist below
        // drops.
        flurry.ExtPlFlurryStart("KEY1");
        calls.run();
        List<String> lines = new ArrayList<String>();
        // FlurryAgent writes a line only while logging is enabled, so the list is non-empty only
        // if ExtPlFlurryStart enabled it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
            lines.add(item.msg);
        // For example, ["onStartSession(KEY1)", "onEndSession()"] becomes ["onEndSession()"]; if
        // nothing was logged, subList(1, 0) throws.
        return lines.subList(1, lines.size());
    }

    @Test
    public void flurrySessionStartsWithKeyAndVerboseLoggingAndEnds() {
        assertEquals(asList("onEndSession()"), flurryCalls(flurry::ExtPlFlurryEnd));
        ShadowLog.LogItem first = ShadowLog.getLogsForTag("FlurryAgent").get(0);
        assertEquals("onStartSession(KEY1)", first.msg);
        // The level comes from FlurryAgent.setLogLevel, so this shows the session start raised
        // logging to verbose.
        assertEquals(Log.VERBOSE, first.type);
    }

    @Test
    public void flurryEventsPlainTimedAndWithParamsForTheNextEventOnly() {
        // The second "a" replaces the first, giving {a=3, b=2}, and the following event gets {},
        // so the collected params are used by one event and then cleared.
        assertEquals(asList("logEvent(plain)", "logEvent(timed, true)", "endTimedEvent(timed)",
                "logEvent(won, {a=3, b=2}, true)", "logEvent(next, {})"), flurryCalls(() -> {
            flurry.ExtPlFlurryLogEvent("plain", false);
            flurry.ExtPlFlurryLogEvent("timed", true);
            flurry.ExtPlFlurryEndTimedEvent("timed");
            flurry.ExtPlFlurryAddParam("a", "1");
            flurry.ExtPlFlurryAddParam("b", "2");
            flurry.ExtPlFlurryAddParam("a", "3");
            flurry.ExtPlFlurryLogEventWithParams("won", true);
            flurry.ExtPlFlurryLogEventWithParams("next", false);
        }));
    }

    @Test
    public void flurryErrorAndUserDetails() {
        // The error class is passed as an empty string, and gender true becomes byte 1 and false
        // becomes byte 0.
        assertEquals(asList("onError(E42, boom, )", "setUserId(u7)", "setAge(30)", "setGender(1)", "setGender(0)"),
                flurryCalls(() -> {
            flurry.ExtPlFlurryLogError("E42", "boom");
            flurry.ExtPlFlurrySetUserID("u7");
            flurry.ExtPlFlurrySetUserAge(30);
            flurry.ExtPlFlurrySetUserGender(true);
            flurry.ExtPlFlurrySetUserGender(false);
        }));
    }

    @Test
    public void flurryBannersShowAtTheirPlaceAndEachTellsTheNativeSide() {
        flurry.ExtPlFlurryStart("KEY1");
        // Per the gravity checks below, true places the banner at the bottom and false places it
        // at the top.
        flurry.ExtPlFlurryAdsBannerFetch("bottom", true);
        flurry.ExtPlFlurryAdsBannerFetch("top", false);
        flurry.ExtPlFlurryAdsBannerShow("bottom");
        flurry.ExtPlFlurryAdsBannerShow("top");
        // One native callbackFetched for each fetched banner.
        assertEquals(2, ShadowExtPlFlurry.fetchedCalls);
        FrameLayout frame = activity.m_FrameLayout;
        // Children are in show order, so child 0 is the bottom banner shown first.
        assertEquals(2, frame.getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) frame.getChildAt(0).getLayoutParams()).gravity);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) frame.getChildAt(1).getLayoutParams()).gravity);
    }

    @Test
    public void flurryFullScreenAdIsFetchedShownAndRemoved() {
        flurry.ExtPlFlurryStart("KEY1");
        flurry.ExtPlFlurryAdsFullScreenFetch("full");
        flurry.ExtPlFlurryAdsBannerFetch("banner", true);
        // The banner reads as not fetched, which matches FlurryAds.isAdAvailable comparing the
        // stored size with the size asked for.
        assertTrue(flurry.ExtPlFlurryIsAdFetched("full"));
        assertFalse(flurry.ExtPlFlurryIsAdFetched("banner"));
        flurry.ExtPlFlurryAdsFullScreenShow("full");
        // Child 0 is the full-screen ad because the banner was fetched but never shown.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.m_FrameLayout.getChildAt(0).getLayoutParams().height);
        flurry.ExtPlFlurryAdsRemove("full");
        assertEquals(0, activity.m_FrameLayout.getChildCount());
    }

    // MessageBox

    private final MessageBox box = new MessageBox();

    @Test
    public void messageBoxShowsAndOkDismissesItOnce() {
        box.MessageBox("Title", "Text");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Text", shadowOf(dialog).getMessage());
        // Stays true while the dialog is open and is cleared by the OK tap below.
        assertTrue(activity.getIgnoreFocusLoss());
        tap(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, ShadowMessageBox.completeCalls);
        assertFalse(activity.getIgnoreFocusLoss());
    }

    @Test
    public void confirmBoxGivesTheTappedButtonOrZeroOnBack() {
        box.ConfirmBox("Quit", "Sure?", "Yes", "No");
        tap(DialogInterface.BUTTON_POSITIVE);
        // The result is the tapped button's DialogInterface constant: -1 for positive and -2 for
        // negative.
        assertEquals(DialogInterface.BUTTON_POSITIVE, box.GetConfirmResult());
        box.ConfirmBox("Quit", "Sure?", "Yes", "No");
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(DialogInterface.BUTTON_NEGATIVE, box.GetConfirmResult());
        box.ConfirmBox("Quit", "Sure?", "Yes", "No");
        // Back cancels the dialog without a button, and the result then reads 0.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, box.GetConfirmResult());
        // All three ways of closing, whether positive, negative or back, report completion once
        // each.
        assertEquals(3, ShadowMessageBox.completeCalls);
    }

    @Test
    public void messageBoxesSkipAFinishingActivity() {
        // After finish() the activity reports finishing, so neither box creates a dialog and no
        // completion is sent.
        activity.finish();
        box.MessageBox("Title", "Text");
        box.ConfirmBox("Quit", "Sure?", "Yes", "No");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ShadowMessageBox.completeCalls);
    }

    // ExtPlInputBox

    private final ExtPlInputBox input = new ExtPlInputBox();

    private AlertDialog promptTyping(String text) {
        // A max length of 5 is why the eight typed characters come back as "abcde".
        input.ExtPlInputBoxShow(5, "Name", "Go", "Back");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        return dialog;
    }

    @Test
    public void inputBoxOkGivesTheTextCutToMaxLength() {
        AlertDialog dialog = promptTyping("abcdefgh");
        assertEquals("Name", shadowOf(dialog).getTitle());
        assertEquals("Go", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Back", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("abcde", input.getText());
        assertEquals(1, ShadowExtPlInputBox.completeCalls);
    }

    @Test
    public void inputBoxCancelOrBackLeavesTheTextEmptyAndStillCompletes() {
        promptTyping("abc");
        // OK first stores "abc", so the empty text after Cancel shows that cancelling clears an
        // earlier result rather than keeping it.
        tap(DialogInterface.BUTTON_POSITIVE);
        promptTyping("xyz");
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", input.getText());
        assertEquals(2, ShadowExtPlInputBox.completeCalls);
        promptTyping("xyz").onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", input.getText());
        assertEquals(3, ShadowExtPlInputBox.completeCalls);
    }

    // LoadingIndicator

    private final LoadingIndicator loading = new LoadingIndicator();

    @Test
    public void loadingIndicatorShowsOneOverlayThatHideMakesGone() {
        // The content view already holds m_FrameLayout, so an added overlay makes two children.
        ViewGroup content = activity.findViewById(android.R.id.content);
        loading.showLoadingIndicator("Loading");
        View overlay = activity.findViewById(123);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(2, content.getChildCount());
        assertTrue(activity.getIgnoreFocusLoss());
        loading.hideLoadingIndicator();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(activity.getIgnoreFocusLoss());
        // Showing again reuses the same overlay with id 123, so the child count stays at 2.
        loading.showLoadingIndicator("Again");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void loadingIndicatorHideBeforeShowDoesNothing() {
        // Set by hand so the test can show that a hide with no overlay leaves the flag alone and
        // creates no view.
        activity.setIgnoreFocusLoss(true);
        loading.hideLoadingIndicator();
        assertNull(activity.findViewById(123));
        assertTrue(activity.getIgnoreFocusLoss());
    }
}
