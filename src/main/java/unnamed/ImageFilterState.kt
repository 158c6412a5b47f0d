package unnamed

/**
 * The filter state of one image (lost name, written from ImageFilterStates, which only keys it by
 * the image's uri string; no member is called on it).
 */
class ImageFilterState
