/*
 * Fetches contact, group and item JSON from the server and turns it into model objects. The raw
 * JSON is cached in one static map under "contact", "groups", or "items-" plus the group id. A
 * parsed download is reused on later calls, and models are rebuilt from it each time, so changing
 * SharedData.currentLang takes effect without a new request. Failures are printed and give an
 * empty Contact or a list holding what was read so far. A failed download caches nothing, so the
 * next call tries again.
 */
package com.weltenix.jccm.util;

import android.util.Log;

import com.weltenix.jccm.model.Contact;
import com.weltenix.jccm.model.Group;
import com.weltenix.jccm.model.Item;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataHandler {

	// Downloaded JSON, cached by label
	private static HashMap<String, Object> data;

	/**
	 * Creates the cache lazily; each public method calls this first, so data is non-null when
	 * read.
	 */
	private static void checkData() {
		if (data == null) {
			data = new HashMap<String, Object>();
		}
	}

	public static Contact getContact() {
		checkData();
		Contact contact = new Contact();
		try {
			String label = "contact";
			JSONObject contactObject = (JSONObject) data.get(label);
			if (contactObject == null) {
				String url = SharedData.CONTACT_URL;
				String output = NetworkHandler.getOutputFromUrl(url);
				// Only the nested "contact" object is cached, not the whole response.
				contactObject = new JSONObject(output).getJSONObject("contact");
				data.put(label, contactObject);
			}
			contact = getContactFromJSON(contactObject);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contact;
	}

	public static ArrayList<Group> getGroups() {
		checkData();
		ArrayList<Group> groups = new ArrayList<Group>();
		try {
			String label = "groups";
			JSONArray arrayObject = (JSONArray) data.get(label);
			// A cache miss downloads. The array is stored only after parsing succeeds, so a failed
			// request leaves no entry behind.
			if (arrayObject == null) {
				String url = SharedData.GROUPS_URL;
				String output = NetworkHandler.getOutputFromUrl(url);
				arrayObject = new JSONObject(output).getJSONArray("groups");
				data.put(label, arrayObject);
			}
			// New model objects and a new list are built on every call, so callers can change the
			// result without touching the cached JSON.
			for (int i = 0; i < arrayObject.length(); i++) {
				JSONObject oneObject = arrayObject.getJSONObject(i);
				Group group = getGroupFromJSON(oneObject);
				groups.add(group);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groups;
	}

	public static ArrayList<Item> getItems(int groupId) {
		checkData();
		ArrayList<Item> items = new ArrayList<Item>();
		try {
			// Each group gets its own cache entry; for example, group 3 is cached under "items-3".
			String label = "items-" + groupId;
			JSONArray arrayObject = (JSONArray) data.get(label);
			if (arrayObject == null) {
				String url = SharedData.ITEMS_URL + groupId;
				Log.w("Data ", "URL " + url);
				String output = NetworkHandler.getOutputFromUrl(url);
				arrayObject = new JSONObject(output).getJSONArray("items");
				data.put(label, arrayObject);
			}
			for (int i = 0; i < arrayObject.length(); i++) {
				JSONObject oneObject = arrayObject.getJSONObject(i);
				Item item = getItemFromJSON(oneObject);
				items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	private static Group getGroupFromJSON(JSONObject object) {
		Group group = new Group();
		try {
			// Fields are set in order. A missing key stops there and leaves later fields unset,
			// but the partly filled Group is still returned and listed. A non-numeric id is not
			// caught here; it ends the caller's loop, which returns the groups read so far.
			group.setGroupId(Integer.parseInt(object.getString("group_id")));
			group.setTitle(object.getString("title_" + SharedData.currentLang));
			group.setDesc(object.getString("desc_" + SharedData.currentLang));
			group.setContent(object
					.getString("content_" + SharedData.currentLang));
			group.setIcon(object.getString("icon"));
			group.setImage(object.getString("image"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return group;
	}

	private static Item getItemFromJSON(JSONObject object) {
		Item item = new Item();
		try {
			item.setItemId(Integer.parseInt(object.getString("item_id")));
			item.setTitle(object.getString("title_" + SharedData.currentLang));
			item.setDesc(object.getString("desc_" + SharedData.currentLang));
			item.setContent(object.getString("content_"
					+ SharedData.currentLang));
			item.setIcon(object.getString("icon"));
			item.setImage(object.getString("image"));
			item.setGroupId(Integer.parseInt(object.getString("parent_id")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	private static Contact getContactFromJSON(JSONObject object) {
		Contact contact = new Contact();
		try {
			// A contact uses only the localized title and content keys, with no id.
			contact.setTitle(object.getString("title_"
					+ SharedData.currentLang));
			contact.setContent(object.getString("content_"
					+ SharedData.currentLang));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contact;
	}
}
