package proto;

/** The campaigns read from the cache. */
public final class CachedCampaigns {
}
