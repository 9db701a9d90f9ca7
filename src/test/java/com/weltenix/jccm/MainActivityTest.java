/*
 * Drives the main screen opened by the start screen's menu button. The group drawer fills once the
 * held-back downloads run, and choosing a group closes the drawer and lists that group's items.
 * The home items load behind a spinner. An item opens ItemInfoActivity, whose picture replaces the
 * placeholder only when the download succeeds. Each test calls runTasks() before it reads anything
 * that comes from the stub server.
 */
package com.weltenix.jccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

	/** Draws a second of frames, as the screen would, so that the drawer's slide runs. */
	private static boolean drawerOpenAfterSlide(Activity main) {
		View screen = main.getWindow().getDecorView();
		// A bitmap the size of the screen gives the decor view a canvas to draw into. DrawerLayout
		// moves its slide on while it is drawn, so idling the looper alone would leave the drawer
		// part of the way open.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// 60 frames of 16 ms move the clock on by 960 ms in all, and the screen is drawn after
		// each step.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			screen.draw(canvas);
		}
		return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT);
	}

	@Test
	public void drawerListsTheGroupsAndTheTopButtonsWork() throws Exception {
		Activity main = open(R.id.intro_menu_button);
		ListView groups = (ListView) main.findViewById(R.id.groups_listview);
		// This is zero before runTasks(), because AppTestCase holds the group download back.
		assertEquals(0, groups.getCount());
		runTasks();
		assertEquals(2, groups.getCount());
		assertEquals("Therapies / Treatments at the centre", row(groups, 0));
		assertEquals("Herbs / Herbal medicine", row(groups, 1));

		// The top bar's menu button opens the drawer. Its contact and setting buttons each start
		// their own screen, and each is read off Robolectric's queue of started intents.
		main.findViewById(R.id.top_menu_button).performClick();
		assertTrue(drawerOpenAfterSlide(main));
		assertEquals(View.VISIBLE, groups.getVisibility());
		main.findViewById(R.id.top_contact_button).performClick();
		assertEquals(ContactActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.top_setting_button).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void choosingAGroupShowsItsItems() throws Exception {
		Activity main = open(R.id.intro_menu_button);
		runTasks();
		main.findViewById(R.id.top_menu_button).performClick();
		assertTrue(drawerOpenAfterSlide(main));
		((ListView) main.findViewById(R.id.groups_listview)).performItemClick(null, 1, 1);
		runTasks();
		// The group click also closes the drawer, so after another second of frames it is no
		// longer open.
		assertFalse(drawerOpenAfterSlide(main));
		assertEquals("Herbs", text(main, R.id.top_title_textview));
		ListView items = (ListView) main.findViewById(R.id.item_listview);
		assertEquals(2, items.getCount());
		assertEquals("Ginseng / A root", row(items, 0));
		assertEquals("Ginger / A warming root", row(items, 1));
	}

	@Test
	public void itemListLoadsBehindTheSpinnerAndOpensTheItem() throws Exception {
		Activity main = open(R.id.intro_menu_button);
		View spinner = main.findViewById(R.id.frame_container).findViewById(R.id.progressbar_loading);
		ListView items = (ListView) main.findViewById(R.id.item_listview);
		// Before the download the spinner shows and the list is INVISIBLE, so it keeps its space.
		// Afterwards the spinner is GONE and the list is visible.
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertEquals(View.INVISIBLE, items.getVisibility());
		runTasks();
		assertEquals(View.GONE, spinner.getVisibility());
		assertEquals(View.VISIBLE, items.getVisibility());
		assertEquals("Acupuncture / Fine needles", row(items, 0));
		assertEquals("Cupping / Suction cups", row(items, 1));

		// Clicking the first item, Acupuncture, starts ItemInfoActivity. The intent carries the
		// item's id, its group id 0 and the file name of its picture.
		items.performItemClick(null, 0, 0);
		Intent info = shadowOf(main).getNextStartedActivity();
		assertEquals(ItemInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(1, info.getIntExtra("item_id", -1));
		assertEquals(0, info.getIntExtra("group_id", -1));
		assertEquals("item.png", info.getStringExtra("image"));
	}

	@Test
	public void itemScreenShowsTheItemAndItsPicture() throws Exception {
		Activity main = open(R.id.intro_menu_button);
		runTasks();
		((ListView) main.findViewById(R.id.item_listview)).performItemClick(null, 1, 1);
		Activity info = startNext(main);
		ImageView picture = (ImageView) info.findViewById(R.id.item_image_imageview);
		// Until runTasks() the view still holds the placeholder, because ItemInfoActivity sets
		// nothing before the download completes.
		assertEquals(R.drawable.placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
		runTasks();
		assertEquals("Cupping", text(info, R.id.item_title_textview));
		assertEquals("Suction cups", text(info, R.id.item_desc_textview));
		assertEquals("Cups drawn on the skin.", text(info, R.id.item_content_textview));
		Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		// 160 × 100 is the size of the decoded picture, which shows that the downloaded bitmap
		// reached the view.
		assertEquals(160, shown.getWidth());
		assertEquals(100, shown.getHeight());

		// The server has no file of this name, so it answers 404. The download then throws,
		// doInBackground returns null and onPostExecute leaves the placeholder in place.
		info = Robolectric.buildActivity(ItemInfoActivity.class, new Intent().putExtra("image", "none.png")).setup().get();
		runTasks();
		picture = (ImageView) info.findViewById(R.id.item_image_imageview);
		assertEquals(R.drawable.placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}
}
