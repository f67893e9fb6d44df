/*
 * Click handler shared by media tiles and message rows, where id decides how msg and context are
 * cast and which adapter callback runs.
 */
package com.dalsavan.app.ui.work

import android.view.View
import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.entity.work.GroupMessage

class GroupMessageClickListener : View.OnClickListener {

    val id: Int
    private val msg: Any?
    private val context: Any?

    constructor(id: Int, msg: Any?, context: Any?) {
        this.id = id
        this.msg = msg
        this.context = context
    }

    /**
     * Always builds the delete variant, with id 1, the media as msg and the adapter as context.
     */
    constructor(mediaAdapter: GroupMessageActivity.MediaAdapter, media: GroupMedia) {
        id = 1
        msg = media
        context = mediaAdapter
    }

    override fun onClick(v: View?) {
        when (id) {
            // -999 marks the add tile
            0 -> (context as GroupMessageActivity.MediaAdapter).also { ga ->
                if ((msg as GroupMedia).id == -999)
                    ga.onItemClickListener?.invoke()
            }
            1 -> (context as GroupMessageActivity.MediaAdapter).also { ga ->
                ga.onItemDeleteListener?.invoke((msg as GroupMedia))
            }
            else -> (msg as GroupMessageActivity.MessageAdapter2).also { mvh ->
                mvh.onItemClickListener?.invoke((context as GroupMessage))
            }
        }

    }

}
