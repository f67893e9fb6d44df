/* Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served by the registry): the type of an animation's source file; the app calls none of its members. */
package com.tencent.qgame.animplayer.file;

public interface IFileContainer {
}
