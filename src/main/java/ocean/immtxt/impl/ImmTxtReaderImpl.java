/*
 * Reads the quoted-string text format back from a byte stream, taking one byte per character plus
 * backslash-u escapes. A single lookahead slot, last, is shared by peek, next and the skip
 * helpers. isEOF, readUTF and tryReadOP each skip whitespace first.
 */
package ocean.immtxt.impl;

import java.io.IOException;
import java.io.InputStream;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;

public class ImmTxtReaderImpl implements ImmTxtReader
{
  private final InputStream stream;
  /**
   * Holds the lookahead byte, or -1 when it is empty; a byte is consumed by setting this back to
   * -1, so at end of input each peek asks the stream again.
   */
  private int last;

  public ImmTxtReaderImpl(InputStream stream) {
    this.stream = stream;
    this.last = -1;
  }
  public void close() {
    try {
      stream.close();
    } catch(IOException e) {
      Err.info(e);
    }
  }
  public boolean isEOF() {
    try {
      readWS();
      if(peek()==-1)
        return true;
      else
        return false;
    } catch(IOException e) {
      throw Err.err(e);
    }
  }
  /**
   * Expects an opening quote and stops at the next quote. A backslash before a quote gives a quote
   * in the text. Other backslash pairs are kept as both characters.
   */
  public String readUTF() {
    try {
      readWS();
      // A missing opening quote, or end of input where a quote or character is expected, ends the
      // process through Err.
      Err.ensure(tryReadOPInternally('\''));
      StringBuffer buffer = new StringBuffer();
      while(!tryReadOPInternally('\'')) {
        int a = next();
        Err.ensure(a!=-1);
        char ca = (char)a;
        if(ca == '\\') {
          int b = next();
          Err.ensure(b!=-1);
          char cb = (char)b;
          // The four hex digits are read straight from the stream, which stays consistent because
          // next() has just emptied the lookahead slot.
          if(cb=='u') {
            char x = getUTF(stream);
            buffer.append(x);
          } else if(cb=='\'') {
            buffer.append(cb);
          } else {
            buffer.append(ca);
            buffer.append(cb);
          }
        } else {
          buffer.append(ca);
        }
      }
      return buffer.toString();
    } catch(IOException e) {
      throw Err.err(e);
    }
  }
  public boolean tryReadOP(char c) {
    try {
      readWS();
      return tryReadOPInternally(c);
    } catch(IOException e) {
      throw Err.err(e);
    }
  }
  private boolean tryReadOPInternally(char c)
    throws IOException
  {
    // Reaching end of input here is treated as a failure, not as a mismatch.
    int peek = peek();
    Err.ensure(peek!=-1);
    if(c == (char)peek) {
      last=-1;
      return true;
    } else {
      return false;
    }
  }
  private int peek()
    throws IOException
  {
    if(last==-1) {
      last = stream.read();
    }
    return last;
  }
  private int next()
    throws IOException
  {
    int next = peek();
    last = -1;
    return next;
  }
  private void readWS()
    throws IOException
  {
    while(true) {
      int peek = peek();
      // Only space, LF, tab and CR count as whitespace.
      if(peek==' ' || peek=='\n' || peek=='\t' || peek=='\r')
        last=-1;
      else
        break;
    }
  }
  private static char getUTF(InputStream stream)
    throws IOException
  {
    // For example, the digits 0, 0, E, 9 combine as 0<<12 | 0<<8 | 14<<4 | 9 = 0xE9.
    return (char) (
      getFromHEX(stream.read()) << 12 |
      getFromHEX(stream.read()) << 8  |
      getFromHEX(stream.read()) << 4  |
      getFromHEX(stream.read())
    );
  }
  /**
   * Accepts ASCII '0'-'9' (48-57) and uppercase 'A'-'F' (65-70); for example 'B' (66) gives 66-55
   * = 11, and lowercase hex fails.
   */
  private static int getFromHEX(int value) {
    if(value > 47 && value < 58) {
      return value - 48;
    } else if(value > 64 && value < 71) {
      return value - 55;
    } else {
      throw Err.err("not hex value: "+value);
    }
  }
}
