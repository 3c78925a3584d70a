package schema.lexer;

public interface Chars {
  /** A line terminator, specific to Chars implementation. */
  int LINE_TERMINATOR = '\n';
  int EOF = -1;

  /**
   * Returns the next character as an int, or EOF (-1) once input is exhausted.
   */
  int getc();
  // -1 - EOF
}
