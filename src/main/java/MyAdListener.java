/*
 * Receives Flurry ad events for the ExtPlFlurry instance that registered it. It lets every ad
 * display. It forwards only the received-ad event, as a native callbackFetched call, and ignores
 * the other events.
 */
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdType;

class MyAdListener implements FlurryAdListener {

	public ExtPlFlurry extClass;

	public MyAdListener(ExtPlFlurry aExtClass) {
		super();
		extClass = aExtClass;
	}

	@Override
	public boolean shouldDisplayAd(String spaceName, FlurryAdType adType)
	{
		return true;
	}
	
	@Override
	public void onAdClicked(String spaceName)
	{
		
	}
	
	@Override
	public void onAdClosed(String spaceName)
	{
		
	}
	
	@Override
	public void onAdOpened(String spaceName)
	{	
	}
	
	@Override
	public void onApplicationExit(String spaceName)
	{
		
	}
	
	@Override
	public void onRenderFailed(String spaceName)
	{
		
	}
	
	@Override
	public void onVideoCompleted(String spaceName)
	{
		
	}
	
	@Override
	public void spaceDidFailToReceiveAd(String spaceName)
	{
		
	}
	
	@Override
	public void spaceDidReceiveAd(String spaceName)
	{
		// The space name is not passed on, so native code only learns that some space received an
		// ad.
		extClass.callbackFetched();
	}
}
