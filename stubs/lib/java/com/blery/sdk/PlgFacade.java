// Stand-in for the PlgFacade ad SDK, which no registry serves: it shows no ad.
package com.blery.sdk;

import android.app.Activity;

public class PlgFacade {
	public static void ShowOnStart(Activity activity) {
		System.out.println("PlgFacade stand-in: start ad would show here");
	}
}
