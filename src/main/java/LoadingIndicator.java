/*
 * Shows and hides a full-screen dimmed overlay with a spinner on the loader activity. The overlay
 * is found by the view id 123, so both methods work on the same view. Both methods post their work
 * to the UI thread and return 0 at once. The first show adds the overlay, and later shows make the
 * existing one visible again. Hiding sets it GONE and restores the activity's ignore-focus-loss
 * flag saved by the show.
 */
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ideaworks3d.marmalade.LoaderActivity;

class LoadingIndicator {
    public ProgressDialog mDialog;
    /**
     * The activity's ignore-focus-loss setting as it was before the overlay appeared.
     */
    private boolean m_IgnoreFocusLoss;
    static String    mTitle   = "";
    
    public int showLoadingIndicator(String title)
    {
        mTitle = title;

        LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Saved here and restored by hideLoadingIndicator; a repeat show while the overlay is up
                // keeps the flag saved by the first.
                View shown = LoaderActivity.m_Activity.findViewById(123);
                if (shown == null || shown.getVisibility() != View.VISIBLE)
                    m_IgnoreFocusLoss = LoaderActivity.m_Activity.getIgnoreFocusLoss();
                LoaderActivity.m_Activity.setIgnoreFocusLoss(true);

                LinearLayout background = new LinearLayout(LoaderActivity.m_Activity);

                // Tap blocking transparency
                background.setBackgroundColor(0x9a000000);

                // The fixed id 123 is how later show and hide calls find this overlay.
                background.setId(123);
                // Matching the parent in both directions makes the overlay cover, and catch taps
                // across, the whole content area.
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                background.setLayoutParams(param);
                background.setGravity(Gravity.CENTER);

                ProgressBar progressBar = new ProgressBar(LoaderActivity.m_Activity);
                background.addView(progressBar);

                // A new background is built on every show but attached only when no view with id
                // 123 exists; otherwise it is dropped and the existing overlay is made visible.
                if (LoaderActivity.m_Activity.findViewById(123) == null)
                {
                    LoaderActivity.m_Activity.addContentView(background, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                else
                {
                    LoaderActivity.m_Activity.findViewById(123).setVisibility(View.VISIBLE);
                }

            }
        } );

        return 0;
    }

    public int hideLoadingIndicator() {

        LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A hide before any show finds no view and leaves the focus flag unchanged.
                if (LoaderActivity.m_Activity.findViewById(123) != null)
                {
                    LoaderActivity.m_Activity.findViewById(123).setVisibility(View.GONE);
                    LoaderActivity.m_Activity.setIgnoreFocusLoss(m_IgnoreFocusLoss);
                }
            }
        });

        return 0;
    }
}
