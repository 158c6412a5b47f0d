package unnamed;

public final class ConsumerAdapter implements ValueConsumer {

    public final BillingResultReceiver owner;

    public ConsumerAdapter(BillingResultReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        // Any value that is not a BillingResponse throws ClassCastException here.
        this.owner.handleResult((BillingResponse) t);
    }
}
