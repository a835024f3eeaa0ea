/*
 * Shows a swipeable pager of text pages, each with a verse and its meaning, and reopens it at the
 * page saved in shared preferences when the activity last stopped. The pager and its adapter are
 * built in onCreate, and every menu action and onStop depend on them. The share and copy actions
 * both take their text from adapter.GetSelectedContent for the pager's current item. A banner ad
 * is requested only when a network is connected and is hidden otherwise. An interstitial ad is
 * requested at start and again after each close, and is shown on certain page selections if one is
 * ready.
 */
package com.talritro.sankrit.subhashit.mala;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends Activity {

	/**
	 * Number of pages: it bounds the restored page, becomes the adapter's page count, and sets the
	 * valid range in the Goto dialog.
	 */
	int noofsize = 200;
	private ViewPagerAdapter adapter;
	private ViewPager myPager;
	private AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * Built once here and used only for the banner; requestNewInterstitial builds a fresh request
	 * each time.
	 */
	private AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The completion callback is empty, and the ad loads below are started without waiting for
		// it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		
		adRequest = new AdRequest.Builder().build(); 
		
	    // Prepare an Interstitial Ad Listener
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad));
	    // Reloading after each close means a new ad can be ready by the next page that qualifies.
	    interstitialAd.setAdListener(new AdListener() {
	        public void onAdClosed() {
	        	// Load the next interstitial.
	        	requestNewInterstitial();
	        }

            });
	    requestNewInterstitial();
	    
	    
	    //Banner Ad
		adView = this.findViewById(R.id.adView);
		// When no active network is connected, the banner is set to GONE so it takes no layout
		// space.
		if(isInternetConnected())
			adView.loadAd(adRequest);
		else adView.setVisibility(View.GONE);
	    
	    
	    int i = GetLastViewed();
	    // A stored page outside 0..noofsize-1 falls back to the first page, e.g. a saved 250 with
	    // 200 pages gives 0.
	    if (i < 0 || i > noofsize-1) i = 0;
	    adapter = new ViewPagerAdapter(this, noofsize);
	    
	    myPager = findViewById(R.id.reviewpager);
	    myPager.setAdapter(adapter);
	    // The restore happens before the page-change listener is attached, so jumping to the saved
	    // page cannot trigger an interstitial.
	    myPager.setCurrentItem(i);

	    //PageChangeListnear implementation
	    myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
	    	// Positions are zero-based, so the ad is tried at positions 7, 27, 47 and so on, which
	    	// the indicator shows as pages 8, 28, 48.
	    	@Override
	           public void onPageSelected(int position) {
            //Show interstitial Ad once every 20 pages
            if (position % 20 == 7) ShowInterstitial();
           }

			@Override
			public void onPageScrollStateChanged(int arg0) { }

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { }

	    });
	    
	}

	/**
	 * Starts loading the next AdMob interstitial ad.
	 */
	private void requestNewInterstitial() {
	    //start loading a new interstitial
		AdRequest adRequest = new AdRequest.Builder().build(); 
	    // ShowInterstitial checks isLoaded, so a qualifying page reached before this load finishes
	    // shows nothing.
	    interstitialAd.loadAd(adRequest);
	}

	/**
	 * Shows the AdMob interstitial ad if one has been loaded.
	 */
	private void ShowInterstitial() {
	    //  Show the interstitial 
        if (interstitialAd.isLoaded()) interstitialAd.show();
	    }
	
	/**
	 * Returns false when the connectivity service or the active network is missing, and true only
	 * when the active network is both connected and available.
	 */
	public boolean isInternetConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) return false;
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo == null) return false;
		return netInfo.isConnected() && netInfo.isAvailable();
	}
	
    /**
     * Behaves like ShowInterstitial, but is public.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
	
    /////////-----Share Actions ----------------/////////////////////    
	private void ShareMessage() {
		// The shared text is a newline, then the verse, a blank line and the meaning of the
		// current page. The subject is the long app name, and the chooser is titled with the app
		// name.
		int ViewPagerPosition = myPager.getCurrentItem();
		String strSelectedContent = adapter.GetSelectedContent(ViewPagerPosition);
		String shortmsg = '\n' + strSelectedContent;
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name_long));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shortmsg);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
	}
	
	/**
	 * Copies the same verse-plus-meaning text as ShareMessage, without the leading newline.
	 */
	private void CopyToClipBoard() {
		int ViewPagerPosition = myPager.getCurrentItem();
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		clipboard.setText(adapter.GetSelectedContent(ViewPagerPosition));
		}
	
	/**
	 * Returns whatever string was last stored on the application object through
	 * setsSelectedContent.
	 */
	private String GetMessage () {
    	MyApplication app = (MyApplication)getApplication();	
	    return app.getsSelectedContent();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Must use the same preference file and key as GetLastViewed. commit writes synchronously
	 * before returning.
	 */
	public void SaveLastViewed(int page){
  		SharedPreferences sharedPref = this.getSharedPreferences("com.talritro.maitri", Context.MODE_PRIVATE);
  		SharedPreferences.Editor editor = sharedPref.edit();
  			editor.putInt(getString(R.string.last_viewed), page);
  		 editor.commit();
  		}

  	/**
  	 * Returns 0 when nothing is saved. If reading fails, for example because the key holds a
  	 * non-int value, the exception is swallowed and 0 is returned.
  	 */
  	public int GetLastViewed(){
  		SharedPreferences sharedPref = this.getSharedPreferences("com.talritro.maitri", Context.MODE_PRIVATE);
  		int lastviewed = 0;
  		try{
  			lastviewed = sharedPref.getInt(getString(R.string.last_viewed),0);
  			}
  		catch(Exception ex){
  			}
  		return lastviewed;
  		}
  	
  	@Override
  	protected void onStop() {
  		// The page is saved on every stop, including moving to the background, so the next
  		// onCreate reopens it.
  		int lastviewed = myPager.getCurrentItem();
  		SaveLastViewed(lastviewed);
  		super.onStop();
  		}
  	
	@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    // Each handled item returns true to consume the selection. Unknown ids go to the
	    // superclass.
	    switch (item.getItemId()) {
	    case R.id.menu_share:
	        ShareThisApp();
	        return true;
	    case R.id.menu_sendsms:
	        ShareMessage();
	        return true;
	    case R.id.menu_copytoclipboard:
	    	CopyToClipBoard();
	    	showToastMessage("Copied to Clipboard...");
	    	return true;
	    case R.id.menu_exit:
	        ExitApp();
	        return true;
	    case R.id.menu_other_apps:
	        OtherApps();
	        return true;
	    case R.id.menu_rate_us:
	        RateUs();
	        return true;
	    case R.id.menu_about:
	        About();
	        return true;
	    case R.id.menu_favs:
	    	if (item.getTitle() == "Show All") {
	    	    item.setTitle("Show Favourites");
	    	}
	    	else {
	    	    item.setTitle("Show All");
	    		}
	    	return true;
	    case R.id.menu_goto:
	    	Goto();
	    	return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

	private void ExitApp(){
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setTitle("Confirm");
	    alert.setMessage("Are you sure? Please, do rate us....");
	    alert.setIcon(R.drawable.exi1t);
	    alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
	            System.exit(0);
	    }
	    });
	    alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	            // Canceled.
	        	dialog.dismiss();
	        }
	    });
	    alert.show();
		}

	
	private void About(){
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setTitle("About Us");
	    alert.setMessage("This app is designed by Example Apps. For any suggestions and queries e-mail us at support@apps.example\n\n Disclaimer: All the contents present in this app are collected from internet as is. ");
	    alert.setIcon(R.drawable.about1);
	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	dialog.dismiss();
	        	}
	    	});
	    alert.show();
		}
	
	/**
	 * The user types a 1-based slide number that is converted to a zero-based index. "5" goes to
	 * index 4. "0", "201", empty text or text that is not an int close the dialog without moving.
	 */
	private void Goto(){
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setTitle("Goto Slide");
	    alert.setMessage("Type Slide number to view (1 to " + noofsize + "):");
	    final EditText input = new EditText(this);
	    input.setInputType(InputType.TYPE_CLASS_NUMBER);
	    alert.setView(input);
	    alert.setIcon(R.drawable.ic_launcher);
	    
	    alert.setPositiveButton("View", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
	    	String text = input.getText().toString();
	    	if (text.isEmpty()) {
	            // Nothing entered
	            dialog.dismiss();
	            return;
	    		}
	        int index;
	        try {
	            index = Integer.parseInt(text);
	        } catch (NumberFormatException e) {
	            // A number too long for an int is out of range as well.
	            dialog.dismiss();
	            return;
	        	}
	        index = index -1;
	        if(index <0 || index > noofsize-1){
	            dialog.dismiss();
	            return;
	        	}
	        // This goes through the page-change listener, so jumping to slide 8 (index 7) can show
	        // an interstitial.
	        myPager.setCurrentItem(index);
	        }
	    });
	    
	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	            // Canceled.
	        	dialog.dismiss();
	        }
	    });
	    alert.show();
		}
	
	private void RateUs(){
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        // The market: URI targets this app's own store listing by package name.
        rateIntent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
        startActivity(rateIntent);
		}
	
	private void OtherApps(){
        Intent otherIntent = new Intent(Intent.ACTION_VIEW);
        otherIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps&hl=en"));
        startActivity(otherIntent);
		}
	
	
	/**
	 * Shares a fixed message from resources rather than the current page's text.
	 */
	private void ShareThisApp() {
		String strshortmsg = getResources().getString(R.string.share_msg);
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name_long));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, strshortmsg);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
	}
	
	/**
	 * Uses the base context and the long toast duration.
	 */
	public void showToastMessage(String s) {
		Toast.makeText(getBaseContext(), s, Toast.LENGTH_LONG).show();
		}
	
	
}
