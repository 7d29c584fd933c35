/*
 * Holds one DataBlock per row and expands them into a scaled byte matrix. index starts at -1, so
 * current() throws until the caller has advanced it to a valid row.
 */
package app.codec;

import java.lang.reflect.Array;

import app.blocks.DataBlock;

public final class BlockBuffer
{
    public final DataBlock[] blocks;
    public final int cols;
    public final int rows;
    public int index;

    public BlockBuffer(final int rows, final int cols)
    {
        blocks = new DataBlock[rows];
        for (int i = 0, end = blocks.length; i < end; i ++) {
            // Each block holds 17*(4+cols)+1 cells, while the cols field keeps only 17*cols.
            blocks[i] = new DataBlock(17 * (4 + cols) + 1);
        }
        this.cols = 17 * cols;
        this.rows = rows;
        index = -1;
    }

    public final DataBlock current()
    {
        return blocks[index];
    }

    public final byte[][] expand(final int width, final int height)
    {
        // The row length is taken from each block's data length times width, not from cols, so the
        // allocated inner arrays are replaced.
        final byte[][] data = (byte[][]) Array.newInstance(byte.class, rows * height, cols * width);
        // rows are written bottom-up, each cell repeated width times
        for (int row = 0, end = rows * height; row < end; row ++) {
            // With height 2, source rows 0 and 1 both read block 0 and fill the last two output
            // rows.
            final int destRow = end - row - 1;
            final DataBlock block = blocks[row / height];
            final int length = ((byte[]) block.data).length * width;
            final byte[] dataRow = new byte[length];
            for (int col = 0; col < length; col ++) {
                dataRow[col] = ((byte[]) block.data)[col / width];
            }
            data[destRow] = dataRow;
        }
        return data;
    }
}
