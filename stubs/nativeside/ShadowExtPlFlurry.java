// Stand-in for the game's native side, which implements ExtPlFlurry.callbackFetched: Robolectric
// hands the native call to this shadow, which counts it and writes it to the log.
package nativeside;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "ExtPlFlurry")
public class ShadowExtPlFlurry {

    public static int fetchedCalls;

    @Implementation
    protected void callbackFetched() {
        fetchedCalls++;
        Log.i("native", "callbackFetched");
    }
}
