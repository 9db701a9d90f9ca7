// Stand-in for Google Maps' GoogleMap, which no registry here serves and which renders a map:
// it writes, as text in the map fragment's area, each thing that the map is told.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

	private final TextView mapView;

	GoogleMap(TextView mapView) {
		this.mapView = mapView;
	}

	public void setMyLocationEnabled(boolean enabled) {
		mapView.append("My location: " + (enabled ? "on" : "off") + "\n");
	}

	public void moveCamera(CameraUpdate update) {
		mapView.append("Camera: " + update.target + " zoom " + update.zoom + "\n");
	}

	/**
	 * This returns nothing, unlike Google Maps, where addMarker returns the added Marker.
	 */
	public void addMarker(MarkerOptions options) {
		mapView.append("Marker: " + options.getTitle() + ", " + options.getSnippet() + ", at "
				+ options.getPosition() + "\n");
	}
}
