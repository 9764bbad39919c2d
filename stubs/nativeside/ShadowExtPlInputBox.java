// Stand-in for the game's native side, which implements ExtPlInputBox.InputBoxComplete: Robolectric
// hands the native call to this shadow, which counts it and writes it to the log.
package nativeside;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "ExtPlInputBox")
public class ShadowExtPlInputBox {

    public static int completeCalls;

    @Implementation
    protected static void InputBoxComplete() {
        completeCalls++;
        Log.i("native", "InputBoxComplete");
    }
}
