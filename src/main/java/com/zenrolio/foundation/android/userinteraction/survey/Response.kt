package com.zenrolio.foundation.android.userinteraction.survey

import com.zenrolio.foundation.android.userinteraction.TextValue

/** One answer to choose: [key] is what is stored, [text] what is shown. */
class Response(val key: String, val text: TextValue)
