/*
 * Loads groups off the main thread through DataHandler and shows them in a ListView. onPreExecute
 * shows the progress bar and hides the list. doInBackground then fetches the groups, and
 * onPostExecute installs a GroupListAdapter and swaps the visibility back.
 */
package com.weltenix.jccm.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weltenix.jccm.adapter.GroupListAdapter;
import com.weltenix.jccm.model.Group;
import com.weltenix.jccm.model.Item;

import java.util.ArrayList;
import java.util.List;

public class LoadGroupTask extends AsyncTask<Void, Void, List<Group>> {

	private Context context;
	private ListView listView;
	private ProgressBar progressBar;
	private List<Group> groups;

	public LoadGroupTask(Context pContext, ListView pListView,
			ProgressBar pProgressBar, List<Group> groups) {
		Log.w("Groups", "LoadGroupTask");
		this.context = pContext;
		this.listView = pListView;
		this.progressBar = pProgressBar;
		this.groups = groups;
	}

	@Override
	protected List<Group> doInBackground(Void... params) {
		Log.w("Groups", "load groups in backgroud");
		List<Group> result = null;
		try {
			// getGroups catches its own exceptions and returns an empty or partial list instead of
			// throwing.
			result = DataHandler.getGroups();
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.w("Groups", "Groups onPreExecute()");
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onPostExecute(List<Group> result) {
		Log.w("Groups", "Groups onPostExecute()");
		try {
			// This replaces the field reference; the list passed to the constructor is left
			// unchanged.
			groups = result;
			ArrayAdapter<Item> adapter = new GroupListAdapter(context,
					(ArrayList) groups);
			// If building or setting the adapter throws, the catch leaves the progress bar showing
			// and the list hidden.
			listView.setAdapter(adapter);
			progressBar.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
