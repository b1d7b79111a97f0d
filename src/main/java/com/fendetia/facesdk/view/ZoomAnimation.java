/*
 * Animates a zoom toward a target scale. Each run multiplies suppMatrix by a fixed step about the
 * focus and reposts itself through postOnNextFrame until the scale reaches or passes the target.
 */
package com.fendetia.facesdk.view;

class ZoomAnimation implements Runnable {
    private final float focusX;
    private final float focusY;
    private final float targetScale;
    private final float scaleStep;
    final ClipImageView view;
    static final float ZOOM_OUT_FACTOR = 0.93f;
    static final float ZOOM_IN_FACTOR = 1.07f;

    public ZoomAnimation(ClipImageView view, float currentScale, float targetScale, float focusX, float focusY) {
		this.view = view;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        if (currentScale < targetScale)
            this.scaleStep = ZOOM_IN_FACTOR;
        else
            this.scaleStep = ZOOM_OUT_FACTOR;
    }

    @Override
	public void run() {
        view.suppMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
        view.updateMatrix();
        float currentScale = view.getScale();

        // Once the target is reached or passed, one corrective scale lands exactly on it; e.g.
        // step 1.07 from 1.9 gives 2.033, which is then multiplied by 2.0 / 2.033.
        if ((scaleStep > 1.0F && currentScale < targetScale)
                || (scaleStep < 1.0F && targetScale < currentScale)) {
            view.postOnNextFrame(view, this);
        } else {
            float deltaScale = targetScale / currentScale;
            view.suppMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
            view.updateMatrix();
        }
    }
}
