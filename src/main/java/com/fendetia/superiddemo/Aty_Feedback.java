/*
 * Sends the text typed in the feedback box together with the cached phone number, then closes
 * after a short loading overlay. btn_save builds the contact map and attaches it to the user info
 * object. It then passes the text and a FeedbackListener to conversation and shows the overlay.
 * FeedbackFinishRunnable is posted 500ms later.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;

import java.util.HashMap;
import java.util.Map;

public class Aty_Feedback extends Activity {
	
	com.umeng.fb.a.a_2 conversation;
	
	private com.umeng.fb.a_2 agent;
	
	private EditText contentEdit;
	
	private ViewSwitcher viewSwitcher;
	
	private ProgressBar progressBar;
	
	public void btn_back(View v) {
		finish();
	}
	
	public void btn_save(View v) {

		String feedback = contentEdit.getText().toString();
		// Only an empty box is refused; whitespace-only text is sent, because nothing is trimmed.
		if(feedback.isEmpty()){
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
		}else{
			SuperIDUtils.showKeyBoard(false, contentEdit, this);
			// 友盟反馈
			agent = new com.umeng.fb.a_2(this);
			
			com.umeng.fb.a.k userinfo = agent.c();
			// A null user info object or contact map is replaced with a new empty one, so the
			// phone entry can be added either way.
			if(userinfo == null){
				userinfo = new com.umeng.fb.a.k();
			}
			Map<String, String> contact = userinfo.b();
			if(contact == null){
				contact = new HashMap<String, String>();
			}
			
			// The cached phone is stored under the "plain" key, replacing any earlier value there.
			contact.put("plain", Cache.getCached(this, "phone"));
			
			userinfo.a(contact);
			agent.a(userinfo);
			
			conversation = agent.b();
			
			conversation.a(feedback);
			conversation.a(new FeedbackListener(this));
			// The overlay is shown right away, while the close waits for the posted runnable.
			progressBar.setVisibility(View.VISIBLE);
			viewSwitcher.setVisibility(View.VISIBLE);
			viewSwitcher.setBackgroundColor(Aty_Feedback.this.getResources().getColor(R.color.SuperID_loading_bkg));
			viewSwitcher.showNext();
			new Handler().postDelayed(new FeedbackFinishRunnable(this), 500);
		}
			
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		contentEdit = (EditText) findViewById(R.id.ed_feedback);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		progressBar = (ProgressBar) findViewById(R.id.progress);

	}
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.b_2.b(this);
	}

	
}
