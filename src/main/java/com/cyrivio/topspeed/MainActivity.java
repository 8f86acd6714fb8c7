/*
 * Android activity that hosts the libGDX game in a full-screen layout, with a banner ad view
 * pinned to the bottom, and passes itself to the game as its ActivityRequestHandler. Ad calls from
 * the game are posted as messages to a Handler, so they run on the UI thread. Each lifecycle
 * callback is forwarded to the Chartboost SDK after the superclass call.
 */
package com.cyrivio.topspeed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.blery.sdk.PlgFacade;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.cyrivio.ads.ActivityRequestHandler;

public class MainActivity extends AndroidApplication implements ActivityRequestHandler{
	protected AdView adview;
	protected Chartboost cb;
	
	/* View codes */
	private final int SHOW_INT = 2;
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	
	/* Handler */
	protected android.os.Handler handler = new android.os.Handler() {

	        // Created while the activity is constructed on the main thread, so the no-argument
	        // Handler binds to that thread's Looper and handleMessage runs there.
	        @Override
	        public void handleMessage(Message msg) {

	                // msg.what holds one of the view codes; any other value does nothing.
	                switch (msg.what) {

	                case SHOW_ADS:
	                {
						adview.setVisibility(View.VISIBLE);
	                        break;
	                }
	                case HIDE_ADS:
	                {
						adview.setVisibility(View.GONE);
	                        break;
	                }
	                case SHOW_INT:
	                {
	                	cb.showInterstitial();
	                        break;
	                }
	                }
	        }
	           
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RelativeLayout layout = new RelativeLayout(this);
	    
		// Window features must be requested before setContentView below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Passing this lets the game request ads through the interface methods below.
		View gameView = initializeForView(new MottoStarter(this), false);
		AdView adView = new AdView(this,AdSize.BANNER,"YOUR_ADMOB_AD_UNIT_ID");
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		
		// The game view is added first, so the ad view added later is drawn over it.
		layout.addView(gameView);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(adView, params);		
		
		setContentView(layout);
		
		// The SDK is set up in order: onCreate with the app id and signature, then onStart, then
		// the session.
		this.cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		cb.onCreate(this, appId, appSignature, null);
		cb.onStart(this);
		cb.startSession();
		PlgFacade.ShowOnStart(this);
	}
	
	@Override
    public void onStop(){
       super.onStop();
       //Call the Chartboost onStop method
       this.cb.onStop(this);
    }
	
	@Override
    public void onStart(){
       super.onStart();
       this.cb.onStart(this);
    }
	
	@Override
    public void onDestroy(){
       super.onDestroy();
       this.cb.onDestroy(this);
    }
           
	@Override
	public void showBannerAd(boolean show) {
                
    }
    @Override
    public void showInterstitialAd(boolean show) {
        // The show flag is not read; every call posts SHOW_INT, so the interstitial is shown on
        // the UI thread.
        handler.sendEmptyMessage(SHOW_INT);     
    }  
	
	
}
