/*
 * Shows a contact screen with a title and a text loaded in the background, plus a map marking one
 * fixed position. onCreate blanks the two text views, makes the icon button close the screen and
 * requests the map asynchronously, so onMapReady runs later on its own. Every onResume starts a
 * new LoadContactTask. Its result is written into the same two text views by updateContactInfo on
 * the UI thread.
 */
package com.weltenix.jccm;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltenix.jccm.model.Contact;
import com.weltenix.jccm.util.DataHandler;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ContactActivity extends Activity implements OnMapReadyCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		
		// Empties both text views so nothing stale shows before the background load fills them in.
		getPassedValues();	
		createButtonsAction();
		//fill map
		MapFragment mapFragment = (MapFragment) getFragmentManager()
				.findFragmentById(R.id.map_fragment);
		// Passing this makes the activity the callback, so the camera and marker setup wait until
		// onMapReady is called.
		mapFragment.getMapAsync(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	
		//refresh the data in the background
		new LoadContactTask().execute();	
	}

		@Override
	    public void onMapReady(GoogleMap map) {
	    	// jccm GPS : 31.963785, 35.867490
	          LatLng jccmPos = new LatLng(31.963785, 35.867490);
	          map.setMyLocationEnabled(true);
	          // Jumps the camera without animation to zoom level 14, centred on the same point the
	          // marker uses.
	          map.moveCamera(CameraUpdateFactory.newLatLngZoom(jccmPos, 14));

	          map.addMarker(new MarkerOptions()
	          	.title("JCCM")
	          	.snippet("The Jordanian Center For Chinese Medicine")
	              .position(jccmPos));
	    }

		private void getPassedValues(){
			TextView titleTextView = (TextView) findViewById(R.id.contact_title_textview);
			TextView textTextView = (TextView) findViewById(R.id.contact_text_textview);
			titleTextView.setText("");
			textTextView.setText("");	
			
		}
		
		private void createButtonsAction(){
			ImageButton mainIconImageButton = (ImageButton) findViewById(R.id.contact_mainicon_imagebutton);
			mainIconImageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {    
					// Finishing returns to whichever activity started this one; both IntroActivity
					// and MainActivity start it.
					ContactActivity.this.finish();
				}
			});			 	
		}
		
		private void updateContactInfo(Contact c){	
			TextView titleTextView = (TextView) findViewById(R.id.contact_title_textview);
			TextView textTextView = (TextView) findViewById(R.id.contact_text_textview);
			
			// If the load failed, c is null and this line throws; onPostExecute catches that, so
			// the fields stay blank from getPassedValues.
			titleTextView.setText(c.getTitle());
			textTextView.setText(c.getContent());
			
		}
		// loads the contact in the background and shows it when completed
		private class LoadContactTask extends AsyncTask<Void, Void, Contact> {

			@Override
			protected void onProgressUpdate(Void... progress) {
			}

			@Override
			protected Contact doInBackground(Void... params) {
				Log.w("ContactActivity.LoadContactTask","load contact in backgroud");
				Contact cs = null; 
				try {
					// Any exception from the fetch is dropped here, and null is returned to
					// onPostExecute.
					cs = DataHandler.getContact();
				} catch (Exception e) {
				}		
				return cs;
			}

			@Override
			protected void onPreExecute() {
				// does not run in separate thread (UI thread)				
				super.onPreExecute();
				Log.w("ContactActivity.LoadContactTask","onPreExecute()");
				
			}

			@Override
			protected void onPostExecute(Contact cs) {
				// onPostExecute runs in UI thread
				// cs contains the results from doInBackground()
				Log.w("ContactActivity.LoadContactTask","onPostExecute()");
				try{
					updateContactInfo(cs);										
				}
				catch(Exception ex){
					ex.printStackTrace();
				}

			}
		}
}
