/*
 * Runnable that calls one of two static DiamondRewardAnimDialog steps on the dialog given at
 * construction, picked by type: 0 updates the reward text, and any other value, such as 1,
 * finishes the reward animation.
 */
package com.dalsavan.app.ui.view;

public final class DiamondRewardAnimDialogRunnable implements Runnable {
    public DiamondRewardAnimDialogRunnable(DiamondRewardAnimDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DiamondRewardAnimDialog diamondRewardAnimDialog = this.dialog;
        switch (this.type) {
            case 0:
                DiamondRewardAnimDialog.updateRewardText(diamondRewardAnimDialog);
                return;
            default:
                DiamondRewardAnimDialog.finishRewardAnim(diamondRewardAnimDialog);
                return;
        }
    }

    public final DiamondRewardAnimDialog dialog;
    public final int type;
}
