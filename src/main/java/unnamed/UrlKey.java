/*
 * Glide cache key for a URL given either as a string or as a URL object, together with request
 * Headers. The constructors set only one of stringUrl and url, and getUrlString prefers the
 * string. As a result equals, hashCode, toString and the disk cache key all use that text plus the
 * headers. The byte form, hash, encoded string and parsed URL are filled on first use and then
 * reused.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;

import runtime.Checks;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public class UrlKey implements Key {
    public final Headers headers;
    public final URL url;
    /**
     * Volatile so other threads see the bytes once stored; two threads racing here just compute
     * equal bytes twice.
     */
    public volatile byte[] cachedBytes;
    public String cachedUrlString;
    /**
     * 0 means not yet computed; a key whose real hash is 0 recomputes it on each call.
     */
    public int hashCodeValue;
    public URL parsedUrl;
    public final String stringUrl;

    public UrlKey(String str) {
        this(str, ConfigProvider.instance);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        if (this.cachedBytes == null) {
            this.cachedBytes = getUrlString().getBytes(Key.CHARSET);
        }
        messageDigest.update(this.cachedBytes);
    }

    public final String getUrlString() {
        String str = this.stringUrl;
        if (str != null) {
            return str;
        }
        URL url = this.url;
        Checks.checkNotNull(url, "Argument must not be null");
        return url.toString();
    }

    public final URL toUrl() throws MalformedURLException {
        // Percent-encodes the text but keeps the listed characters, including '%'. An already
        // escaped sequence such as %20 passes through unchanged, while a space becomes %20. If new
        // URL throws, cachedUrlString stays set and only the parse is retried next time.
        if (this.parsedUrl == null) {
            if (TextUtils.isEmpty(this.cachedUrlString)) {
                String str = this.stringUrl;
                if (TextUtils.isEmpty(str)) {
                    URL url = this.url;
                    Checks.checkNotNull(url, "Argument must not be null");
                    str = url.toString();
                }
                this.cachedUrlString = Uri.encode(str, "@#&=*+-_.,:!?()/~'%;$");
            }
            this.parsedUrl = new URL(this.cachedUrlString);
        }
        return this.parsedUrl;
    }

    @Override
    public final String toString() {
        return getUrlString();
    }

    public UrlKey(URL url) {
        this(url, ConfigProvider.instance);
    }

    @Override
    public final boolean equals(Object o) {
        // A key built from a string and one built from a URL are equal when their text and headers
        // match.
        if ((o instanceof UrlKey) && getUrlString().equals(((UrlKey) o).getUrlString())) {
            Headers configProvider = this.headers;
            if (configProvider.equals(((UrlKey) o).headers)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.hashCodeValue == 0) {
            int urlHash = getUrlString().hashCode();
            this.hashCodeValue = urlHash;
            // Hash is headers hash + 31 × text hash; the store of urlHash just before is
            // overwritten at once.
            this.hashCodeValue = this.headers.hashCode() + (urlHash * 31);
        }
        return this.hashCodeValue;
    }

    /**
     * Rejects null or empty text, and the headers must be non-null.
     */
    public UrlKey(String str, Headers configProvider) {
        this.url = null;
        if (TextUtils.isEmpty(str)) {
            Failures.throwIllegalArgumentMessage("Must not be null or empty");
            throw null;
        }
        this.stringUrl = str;
        Checks.checkNotNull(configProvider, "Argument must not be null");
        this.headers = configProvider;
    }

    public UrlKey(URL url, Headers configProvider) {
        Checks.checkNotNull(url, "Argument must not be null");
        this.url = url;
        this.stringUrl = null;
        Checks.checkNotNull(configProvider, "Argument must not be null");
        this.headers = configProvider;
    }
}
