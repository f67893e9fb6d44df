/*
 * Logs creation and destruction of the PreprocessorQuaveVel surface under the CallActivity tag, with
 * no other effect.
 */
package app.call.callbacks

import android.util.Log
import com.dalsavan.app.call.face.PreprocessorQuaveVel

class SurfaceLogListener : PreprocessorQuaveVel.SurfaceViewListener {
    override fun onSurfaceCreated() {
        Log.d("CallActivity", "QuaveVel surface created")
    }

    override fun onSurfaceDestroyed() {
        Log.d("CallActivity", "QuaveVel surface destroyed")
    }
}
