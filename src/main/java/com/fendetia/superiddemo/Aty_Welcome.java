/*
 * Launch screen. It initialises the SuperID face SDK with debug mode on and ShareSDK, then passes
 * the result of ChannelManager.getChannel to a_2.a and calls b_2.a and b_2.c. Finally it fades the
 * layout in from 0.3 to full alpha over 1500 ms with WelcomeAnimationListener attached.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.fendetia.facesdk.SuperID;
import com.fendetia.superiddemo.time.ChannelManager;
import com.umeng.a.a_2;
import com.umeng.a.b_2;

/**
 * 启动页
 */
public class Aty_Welcome extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.aty_welcome, null);
        setContentView(view);
        SuperID.initFaceSDK(this);
        SuperID.setDebugMode(true);
        ShareSDK.initSDK(this);

        b_2.a(true);
        a_2.a(ChannelManager.getChannel(this, "test"));

        b_2.c(Aty_Welcome.this);
        if ("https://api.service.example/v1/".equals("https://api.service.example/test/")) {
            Toast.makeText(Aty_Welcome.this,
                    "当前为测试版本", Toast.LENGTH_LONG).show();
        }

        // The listener is attached after startAnimation. Both calls happen inside onCreate on the
        // main thread, before the animation draws its first frame.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(1500);
        view.startAnimation(aa);
        aa.setAnimationListener(new WelcomeAnimationListener(Aty_Welcome.this));
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.b(this);
    }
}
