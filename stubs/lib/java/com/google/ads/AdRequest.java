// Stand-in for the AdMob SDK, which no registry serves: an ad request carries nothing here.
package com.google.ads;

public class AdRequest {
}
