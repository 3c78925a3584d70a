/*
 * Hands out a String's chars in order, then returns EOF on every later call.
 */
package schema.lexer;

public final class StringChars implements Chars {
  private final String str;
  private int ix = 0;

  public StringChars(String str) {
    this.str = str;
  }
  public int getc() {
    if(ix < str.length()) {
      // A char widens to 0..65535, so it can never be mistaken for EOF.
      return str.charAt(ix++);
    } else {
      return Chars.EOF;
    }
  }
  /**
   * Drains any Chars to its end into a String.
   */
  public static String asString(Chars chars) {
    StringBuffer sb = new StringBuffer();
    int c;
    while((c=chars.getc())!=Chars.EOF) {
      sb.append((char)c);
    }
    return sb.toString();
  }
}
