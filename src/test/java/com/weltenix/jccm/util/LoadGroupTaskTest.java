/*
 * Runs LoadGroupTask on a bare list and progress bar. As soon as it executes, it must show the bar
 * and hide the list. After the held-back download it must fill the list with both groups and swap
 * the visibilities back.
 */
package com.weltenix.jccm.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weltenix.jccm.AppTestCase;
import com.weltenix.jccm.model.Group;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoadGroupTaskTest extends AppTestCase {

	@Test
	public void showsTheBarThenListsTheGroups() {
		Context context = RuntimeEnvironment.getApplication();
		ListView list = new ListView(context);
		ProgressBar bar = new ProgressBar(context);
		// The bar starts GONE, so the VISIBLE seen next can only come from the task's start.
		bar.setVisibility(View.GONE);
		new LoadGroupTask(context, list, bar, new ArrayList<Group>()).execute();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.INVISIBLE, list.getVisibility());
		runTasks();
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getCount());
		assertEquals("Therapies / Treatments at the centre", row(list, 0));
		assertEquals("Herbs / Herbal medicine", row(list, 1));
	}
}
