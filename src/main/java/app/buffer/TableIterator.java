package app.buffer;

import support.PathUtils;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import collections.HashTable;

public abstract class TableIterator {

    public Object owner;
    public int index;
    public int lastReturned;
    public int expectedModCount;

    public TableIterator() {
        // Creates the shared instance on first use.
        if (PathUtils.instance == null) {
            PathUtils.instance = new PathUtils(13);
        }
    }

    /**
     * Reads a short at lastReturned + offset in the owner buffer. Offsets at or beyond
     * expectedModCount read as 0.
     */
    public int getShort2(int offset) {
        return offset < this.expectedModCount ? ((ByteBuffer) owner).getShort(this.lastReturned + offset) : 0;
    }

    public void checkForComodification() {
        if (((HashTable) owner).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Skips slots with negative values. Stops on the first slot holding a value, or at length when
     * none remain.
     */
    public void advanceToNextValid() {
        while (true) {
            int k = this.index;
            Object obj = this.owner;
            HashTable table = (HashTable) obj;
            if (k >= table.length || table.slots[k] >= 0) {
                return;
            } else {
                this.index = k + 1;
            }
        }
    }

    public boolean hasNext() {
        return this.index < ((HashTable) owner).length;
    }

    /**
     * Requires a prior next(). Resetting lastReturned to -1 makes a second remove throw. Resyncing
     * expectedModCount stops this iterator's own removal from tripping the comodification check.
     */
    public void remove() {
        HashTable table = (HashTable) owner;
        checkForComodification();
        int i = this.lastReturned;
        if (i == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        table.checkMutable();
        table.removeAt(i);
        this.lastReturned = -1;
        expectedModCount = table.modCount;
    }

    public TableIterator(int ignored) {}
}
