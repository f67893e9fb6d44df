/*
 * Opens the profile review screen for a signed-in host whose face status is set on the server
 * beforehand. It waits for the face state label to fill, then checks both state labels and the
 * upload button against that status.
 */
package com.dalsavan.app.ui.work;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile review shows the host's states as the server holds them, and offers to send what was refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfileReviewActivityTest extends SignedInTest {

    @Test
    public void showsARefusedFaceVideoWithItsUploadButton() throws Exception {
        // Status 3 must read as refused: both the face label and the overall state label show the
        // rejected string.
        account.faceStatus = 3;
        ProfileReviewActivity review = Robolectric.buildActivity(ProfileReviewActivity.class).setup().get();
        TextView face = review.findViewById(R.id.tv_face_review_state);
        // The label stays empty until the screen has read the host's states.
        LoginActivityTest.runUntil(() -> face.getText().length() > 0);

        String rejected = review.getString(R.string.rejected);
        assertEquals(rejected, face.getText().toString());
        assertEquals(rejected, ((TextView) review.findViewById(R.id.stv_review_state)).getText().toString());
        // The take-video button is shown for the refused face video.
        assertEquals(View.VISIBLE, review.findViewById(R.id.iv_take_video).getVisibility());
    }
}
