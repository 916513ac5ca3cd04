/*
 * Immutable grid coordinate. The constructor takes its arguments in row, column, layer order.
 */
package app.level;

public final class Position
{
    public final int column;
    public final int layer;
    public final int row;

    public Position(int row, int column, int layer)
    {
        this.row = row;
        this.column = column;
        this.layer = layer;
    }
}
