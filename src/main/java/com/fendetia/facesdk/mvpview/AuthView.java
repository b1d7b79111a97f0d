package com.fendetia.facesdk.mvpview;

/**
 * The authorise screen as AuthPresenter drives it.
 */
public interface AuthView {
    void showLoading(String text);

    void hideLoading(boolean animate);
}
