/*
 * Serves as a Glide cache key identified by one int alone: equal values give equal keys and
 * hashes, and the disk key digests that int in a 32-byte buffer.
 */
package app.common

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

class IntegerKey(val value: Int) : Key {
    override fun equals(other: Any?): Boolean {
        if (other is IntegerKey) {
            return this.value == other.value
        }

        return false
    }

    override fun hashCode(): Int {
        return value
    }

    override fun updateDiskCacheKey(md: MessageDigest) {
        md.update(ByteBuffer.allocate(32).putInt(value).array())
    }
}
