/*
 * Wraps Object.wait so that an interrupt comes out as an unchecked InterruptedError; the caller
 * must already hold this object's lock.
 */
package ocean.common;

public class Monitor {
  /**
   * Keeps only the interrupt's message, not its cause.
   */
  public static class InterruptedError extends Error {
    public InterruptedError(InterruptedException e) {
      super(e.getMessage());
    }
  }

  public void waitFully() {
    try {
      wait();
    } catch(InterruptedException e) {
      throw new InterruptedError(e);
    }
  }
  public void waitFully(long t) {
    try {
      wait(t);
    } catch(InterruptedException e) {
      throw new InterruptedError(e);
    }
  }
}
