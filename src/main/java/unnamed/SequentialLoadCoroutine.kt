/*
 * Calls the loader for each Primary or Secondary step in array order and passes the step's
 * position; Etc steps are skipped.
 */
package unnamed

suspend fun loadSequentially(
    sequence: Array<LoadStep>,
    loader: SequenceLoader,
    listener: LoadListener
) {
    sequence.forEachIndexed { index, step ->
        when (step) {
            LoadStep.Etc -> {}
            LoadStep.Primary -> loader.loadPrimary(listener, index)
            LoadStep.Secondary -> loader.loadSecondary(listener, index)
        }
    }
}
