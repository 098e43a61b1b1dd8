package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.CountDownLatch;

/**
 * The thread behind the activity's timers and frame callbacks. start returns only once its
 * handler and choreographer exist, since the activity uses them right away.
 */
public final class LooperThread extends Thread {
  public Handler handler;
  public Choreographer choreographer;
  private final CountDownLatch ready = new CountDownLatch(1);

  @Override
  public synchronized void start() {
    super.start();
    try {
      // The caller blocks until run has set both fields. If interrupted, start returns early and
      // the fields may still be null.
      ready.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new Handler(Looper.myLooper());
    // Choreographer.getInstance needs this thread's looper, so it has to follow Looper.prepare.
    choreographer = Choreographer.getInstance();
    ready.countDown();
    Looper.loop();
  }
}
