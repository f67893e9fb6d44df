/*
 * Implements LabelAdapter.OnItemClickListener without adding any members or state of its own.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.regist.adapter.LabelAdapter

class LabelItemClickListener : LabelAdapter.OnItemClickListener
