/*
 * Forwards a finished task to a continuation. An exception is wrapped by x3.c_2.l and passed to
 * e(), a task whose d flag is set gives i(null), and otherwise the task's result goes to e(). The
 * task must be an o_2.
 */
package util.concurrent;

import app.call.ui.c_2;
import app.call.ui.g_2;
import app.call.ui.o_2;

public final class TaskResultListener implements c_2 {

    public final ie.f_2 delegate;

    @Override
    public final void a(g_2 task) {
        Exception exc = task.d();
        if (exc == null) {
            if (((o_2) task).d) {
                delegate.i(null);
            } else {
                delegate.e(task.e());
            }
        } else {
            delegate.e(x3.c_2.l(exc));
        }
    }

    public TaskResultListener(ie.g_2 continuation) {
        delegate = continuation;
    }
}
