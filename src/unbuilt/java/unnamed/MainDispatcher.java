package unnamed;

public abstract class MainDispatcher extends TaskDispatcher2 {

    @Override
    public TaskDispatcher2 limitedParallelism(int parallelism) {
        // The argument is only checked; every accepted value returns this same dispatcher.
        Analytics.checkParallelism(parallelism);
        return this;
    }

    @Override
    public java.lang.String toString() {
        String result;
        DispatcherSource defaultDispatcher = DispatcherProvider.instance;
        MainLooperDispatcher main = MainDispatcherHolder.mainDispatcher;
        // Identity comparison against the shared main dispatcher instance, not equals.
        if (this == main)
            result = "Dispatchers.Main";
        else {
            MainLooperDispatcher immediate;
            // the main dispatcher may not support an immediate variant
            try {
                immediate = main.immediate;
            } catch(UnsupportedOperationException e) {
                immediate = null;
            }
            if (this == immediate)
                result = "Dispatchers.Main.immediate";
            else
                result = null;
        }
        if (result != null) {
            return result;
        } else {
            // Any other instance gets its simple class name, '@' and a hex address.
            return getClass().getSimpleName() + '@' + Coroutines.getHexAddress(this);
        }
    }

}
