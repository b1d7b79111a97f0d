package com.fendetia.facesdk.mvpview;

/**
 * The secure e-mail screen as SecureEMailPresenter drives it.
 */
public interface SecureEMailView {
    void showLoading(String text);

    void hideLoading(boolean animate);

    /** The part below the loading view: the state of the address and its field. */
    void setLlSercureVisibility(int visibility);

    /** A verified address is set. */
    void showHasSetView(String email);

    /** Fills the address field. */
    void setSecureEMailText(String email);

    /** No verified address: the field to send the verify mail to. */
    void showNotSetView();

    void sendSecureEmailSuccess(String email);
}
