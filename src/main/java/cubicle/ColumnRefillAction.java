package cubicle;

/** After a queue shelf's shift: the goods behind come forward. */
public final class ColumnRefillAction implements Runnable {
    public final ColumnItem column;

    public ColumnRefillAction(ColumnItem column) {
        this.column = column;
    }

    @Override
    public void run() {
        // refresh brings rows forward only while the front row is empty.
        column.refresh();
    }
}
