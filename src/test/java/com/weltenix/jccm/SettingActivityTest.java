/*
 * Switches the language from the start screen to Arabic and back again. It checks that the start
 * screen's labels, the group list and the contact texts follow each switch, and that the Arabic
 * pass needs no new downloads.
 */
package com.weltenix.jccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingActivityTest extends AppTestCase {

	/** From the start screen: the setting button, then one language, then back to the start. */
	private static void choose(ActivityController<IntroActivity> intro, int languageButton) throws Exception {
		intro.get().findViewById(R.id.intro_setting_button).performClick();
		Activity setting = startNext(intro.get());
		// The pause and resume around the click follow the order the system would use, so the
		// start screen's resume runs after SettingActivity has set the new language.
		intro.pause();
		setting.findViewById(languageButton).performClick();
		assertTrue(setting.isFinishing());
		intro.resume();
	}

	private String groupsAndContact() throws Exception {
		// Each screen comes from a fresh start screen, and a single runTasks() then completes the
		// downloads of both.
		Activity main = open(R.id.intro_menu_button);
		Activity contact = open(R.id.intro_contact_button);
		runTasks();
		return row((ListView) main.findViewById(R.id.groups_listview), 0) + " | "
				+ text(contact, R.id.contact_title_textview) + " | " + text(contact, R.id.contact_text_textview);
	}

	@Test
	public void arabicAndBackToEnglish() throws Exception {
		ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
		String english = groupsAndContact();
		// This is the server's request count after the English pass. The Arabic pass must add
		// none, because the cached data is read in the new language.
		int downloads = server.requests.get();

		choose(intro, R.id.setting_ar_button);
		assertEquals("القائمة", text(intro.get(), R.id.intro_menu_textview));
		assertEquals("العلاجات / العلاجات في المركز | اتصل بنا | عمّان، الأردن. هاتف 06 000 0000.",
				groupsAndContact());
		assertEquals(downloads, server.requests.get());

		choose(intro, R.id.setting_en_button);
		assertEquals("Menu", text(intro.get(), R.id.intro_menu_textview));
		// english was captured before any switch, so this line pins the English texts, and the
		// next line checks that switching back restores them.
		assertEquals("Therapies / Treatments at the centre | Contact us | Amman, Jordan. Phone 06 000 0000.", english);
		assertEquals(english, groupsAndContact());
	}
}
