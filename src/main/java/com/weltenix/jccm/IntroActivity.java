/*
 * Shows a start screen with three image buttons, each with a text label, that open MainActivity,
 * ContactActivity and SettingActivity. The buttons are wired once in onCreate. The labels are
 * chosen again on every onResume from SharedData.currentLang, so a language change made on another
 * screen shows when the user returns here.
 */
package com.weltenix.jccm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltenix.jccm.util.SharedData;

public class IntroActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_intro);	
		createButtonsAction();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume rather than only in onCreate, so the labels follow the current value
		// of the shared language field.
		updateButtonsLabels();
	}
	private void updateButtonsLabels(){
		int menuLabelResourceId=0;
		int settingLabelResourceId=0;
		int contactLabelResourceID=0;
		
		// Each label takes the Arabic string resource when the test against "ar" holds and the
		// English one otherwise; any other value, for example "en", gives menu_en_lbl.
		menuLabelResourceId =  (SharedData.currentLang == "ar") ? R.string.menu_ar_lbl:R.string.menu_en_lbl;
		settingLabelResourceId = (SharedData.currentLang == "ar") ? R.string.setting_ar_lbl:R.string.setting_en_lbl;
		contactLabelResourceID = (SharedData.currentLang == "ar") ? R.string.contact_ar_lbl:R.string.contact_en_lbl;
		
		String menuLabel = getResources().getString(menuLabelResourceId);
		String settingLabel = getResources().getString(settingLabelResourceId);
		String contactLabel = getResources().getString(contactLabelResourceID);		

		TextView menuTextView = (TextView) findViewById(R.id.intro_menu_textview);
		TextView settingTextView = (TextView) findViewById(R.id.intro_setting_textview);
		TextView contactTextView = (TextView) findViewById(R.id.intro_contact_textview);
		
		menuTextView.setText(menuLabel);
		settingTextView.setText(settingLabel);
		contactTextView.setText(contactLabel);
	}
	
	private void createButtonsAction(){
		ImageButton menuImageButton = (ImageButton) findViewById(R.id.intro_menu_button);
		ImageButton settingImageButton = (ImageButton) findViewById(R.id.intro_setting_button);
		ImageButton contactImageButton = (ImageButton) findViewById(R.id.intro_contact_button);
		
		// Clearing first and then setting leaves exactly one click handler on the button.
		menuImageButton.setOnClickListener(null);
		menuImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    
	    		// Each click starts a new MainActivity, and this screen stays on the back stack
	    		// beneath it.
	    		Intent i = new Intent(IntroActivity.this,MainActivity.class);
				startActivity(i);
			}
		});
		
		//*********************************************
		//contact_button
		//*********************************************
		contactImageButton.setOnClickListener(null);
		contactImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    
				Intent i = new Intent(IntroActivity.this,ContactActivity.class);
				startActivity(i);	
			}
		});  
		//*********************************************
		//setting_button
		//*********************************************
	    settingImageButton.setOnClickListener(null);
		settingImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    
	    		Intent i = new Intent(IntroActivity.this,SettingActivity.class);
				startActivity(i);
			}
		});		
	}
	
}
