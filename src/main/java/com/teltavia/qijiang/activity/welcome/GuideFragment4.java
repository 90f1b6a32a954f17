/*
 * Shows the last guide page and, when its tvInNew view is tapped, opens the main bottom-menu
 * screen and closes the guide activity.
 */
package com.teltavia.qijiang.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;

public class GuideFragment4 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.guide_fragment_4, container, false);
		view.findViewById(R.id.tvInNew).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),MainActicityBottomMenu.class));
				// Finishing the host activity keeps the guide off the back stack, so pressing back
				// from the main screen won't return here.
				getActivity().finish();
			}
		});
		return view;
	}
	
	
}
