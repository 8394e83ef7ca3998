/*
 * Hosts the libGDX game view inside a RelativeLayout and serves as the game's ActionResolver, so
 * game code can drive ads, mail, URLs and billing. Ad requests post message codes to adHandler,
 * which creates and moves the banner and loads the interstitial. As the AdListener, the activity
 * raises isShowI when the interstitial arrives, and showInterstitialAd shows it once. Focus and
 * low-memory events go as strings through sendMessage to the IGlobalResolver given to setGlobal.
 * Mail, billing and activity results go to PluginAndroid. Both teardown paths call
 * pIGlobalResolver.onDestroy, so setGlobal must have run before the activity finishes.
 */
package com.selraren.airattack;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selraren.plugin.IPlugin;
import com.selraren.plugin.PluginAndroid;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class AndroidActivity extends AndroidApplication implements ActionResolver, AdListener {
			
	/**
	 * Root view: the game surface is added first and the banner later, so the banner is drawn on
	 * top of the game.
	 */
	private RelativeLayout layout;
	private GameRenderer mGameRenderer;	
	private Activity mActivity;
	//reklama	
	private AdView adView;
	private AdRequest adRequest;
	private RelativeLayout.LayoutParams adParams;
	//reklama interstitialAd
	private InterstitialAd interstitialAd;
	private AdRequest adRequestI;	
	private Scene scene;	
	
	/**
	 * Stays null until setGlobal runs, and sendMessage drops messages while it is null.
	 */
	private IGlobalResolver pIGlobalResolver = null;
	
	private PluginAndroid mPlugin;
	/**
	 * Routes strings sent by the plugin into sendMessage, so they reach the global resolver like
	 * the activity's own events.
	 */
	private IPlugin pIPlugin;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;		
		
		// Keeps the display awake during play even without touch input.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		pIPlugin = new IPlugin() {
			
			@Override
			public void sendPluginMessage(String data) {
				AndroidActivity.this.sendMessage(data);
			}
		};
		
		mPlugin = new PluginAndroid(this, pIPlugin);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		layout = new RelativeLayout(this);
		
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// initializeForView returns the libGDX surface that renders GameRenderer. The surface
		// fills the layout, and ads are layered over it.
		View gameView = initializeForView(new GameRenderer(this), config);
		layout.addView(gameView);
		setContentView(layout);
	}	
	
	@Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
	
    @Override
	public void onStart() {
	    super.onStart();
	}
    
    @Override
	public void onStop() {
	    super.onStop();
	}

	@Override
	public void finish() {
		// Runs the same teardown as onDestroy and then kills the process, so no static game state
		// carries over to the next launch.
		cleanup();
		if (adView != null) {
			adView.destroy();
		}
		pIGlobalResolver.onDestroy();
		mPlugin.destroyBilling();
		super.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	protected void onDestroy() {
		cleanup();
		if (adView != null) {
			adView.destroy();
		}
		pIGlobalResolver.onDestroy();
		mPlugin.destroyBilling();
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus changes reach the game as the strings "true" or "false".
		sendMessage(""+hasFocus);

		super.onWindowFocusChanged(hasFocus);
	}


	@Override
	public void onLowMemory() {
		sendMessage("onLowMemory");

		super.onLowMemory();
	}


	@Override
	public void cleanup() {		  
		 // Only requests a garbage collection. Nothing is released here.
		 System.gc();
	     Runtime.getRuntime().gc();		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the plugin first. The superclass sees it only when the plugin's
		// method returns true.
		if ( mPlugin.onPluginActivityResult(requestCode, resultCode, data) )
			super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void sendMessage(String msg) {
		if (pIGlobalResolver != null) {
			pIGlobalResolver.globalMessage(msg);
		}		
	}
	
	
	@Override
	public void setScene(Scene scene) {
		this.scene=scene;
	}
	
	@Override
	public void setGlobal(IGlobalResolver pIGlobalResolver) {
		this.pIGlobalResolver = pIGlobalResolver;		
	}
	
	@Override
	public void initAdvt() {
		// Creation happens on the handler. adView stays null until MESSAGE_AD_INIT has been
		// processed.
		if (adView == null)
		adHandler.sendEmptyMessage(MESSAGE_AD_INIT);
	}
	
	@Override
	public void getAdvt() {		
	}

	@Override
	public void setPositionAdvt(int position) {
		// Requests are ignored until the banner exists.
		if (adView != null) {
			switch(position) {
			case 1:
				adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_1);
				break;
			case 2:
				adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_2);
				break;
			case 3:
				adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_3);
				break;
			default:
				adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_1);
				break;
			}
		}
	}		

	@Override
	public void setVisibleAdvt(boolean isVisible) {
		if (adView != null) {			
			// Turning the banner on also loads a fresh ad, as handled under MESSAGE_AD_VISIBLE_ON.
			adHandler.sendEmptyMessage(
				(true == isVisible) ? 
						MESSAGE_AD_VISIBLE_ON : 
						 MESSAGE_AD_VISIBLE_OFF
					);
		}
	}

	@Override
	public void closeAdvt() {
		if (adView != null) {
			
			// The view is removed from the layout but adView keeps its value. Because of that,
			// initAdvt will not build a new banner later.
			adHandler.sendEmptyMessage(MESSAGE_AD_CLOSE);			
			
		}
	}	
	
	@Override
	public void showInterstitialAd() {
		// isShowI is set by onReceiveAd and cleared here. Each loaded interstitial is shown once,
		// and another getInterstitialAd call is needed before the next show.
		if (isShowI) {			
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					interstitialAd.show();
				}
			});
			isShowI = false;
		}		
	}
		
	@Override
	public void getInterstitialAd() {
		// The first call builds the interstitial and registers this activity as its listener.
		// Later calls reuse the same object with a new request.
		if (interstitialAd == null) {			
			adHandler.sendEmptyMessage(MESSAGE_INTERSTITIAL_INIT);
		} else {
			adHandler.sendEmptyMessage(MESSAGE_INTERSTITIAL_GET);
		}
	}
	
	@Override
	public void rateIt() {		
		
	}	

	@Override
	public void openUrl(final String mUrl) {
		// startActivity runs on the UI thread. If no app can handle the URL, the exception is
		// swallowed and nothing happens.
		mActivity.runOnUiThread(new Runnable() {                        
            @Override
            public void run() {
            	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                try {  
                	mActivity.startActivity(browserIntent);
                	} catch (Exception ex) {
                		
                	}
                }
  
        });
	}
	
	@Override
	public void sendMail(String adresMail, String subjectMail, String bodyMail) {
		mPlugin.openMail(adresMail, subjectMail, bodyMail);
	}

	@Override
	public void initInap() {
		mPlugin.initInap();
	}
		
	@Override
	public void initInapAds() {
		mPlugin.initInapAds();		
	}
	
	@Override
	public void getInap(String inapValue) {
		mPlugin.getInap(inapValue);
	}
		
	@Override
	public void setRemoveAds() {
	}
	

	@Override
	public void restorePurchase() {
	}	
	
	@Override
	public void disconectBilling() {
		mPlugin.disconectBilling();
	}
	
	@Override
	public void setInapValue(String inapValue) {
		mPlugin.setInapValue(inapValue);
	}	
	
	@Override
	public void setInapRemoveADS(String inapValue) {		
		mPlugin.setInapRemoveADS(inapValue);
	}	
		
	/**
	 * Message codes for adHandler. The values only need to be distinct.
	 */
	public static final int MESSAGE_AD_INIT = 2;	
	public static final int MESSAGE_AD_VISIBLE_ON = 1;
	public static final int MESSAGE_AD_VISIBLE_OFF = 0;
	public static final int MESSAGE_AD_CLOSE = 8;
	public static final int MESSAGE_AD_SET_POSITION_1 = 3;
	public static final int MESSAGE_AD_SET_POSITION_2 = 4;
	public static final int MESSAGE_AD_SET_POSITION_3 = 5;
	public static final int MESSAGE_INTERSTITIAL_INIT = 6;	
	public static final int MESSAGE_INTERSTITIAL_GET = 7;
	
	// ad views must be touched on the UI thread, so all changes go through this handler
	protected Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every branch touches views, so these run on the thread that owns adHandler, not on
            // the game's render thread.
            switch(msg.what) {
            case MESSAGE_AD_INIT:
            	// The new banner starts at top-centre, the same placement as position 3.
            	adView = new AdView(mActivity, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                adRequest = new AdRequest();                
                adView.loadAd(adRequest);
                adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
          	  	layout.addView(adView, adParams);
                break;
            case MESSAGE_AD_SET_POSITION_1:
            	// Each position builds new params because RelativeLayout rules accumulate. Reusing
            	// the old params would keep, for example, ALIGN_PARENT_TOP alongside
            	// ALIGN_PARENT_BOTTOM.
            	adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            	adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            	adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		        adView.setLayoutParams(adParams);
                break;
            case MESSAGE_AD_SET_POSITION_2:
            	adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            	adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            	adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        adView.setLayoutParams(adParams);
                break; 
            case MESSAGE_AD_SET_POSITION_3:
            	adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            	adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            	adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        adView.setLayoutParams(adParams);
                break;                   
            case MESSAGE_AD_VISIBLE_ON:
            	adView.setVisibility(View.VISIBLE);
            	// A banner that has been shown again requests a new ad each time.
            	adRequest = new AdRequest();                
            	adView.loadAd(adRequest);
                break;
            case MESSAGE_AD_VISIBLE_OFF:
            	// GONE hides the banner and also frees its layout space.
            	adView.setVisibility(View.GONE);            	
                break;
            case MESSAGE_AD_CLOSE:
            	layout.removeView(adView);
                break;
            case MESSAGE_INTERSTITIAL_INIT:
            	interstitialAd = new InterstitialAd(mActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            	adRequestI = new AdRequest();
            	// The activity itself is the listener, so onReceiveAd below sees the
            	// interstitial's load.
            	interstitialAd.setAdListener((AdListener) mActivity);
            	interstitialAd.loadAd(adRequestI);
            	break;
            case MESSAGE_INTERSTITIAL_GET:
            	adRequestI = new AdRequest();
            	interstitialAd.loadAd(adRequestI);
            	break;
            }            
        }
	};
	
	@Override
	public void onDismissScreen(Ad pAd) {		
		
	}

	@Override
	public void onLeaveApplication(Ad pAd) {
		
	}

	@Override
	public void onPresentScreen(Ad pAd) {
		
	}

	/**
	 * True from the moment an interstitial has loaded until showInterstitialAd posts it.
	 */
	private boolean isShowI = false;
	
	@Override
	public void onReceiveAd(Ad pAd) {
		// The check is by reference, so only the interstitial raises the flag.
		if (pAd == interstitialAd) {
			isShowI  = true;
		}		
	}	

	@Override
	public void onFailedToReceiveAd(Ad pAd, AdRequest.ErrorCode pErrorCode) {
		
	}
	
	
}
