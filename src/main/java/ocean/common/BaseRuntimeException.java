package ocean.common;

/**
 * Root of the unchecked exceptions of the ocean libraries.
 */
public class BaseRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public BaseRuntimeException() {
    super();
  }
  public BaseRuntimeException(String s) {
    super(s);
  }
  public BaseRuntimeException(Throwable t) {
    super(t);
  }
  public BaseRuntimeException(String s,Throwable t) {
    super(s,t);
  }
}
