/*
 * Robolectric tests for AppInfo_Activity. Each test clicks one row and checks the intent it
 * starts: a mail to a friend with the store link, the store page, a support mail or the more-apps
 * URL. Other tests check that the back image finishes the screen and that a row logs an error and
 * stays open when no app can take its intent. JUnit makes a new test object per test, so each test
 * gets a fresh activity from the field initializer.
 */
package com.ixvavan.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {
	static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.ixvavan.photoeffect";

	AppInfo_Activity activity = Robolectric.setupActivity(AppInfo_Activity.class);

	/**
	 * Returns the next intent the activity started, or null if the click started nothing.
	 */
	Intent click(int row) {
		activity.findViewById(row).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tellFriendMailsStoreLink() {
		Intent intent = click(R.id.rel_1_tell_friend);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		// The URI carries the scheme only, with no recipient.
		assertEquals("mailto:", intent.getDataString());
		assertEquals("Photo Effect", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		// endsWith lets the body put any text before the link, as long as the store page comes
		// last.
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
	}

	@Test
	public void writeReviewOpensStorePage() {
		Intent intent = click(R.id.rel_2_write_review);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE_PAGE, intent.getDataString());
	}

	@Test
	public void supportMailsSupportAddress() {
		Intent intent = click(R.id.rel_3_support);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:support@app.example", intent.getDataString());
		assertEquals("Photo Effect- Support", intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void moreAppsOpensItsUrl() {
		Intent intent = click(R.id.rel_4_more_apps);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.more_apps_url), intent.getDataString());
	}

	@Test
	public void backImageFinishesScreen() {
		activity.findViewById(R.id.back_btn_imgView).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rowWithNoAppLogsAndStaysOpen() {
		// With activity checking on, startActivity throws when no activity resolves the intent.
		// The activity has to catch that rather than crash. The second log entry under the row's
		// tag must be at error level, so at least two entries are expected.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(R.id.rel_3_support);
		assertFalse(activity.isFinishing());
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("rel_3_support").get(1).type);
	}
}
