package app.buffer;

import androidx.emoji2.text.flatbuffer.Utf8;

import java.nio.ByteBuffer;

public abstract class TableIterator {

    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    public TableIterator() {
        // Creates the shared instance on first use.
        Utf8.getDefault();
    }

    /**
     * Reads a short at vtableStart + offset in the buffer. Offsets at or beyond vtableSize
     * read as 0.
     */
    public int vtableOffset(int offset) {
        return offset < this.vtableSize ? ((ByteBuffer) buffer).getShort(this.vtableStart + offset) : 0;
    }

    public TableIterator(int ignored) {}
}
