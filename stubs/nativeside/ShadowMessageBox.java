// Stand-in for the game's native side, which implements MessageBox.MessageBoxComplete: Robolectric
// hands the native call to this shadow, which counts it and writes it to the log.
package nativeside;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "MessageBox")
public class ShadowMessageBox {

    public static int completeCalls;

    @Implementation
    protected static void MessageBoxComplete() {
        completeCalls++;
        Log.i("native", "MessageBoxComplete");
    }
}
