package com.weltenix.jccm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.weltenix.jccm.util.SharedData;

/**
 * Language setting: English or Arabic sets SharedData.currentLang and closes the screen, so the
 * screen below shows the new language when it resumes.
 */
public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		createButtonAction(R.id.setting_en_button, "en");
		createButtonAction(R.id.setting_ar_button, "ar");
	}

	private void createButtonAction(int buttonId, final String lang) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The choice is kept only in this static field, and nothing is written to storage
				// here. The tests reset it to "en" before each one.
				SharedData.currentLang = lang;
				finish();
			}
		});
	}
}
