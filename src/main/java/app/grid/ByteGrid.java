/*
 * Holds a rectangular grid of bytes stored row by row and can print it as text. The sized
 * constructor builds the array form, and every cell accessor casts cells to byte[][], so they need
 * that form; the no-argument constructor's Object[16] form supports only the default toString.
 */
package app.grid;

/**
 * Dense 2-D byte grid.
 */
public final class ByteGrid
{
    public ByteGrid(int w, int h) {
        kind = KIND_ARRAY;
        cells = new byte[h][w];
        this.w = w;
        this.h = h;
    }

    public ByteGrid() {
        kind = KIND_OBJECTS;
        cells = new Object[16];
    }

    private static final int KIND_ARRAY = 0;
    private static final int KIND_OBJECTS = 1;

    public final int kind;

    public Object[] cells;    // byte[h][w] for KIND_ARRAY, otherwise an Object[16]
    public int w;
    public int h;

    public final byte getCell(final int x, final int y)
    {
        // Rows come first, so y selects the row and x the column within it.
        return ((byte[][]) cells)[y][x];
    }

    /**
     * The int is narrowed to its low 8 bits, so 257 is stored as 1.
     */
    public final void setCell(final int x, final int y, final int value)
    {
        ((byte[][]) cells)[y][x] = (byte) value;
    }

    public final void setBit(final int x, final int y, boolean value)
    {
        ((byte[][]) cells)[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public final String toString()
    {
        switch (kind)
        {
        case KIND_ARRAY: {

                final int w = this.w;
                final int h = this.h;
                final StringBuilder o = new StringBuilder(w * 2 * h + 2);
                for (int y = 0; y < h; y++) {
                    final byte[] l = ((byte[][]) this.cells)[y];
                    for (int x = 0; x < w; x++) {
                        final byte p = l[x];
                        // Each cell takes two characters, and any value other than 0 or 1 prints
                        // as blank.
                        o.append(p == 0 ? " 0" : p == 1 ? " 1" : "  ");
                    }
                    o.append('\n');
                }
                return o.toString();
            }
        default: return super.toString();
        }
    }
}
