/*
 * Round-trip timing check. It builds a long string, writes it into memory with ImmTxtWriterImpl
 * and reads it back with ImmTxtReaderImpl. It then prints the elapsed time, plus the index of each
 * differing char or a length mismatch.
 */
package ocean.immtxt.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import ocean.immtxt.intf.ImmTxtWriter;

public class TestITI {
  public static void main(String[] args) {
    int L = 1000000;
    StringBuffer buffer = new StringBuffer();
    for(int i=0; i<L; i++) {
      // The char cast wraps at 65536, so i = 65536 gives char 0 and each char value appears 15 or
      // 16 times.
      buffer.append((char)i);
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream(L);
    ImmTxtWriter writer = new ImmTxtWriterImpl(output);
    long time = System.currentTimeMillis();
    writer.printUTF(buffer.toString());
    ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());
    String result = new ImmTxtReaderImpl(input).readUTF();
    // The time covers encoding and decoding but not building the source string.
    time = System.currentTimeMillis()-time;
    System.out.println("time: "+time);
    String source = buffer.toString();
    if(source.length()==result.length()) {
      for(int i=0; i<source.length(); i++) {
        if(source.charAt(i)!=result.charAt(i)) {
          System.out.println("diff at"+i);
        }
      } 
    } else {
      System.out.println("diff length "+source.length()+" ? "+result.length());
    }
  }
}
