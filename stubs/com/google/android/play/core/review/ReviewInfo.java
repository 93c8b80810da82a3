package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stand-in for the store's review info (the store's library can't be had here): a() the intent of
 * the review dialog, b() whether the flow is a no-op.
 */
public final class ReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean noOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }

    public final PendingIntent a() {
        return this.pendingIntent;
    }

    public final boolean b() {
        return this.noOp;
    }
}
