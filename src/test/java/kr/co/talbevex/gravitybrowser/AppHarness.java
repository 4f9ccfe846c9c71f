/*
 * Base for the Robolectric tests. Before each test it mounts external storage, adds an
 * accelerometer and resets the BasicInfo statics, and after each test it closes the shared
 * database. Subclasses start MainActivity through the manifest's launch intent and start it again
 * over the same files and preferences. They open a screen by tapping its button and hand that
 * screen's result back to its caller. favorCount reads the FAVOR table through
 * MainActivity.mDatabase, so it needs a launched activity first.
 */
package kr.co.talbevex.gravitybrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app as a phone would: external storage mounted, an accelerometer present, and
 * MainActivity opened through the launch intent that the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	protected Context context = RuntimeEnvironment.getApplication();
	protected ActivityController<MainActivity> controller;

	@Before
	public void setUpDevice() {
		// Mounted storage lets the app create its folder and database under the external storage
		// directory, where the tests look for them.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Without this sensor, getDefaultSensor returns null for the accelerometer and the tilt
		// tests have nothing to send.
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		newProcess();
	}

	@After
	public void closeDatabase() {
		// MainActivity.mDatabase is static and outlives the activity, so it is closed and cleared
		// here to keep one test's handle from reaching the next.
		if (MainActivity.mDatabase != null) MainActivity.mDatabase.close();
		MainActivity.mDatabase = null;
	}

	/** The static state of a fresh app process; files and preferences stay. */
	protected void newProcess() {
		// Static fields keep their values between tests and restarts in the same JVM, so each one
		// is set back to the value the app starts with.
		BasicInfo.ExternalChecked = false;
		BasicInfo.FOLDER_PHOTO = "/GravityBrowser/photo/";
		BasicInfo.DATABASE_NAME = "/GravityBrowser/gravity_browser.db";
		BasicInfo.sCurPage = "";
		BasicInfo.nCurPointY = 0;
	}

	protected MainActivity launch() {
		// Starting from this intent gives the activity the action and category that a home-screen
		// launch carries.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup runs create, start, postCreate and resume and makes the window visible, so the
		// views are attached when it returns.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return controller.get();
	}

	/** How many favorites the database holds. */
	protected int favorCount() {
		Cursor cursor = MainActivity.mDatabase.rawQuery("select _id from FAVOR");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** Closes the app and starts it again in a new process. */
	protected MainActivity restart() {
		// The old activity runs its pause, stop and destroy callbacks first, as a real close
		// would, before a fresh one is built.
		controller.pause().stop().destroy();
		newProcess();
		return launch();
	}

	/** Taps a button that starts another screen for a result, and opens that screen. */
	protected <T extends Activity> T tap(Activity from, int buttonId, Class<T> screen, int requestCode) {
		from.findViewById(buttonId).performClick();
		// Takes the oldest intent started for a result and removes it from the queue, so each tap
		// checks its own screen.
		IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		// The new screen is built from that same intent, so it sees the extras the caller put in.
		return Robolectric.buildActivity(screen, started.intent).setup().get();
	}

	/** Hands the result of a screen that closed back to the one that started it. */
	protected void closeInto(Activity from, Activity screen) {
		assertTrue(screen.isFinishing());
		// receiveResult looks up the request code recorded when this intent was started. It then
		// calls onActivityResult on the caller with the screen's result code and data.
		shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}
}
