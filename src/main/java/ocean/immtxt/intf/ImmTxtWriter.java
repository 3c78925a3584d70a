/*
 * Writing side of the text format: quoted strings, operator characters, spaces, newlines, flush
 * and close.
 */
package ocean.immtxt.intf;

public interface ImmTxtWriter {
  void printUTF(String s);
  void printOP(char c);
  void printWS();
  void println();
  void flush();
  void close();
}
