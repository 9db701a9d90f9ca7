/*
 * Downloads the home JSON and per-group item JSON, builds Group and Item models from it using the
 * language suffix in SharedData, and returns them in string-keyed maps. fetchHome stores its map
 * in a static field that getHomeData hands out by reference. fetchItems then replaces that map's
 * "items" list, so it needs fetchHome to have run first. Every holder of the home map sees that
 * change.
 */
package com.weltenix.jccm.other;

import com.weltenix.jccm.model.Group;
import com.weltenix.jccm.model.Item;
import com.weltenix.jccm.util.NetworkHandler;
import com.weltenix.jccm.util.SharedData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemHandler {

	/**
	 * The same map object that fetchHome returns; it stays null until fetchHome runs.
	 */
	private static HashMap<String, Object> homeObject = null;
	
	/**
	 * Get the home data last loaded by fetchHome() (null before that)
	 */
	public static HashMap<String, Object> getHomeData(){
		return homeObject;
	}

	public static HashMap<String, Object> fetchHome() {
		HashMap<String, Object> outputObject = new HashMap<String, Object>();
		try {
			ArrayList<Item> items = new ArrayList<Item>();
			ArrayList<Group> groups = new ArrayList<Group>();

			String url = SharedData.HOME_URL;
			String output = NetworkHandler.getOutputFromUrl(url);
			JSONObject rootObject = new JSONObject(output);

			// The id arrives as a JSON string and is parsed; a non-numeric value goes to the outer
			// catch, so the map gets neither groups nor items.
			outputObject.put("default_group_id",
					Integer.parseInt(rootObject.getString("default_group_id")));

			JSONArray groupsArray = rootObject.getJSONArray("groups");
			for (int i = 0; i < groupsArray.length(); i++) {
				// A JSONException skips only this entry; any other exception, such as a
				// non-numeric group_id, escapes to the outer catch and stops all later parsing.
				try {
					JSONObject oneObject = groupsArray.getJSONObject(i);
					// Pulling groups from the array
					Group group = new Group();
					group.setGroupId(Integer.parseInt(oneObject
							.getString("group_id")));
					// Localized fields are chosen by suffix: with currentLang "en" this reads
					// "title_en", and a missing key for that language drops the whole entry.
					group.setTitle(oneObject.getString("title_"
							+ SharedData.currentLang));
					group.setDesc(oneObject.getString("desc_"
							+ SharedData.currentLang));
					group.setContent(oneObject.getString("content_"
							+ SharedData.currentLang));
					group.setIcon(oneObject.getString("icon"));
					group.setImage(oneObject.getString("image"));
					groups.add(group);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			outputObject.put("groups", groups);

			JSONArray itemsArray = rootObject.getJSONArray("items");
			for (int i = 0; i < itemsArray.length(); i++) {
				try {
					JSONObject oneObject = itemsArray.getJSONObject(i);
					// Pulling items from the array
					Item item = new Item();
					item.setItemId(Integer.parseInt(oneObject
							.getString("item_id")));
					item.setTitle(oneObject.getString("title_"
							+ SharedData.currentLang));
					item.setDesc(oneObject.getString("desc_"
							+ SharedData.currentLang));
					item.setContent(oneObject.getString("content_"
							+ SharedData.currentLang));
					item.setIcon(oneObject.getString("icon"));
					item.setImage(oneObject.getString("image"));
					item.setGroupId(Integer.parseInt(oneObject
							.getString("parent_id")));
					items.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			outputObject.put("items", items);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// This assignment also runs after a failure, so the stored home data may be partial or
		// empty.
		homeObject = outputObject;
		return outputObject;
	}

	public static HashMap<String, Object> fetchItems() {
		HashMap<String, Object> outputObject = new HashMap<String, Object>();
		try {
			ArrayList<Item> items = new ArrayList<Item>();

			// With currentGroupID 7 the URL ends in "parent_id=7"; the starting value of -1 is
			// appended the same way.
			String url = SharedData.ITEMS_URL + SharedData.currentGroupID;
			String output = NetworkHandler.getOutputFromUrl(url);
			JSONObject rootObject = new JSONObject(output);

			JSONArray itemsArray = rootObject.getJSONArray("items");
			for (int i = 0; i < itemsArray.length(); i++) {
				try {
					JSONObject oneObject = itemsArray.getJSONObject(i);
					// Pulling items from the array
					Item item = new Item();
					item.setItemId(Integer.parseInt(oneObject
							.getString("item_id")));
					item.setTitle(oneObject.getString("title_"
							+ SharedData.currentLang));
					item.setDesc(oneObject.getString("desc_"
							+ SharedData.currentLang));
					item.setContent(oneObject.getString("content_"
							+ SharedData.currentLang));
					item.setIcon(oneObject.getString("icon"));
					item.setImage(oneObject.getString("image"));
					item.setGroupId(Integer.parseInt(oneObject
							.getString("parent_id")));
					items.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			outputObject.put("items", items);
			// This runs after the result map is filled, so the returned map keeps the items even
			// if this update throws while homeObject is still null.
			homeObject.put("items", items);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return outputObject;
	}
}
