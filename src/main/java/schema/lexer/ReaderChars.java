/*
 * Adapts an InputStreamReader to Chars; read() already returns -1 at end, which matches EOF, and
 * I/O failures become TokenizerException.
 */
package schema.lexer;

import java.io.IOException;
import java.io.InputStreamReader;

public class ReaderChars implements Chars {
  private final InputStreamReader reader;

  public ReaderChars(InputStreamReader reader) {
    this.reader = reader;
  }
  public int getc() {
    try {
      return reader.read();
    } catch(IOException e) {
      throw new TokenizerException(e);
    }
  }
}
