/*
 * Declares DynamicPostAdapter, whose only member is the nested interface OnItemClickListener,
 * which has no members.
 */
package com.dalsavan.app.ui.adapter

class DynamicPostAdapter {

    interface OnItemClickListener
}
