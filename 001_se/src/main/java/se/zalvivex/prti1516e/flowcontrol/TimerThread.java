/*
 * Runs a worker thread that takes tasks from a shared TaskQueue in order, waits until the head
 * task's time is reached and then runs it. The queue's monitor guards both the queue and the alive
 * flag: the thread waits on it and re-checks after every wake-up. While the queue is empty and
 * alive is false, the loop returns. On any exit it marks itself dead and calls queue.onTerminated
 * under that lock.
 */
package se.zalvivex.prti1516e.flowcontrol;

import se.zalvivex.prti1516e.time.Clocks;
import se.zalvivex.prti1516e.time.NanoTimer;

class TimerThread  extends Thread
{
    boolean alive = true;
    private TaskQueue queue;
    public String status;
    private final NanoTimer clock;

    TimerThread(TaskQueue queue) {
        this.queue = queue;
        clock = Clocks.nanoTimer();
    }

    public void run() {
        int priority = Thread.NORM_PRIORITY;
        try {
            priority = Thread.currentThread().getPriority();
            runTasks();
        } catch (Throwable th) {
            System.out.println("MikroTimer thread terminated unexpectedly.");
            th.printStackTrace();
        } finally {
            // Puts back the priority read at startup, in case a task run on this thread changed
            // it.
            Thread.currentThread().setPriority(priority);

            synchronized(queue) {
                if (alive) {
                    alive = false;
                    status = "Killed";
                }
                queue.onTerminated();
            }
        }
    }

    /**
     * The main loop
     */
    private void runTasks() {

        for (;;) {
            try {
                boolean taskReady;
                Task task;
                synchronized(queue) {
                    while (queue.isEmpty() && alive)
                        queue.wait();

                    // Reached with an empty queue only when alive is false, so the thread stops.
                    if (queue.isEmpty()) {
                        return;
                    }

                    task = queue.peek();

                    long taskTime;
                    long currentTime;
                    synchronized(task.lock) {
                        // State 3: the task is dropped without running
                        if (task.state == 3) {
                            queue.removeHead();
                            continue;
                        }
                        currentTime = nowMillis();

                        taskTime = task.time;
                        taskReady = taskTime  <= currentTime;
                        if (taskReady) {
                            // Zero means the task runs once. A negative delay reschedules from
                            // now: delay -50 at 1000 gives 1050. A positive delay reschedules from
                            // the planned time: taskTime 980 with delay 50 gives 1030.
                            long delay = task.delay();
                            if (delay ==  0) {
                                queue.removeHead();
                                task.state = 2;
                            } else {
                                queue.reschedule(delay < 0 ? currentTime - delay : taskTime + delay);
                            }
                        }
                    }
                    if (!taskReady) {
                        // The wait is always positive here. A notification or timeout ends it, and
                        // the loop then re-reads the head.
                        queue.wait(taskTime - currentTime);
                    }
                } // synchronized

                if (taskReady) {
                    // Runs outside the queue lock, so other threads can use the queue while the
                    // task runs.
                    task.run();
                }
            } catch (InterruptedException e) { }
        }
    }

    private long nowMillis() {
        // Truncates to whole milliseconds: 2,500,000 ns gives 2.
        return clock.nanos() / 1000000;
    }

}
