package schema.lexer;

/**
 * Unchecked failure of the lexer: an IO error or malformed input.
 */
public class TokenizerException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public TokenizerException(String msg) {
    super(msg);
  }
  public TokenizerException(Throwable t) {
    super(t);
  }
}
