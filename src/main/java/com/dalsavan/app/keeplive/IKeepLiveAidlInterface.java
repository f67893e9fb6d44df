/*
 * Empty marker interface that extends Android's IInterface and declares no methods of its own.
 */
package com.dalsavan.app.keeplive;

import android.os.IInterface;

public interface IKeepLiveAidlInterface extends IInterface {
}
