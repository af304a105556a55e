/*
 * Wraps any object as a Glide cache Key, delegating equality and hashing to that object and
 * deriving the disk-cache digest from its toString() bytes in Key.CHARSET.
 */
package cache.keys;

import com.bumptech.glide.load.Key;

import ge.AdsUtils;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        AdsUtils.checkNotNull(object);
        this.object = object;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            // A non-ObjectKey argument, including null, gives false, because instanceof fails.
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override // c4.CacheKey
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only toString() feeds the digest, so objects with the same string form share a disk key
        // even if equals says they differ.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }
}
