/*
 * Map-like storage over two parallel arrays, holding size entries. hashes must stay sorted
 * ascending, and array holds the key of entry i at 2i and its value at 2i+1. indexOf and
 * indexOfNull binary-search the hash and then scan neighbouring equal hashes for the key, with a
 * null key filed under hash 0. equals, hashCode and toString read entries through the same layout.
 */
package app.util

class HashArrayMap {
    lateinit var hashes: IntArray
    lateinit var array: Array<Any?>
    var size: Int = 0

    override fun equals(other: Any?): Boolean {
    // Identity is equal at once; other maps compare entry by entry, and anything else is unequal.
    return if (this !== other) {
      try {
        when {
            other is HashArrayMap -> {
        // The sizes must match, so it is enough to check that each of this map's entries is found
        // in the other.
        if (other.size != this.size) return false

        var i = 0
        while (i < this.size) {
          val key = this.array[i shl 1]
          val value = this.array[(i shl 1) + 1]
          val otherIndex = if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)
          val otherValue = if (otherIndex >= 0) other.array[(otherIndex shl 1) + 1] else null
          if (value == null) {
            // a null value only matches when the other map really holds the key
            if (otherValue != null || (if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)) < 0) return false
          } else if (value != otherValue) return false
          ++i
        }
        true
      }

            other is Map<*, *> -> {
        // Lookups go through get and containsKey, so the other map's own key equality applies.
        val otherMap = other as Map<Any?, Any?>
        if (this.size != otherMap.size) return false

        var i = 0
        while (i < this.size) {
          val key = this.array[i shl 1]
          val value = this.array[(i shl 1) + 1]
          val otherValue = otherMap.get(key)
          if (value == null) {
            if (otherValue != null || !otherMap.containsKey(key)) return false
          } else if (value != otherValue) return false
          ++i
        }
        true
      }

            else -> false
        }
      } catch (ignored: NullPointerException) {
        // A map that throws on a null key or a foreign key type is treated as unequal.
        false
      } catch (ignored: ClassCastException) {
        false
      }
    } else true
  }

  override fun hashCode(): Int {
    val hashes = this.hashes
    val array = this.array
    var result = 0
    var i = 0

    // v walks the value slots 1, 3, 5, ..., moving in step with i over the entries.
    var v = 1
    while (i < this.size) {
      val value = array[v]
      // Each entry adds its stored hash xor its value's hash, with null counting as 0, and
      // addition makes the sum independent of entry order.
      result += (hashes[i] xor (value?.hashCode() ?: 0))
      ++i
      v += 2
    }

    return result
  }


    override fun toString(): String {
        return if (size <= 0) {
            "{}"
        } else {
            val buffer = StringBuilder(this.size * 28)
            buffer.append('{')
            val count = this.size

            for (i in 0 until count) {
                if (i > 0) buffer.append(", ")
                val key = this.array[i shl 1]
                // A map that contains itself prints (this Map) instead of recursing forever.
                if (key !== this) buffer.append(key) else buffer.append("(this Map)")
                buffer.append('=')
                val value = this.array[(i shl 1) + 1]
                if (value !== this) buffer.append(value) else buffer.append("(this Map)")
            }

            buffer.append('}')
            buffer.toString()
        }
    }

    /**
     * Returns the entry index for the key, or a negative value whose inverse is the insertion
     * point. An empty map gives -1, the inverse of 0.
     */
    fun indexOf(hash: Int, key: Any?): Int {
        return when (val size = this.size) {
            0 -> -1
            else -> {
                // binary search over the sorted hashes; a miss gives the inverted insertion point
                val hashes = this.hashes
                var low = 0
                var high = size - 1
                var index = 0
                while (true) {
                    if (low > high) {
                        // Example: searching hashes 3, 7, 9 for 8 ends with low 2, so the result
                        // is -3, the inverse of 2.
                        index = low.inv()
                        break
                    }
                    index = (low + high) ushr 1
                    val midHash = hashes[index]
                    if (midHash < hash) {
                        low = index + 1
                    } else if (midHash > hash) {
                        high = index - 1
                    } else {
                        break
                    }
                }
                when {
                    index < 0 -> index
                    key == this.array[index shl 1] -> index
                    else -> {
                        // The search can land anywhere in a run of equal hashes, so it scans right
                        // and then left for the key.
                        var end = index + 1

                        while (end < size && this.hashes[end] == hash) {
                            if (key == this.array[end shl 1]) {
                                return end
                            }

                            ++end
                        }

                        var i = index - 1

                        while (i >= 0 && this.hashes[i] == hash) {
                            if (key == this.array[i shl 1]) {
                                return i
                            }

                            --i
                        }

                        // When the key is not found, end is just past the equal-hash run, so a new
                        // entry with this hash would go there.
                        end.inv()
                    }
                }
            }
        }
    }

    /**
     * Same search as indexOf, using hash 0 and a null key, and returning the index or the inverted
     * insertion point.
     */
    fun indexOfNull(): Int {
        return when (val size = this.size) {
            0 -> -1
            else -> {
                // binary search for the hash 0 under which null keys are stored
                val hashes = this.hashes
                var low = 0
                var high = size - 1
                var index = 0
                while (true) {
                    if (low > high) {
                        index = low.inv()
                        break
                    }
                    index = (low + high) ushr 1
                    val midHash = hashes[index]
                    if (midHash < 0) {
                        low = index + 1
                    } else if (midHash > 0) {
                        high = index - 1
                    } else {
                        break
                    }
                }
                when {
                    index < 0 -> index
                    this.array[index shl 1] == null -> index
                    else -> {
                        var i = index + 1

                        while (i < size && this.hashes[i] == 0) {
                            if (this.array[i shl 1] == null) {
                                return i
                            }

                            ++i
                        }

                        var before = index - 1

                        while (before >= 0 && this.hashes[before] == 0) {
                            if (this.array[before shl 1] == null) {
                                return before
                            }

                            --before
                        }

                        // When no null key is found, i is past the run of zero hashes, so the
                        // insertion point falls after it.
                        i.inv()
                    }
                }
            }
        }
    }
}
