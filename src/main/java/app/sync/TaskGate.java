/*
 * One-way gate that runs a task once it is closed. close runs the stored task outside the lock and
 * marks the gate as running while it does. setTask waits for any running close to finish, then
 * stores the task, or runs it at once if the gate is already closed. For example, setTask(a)
 * followed by close() runs a, while close() followed by setTask(b) runs b inside setTask.
 */
package app.sync;

public final class TaskGate
{
    public boolean closed;
    public boolean running;
    public Task task;
    public final void close()
    {
        Task deferredTask;
        synchronized (this)
        {
            // Only the first close does anything; later calls return at once.
            if (closed)
            {
                return;
            }
            closed = true;
            running = true;
            deferredTask = task;
        }
        try
        {
            if (deferredTask != null)
                deferredTask.run();
        }
        finally
        {
            // running is cleared and waiters are woken even if the task throws, so setTask never
            // waits forever.
            synchronized (this)
            {
                running = false;
                notifyAll();
            }
        }
    }

    public final void setTask(Task deferredTask)
    {
        synchronized (this)
        {
            do
            {
                if (!running)
                    break;
                try
                {
                    // Interrupts are swallowed and the wait resumes until running is false.
                    wait();
                }
                catch (InterruptedException _ex) { }
            } while (true);
            // Setting the same task again does nothing, so a task is not run a second time after
            // close.
            if (task == deferredTask)
                return;
            task = deferredTask;
            if (!closed || deferredTask == null)
                return;
        }
        // The task runs outside the lock, so it may call back into the gate.
        deferredTask.run();
    }

    public static interface Task
    {
        public abstract void run();
    }
}
