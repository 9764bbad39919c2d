/*
 * Wraps the Flurry analytics and ads SDK so native Marmalade code can call it. Sessions, events,
 * errors, user attributes and ad fetch, show and remove requests go straight to FlurryAgent or
 * FlurryAds, using the loader activity and its frame layout. ExtPlFlurryStart must run first,
 * because it creates the parameter map that ExtPlFlurryAddParam fills and
 * ExtPlFlurryLogEventWithParams sends and then clears. The ad listener registered at start reports
 * received ads back to native code through callbackFetched.
 */
import android.util.Log;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.ideaworks3d.marmalade.LoaderAPI;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.HashMap;
import java.util.Map;

class ExtPlFlurry {
	
	/**
	 * Holds pending event parameters; it stays null until ExtPlFlurryStart, so adding a parameter
	 * before start throws NullPointerException.
	 */
	Map<String, String> m_Parameters;
	
	public void ExtPlFlurryStart(String key)
	{
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);
		
		// The session starts on the loader activity before ads are initialized on that same
		// activity.
		FlurryAgent.onStartSession(LoaderAPI.getActivity(), key);
		FlurryAds.initializeAds(LoaderAPI.getActivity());
		
		FlurryAds.setAdListener(new MyAdListener(this));
		
		m_Parameters = new HashMap<String, String>();
		
	}
	
	public void ExtPlFlurryEnd()
	{
		FlurryAgent.onEndSession(LoaderAPI.getActivity());
	}
	
	public void ExtPlFlurryLogEvent(String name, boolean timed)
	{
		// Untimed events use the one-argument overload, and timed ones pass true, so a later
		// ExtPlFlurryEndTimedEvent with the same name closes them.
		if (timed == false)
			FlurryAgent.logEvent(name);
		else
			FlurryAgent.logEvent(name, timed);
	}
	
	public void ExtPlFlurryEndTimedEvent(String name)
	{
		FlurryAgent.endTimedEvent(name);
	}
	
	public void ExtPlFlurryLogError(String name, String message)
	{
		FlurryAgent.onError(name, message, "");
	}
	
	public void ExtPlFlurrySetUserID(String id)
	{
		FlurryAgent.setUserId(id);
	}
	
	public void ExtPlFlurrySetUserAge(int age)
	{
		FlurryAgent.setAge(age);
	}
	
	public void ExtPlFlurrySetUserGender(boolean m)
	{
		// 1 = male, 0 = female
		if (m == true)
			FlurryAgent.setGender((byte) 1);
		else
			FlurryAgent.setGender((byte) 0);
	}
	
	public void ExtPlFlurrySetLocation()
	{
		// N/A for Android
	}
	
	public void ExtPlFlurrySetSessionReportOnClose(boolean Enable)
	{
		// N/A for Android
	}
	
	public void ExtPlFlurrySetSessionReportOnPause(boolean Enable)
	{
		// N/A for Android
	}
	
	public void ExtPlFlurryAdsBannerFetch(String spaceName, boolean Bottom)
	{
		// Every ad call attaches to the loader activity's frame layout; Bottom only picks between
		// the bottom and top banner sizes.
		FrameLayout frameLayout = LoaderActivity.m_Activity.m_FrameLayout;
		if (Bottom)
			FlurryAds.fetchAd(LoaderAPI.getActivity(), spaceName, frameLayout, FlurryAdSize.BANNER_BOTTOM);
		else
			FlurryAds.fetchAd(LoaderAPI.getActivity(), spaceName, frameLayout, FlurryAdSize.BANNER_TOP);
		
	}
	
	public void ExtPlFlurryAdsFullScreenFetch(String spaceName)
	{
		FrameLayout frameLayout = LoaderActivity.m_Activity.m_FrameLayout;
		FlurryAds.fetchAd(LoaderAPI.getActivity(), spaceName, frameLayout, FlurryAdSize.FULLSCREEN);
	}
	
	public void ExtPlFlurryAdsFullScreenShow(String spaceName)
	{
		FrameLayout frameLayout = LoaderActivity.m_Activity.m_FrameLayout;
		FlurryAds.displayAd(LoaderAPI.getActivity(), spaceName, frameLayout);
	}
	
	
	public void ExtPlFlurryAdsBannerShow(String spaceName)
	{
		FrameLayout frameLayout = LoaderActivity.m_Activity.m_FrameLayout;
		FlurryAds.displayAd(LoaderAPI.getActivity(), spaceName, frameLayout);
		
	}
	
	public void ExtPlFlurryAdsRemove(String spaceName)
	{
		FrameLayout frameLayout = LoaderActivity.m_Activity.m_FrameLayout;
		FlurryAds.removeAd(LoaderAPI.getActivity(), spaceName, frameLayout);
	}
	
	public void ExtPlFlurryAddParam(String name, String value)
	{
		m_Parameters.put(name, value);
	}
	
	public void ExtPlFlurryLogEventWithParams(String name, boolean Timed)
	{
		if (Timed == false)
			FlurryAgent.logEvent(name, m_Parameters);
		else
			FlurryAgent.logEvent(name, m_Parameters, Timed);
		
		// Cleared after both the timed and untimed paths, so parameters added for one event never
		// carry into the next.
		m_Parameters.clear();

	}
	
	public boolean ExtPlFlurryIsAdFetched(String spaceName)
	{
		// Queries availability with the fullscreen size whatever kind of ad the space was fetched
		// as, so a banner space is also checked as fullscreen.
		return FlurryAds.isAdAvailable(LoaderAPI.getActivity(), spaceName, FlurryAdSize.FULLSCREEN, 1000L);
	}
	
	/**
	 * Implemented natively; MyAdListener calls it when a space receives an ad.
	 */
	public native void callbackFetched();
}
