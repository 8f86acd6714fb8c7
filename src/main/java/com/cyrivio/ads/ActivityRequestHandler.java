/*
 * Lets game code ask its host platform to show ads and relays lifecycle events.
 */
package com.cyrivio.ads;

public interface ActivityRequestHandler {
	public void onStop();
	public void showBannerAd(boolean show);
	public void showInterstitialAd(boolean show);
	public void onDestroy();
	public void onStart();
}
