package s9

/** Where on screen an ad is shown (lost name, written from IAdConfiguration; no member is called). */
class AdLocation
