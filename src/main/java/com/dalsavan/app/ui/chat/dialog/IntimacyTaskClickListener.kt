/*
 * An IntimacyExplainTaskAdapter.OnItemClickListener holding an IntimacyExplainDialog2, with no
 * body.
 */
package com.dalsavan.app.ui.chat.dialog

import com.dalsavan.app.ui.chat.adapter.IntimacyExplainTaskAdapter

class IntimacyTaskClickListener(val owner: IntimacyExplainDialog2) : IntimacyExplainTaskAdapter.OnItemClickListener
