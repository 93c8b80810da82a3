/*
 * Shows which threads run task listeners. Two sources get the same three listeners; one is
 * completed with a result and the other with an exception. Each listener prints its thread name
 * and counts down a shared latch, and main waits for the four expected calls before exiting.
 */
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.tasks.TaskCompletionSource;

/**
 * Completes one task with a result and another with an exception; each listener prints what it gets.
 */
public class TaskExample {
    public static void main(String[] args) throws InterruptedException {
        // Each task runs its completion listener and one of its success and failure listeners.
        CountDownLatch latch = new CountDownLatch(4);
        TaskCompletionSource<String> succeeding = new TaskCompletionSource<>();
        TaskCompletionSource<String> failing = new TaskCompletionSource<>();
        for(TaskCompletionSource<String> source : List.of(succeeding, failing)) {
            source.task.addOnCompleteListener(task -> print(latch, "complete, successful=" + task.isSuccessful()));
            source.task.addOnSuccessListener(result -> print(latch, "success, result=" + result));
            source.task.addOnFailureListener(e -> print(latch, "failure, exception=" + e));
        }

        succeeding.setResult("hello");
        failing.setException(new IllegalArgumentException("bad input"));
        // The wait is bounded and its result is ignored, so the program exits after five seconds
        // even if a listener never ran.
        latch.await(5, TimeUnit.SECONDS);
        // The pool's threads are not daemons, so exit explicitly.
        System.exit(0);
    }

    private static void print(CountDownLatch latch, String message) {
        System.out.println("[" + Thread.currentThread().getName() + "] " + message);
        latch.countDown();
    }
}
