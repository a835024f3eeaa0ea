package com.talritro.sankrit.subhashit.mala;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does (run with mvn -B test -Dtest=Launch): the splash, its 3 s,
 * then MainActivity, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.reviewpager);
		View page = AppTest.currentPage(pager);
		System.out.println(AppTest.text(page, R.id.textMainContent) + "\n" + AppTest.text(page, R.id.textMainContent2) + "\n"
				+ AppTest.text(page, R.id.textNo));
	}
}
