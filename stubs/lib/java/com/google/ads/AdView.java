// Stand-in for the AdMob SDK, which no registry serves: the banner is an empty view and loads no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		System.out.println("AdMob stand-in: banner ad would load here");
	}
}
