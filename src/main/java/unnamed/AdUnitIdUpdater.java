/*
 * Runnable that copies the ad unit ids of the registry's primary and secondary ad configs into the
 * static AdUnitIds fields.
 */
package unnamed;

public final class AdUnitIdUpdater implements Runnable {
    public final GalleryAdRegistry registry;

    public AdUnitIdUpdater(GalleryAdRegistry galleryAdRegistry) {
        this.registry = galleryAdRegistry;
    }

    @Override
    public final void run() {
        GalleryAdRegistry.Companion companion = GalleryAdRegistry.INSTANCE;
        AdUnitConfig first = (AdUnitConfig) this.registry.primaryAd.getValue();
        // If a config is currently absent, its slot is set to null rather than left at the old id.
        AdUnitIds.primary = first != null ? first.getAdUnitId() : null;
        AdUnitConfig second = (AdUnitConfig) this.registry.secondaryAd.getValue();
        AdUnitIds.secondary = second != null ? second.getAdUnitId() : null;
    }
}
