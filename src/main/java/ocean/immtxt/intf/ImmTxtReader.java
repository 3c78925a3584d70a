/*
 * Reading side of the text format: quoted strings, operator characters and an end-of-input test.
 */
package ocean.immtxt.intf;

public interface ImmTxtReader {
  String readUTF();
  boolean tryReadOP(char c);
  void close();
  boolean isEOF();
}
