/*
 * Function object reporting whether a Room database is currently inside a transaction.
 */
package unnamed

import androidx.room.RoomDatabase as TransactionHost

internal object InTransactionReference : (TransactionHost) -> Boolean {
    override fun invoke(qu: TransactionHost): Boolean = qu.inTransaction()
}
