package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.aty.Aty_BaseActivity;

/**
 * The authorise screen RequestTokenSuccessCallback opens for result 101 with the new user's name,
 * avatar, phone and infos. Only the class so far: its view, confirm and cancel come with the
 * sign-up path.
 */
public class Aty_Auth extends Aty_BaseActivity {
}
