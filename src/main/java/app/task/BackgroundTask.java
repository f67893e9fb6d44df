/*
 * A Runnable base whose constructor chooses how run behaves. The named form runs doWork under a
 * temporary thread name and then onFinished. The no-argument form runs doWorkSafely and reports
 * the outcome through a d_2 payload. The static cancelWorkWithDependents walks a chain of ids
 * through the work database, then cancels the starting id in the processor and in every scheduler.
 */
package app.task;

import androidx.work.Operation;
import androidx.work.impl.I_2;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import com.airbnb.lottie.network.d_2;

import work.Logger;
import work.OperationFailure;
import work.WorkState;

import java.util.LinkedList;
import java.util.List;

public abstract class BackgroundTask implements Runnable {
    // 0: runs doWork under a temporary thread name; 1: runs doWorkSafely and reports to a future.
    public final int mode;
    /**
     * Holds the thread name in mode 0 and the d_2 completion object in mode 1; run casts it
     * according to mode.
     */
    public final Object payload;

    public BackgroundTask(String threadName) {
        this.mode = 0;
        this.payload = threadName;
    }

    public BackgroundTask() {
        this.mode = 1;
        this.payload = new d_2(29);
    }

    public static void cancelWorkWithDependents(WorkManagerImpl workManager, String workSpecId) {
        WorkDatabase workDatabase = workManager.c;
        WorkSpecDao workSpecDao = workDatabase.t();
        DependencyDao workSpecIdAndPrerequisiteIdDao = workDatabase.o();

        LinkedList<String> idsToProcess = new LinkedList<>();
        idsToProcess.add(workSpecId);
        // Breadth-first walk: every id returned by i is queued, and the loop handles queued ids in
        // turn until none remain.
        while (!idsToProcess.isEmpty()) {
            String id = idsToProcess.remove();
            WorkState state = workSpecDao.s(id);
            // Work that has already SUCCEEDED or FAILED is left as is. Any other state, including
            // null, leads to v being called for that id.
            if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                workSpecDao.v(id);
            }
            idsToProcess.addAll(workSpecIdAndPrerequisiteIdDao.i(id));
        }

        // Stop the running work in the processor, then tell every scheduler to cancel it.
        Processor processor = workManager.f;
        I_2 status;
        synchronized (processor.k) {
            Logger.get().debug(Processor.l, "Processor cancelling " + workSpecId);
            processor.i.add(workSpecId);
            status = processor.b(workSpecId);
        }
        // Runs outside the lock, using the status captured inside it. Only the starting workSpecId
        // reaches the processor and the schedulers, not the ids found by the walk.
        Processor.d(workSpecId, status, 1);
        for (Scheduler scheduler : (List<Scheduler>) workManager.e) {
            scheduler.e(workSpecId);
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final String previousName = Thread.currentThread().getName();
                Thread.currentThread().setName((String) payload);
                try {
                    doWork();
                } catch (InterruptedException exception) {
                    // Restore the interrupted status
                    Thread.currentThread().interrupt();
                } finally {
                    // Runs after success, interruption or an unchecked exception, so the thread
                    // name is restored and onFinished is called. An unchecked exception still
                    // propagates afterwards.
                    Thread.currentThread().setName(previousName);
                    onFinished();
                }
                break;
            }
            default: {
                d_2 future = (d_2) payload;
                try {
                    doWorkSafely();
                    future.E(Operation.O);
                } catch (Throwable t) {
                    future.E(new OperationFailure(t));
                }
                break;
            }
        }
    }

    public abstract void doWorkSafely();

    public abstract void doWork() throws InterruptedException;

    public abstract void onFinished();
}
