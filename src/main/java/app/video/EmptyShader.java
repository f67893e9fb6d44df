/*
 * Implements GSYVideoGLView.ShaderInterface and declares no members of its own.
 */
package app.video;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

public final class EmptyShader implements GSYVideoGLView.ShaderInterface {
}
