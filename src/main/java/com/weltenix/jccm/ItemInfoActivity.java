package com.weltenix.jccm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenix.jccm.util.SharedData;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the item that ItemsListFragment passes in its extras. The picture is loaded in the
 * background; the placeholder stays until it arrives, and when it fails.
 */
public class ItemInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_info);
		getPassedValues();
	}

	private void getPassedValues() {
		Intent intent = getIntent();
		((TextView) findViewById(R.id.item_title_textview)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.item_desc_textview)).setText(intent.getStringExtra("desc"));
		((TextView) findViewById(R.id.item_content_textview)).setText(intent.getStringExtra("content"));
		// The URL is SharedData.ITEM_IMAGE_URL followed by the image extra, such as "item.png". A
		// name that the server lacks only leaves the placeholder.
		new LoadImageTask().execute(SharedData.ITEM_IMAGE_URL + intent.getStringExtra("image"));
	}

	// loads the picture in the background and shows it when completed
	private class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			Log.w("ItemInfoActivity.LoadImageTask", "load image in background");
			Bitmap image = null;
			try {
				// Any failure, from a bad URL to a refused connection, is caught below, and the
				// task then returns null.
				InputStream in = new URL(params[0]).openStream();
				// decodeStream gives null rather than throwing when the bytes are not a picture.
				image = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return image;
		}

		@Override
		protected void onPostExecute(Bitmap image) {
			// Null means the download or the decoding failed, and the placeholder is left as it
			// is.
			if (image != null) {
				((ImageView) findViewById(R.id.item_image_imageview)).setImageBitmap(image);
			}
		}
	}
}
