/*
 * The user's profile home screen. onCreate reads the cached "info" JSON for name, age, birthday
 * and gender, shows the name, and loads the avatar through AsyncBitmapLoader keyed by the cached
 * phone. Each button handler first calls b_2.a with an event name and the channel value from
 * appInfo, then opens another screen or a dialog. The edit path sends the profile fields and
 * handles result code 208, which updates them and reloads the avatar from a local JPEG. A banner
 * is added when a time check and a cache flag allow it, and then "showactive" is set to "n".
 */
package com.fendetia.superiddemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.superiddemo.widget.ActiveBannerView;
import com.umeng.a.b_2;
import com.umeng.update.c_2;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 個人頁首頁
 */
public class Aty_UserCenter extends Activity {
    Context context;
    private ImageView avatarView;
    private TextView nameView;

    /**
     * Profile values are kept as strings. age comes from optInt, so a missing age becomes "0".
     */
    private String name, age, birthday, gender;

    /**
     * Assigned only at the end of onCreate, after the profile block. Every button handler reads
     * the channel value from it.
     */
    private HashMap<String, String> appInfo;


    /**
     * Uses request code 106, but onActivityResult switches on the result code, so only a 208
     * result from the editor changes anything.
     */
    private void openEditInfo() {
        Intent intent = new Intent(Aty_UserCenter.this,
                Aty_EditUserinfo.class);
        intent.putExtra("name", name);
        intent.putExtra("age", age);
        intent.putExtra("birthday", birthday);
        intent.putExtra("gender", gender);
        Aty_UserCenter.this.startActivityForResult(intent,
                106);
    }

    public void btn_about(View v) {
        b_2.a(this, "clickabout", appInfo.get("UMENG_CHANNEL"));
        Aty_UserCenter.this.startActivity(new Intent(this,
                Aty_AboutSuperID.class));
    }

    public void btn_applist(View v) {
        b_2.a(this, "clickauthlist", appInfo.get("UMENG_CHANNEL"));
        Aty_UserCenter.this.startActivity(new Intent(this,
                Aty_UserAppList.class));
    }

    public void btn_centeravatar(View v) {
        b_2.a(this, "clickavatar", appInfo.get("UMENG_CHANNEL"));
        openEditInfo();
    }

    public void btn_editinfo(View v) {
        b_2.a(this, "clickeditinfo", appInfo.get("UMENG_CHANNEL"));
        openEditInfo();
    }

    /**
     * setCancelable(false) blocks dismissing the dialog with back or an outside touch, so the user
     * must pick one of its two buttons.
     */
    public void btn_logout(View v) {
        b_2.a(this, "clicklogout", appInfo.get("UMENG_CHANNEL"));
        AlertDialog.Builder ensureLogoutdlg = new AlertDialog.Builder(
                Aty_UserCenter.this).setMessage("是否退出当前账号")
                .setCancelable(false)
                .setPositiveButton("确定", new LogoutConfirmListener(Aty_UserCenter.this));
        ensureLogoutdlg.setNegativeButton("返回", new DialogCancelListener(Aty_UserCenter.this));
        ensureLogoutdlg.show();
    }

    public void btn_mood(View v) {
        b_2.a(this, "clickmood", appInfo.get("UMENG_CHANNEL"));
        Intent intent = new Intent(Aty_UserCenter.this,
                Aty_WelcomeMood.class);
        intent.putExtra("retry", "0");
        Aty_UserCenter.this.startActivity(intent);
    }

    public void btn_sciencefacedata(View v) {
        b_2.a(this, "clickfacefeature", appInfo.get("UMENG_CHANNEL"));
        Intent intent = new Intent(Aty_UserCenter.this,
                Aty_WelcomeFaceFeature.class);
        intent.putExtra("retry", "0");
        Aty_UserCenter.this.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 208 returns name, birthday and gender. age is not returned, so it keeps the value
        // read in onCreate.
        switch (resultCode) {
            case 208:// 个人信息更改
                name = data.getExtras().getString("name");
                nameView.setText(SuperIDUtils.judgeChina(name, 20));
                birthday = data.getExtras().getString("birthday");
                gender = data.getExtras().getString("gender");

                // The path is TEMP_PATH/<cached phone>.JPEG. Only a file that already exists
                // replaces the shown avatar, rounded by getRoundedCornerBitmap with 480.
                File avatar = new File(SDKConfig.TEMP_PATH + "/" + Cache.getCached(context, "phone")
                        + ".JPEG");
                if (avatar != null) {
                    if (avatar.exists()) {
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(SDKConfig.TEMP_PATH + "/" + Cache.getCached(context, "phone")
                                        + ".JPEG");
                        avatarView.setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(bitmap,
                                480.0F));
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_usercenter);
        context = this;
        avatarView = (ImageView) findViewById(R.id.img_usercenter_avatar);
        nameView = (TextView) findViewById(R.id.tv_usercenter_name);
        RelativeLayout body = (RelativeLayout) findViewById(R.id.rl_usercenter);
        c_2.a(this);
        c_2.a(false);

        // If this is not valid JSON, or lacks "name", getString throws and the rest of the block
        // is skipped. If only "avatar" is missing, the name has already been shown and cached
        // before the throw.
        String userInfo = Cache.getCached(context, "info");
        System.out.println(userInfo);
        try {

            JSONObject info = new JSONObject(userInfo);
            name = info.getString("name");
            age = String.valueOf(info.optInt("age"));
            birthday = info.optString("birthday");
            gender = info.optString("gender");
            nameView.setText(SuperIDUtils.judgeChina(name, 10));
            // The cache gets the display form shortened by judgeChina with 10, not the raw name.
            Cache.saveCached(context, "name",
                    SuperIDUtils.judgeChina(info.getString("name"), 10));
            AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
            asyncBitmapLoader.loadBitmap(Aty_UserCenter.this,
                    Cache.getCached(context, "phone"), avatarView,
                    info.getString("avatar"),
                    new UserCenterAvatarCallback(Aty_UserCenter.this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appInfo = SuperIDUtils.getappinfo(Aty_UserCenter.this, "UMENG_CHANNEL");
        // Compares the current Unix seconds against a fixed cutoff. The banner also needs either a
        // "from" extra on the intent or a "showactive" value other than "n". Since "n" is saved
        // below, a later create without "from" skips the banner.
        if (System.currentTimeMillis() / 1000 < 1440086400
                && (getIntent().getStringExtra("from") != null || !Cache.getCached(
                context, "showactive").equals("n"))) {
            ActiveBannerView activeBannerView = new ActiveBannerView(context);
            body.addView(activeBannerView);
            // The banner is given the whole raw info JSON string, not only the name.
            activeBannerView.setTitle(userInfo);
            b_2.a(this, "showactive", appInfo.get("UMENG_CHANNEL"));
            activeBannerView.setOnClickListener(new EmptyClickListener(Aty_UserCenter.this));
            Cache.saveCached(this, "showactive", "n");
        }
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
