/*
 * Fragment that inflates the appointment layout and returns it as its view; it passes false so
 * that the fragment system, not the inflater, attaches the view to the container.
 */
package com.veltaren.meinschatztwo_2_0;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TerminView extends Fragment {
	View rootView;
	LinearLayout terminContainer;
	ArrayList<Termin> termins;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.terminview, container, false);
		return rootView;
	}

}
