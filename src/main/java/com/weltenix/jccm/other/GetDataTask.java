/*
 * Runs one of four ItemHandler loads off the main thread, picked by an integer code passed to
 * execute, and tags the resulting map with that code under "operation".
 */
package com.weltenix.jccm.other;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

public class GetDataTask extends AsyncTask<Integer, Void, HashMap<String, Object>> {

	private boolean INFO_LOADED = false;
	static final int LOAD_HOME_DATA = 1;
	static final int LOAD_GROUP_ITEMS = 2;
	static final int GET_HOME_DATA = 3;
	static final int GET_GROUP_ITEMS = 4;

	@Override
	protected HashMap<String, Object> doInBackground(Integer... params) {
		Log.w("ARAK", "doInBackground()");
		// Only the first argument is read; it sits outside the try, so calling execute with no
		// arguments throws here.
		int operation = params[0];
		HashMap<String, Object> result = null;
		try {
			switch (operation) {
			case LOAD_HOME_DATA:
				result = ItemHandler.fetchHome();
				break;
			case LOAD_GROUP_ITEMS:
				result = ItemHandler.fetchItems();
				break;
			case GET_HOME_DATA:
				result = ItemHandler.getHomeData();
				break;
			case GET_GROUP_ITEMS:
				result = ItemHandler.getHomeData();
				break;
			default:
				break;
			}
			// If the chosen call gives null or the code matches no case, this put throws, the
			// empty catch swallows it, and the task returns null.
			result.put("operation", operation);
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

	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		// The result is only logged here and is not passed on.
		Log.w("ARAK", "onPostExecute()");
	}

}
