/*
 * Checks the start screen. Its three labels follow SharedData.currentLang when the screen is set
 * up, and each of its three buttons starts its own screen.
 */
package com.weltenix.jccm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.weltenix.jccm.util.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroActivityTest extends AppTestCase {

	@Test
	public void showsTheLabelsInTheCurrentLanguage() {
		Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		assertEquals("Menu", text(intro, R.id.intro_menu_textview));
		assertEquals("Settings", text(intro, R.id.intro_setting_textview));
		assertEquals("Contact us", text(intro, R.id.intro_contact_textview));

		// A new IntroActivity is built to see the change, because the language is read when the
		// screen is set up. AppTestCase puts en back before the next test.
		SharedData.currentLang = "ar";
		intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		assertEquals("القائمة", text(intro, R.id.intro_menu_textview));
		assertEquals("الإعدادات", text(intro, R.id.intro_setting_textview));
		assertEquals("اتصل بنا", text(intro, R.id.intro_contact_textview));
	}

	@Test
	public void eachButtonOpensItsScreen() {
		Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		int[] buttons = { R.id.intro_menu_button, R.id.intro_contact_button, R.id.intro_setting_button };
		Class<?>[] screens = { MainActivity.class, ContactActivity.class, SettingActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// getNextStartedActivity takes each intent off Robolectric's queue, so each click is
			// checked against its own intent and not against one left over from an earlier click.
			intro.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
