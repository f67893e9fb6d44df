/*
 * Loads the broadcast strip for GiftDialog. On success, the square list is handed to the
 * BroadcastView held in binding.blockedGroups, together with a colour resource and a
 * SquareOpenAction that opens the square screen. Failures are ignored.
 */
package com.dalsavan.app.ui.chat.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavan.app.entity.BroadcastEntity;
import com.dalsavan.app.entity.BroadcastInfo;
import com.dalsavan.app.net.BaseObserver;
import com.dalsavan.app.ui.view.BroadcastView;
import com.dalsavan.common.http.BaseResponse;
import com.dalsavan.social.R;

import java.util.List;

class GiftBroadcastObserver extends BaseObserver<BroadcastEntity> {

    final GiftDialog owner;

    public GiftBroadcastObserver(GiftDialog giftDialog) {
        owner = giftDialog;
    }

    @Override // com.dalsavan.app.net.BaseObserver
    public void onReqFailure(int i, @Nullable String str) {
    }

    @Override // com.dalsavan.app.net.BaseObserver
    public void onReqSuccess(@NonNull BaseResponse<BroadcastEntity> baseResponse) {
        BroadcastEntity data = baseResponse.getData();
        // Any missing level of the payload (data, list or square) skips the update, leaving the
        // view as it was.
        if (data == null || data.getList() == null || data.getList().getSquare() == null) {
            return;
        }
        List<BroadcastInfo> square = data.getList().getSquare();
        ((BroadcastView) owner.binding.blockedGroups).showBroadcast(R.color.color_6, square, new SquareOpenAction(this));
    }
}
