package unnamed

internal class CommandTokenizer(
    private val source: SqlDatabase,
) : SqlConnection {
    override fun close() {
        source.close()
    }

    override fun prepare(command: String): SqlStatement {
        val trimmed = command.trim().uppercase()
        // Stopping two characters early keeps trimmed[index + 1] in range. A command under three
        // characters never enters the loop, leaves startIndex at -1 and becomes OtherStatement.
        val end = trimmed.length - 2
        var startIndex = -1

        // Skips leading whitespace and SQL comments to find where the statement keyword begins
        if (end >= 0) {
            var index = 0
            loop@ while (index < end) {
                val char = trimmed[index]
                if (char > ' ') {
                    when (char) {
                        '-' -> {
                            if (trimmed[index + 1] != '-') {
                                startIndex = index
                                break@loop
                            }
                            // A line comment jumps to its newline, and the index++ below steps
                            // past it. Example: "-- NOTE\nSELECT 1" jumps to 7, steps to 8 and
                            // starts at S, giving RowStatement. With no newline, startIndex stays
                            // -1.
                            index = trimmed.indexOf('\n', startIndex = index + 2)
                            if (index < 0) {
                                break@loop
                            }
                        }

                        '/' -> {
                            if (trimmed[index + 1] == '*') {
                                var commentStart = index + 1
                                // Searches past the opening star for a star followed by a slash.
                                // An unclosed comment ends the scan with no start found.
                                do {
                                    commentStart = trimmed.indexOf('*', startIndex = commentStart + 1)
                                    if (commentStart < 0) {
                                        break@loop
                                    }
                                } while (commentStart + 1 < end && trimmed[commentStart + 1] != '/')
                                // continue skips index++ because index already points just past
                                // the closing slash.
                                index = commentStart + 2
                                continue@loop
                            }
                            startIndex = index
                            break@loop
                        }

                        else -> {
                            startIndex = index
                            break@loop
                        }
                    }
                }
                index++
            }
        }

        val firstThreeCharsIfValid = startIndex.takeIf { it in 0..trimmed.length }
            ?.let { start ->
                val end2 = (start + 3).coerceAtMost(trimmed.length)
                trimmed.substring(start, end2)
            }
        return if (firstThreeCharsIfValid == null) {
            SqlStatement.OtherStatement(source, command)
        } else {
            when (firstThreeCharsIfValid) {
                "SEL", "PRA", "WIT" -> SqlStatement.RowStatement(source, command)
                else -> SqlStatement.OtherStatement(source, command)
            }
        }
    }
}
