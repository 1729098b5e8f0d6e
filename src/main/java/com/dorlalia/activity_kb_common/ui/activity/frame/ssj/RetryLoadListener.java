/*
 * Runs after a login refresh and reloads the ImageLoadListener's image only if that listener was
 * the first attempt. It passes reload false, so a later retry does nothing.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import network.HttpRequest;

class RetryLoadListener implements HttpRequest.RetryCallback {
    final ImageLoadListener imageLoadListener;

    @Override
    public void onRetry() {
        //成功后 再次尝试重新加载
        if (this.imageLoadListener.reload) {
            this.imageLoadListener.layout.displayScaledImage(this.imageLoadListener.imageView, this.imageLoadListener.url, this.imageLoadListener.parentWidth, this.imageLoadListener.overlay, false);
        }
    }

    @Override
    public void onRetryFailed(String error) {
    }

    RetryLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }
}
