package app.buffer;

import androidx.emoji2.text.flatbuffer.Utf8;

import java.nio.ByteBuffer;

public abstract class TableIterator {

    public Object owner;
    public int index;
    public int lastReturned;
    public int expectedModCount;

    public TableIterator() {
        // Creates the shared instance on first use.
        Utf8.getDefault();
    }

    /**
     * Reads a short at lastReturned + offset in the owner buffer. Offsets at or beyond
     * expectedModCount read as 0.
     */
    public int getShort2(int offset) {
        return offset < this.expectedModCount ? ((ByteBuffer) owner).getShort(this.lastReturned + offset) : 0;
    }

    public TableIterator(int ignored) {}
}
