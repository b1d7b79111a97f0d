/*
 * Builds AlertDialogs from string resource ids that the back key can't dismiss. Button taps are
 * forwarded to the caller's OnClickOKListener or OnClickCancelListener through wrapper click
 * listeners.
 */
package com.fendetia.facesdk.common;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogUtil
{

    public AlertDialogUtil()
    {
    }

    /**
     * OK is wired to the positive button and cancel to the negative one, each wrapped so that the
     * caller's listener runs on tap.
     */
    public static void showMessageDialog(Context context, int msgId, int okId, int cancelId, OnClickOKListener okListener, OnClickCancelListener cancelListener)
    {
        (new android.app.AlertDialog.Builder(context)).setMessage(msgId).setCancelable(false).setPositiveButton(okId, new PositiveClickListener(okListener)).setNegativeButton(cancelId, new CancelClickListener(cancelListener)).show();
    }

    /**
     * The single button is placed in the negative slot but still reports to an OnClickOKListener
     * through SingleButtonClickListener.
     */
    public static void showSigleButtonDialog(Context context, int msgId, int okId, OnClickOKListener clickListener)
    {
        (new android.app.AlertDialog.Builder(context)).setMessage(msgId).setCancelable(false).setNegativeButton(okId, new SingleButtonClickListener(clickListener)).show();
    }

    public interface OnClickCancelListener
    {

        void onClickCancel();
    }

    public interface OnClickOKListener
    {

        void onClickOK();
    }
}
