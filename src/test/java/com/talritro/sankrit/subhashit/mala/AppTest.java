package com.talritro.sankrit.subhashit.mala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/** The page that the user sees once the pager has scrolled to its current item. */
	static View currentPage(ViewPager pager) {
		// Idling lets posted pager work run before the scroll position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The page is found by position, because a ViewPager keeps neighbouring pages as children
		// too.
		pager.computeScroll(); // what drawing a frame does: the scroll reaches the current item
		pager.computeScroll();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// Pages are laid out side by side, so the visible one is the child whose left edge
			// equals scrollX; with no page margin and width w, item 4 sits at left 4w.
			if (child.getLeft() == pager.getScrollX()) return child;
		}
		throw new AssertionError("no page at item " + pager.getCurrentItem());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Takes an absolute uptime and idles for the gap from now; at uptime 1000 with a target of
	 * 3999, the looper runs 2999 ms.
	 */
	private static void idleUntil(long uptimeMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
	}

	private static ViewPager pager(MainActivity main) {
		return (ViewPager) main.findViewById(R.id.reviewpager);
	}

	private static String shownNumber(MainActivity main) {
		return text(currentPage(pager(main)), R.id.textNo);
	}

	/**
	 * Drives the goto dialog as a user would: it opens it from the menu, types into its EditText
	 * and presses OK. It returns the dialog so callers can check whether it closed.
	 */
	private static AlertDialog typeInGoto(MainActivity main, String number) {
		shadowOf(main).clickMenuItem(R.id.menu_goto);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(number);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dismissal and any page change are posted, so they only take effect after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void splashOpensMainActivityAfterThreeSeconds() {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class);
		// The splash schedules its delay somewhere inside create(), so the times before and after
		// create() bound when the 3000 ms starts.
		long beforeCreate = SystemClock.uptimeMillis();
		Splash splash = controller.create().get();
		long afterCreate = SystemClock.uptimeMillis();
		controller.start().postCreate(null).resume().visible();
		// At beforeCreate + 2999 the delay cannot have run yet, whatever moment inside create() it
		// was scheduled at.
		idleUntil(beforeCreate + 2999);
		assertNull(shadowOf(splash).getNextStartedActivity());
		// At afterCreate + 3000 it must have run, so the test holds without knowing the exact
		// scheduling moment.
		idleUntil(afterCreate + 3000);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void browseShowsVersesFromTheDatabase() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = pager(main);
		// The test database holds 200 verses, and the shown number is the index plus one.
		assertEquals(200, pager.getAdapter().getCount());
		View page = currentPage(pager);
		assertEquals("Subhashit 1", text(page, R.id.textMainContent));
		assertEquals("Meaning of subhashit 1", text(page, R.id.textMainContent2));
		assertEquals("1/200", text(page, R.id.textNo));
		// Index 199 is the last page, so it shows "200/200".
		pager.setCurrentItem(199);
		page = currentPage(pager);
		assertEquals("Subhashit 200", text(page, R.id.textMainContent));
		assertEquals("Meaning of subhashit 200", text(page, R.id.textMainContent2));
		assertEquals("200/200", text(page, R.id.textNo));
	}

	@Test
	public void lastViewedPageIsRestoredOnNextStart() {
		// Pausing and stopping the first activity is what stores the page; the second activity
		// reads it back, so index 41 shows as "42/200".
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		pager(first.get()).setCurrentItem(41);
		first.pause().stop();
		assertEquals("42/200", shownNumber(Robolectric.setupActivity(MainActivity.class)));
	}

	@Test
	public void storedPageOutOfRangeOpensFirstPage() {
		// 200 is one past the last index, 199, so the stored value is out of range and the next
		// start falls back to the first page.
		Robolectric.setupActivity(MainActivity.class).SaveLastViewed(200);
		assertEquals("1/200", shownNumber(Robolectric.setupActivity(MainActivity.class)));
	}

	@Test
	public void gotoOpensTypedPage() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		typeInGoto(main, "5");
		assertEquals("5/200", shownNumber(main));
	}

	@Test
	public void gotoWithEmptyOrOutOfRangeNumberClosesAndStays() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		pager(main).setCurrentItem(2);
		// The cases are an empty entry, 0 below the first page, 201 above the last, and a number
		// too large for an int. For each, the dialog must close and the pager must stay on index
		// 2.
		for (String number : new String[] {"", "0", "201", "12345678901"}) {
			assertFalse(typeInGoto(main, number).isShowing());
			assertEquals(2, pager(main).getCurrentItem());
		}
	}

	@Test
	public void shareVerseAndCopyTakeTheCurrentPage() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		pager(main).setCurrentItem(4);
		shadowOf(main).clickMenuItem(R.id.menu_sendsms);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(main.getString(R.string.app_name_long), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text starts with a newline before the verse, while the clipboard text further
		// down does not.
		assertEquals("\nSubhashit 5\n\nMeaning of subhashit 5", send.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(main).clickMenuItem(R.id.menu_copytoclipboard);
		ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
		assertEquals("Subhashit 5\n\nMeaning of subhashit 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied to Clipboard...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAppRateUsAndOtherAppsStartTheirIntents() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(main).clickMenuItem(R.id.menu_share);
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.share_msg), send.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(main).clickMenuItem(R.id.menu_rate_us);
		assertEquals("market://details?id=com.talritro.sankrit.subhashit.mala", shadowOf(main).getNextStartedActivity().getDataString());
		shadowOf(main).clickMenuItem(R.id.menu_other_apps);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
	}

	@Test
	public void aboutShowsAndExitsNoClosesItsDialog() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(main).clickMenuItem(R.id.menu_about);
		assertEquals("About Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		shadowOf(main).clickMenuItem(R.id.menu_exit);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm", shadowOf(exit).getTitle());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void favouritesItemFlipsItsTitle() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// A PopupMenu supplies a real Menu to inflate into, so the favourites item's title can be
		// read between selections.
		Menu menu = new PopupMenu(main, main.findViewById(R.id.reviewpager)).getMenu();
		main.onCreateOptionsMenu(menu);
		MenuItem favs = menu.findItem(R.id.menu_favs);
		assertEquals("Show Favourites", favs.getTitle().toString());
		main.onOptionsItemSelected(favs);
		assertEquals("Show All", favs.getTitle().toString());
		main.onOptionsItemSelected(favs);
		assertEquals("Show Favourites", favs.getTitle().toString());
	}

	@Test
	public void bannerShowsPlaceholderOnlineAndHidesOffline() {
		AdView online = (AdView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adView);
		assertEquals(View.VISIBLE, online.getVisibility());
		assertEquals("Ad", online.getText().toString());
		// Clearing the active network only affects activities set up afterwards, so the second
		// activity sees no connection and hides its banner.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(View.GONE, Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void interstitialShowsAtPositionSevenAndReloadsWhenClosed() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// 7 mod 20 is 7, so moving to index 7 brings up the interstitial dialog.
		pager(main).setCurrentItem(7);
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ad", shadowOf(ad).getMessage());
		// Closing the dialog fires onAdClosed through its dismiss listener. The stub's show() does
		// nothing unless a new loadAd has run, so a fresh dialog at 27 proves the ad was reloaded.
		ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		pager(main).setCurrentItem(27);
		AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(next != ad && next.isShowing());
	}

	@Test
	public void noInterstitialAwayFromSevenModTwenty() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// 17 mod 20 is 17, not 7, so no ad dialog should have been shown at all.
		pager(main).setCurrentItem(17);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
