package com.dalsavan.app.ui.chat.dialog;

import android.content.Intent;

import com.dalsavan.app.entity.BroadcastInfo;
import com.dalsavan.app.ui.play.SquareActivity;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument Kotlin function passed to BroadcastView. When invoked, it casts the second argument
 * to BroadcastInfo and starts SquareActivity from the GiftDialog that owns the observer, then
 * returns null.
 */
public final class SquareOpenAction implements Function2 {

    public final GiftBroadcastObserver host;

    public SquareOpenAction(GiftBroadcastObserver giftBroadcastObserver) {
        this.host = giftBroadcastObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BroadcastInfo info = (BroadcastInfo) obj2;
        GiftBroadcastObserver giftBroadcastObserver = host;
        giftBroadcastObserver.owner.startActivity(new Intent(giftBroadcastObserver.owner.getContext(), SquareActivity.class));
        return null;
    }
}
