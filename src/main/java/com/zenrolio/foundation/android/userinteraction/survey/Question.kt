package com.zenrolio.foundation.android.userinteraction.survey

import com.zenrolio.foundation.android.userinteraction.TextValue

/** A survey question. */
sealed class Question {
    /** A question that takes any number of the [responses]. */
    class MultiResponse(val title: TextValue, val responses: List<Response>) : Question()
}
