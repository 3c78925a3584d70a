/*
 * Writes the text format that ImmTxtReaderImpl reads: strings in single quotes, operator
 * characters, and spaces or newlines between them. Each char is written as one byte. A char
 * outside printable ASCII, or a quote or backslash, becomes a backslash-u escape with four hex
 * digits.
 */
package ocean.immtxt.impl;

import java.io.IOException;
import java.io.OutputStream;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtWriter;

public class ImmTxtWriterImpl implements ImmTxtWriter
{
  private final OutputStream stream;

  public ImmTxtWriterImpl(OutputStream stream) {
    this.stream = stream;
  }
  public void flush() {
    try {
      stream.flush();
    } catch(IOException e) {
      throw Err.err(e);
    }
  }
  public void close() {
    try {
      stream.close();
    } catch(IOException e) {
      Err.info(e);
    }
  }
  public void printUTF(String s) {
    write('\'');
    for(int i=0; i<s.length(); i++) {
      char c = s.charAt(i);
      // Escaping the quote and the backslash stops the reader from ending the string early or
      // pairing a backslash with the following char.
      if(shouldUTF(c) || c=='\'' || c=='\\')
        charToUTF(c,stream);
      else
        write(c);
    }
    write('\'');
  }
  public void println() {
    write('\n');
  }
  public void printOP(char c) {
    // Only these six characters are allowed; any other ends the process through Err.
    Err.ensure(   c=='{' || c=='}'
               || c=='[' || c==']'
               || c==',' || c=='=' );
    write(c);
  }
  public void printWS() {
    write(' ');
  }
  private void write(char c) {
    try {
      stream.write(c);
    } catch(IOException e) {
      Err.err(e);
    }
  }
  private static boolean shouldUTF(char c) {
    if(c>=' ' && c<='~')
      return false;
    else
      return true;
  }
  /**
   * Writes the four 4-bit groups from high to low as HEX_MAP indices; for example c = 0x00E9 uses
   * indices 0, 0, 14, 9.
   */
  private static void charToUTF(int c,OutputStream stream) {
    try {
      stream.write('\\');
      stream.write('u');
      stream.write(ImmTxtConfig.HEX_MAP[(c >>> 12) & 0xF]);
      stream.write(ImmTxtConfig.HEX_MAP[(c >>> 8) & 0xF]);
      stream.write(ImmTxtConfig.HEX_MAP[(c >>> 4) & 0xF]);
      stream.write(ImmTxtConfig.HEX_MAP[c  & 0xF]);
    } catch(IOException e) {
      throw Err.err(e);
    }
  }
}
