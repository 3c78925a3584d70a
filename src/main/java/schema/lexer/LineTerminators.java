/*
 * Wraps another Chars and turns each CR, LF or CR LF into one lineTerminator. For example "a\r\nb"
 * yields 'a', terminator, 'b', while "\r\r" yields two terminators.
 */
package schema.lexer;

public class LineTerminators implements Chars {
  private static final int LF = '\n';
  private static final int CR = '\r';
  
  private final Chars chars;
  private final int lineTerminator;

  private boolean wasCR = false;

  public LineTerminators(Chars chars, int lineTerminator) {
    this.chars = chars;
    this.lineTerminator = lineTerminator;
  }
  public LineTerminators(Chars chars) {
    this(chars, LF);
  }

  public int getc() {
    int c = chars.getc();
    if(c == LF) {
      if(wasCR) {
        // An LF right after a CR is the second half of CR LF, so it is skipped and the next char
        // is read.
        wasCR = false; return getc();
      } else {
        return lineTerminator;
      }
    } else if(c == CR) {
      wasCR = true;
      return lineTerminator;
    } else {
      wasCR = false;
      return c;
    }
  }
}
