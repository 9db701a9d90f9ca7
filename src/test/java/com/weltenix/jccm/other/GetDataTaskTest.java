/*
 * Runs GetDataTask's operations against the stub server and reads the HashMap each one returns.
 * The home map holds the default group id, the groups and that group's items. LOAD_GROUP_ITEMS
 * uses SharedData.currentGroupID. GET_HOME_DATA returns the home map itself, which by then holds
 * the items of the last group loaded.
 */
package com.weltenix.jccm.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.weltenix.jccm.AppTestCase;
import com.weltenix.jccm.model.Group;
import com.weltenix.jccm.model.Item;
import com.weltenix.jccm.util.SharedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

@SuppressWarnings("unchecked")
public class GetDataTaskTest extends AppTestCase {

	private HashMap<String, Object> run(int operation) throws Exception {
		GetDataTask task = new GetDataTask();
		task.execute(operation);
		runTasks();
		// get() has to come after runTasks(). Before it, the held-back work never starts and get()
		// would block without end.
		return task.get();
	}

	private static String titles(Object list) {
		List<String> titles = new ArrayList<String>();
		for (Item item : (List<Item>) list) {
			titles.add(item.getTitle());
		}
		return titles.toString();
	}

	@Test
	public void loadsTheHomeDataThenAGroupsItems() throws Exception {
		HashMap<String, Object> home = run(GetDataTask.LOAD_HOME_DATA);
		assertEquals(GetDataTask.LOAD_HOME_DATA, home.get("operation"));
		assertEquals(0, home.get("default_group_id"));
		assertEquals("[Therapies, Herbs]", titles(home.get("groups")));
		assertEquals(1, ((List<Group>) home.get("groups")).get(1).getGroupId());
		assertEquals("[Acupuncture, Cupping]", titles(home.get("items")));

		SharedData.currentGroupID = 1;
		HashMap<String, Object> items = run(GetDataTask.LOAD_GROUP_ITEMS);
		assertEquals(GetDataTask.LOAD_GROUP_ITEMS, items.get("operation"));
		assertEquals("[Ginseng, Ginger]", titles(items.get("items")));
		assertEquals(1, ((List<Item>) items.get("items")).get(0).getGroupId());

		// This is the same map object as the home load, and the group load has replaced its items,
		// so the home data is one shared, changing object rather than a copy.
		assertSame(home, run(GetDataTask.GET_HOME_DATA));
		assertEquals("[Ginseng, Ginger]", titles(home.get("items")));
		// An unknown operation number gives null, not an exception.
		assertNull(run(99));
	}

	@Test
	public void fetchItemsBeforeAnyHomeStillGivesTheItems() {
		// fetchItems works without an earlier home load and does not create the home data, which
		// stays null.
		SharedData.currentGroupID = 0;
		assertEquals("[Acupuncture, Cupping]", titles(ItemHandler.fetchItems().get("items")));
		assertNull(ItemHandler.getHomeData());
	}
}
