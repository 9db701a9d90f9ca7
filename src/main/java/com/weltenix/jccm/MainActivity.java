/*
 * Runs the main screen: a drawer holding the list of groups, and a frame that shows
 * ItemsListFragment for the chosen group. onCreate sets up the views and shows group 0 only on a
 * fresh start. Every onResume reloads the groups in LoadGroupTask, which binds them to the drawer
 * list and registers the click handler. Choosing a group sets the title, closes the drawer and
 * calls displayFragment, which stores the group id in SharedData for the fragment to read. The top
 * buttons open the drawer, ContactActivity or SettingActivity.
 */
package com.weltenix.jccm;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltenix.jccm.adapter.GroupListAdapter;
import com.weltenix.jccm.model.Group;
import com.weltenix.jccm.model.Item;
import com.weltenix.jccm.util.DataHandler;
import com.weltenix.jccm.util.SharedData;

import java.util.ArrayList;

public class MainActivity extends Activity {

	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;

	/**
	 * Replaced by each load result; the click handler indexes into whichever list is current.
	 */
	ArrayList<Group> groupsArray;
	private ProgressBar progressBar;
	private GroupListAdapter groupListAdapter;
	ListView groupsListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_layout);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		groupsListView = (ListView) findViewById(R.id.groups_listview);

		progressBar = (ProgressBar) findViewById(R.id.progressbar_loading);

		groupsArray = new ArrayList<Group>();

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(drawerToggle);
		// After the activity is recreated, the fragment manager restores the earlier fragment, so
		// group 0 is added only when there is no saved state.
		if (savedInstanceState == null) {
			displayFragment(0);
		}
		createButtonsAction();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the groups on each resume, including after returning from ContactActivity or
		// SettingActivity.
		new LoadGroupTask().execute();
	}

	private void createButtonsAction() {
		ImageButton menuImageButton = (ImageButton) findViewById(R.id.top_menu_button);
		ImageButton settingImageButton = (ImageButton) findViewById(R.id.top_setting_button);
		ImageButton contactImageButton = (ImageButton) findViewById(R.id.top_contact_button);

		menuImageButton.setOnClickListener(null);
		menuImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The drawer opens from the right edge, so Gravity.RIGHT must match the drawer's
				// layout_gravity in drawer_layout.
				DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				// when menu is click open the drawer as SlidingDrawer
				drawerLayout.openDrawer(Gravity.RIGHT);
				
			}
		});

		// *********************************************
		// contact_button
		// *********************************************
		contactImageButton.setOnClickListener(null);
		contactImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, ContactActivity.class);
				startActivity(i);
			}
		});
		// *********************************************
		// setting_button
		// *********************************************
		settingImageButton.setOnClickListener(null);
		settingImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, SettingActivity.class);
				startActivity(i);
			}
		});
	}

	private void displayFragment(int groupId) {
		// Create a new fragment showing the items of the given group
		SharedData.currentGroupID = groupId;
		Fragment fragment = new ItemsListFragment();

		// Insert the fragment by replacing any existing fragment
		FragmentManager fragmentManager = getFragmentManager();
		// replace removes whatever fragment frame_container held, so only one group's list shows;
		// commit schedules the change rather than applying it at once.
		fragmentManager.beginTransaction()
				.replace(R.id.frame_container, fragment).commit();

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	private void bindGroupsArrayAdapter() {

		Log.w("MainActivity", "bindItemsArrayAdapter()");

		ArrayAdapter<Item> groupListAdapter = new GroupListAdapter(
				getApplicationContext(), groupsArray);

		groupsListView.setAdapter(groupListAdapter);
	}

	private void registerGroupsListClickCallback() {
		Log.w("MainActivity", "registerGroupsListClickCallback()");

		groupsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							final View view, int position, long id) {
						// position indexes groupsArray directly because the drawer adapter was
						// built from the same list.
						Group group = groupsArray.get(position);
						
						Log.w("MainActivity", "Group Item Clicked=" + position);

						// Highlight the selected item, update the title, and
						// close the drawer
						TextView titleTextView = (TextView) findViewById(R.id.top_title_textview);
						titleTextView.setText(group.getTitle());
										
						groupsListView.setItemChecked(position, true);
						drawerLayout.closeDrawer(Gravity.RIGHT);
						// For example, a group with id 3 stores 3 in SharedData, and the new
						// ItemsListFragment fetches group 3's items when it resumes.
						displayFragment(group.getGroupId());
						// Highlight the selected item, update the title, and
						// close the drawer
						groupsListView.setItemChecked(position, true);

						drawerLayout.closeDrawer(groupsListView);

					}
				});
	}

	// Async Class for loading the groups in the background
	// and showing the groups list when it completed
	private class LoadGroupTask extends
			AsyncTask<Void, Void, ArrayList<Group>> {

		@Override
		protected void onProgressUpdate(Void... progress) {
		}

		@Override
		protected ArrayList<Group> doInBackground(Void... params) {
			Log.w("MainActivity.LoadGroupTask", "load groups in backgroud");
			ArrayList<Group> gs = null;
			try {
				// Any exception from the fetch is dropped, and null is passed on to onPostExecute.
				gs = DataHandler.getGroups();
			} catch (Exception e) {
			}
			return gs;
		}

		@Override
		protected void onPreExecute() {
			// does not run in separate thread (UI thread)
			super.onPreExecute();
			Log.w("MainActivity.LoadGroupTask", "onPreExecute()");
			// The drawer list stays hidden until onPostExecute has bound it; if binding throws,
			// the catch leaves it invisible.
			groupsListView.setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onPostExecute(ArrayList<Group> gs) {
			// onPostExecute runs in UI thread
			// gs contains the results from doInBackground()
			Log.w("MainActivity.LoadGroupTask", "onPostExecute()");
			try {
				// The click handler registered next reads this field, so it must be assigned
				// before any click can happen.
				groupsArray = gs;
				bindGroupsArrayAdapter();
				registerGroupsListClickCallback();

				groupsListView.setVisibility(View.VISIBLE);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

}
