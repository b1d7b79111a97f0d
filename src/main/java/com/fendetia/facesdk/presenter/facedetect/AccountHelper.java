package com.fendetia.facesdk.presenter.facedetect;

/**
 * The account requests of the face screen, each sent with the captured face.
 */
interface AccountHelper {
    void fastSignUp(String phone);

    void login(String phone);

    void oneKeySignup(String phone, String name);

    void reBindAccount();

    void signUp(String phone, String code);

    void thawAccount(String phone);
}
