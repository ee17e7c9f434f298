/*
 * Launches MainActivity at startup and then finishes itself, so pressing back from the main screen
 * does not return here.
 */
package com.jalretec.Module.Login;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.jalretec.MainActivity;

public class StartAct extends RxAppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.startActivity (MainActivity.class);
		finish ();
	}
}
