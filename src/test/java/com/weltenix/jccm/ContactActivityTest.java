/*
 * Opens the contact screen from the start screen and checks three things: the texts appear only
 * after the held-back download runs, the map records its location, camera and marker, and the main
 * icon closes the screen.
 */
package com.weltenix.jccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

public class ContactActivityTest extends AppTestCase {

	@Test
	public void showsTheContactAndTheMapAndCloses() throws Exception {
		Activity contact = open(R.id.intro_contact_button);
		// This is empty before runTasks(), because AppTestCase holds the download back.
		assertEquals("", text(contact, R.id.contact_title_textview));
		runTasks();
		assertEquals("Contact us", text(contact, R.id.contact_title_textview));
		assertEquals("Amman, Jordan. Phone 06 000 0000.", text(contact, R.id.contact_text_textview));
		// The map fragment's view is the stub's TextView, so its text is the log of calls made on
		// the map.
		String map = ((TextView) contact.getFragmentManager().findFragmentById(R.id.map_fragment).getView())
				.getText().toString();
		assertEquals("My location: on\n"
				+ "Camera: (31.963785, 35.86749) zoom 14.0\n"
				+ "Marker: JCCM, The Jordanian Center For Chinese Medicine, at (31.963785, 35.86749)\n", map);

		contact.findViewById(R.id.contact_mainicon_imagebutton).performClick();
		assertTrue(contact.isFinishing());
	}
}
