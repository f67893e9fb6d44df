/* Stand-in for the Cosmos beauty SDK (com.galravan, not served by any registry): only the members the app calls. Its licence check stays in force: with no SDK to verify a licence, init reports failure and frames pass through. */
package com.galravan.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galravan.beauty.BeautyApi;

/** The SDK session with its beauty panel. */
public class BeautyApiUI extends BeautyApi {
    private Fragment panelFragment = new Fragment();

    public BeautyApiUI(Context context) {
        super(context);
    }

    /** The beauty panel page; the stand-in's page is empty, since there is no SDK to adjust. */
    public Fragment getPanelFragment() {
        return panelFragment;
    }

    /** Builds the panel page anew from the current settings. */
    public void rebuildPanelFragment() {
        panelFragment = new Fragment();
    }
}
