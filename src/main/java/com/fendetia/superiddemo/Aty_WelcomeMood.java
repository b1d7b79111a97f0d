/*
 * Entry screen of the mood flow, built step for step like the face-feature screen. A button, or a
 * retry extra of "1", calls SuperID.getFaceFeatures. Result code 112 sends "facedata" on to
 * Aty_AppGetMood and finishes this screen, 113 shows a retry toast and finishes it, and other
 * codes keep it open. Each outcome is passed to b_2.a with the appInfo channel value.
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.umeng.a.b_2;

import java.util.HashMap;

public class Aty_WelcomeMood extends Activity {
    private HashMap<String, String> appInfo;

    public void btn_back(View v) {
        Aty_WelcomeMood.this.finish();
    }

    public void btn_start(View v) {
        SuperID.getFaceFeatures(Aty_WelcomeMood.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on the result code only; the request code is ignored.
        switch (resultCode) {
            case 112:
                b_2.a(Aty_WelcomeMood.this,
                        "moodsuccess", appInfo.get("UMENG_CHANNEL"));
                Intent intent = new Intent(Aty_WelcomeMood.this,
                        Aty_AppGetMood.class);
                intent.putExtra("facedata",
                        data.getStringExtra("facedata"));
                Aty_WelcomeMood.this.startActivity(intent);
                Aty_WelcomeMood.this.finish();
                break;
            case 113:
                b_2.a(Aty_WelcomeMood.this,
                        "moodfail", appInfo.get("UMENG_CHANNEL"));
                Toast.makeText(Aty_WelcomeMood.this,
                        "刷脸失败，再试试吧", Toast.LENGTH_SHORT).show();
                Aty_WelcomeMood.this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_welcomemood);
        // getExtras() must not be null here. Aty_UserCenter always sets retry to "0", so capture
        // then waits for btn_start.
        if (getIntent().getExtras().getString("retry", "0").equals("1")) {
            SuperID.getFaceFeatures(Aty_WelcomeMood.this);
        }
        // Read only inside onActivityResult, which runs after onCreate has finished assigning it.
        appInfo = SuperIDUtils.getappinfo(this,
                "UMENG_CHANNEL");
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
