// Stand-in for the AdMob SDK, which no registry serves: the banner size the game asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
