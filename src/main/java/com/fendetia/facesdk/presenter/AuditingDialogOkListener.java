/*
 * OK handler for the auditing dialog opened by AttributesFailCallback; it sets result code 121 and
 * finishes the presenter's activity.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.common.AlertDialogUtil.OnClickOKListener;

class AuditingDialogOkListener implements OnClickOKListener {

	final AttributesFailCallback parent ;
	AuditingDialogOkListener( AttributesFailCallback parent ) {
		this.parent = parent ;
	}
	@Override
	public void onClickOK() {
        this.parent.presenter.activity.setResult(121);
        this.parent.presenter.activity.finish();
	}

}
