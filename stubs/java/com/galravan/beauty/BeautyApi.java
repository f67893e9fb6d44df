/* Stand-in for the Cosmos beauty SDK (com.galravan, not served by any registry): only the members the app calls. Its licence check stays in force: with no SDK to verify a licence, init reports failure and frames pass through. */
package com.galravan.beauty;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BeautyApi {
    private final Context context;
    private final ExecutorService renderThread = Executors.newSingleThreadExecutor();
    private boolean authorized;

    public BeautyApi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    /** The SDK session the settings are applied to. */
    public Object getSdkApi() {
        return this;
    }

    /** Verifies the licence; no licence can be verified here, so the callback hears false. */
    public void init(String license, Function1<? super Boolean, Unit> callback) {
        authorized = false;
        if (callback != null) {
            callback.invoke(authorized);
        }
    }

    public void runOnRenderThread(Runnable block) {
        renderThread.execute(block);
    }

    public void initRender() {
        if (!authorized) {
            throw new IllegalStateException("Cosmos SDK not authorized");
        }
    }

    /** Returns the texture unchanged: there is no renderer behind this stand-in. */
    public int renderWithOESTexture(int textureId, int width, int height, boolean isFront, int rotation) {
        return textureId;
    }

    public void textureDestroyed() {
    }
}
