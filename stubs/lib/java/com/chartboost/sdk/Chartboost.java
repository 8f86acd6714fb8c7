// Stand-in for the Chartboost SDK, which no registry serves: it keeps no session and shows no ad.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost instance = new Chartboost();

	public static Chartboost sharedChartboost() {
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void startSession() {
	}

	public void showInterstitial() {
		System.out.println("Chartboost stand-in: interstitial ad would show here");
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}
