/*
 * Lists the items of the group held in SharedData.currentGroupID. onCreateView finds the list and
 * the progress bar. Every onResume then starts a LoadItemTask: it shows the progress bar, fetches
 * the items through DataHandler off the UI thread, binds them with ItemListAdapter and registers
 * the click handler. A click copies the item's fields into intent extras and opens
 * ItemInfoActivity.
 */
package com.weltenix.jccm;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weltenix.jccm.adapter.ItemListAdapter;
import com.weltenix.jccm.model.Item;
import com.weltenix.jccm.util.DataHandler;
import com.weltenix.jccm.util.SharedData;

import java.util.ArrayList;
import java.util.List;

public class ItemsListFragment extends Fragment {
	
	private ListView listView;
	private ProgressBar progressBar;
	
	private int currentGroupID =-1;
	/**
	 * Replaced as a whole by each load result; the click handler reads positions from whichever
	 * list is current.
	 */
	private List<Item> items = new ArrayList<Item>(); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);		
	}
	@Override
	public void onResume(){
		super.onResume();
		// onResume comes after onCreateView, so progressBar and listView are already set when
		// onPreExecute uses them.
		new LoadItemTask().execute();	
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_items_list, container, false);
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_loading);
		listView = (ListView) rootView.findViewById(R.id.item_listview);
		
		Log.w("ItemsListFragment","Start Of App");
		
		return rootView;
	}
	///////////////// List View Task
	// manage the background loading image when we load the items and when it completed
	private class LoadItemTask extends AsyncTask<Void, Integer, List<Item>> {

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected List<Item> doInBackground(Void... params) {
			Log.w("ItemsListFragment","load items in background");
			List<Item> is = null;
			// The group id is read only when the task runs; MainActivity.displayFragment stores it
			// before this fragment is added.
			try {
				is = DataHandler.getItems(SharedData.currentGroupID);
			} catch (Exception e) {
				e.printStackTrace();
			}		
			return is;
		}

		@Override
		protected void onPreExecute() {
			// does not run in separate thread (UI thread)
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
			// INVISIBLE hides the list but keeps its space in the layout while the progress bar
			// shows.
			listView.setVisibility(View.INVISIBLE);
			
		}

		@Override
		protected void onPostExecute(List<Item> is) {
			// onPostExecute runs in UI thread
			// is contains the results from doInBackground()
			Log.w("ItemsListFragment","onPostExecute()");
			try{
				// Binding and click registration both happen before the views swap back; if either
				// throws, the catch leaves the progress bar showing and the list hidden.
				items = is;				
				bindItemsArrayAdapter();
				registerItemsListClickCallback();
				progressBar.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				
			}
			catch(Exception ex){
				ex.printStackTrace();
			}

		}
	}
	
	private void bindItemsArrayAdapter(){
		
		Log.w("ItemsListFragment","bindItemsArrayAdapter()");
		
		// The adapter gets the application context, and the cast needs items to really be an
		// ArrayList, or it throws ClassCastException.
		ArrayAdapter<Item> groupListAdapter = new ItemListAdapter(
				getActivity().getApplicationContext(), (ArrayList<Item>)items);
		
		ItemsListFragment.this.listView.setAdapter(groupListAdapter);
	}
	private void registerItemsListClickCallback(){
		Log.w("ItemsListFragment","registerItemsListClickCallback()");
		
		ItemsListFragment.this.listView.setOnItemClickListener(
			new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// position indexes items directly because the adapter was built from the same
				// list.
				Item item = items.get(position);
				
				Intent i = new Intent(ItemsListFragment.this.getActivity(), ItemInfoActivity.class);
				// ItemInfoActivity must read these seven extras under exactly these key names.
				i.putExtra("item_id", item.getItemId());
				i.putExtra("title", item.getTitle());
				i.putExtra("desc", item.getDesc());
				i.putExtra("content", item.getContent());
				i.putExtra("icon", item.getIcon());
				i.putExtra("image", item.getImage());
				i.putExtra("group_id", item.getGroupId());	
				
				startActivity(i);
					
			}
		});
	}
}
