package com.dalsavan.start;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * What a device does and Robolectric does not: ViewAnimator runs its own code. Robolectric's shadow of it takes the
 * next child modulo the child count, so a ViewFlipper that flips with no children (the broadcast strip when there are
 * no broadcasts) divides by zero, where a device shows an empty strip. Registered in robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class FrameworkViewAnimator extends ShadowViewGroup {
}
