/*
 * Binds a list of Item objects to rows inflated from row_item, filling each row's title and desc
 * views; GroupListAdapter reuses it for groups by casting its list.
 */
package com.weltenix.jccm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weltenix.jccm.R;
import com.weltenix.jccm.model.Item;

import java.util.ArrayList;

/**
 * Shows each item as a row with its title and desc.
 */
public class ItemListAdapter extends ArrayAdapter<Item> {

	public ItemListAdapter(Context context, ArrayList<Item> items) {
		super(context, R.layout.row_item, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A row the list passes back for recycling is refilled as it is. Only when none is passed
		// is one inflated, and not attached to parent, because the list adds it itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.row_item, parent, false);
		}
		Item item = getItem(position);
		((TextView) row.findViewById(R.id.row_title_textview)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.row_desc_textview)).setText(item.getDesc());
		return row;
	}
}
