package app.collections

import animation.Easings
import animation.EndState
import animation.ValueEntry
import collection.ObjectTable
import collection.TableDefaults
import collection.TableSizing
import elements.Element

/**
 * What elements holds depends on kind: a LongArray for addUnique and removeAt, an ObjectTable for
 * insert, and an EndState for toString when kind is 2.
 */
class LongSet {
    val kind: Int
    var size: Int = 0
    var elements: Any? = null

    constructor(elements: Any?, size: Int, kind: Int) {
        this.kind = kind
        this.elements = elements
        this.size = size
    }

    constructor(size: Int, elements: Array<Element?>) {
        kind = 4
        this.size = size
        this.elements = elements
    }

    /**
     * Only kind 3 allocates storage, an ObjectTable with size 300; every other kind starts with
     * null elements and size 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 3) return
        size = 300
        val initialValue = TableDefaults.initialValue
        elements = ObjectTable(6)
    }

    /**
     * A duplicate is ignored after a linear scan. When the array is full it at least doubles, so
     * size 4 in a length-4 array grows to length 8.
     */
    fun addUnique(value: Long) {
        for (i in 0 until size) {
            if ((elements as LongArray)[i] == value) return
        }
        val idx = size
        if (idx >= (elements as LongArray).size) {
            elements = (elements as LongArray).copyOf(maxOf(idx + 1, (elements as LongArray).size * 2))
        }
        (elements as LongArray)[idx] = value
        if (idx >= size) size++
    }

    override fun toString(): String {
        return if (kind == 2) {
            // A size of 1 reads as BoundReached, 2 as Finished, and anything else as "null".
            val reason = if (size != 1) if (size != 2) "null" else "Finished" else "BoundReached"
            "AnimationResult(endReason=" + reason + ", endState=" + (elements as EndState?) + ')'
        } else {
            super.toString()
        }
    }

    /**
     * A key already present gets a fresh ValueEntry in its slot, and the new entry is always
     * returned.
     */
    fun insert(element: Int, value: Float?): ValueEntry {
        val entry = ValueEntry(value, Easings.defaultEasing)
        val table = elements as ObjectTable
        val hash1 = Integer.hashCode(element) * -862048943
        val hash = hash1 xor (hash1 shl 16)
        // The high bits pick the starting slot, and the low 7 bits become the tag stored in that
        // slot's metadata byte.
        val probeHash = hash ushr 7
        val tagBits = hash and 0x7f
        // Capacity serves as the index mask, so it must have all its low bits set, for example 15.
        val mask = table.capacity
        var probeIndex = probeHash and mask
        var probeOffset = 0

        while (true) {
            val metadata = table.metadata
            val wordIndex = probeIndex shr 3
            val bitOffset = (probeIndex and 7) shl 3
            val low = metadata[wordIndex] ushr bitOffset
            // This reads the 8 metadata bytes from probeIndex onward, spanning two words when
            // unaligned: probeIndex 13 takes 3 bytes from word 1 and 5 from word 2. At offset 0
            // the sign mask drops the second word.
            val group = ((-bitOffset.toLong() shr 63) and (metadata[wordIndex + 1] shl (64 - bitOffset))) or low
            val tag = tagBits.toLong()
            val matches = group xor (tag * 72340172838076673L)
            // XOR zeroes the bytes equal to the tag, and the subtract-and-mask step sets the high
            // bit of each such byte. False hits can occur, so every hit is checked against keys.
            var candidates = (matches - 72340172838076673L) and matches.inv() and -9187201950435737472L

            while (true) {
                var slot: Int
                if (candidates != 0L) {
                    slot = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeIndex) and mask
                    if (table.keys[slot] != element) {
                        candidates = candidates and (candidates - 1L)
                        continue
                    }
                } else {
                    // No key in this group; keep probing unless the group holds an empty slot
                    if ((group and (group.inv() shl 6) and -9187201950435737472L) == 0L) {
                        probeOffset += 8
                        // The step grows by 8 each round, so offsets from the start run 8, 24, 48.
                        probeIndex = (probeIndex + probeOffset) and mask
                        break
                    }
                    var freeSlot = table.findInsertSlot(probeHash)
                    // A resize happens only when no 128 byte is left and the found slot is not a
                    // 254 byte. Slots move on resize, so the search repeats.
                    if (table.availableSlots == 0 && ((table.metadata[freeSlot shr 3] shr ((freeSlot and 7) shl 3)) and 0xffL) != 254L) {
                        val capacity = table.capacity
                        if (capacity > 8 && java.lang.Long.compareUnsigned(table.size * 32L, capacity * 25L) <= 0) {
                            table.resize(TableSizing.nextCapacity(table.capacity))
                        } else {
                            table.resize(TableSizing.nextCapacity(table.capacity))
                        }
                        freeSlot = table.findInsertSlot(probeHash)
                    }
                    table.size++
                    val remaining = table.availableSlots
                    val tableMetadata = table.metadata
                    val index = freeSlot shr 3
                    val word = tableMetadata[index]
                    val shift = (freeSlot and 7) shl 3
                    // Only filling a 128 byte uses up an available slot; reusing a 254 byte does
                    // not.
                    table.availableSlots = remaining - (if (((word shr shift) and 0xffL) != 128L) 0 else 1)
                    tableMetadata[index] = ((255L shl shift).inv() and word) or (tag shl shift)
                    val capacity = table.capacity
                    // Mirror the tag into the cloned bytes at the end of the metadata
                    val cloneIndex = ((freeSlot - 7) and capacity) + (capacity and 7)
                    val cloneWord = cloneIndex shr 3
                    val cloneShift = (cloneIndex and 7) shl 3
                    tableMetadata[cloneWord] = (tableMetadata[cloneWord] and (255L shl cloneShift).inv()) or (tag shl cloneShift)
                    slot = freeSlot
                }
                table.keys[slot] = element
                table.values[slot] = entry
                return entry
            }
        }
    }

    /**
     * An index at or past size does nothing. Later items shift left and keep their order.
     */
    fun removeAt(i: Int) {
        if (i >= size) return
        for (idx in i until size - 1) {
            (elements as LongArray)[idx] = (elements as LongArray)[idx + 1]
        }
        size--
    }
}
