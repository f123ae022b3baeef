/*
 * Walks a ByteSource one byte at a time, reading byteAt at an advancing position until it reaches
 * the size captured at construction.
 */
package app.crypto;

import java.util.NoSuchElementException;

public final class ByteIterator extends AbstractByteIterator {
    public final ByteSource source;
    public int position = 0;
    public final int size;

    public ByteIterator(ByteSource source) {
        super(0);
        this.source = source;
        // Size is read once here, so hasNext does not see later changes to the source's size.
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final byte nextByte() {
        if (position >= size) throw new NoSuchElementException();
        return source.byteAt(position++);
    }
}
