// Stand-in for Google Maps' MapFragment, which no registry here serves and which renders a map:
// its view is a plain coloured area, in which the GoogleMap stand-in writes what it is told.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

	private TextView mapView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mapView = new TextView(getActivity());
		mapView.setBackgroundColor(0xFFC8E6C9);
		mapView.setTextColor(0xFF000000);
		return mapView;
	}

	/** Calls back on the main thread, after what is already queued there. */
	public void getMapAsync(final OnMapReadyCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onMapReady(new GoogleMap(mapView));
			}
		});
	}
}
