package com.fendetia.facesdk.aty;

import android.content.DialogInterface;

/** Back on the expired-token dialog ends the screen with 106, as the SDK's other back buttons. */
class NetErrorBackListener implements DialogInterface.OnClickListener {
	final Aty_FaceEmotion outer;

	NetErrorBackListener(Aty_FaceEmotion outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.setResult(106);
		outer.finish();
	}
}
