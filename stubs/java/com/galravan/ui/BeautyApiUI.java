/* Stand-in for the Cosmos beauty SDK (com.galravan, not served by any registry): only the members the app calls. Its licence check stays in force: with no SDK to verify a licence, init reports failure and frames pass through. */
package com.galravan.ui;

import android.content.Context;

import com.galravan.beauty.BeautyApi;

/** The SDK session with its beauty panel. */
public class BeautyApiUI extends BeautyApi {
    public BeautyApiUI(Context context) {
        super(context);
    }

    /** Builds the panel page anew from the current settings; the stand-in has no panel to build. */
    public void rebuildPanelFragment() {
    }
}
