/*
 * Reacts to each argument change by launching a coroutine in the owner's scope, with the new
 * arguments and the owner passed along.
 */
package unnamed;

public final class ArgumentsListener extends ArgumentsObserver {

    public final CoroutineOwner coroutineOwner;

    public ArgumentsListener(CoroutineOwner coroutineOwner) {
        this.coroutineOwner = coroutineOwner;
    }

    @Override
    public final void onArgumentsChanged(String[] arguments) {
        CoroutineOwner owner = this.coroutineOwner;
        Coroutines.launch(owner.scope, null, new IndexedSuspendLambda(arguments, owner, null, 6), 3);
    }

}
