/*
 * Holds the server endpoints and the mutable language and group selection that the loaders read.
 */
package com.weltenix.jccm.util;

public class SharedData {

	public static final String GROUPS_URL = "http://apps.example/ajax.php?page=groups";
	public static final String CONTACT_URL = "http://apps.example/ajax.php?page=contact";
	public static final String HOME_URL = "http://apps.example/ajax.php?page=home";
	/**
	 * The group id is appended to this prefix.
	 */
	public static final String ITEMS_URL = "http://apps.example/ajax.php?page=items&parent_id=";
	public static final String GROUP_IMAGE_URL = "http://apps.example/uploads/groups/";
	public static final String ITEM_IMAGE_URL = "http://apps.example/uploads/items/";

	/**
	 * Suffix for localized JSON keys; for example, "en" selects "title_en".
	 */
	public static String currentLang = "en";
	public static int currentGroupID = -1;

}
