package com.talritro.sankrit.subhashit.mala;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Slides the logo in, then fades in LoginBox, and opens MainActivity after a fixed delay.
 */
public class Splash extends Activity {
	private final Handler handler = new Handler();
	
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.splash);
		final LinearLayout LoginBox = findViewById(R.id.LoginBox);
		// LoginBox stays hidden until the logo's translate animation ends.
		LoginBox.setVisibility(View.GONE);
		final Animation translateAnim = AnimationUtils.loadAnimation(this, R.anim.translate);
		translateAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) { 
				LoginBox.setVisibility(View.VISIBLE);
				final Animation fadeInAnim = AnimationUtils.loadAnimation(Splash.this, R.anim.fade);
				LoginBox.startAnimation(fadeInAnim);
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {}
			});
		
		ImageView logo = findViewById(R.id.imageView1);
		logo.startAnimation(translateAnim);
			
		// After 3000 ms MainActivity starts whether or not the animations have finished. The
		// splash then finishes, so Back does not return to it.
		handler.postDelayed(new Runnable(){
			/* Showing splash screen with a timer. This will be useful when you
			 * want to show case your app logo / company */
			@Override
			public void run() {
				/* Create an Intent that will start the main activity. */
				Intent mainIntent = new Intent(Splash.this.getApplicationContext(), MainActivity.class);
					Splash.this.startActivity(mainIntent);
					Splash.this.finish();
				}
			}, 3000);
		}

	// Leaving the splash with Back cancels the pending start of MainActivity.
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		}
	}
