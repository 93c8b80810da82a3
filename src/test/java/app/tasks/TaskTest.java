/*
 * Checks Task and TaskCompletionSource. Listeners added before or after completion each run
 * exactly once on threads named tasks-io, and a second completion is refused. A failed task's
 * getResult throws WrappedException around the stored exception. Calls are recorded with their
 * thread name and sorted, so the checks do not depend on which listener ran first.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import app.thread.NamedThreadFactory;

public class TaskTest {
    // The name BackgroundExecutor gives its NamedThreadFactory.
    private static final String THREAD = "@tasks-io";

    @Test
    public void successRunsCompletionAndSuccessListenersOnceOnNamedThreads() throws Exception {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // The lambda runs between the two rounds of listeners, and the first completion must
        // report true.
        List<String> calls = runListeners(source, () -> assertTrue(source.setResult("done")));
        // Two rounds of completion and success listeners give four calls. Sorted text puts
        // complete before success, and no failure listener may appear.
        assertEquals(Arrays.asList("complete:true" + THREAD, "complete:true" + THREAD,
                "success:done" + THREAD, "success:done" + THREAD), calls);
    }

    @Test
    public void failureRunsCompletionAndFailureListenersOnceOnNamedThreads() throws Exception {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Exception boom = new Exception("boom");
        List<String> calls = runListeners(source, () -> assertTrue(source.setException(boom)));
        // complete:false sorts before failure:, so the two completion calls come first.
        assertEquals(Arrays.asList("complete:false" + THREAD, "complete:false" + THREAD,
                "failure:" + boom + THREAD, "failure:" + boom + THREAD), calls);
        WrappedException wrapped = assertThrows(WrappedException.class, source.task::getResult);
        assertSame(boom, wrapped.getCause());
    }

    @Test
    public void tasksCompleteOnlyOnce() {
        Task<String> task = new Task<>();
        // Reading a result before completion is an error, not a null.
        assertThrows(IllegalStateException.class, task::getResult);
        task.setResult("first");
        // Task itself throws on a second completion, while TaskCompletionSource below answers
        // false and keeps the first value.
        assertThrows(IllegalStateException.class, () -> task.setResult("second"));
        assertThrows(IllegalStateException.class, () -> task.setException(new Exception()));
        assertEquals("first", task.getResult());

        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        assertThrows(IllegalStateException.class, source.task::getResult);
        assertTrue(source.setResult("first"));
        assertFalse(source.setResult("second"));
        assertFalse(source.setException(new Exception()));
        assertEquals("first", source.task.getResult());

        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        Exception boom = new Exception("boom");
        assertTrue(failed.setException(boom));
        assertFalse(failed.setException(new Exception()));
        assertFalse(failed.setResult("late"));
        // The refused setResult after failure does not replace the exception, so the wrapper still
        // carries the first one.
        assertSame(boom, assertThrows(WrappedException.class, failed.task::getResult).getCause());
    }

    @Test
    public void namedThreadFactoryNamesThreadAndSetsPriority() throws Exception {
        AtomicInteger priority = new AtomicInteger();
        Thread thread = new NamedThreadFactory("worker")
                .newThread(() -> priority.set(Thread.currentThread().getPriority()));
        assertEquals("worker", thread.getName());
        thread.start();
        thread.join(5000);
        // If the thread had not finished within five seconds of join, the value would still be 0
        // and this would fail.
        assertEquals(2, priority.get());
    }

    /**
     * Adds one listener of each kind, completes the task, adds another of each kind, and returns
     * the sorted calls once four have arrived and any extra ones have had time to follow.
     */
    private static List<String> runListeners(TaskCompletionSource<String> source, Runnable complete)
            throws InterruptedException {
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        // Each round should give one completion call and one success or failure call, so two
        // rounds make four. A missing call makes await time out.
        CountDownLatch latch = new CountDownLatch(4);
        addListeners(source.task, calls, latch);
        complete.run();
        addListeners(source.task, calls, latch);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // The pause lets any duplicate or wrong-kind calls arrive, so the tests' equality checks
        // can see them.
        Thread.sleep(200);
        // Copying under the list's own lock keeps a late call from changing it mid-copy.
        synchronized(calls) {
            List<String> sorted = new ArrayList<>(calls);
            Collections.sort(sorted);
            return sorted;
        }
    }

    private static void addListeners(Task<String> task, List<String> calls, CountDownLatch latch) {
        task.addOnCompleteListener(t -> record(calls, latch, "complete:" + t.isSuccessful()));
        task.addOnSuccessListener(result -> record(calls, latch, "success:" + result));
        task.addOnFailureListener(e -> record(calls, latch, "failure:" + e));
    }

    private static void record(List<String> calls, CountDownLatch latch, String call) {
        calls.add(call + "@" + Thread.currentThread().getName());
        latch.countDown();
    }
}
