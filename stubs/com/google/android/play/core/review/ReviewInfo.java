package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stand-in for the store's review info (the store's library can't be had here): the intent of the
 * review dialog, and whether the flow is a no-op.
 */
public final class ReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean noOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }

    public final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public final boolean isNoOp() {
        return this.noOp;
    }
}
