/*
 * Singleton attribution source that immediately hands every listener the same prebuilt result: an
 * organic user, an undetermined status and a null third field.
 */
package unnamed;

public final class OrganicAttributionSource implements AttributionProvider {
    public static final OrganicAttributionSource INSTANCE = new OrganicAttributionSource();
    public static final Request defaultAttribution = new Request(UserType.ORGANIC, AttributionStatus.UNDETERMINED, null);

    @Override
    public final void requestAttribution(ResponseListener responseListener) {
        responseListener.deliverResponse(defaultAttribution);
    }
}
