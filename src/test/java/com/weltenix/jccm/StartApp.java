/*
 * Starts the screen that the manifest names as launcher and lets its held-back downloads finish.
 * It then prints each visible view whose id comes from the app's resources, indented by depth,
 * with the text of any TextView.
 */
package com.weltenix.jccm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: the manifest's launcher screen under Robolectric, against the stub API server,
 * and prints what the screen shows. The README's start command runs it.
 */
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = start(launcher);
		runTasks();
		System.out.println("Started " + activity.getClass().getSimpleName() + "; the screen shows:");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is left out together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Ids whose top byte is 0x7f belong to the app's own package. Framework views and views
		// without an id (NO_ID is -1) are therefore not printed, but their children are still
		// visited.
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
			String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
			System.out.println(indent + view.getClass().getSimpleName() + " "
					+ view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
