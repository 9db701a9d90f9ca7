package com.weltenix.jccm.adapter;

import android.content.Context;

import com.weltenix.jccm.model.Item;

import java.util.ArrayList;

/**
 * Shows each group as a row with its title and desc, as ItemListAdapter shows an item.
 */
public class GroupListAdapter extends ItemListAdapter {

	@SuppressWarnings("unchecked")
	public GroupListAdapter(Context context, ArrayList<? extends Item> groups) {
		// The cast is unchecked, but rows only read Item fields, so a list of groups can pass as
		// items.
		super(context, (ArrayList<Item>) groups);
	}
}
