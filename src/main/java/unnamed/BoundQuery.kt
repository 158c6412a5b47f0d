package unnamed

/**
 * Lost; written from CallbackDispatcher's branch 3: a query with its arguments. [Arguments] holds
 * the SQL and, by 1-based parameter index, each argument's type code (1 long, 2 double, 3 text,
 * 4 blob, 5 null) and its value in the array of that type.
 */
class BoundQuery {
    class Arguments(
        val sql: String,
        val types: IntArray,
        val longs: LongArray,
        val doubles: DoubleArray,
        val strings: Array<String>,
        val blobs: Array<ByteArray>,
    )
}
