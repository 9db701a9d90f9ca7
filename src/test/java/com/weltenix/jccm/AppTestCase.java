package com.weltenix.jccm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenix.jccm.other.ItemHandler;
import com.weltenix.jccm.stub.StubServer;
import com.weltenix.jccm.util.DataHandler;
import com.weltenix.jccm.util.SharedData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the stub API server for each test, clears the app's static state, and holds back the
 * background work of each AsyncTask until the test calls runTasks().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected final StubServer server = new StubServer();
	private final List<Runnable> tasks = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		// These statics outlive a test, so each test starts in English with currentGroupID at -1.
		SharedData.currentLang = "en";
		SharedData.currentGroupID = -1;
		// The private static caches are cleared by reflection, so every test downloads afresh.
		for (Field cache : new Field[] { DataHandler.class.getDeclaredField("data"),
				ItemHandler.class.getDeclaredField("homeObject") }) {
			cache.setAccessible(true);
			cache.set(null, null);
		}
		// Background work is queued instead of run, so a test can check the screen before the data
		// arrives.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the held-back work, then what it posts to the main thread, until nothing is left. */
	protected void runTasks() {
		// Finished work posts to the main thread, and what runs there may start more tasks, so the
		// loop repeats until a pass leaves none.
		do {
			while (!tasks.isEmpty()) {
				tasks.remove(0).run();
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (!tasks.isEmpty());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks a button of the start screen and starts the screen that the click asks for. */
	protected static Activity open(int introButton) throws Exception {
		Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		intro.findViewById(introButton).performClick();
		return startNext(intro);
	}

	protected static Activity startNext(Activity from) throws Exception {
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** Starts the screen that the intent names, as the system would. */
	protected static Activity start(Intent intent) throws Exception {
		// The class comes from the intent's component name, so an intent with no component throws
		// here.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.row_title_textview)).getText() + " / "
				+ ((TextView) row.findViewById(R.id.row_desc_textview)).getText();
	}
}
