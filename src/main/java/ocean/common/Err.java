/*
 * Helpers for fatal errors and logging. Every err variant, and every check that fails, prints a
 * timestamp and stack trace to standard error and then ends the process with status 1. The info
 * variants only print and then return.
 */
package ocean.common;

import java.util.Date;

public class Err {
  /**
   * System.exit normally stops the JVM here. The throw and the Error return types let callers
   * write throw Err.err(...) wherever the compiler needs the code path to end.
   */
  private static Error handle(Error e) {
    System.err.println("Err.handle "+new Date());
    e.printStackTrace();
    System.exit(1);
    throw e;
  }
  public static Error err(String s) {
    Error e = new Error("err: "+s);
    throw handle(e);
  }
  public static Error err(Throwable e) {
    throw handle(new Error(e));
  }
  public static Error err(String s,Throwable e) {
    throw handle(new Error("err: "+s,e));
  }

  /**
   * Used for unmatched cases, with the object's toString in the message.
   */
  public static Error errM(Object obj) {
    throw err("Match not exhaustive for: "+obj);
  }
  public static void errB(boolean b) {
    if(b) err("errB");
  }
  public static void errN(Object obj) {
    if(obj==null) err("errN");
  }
  public static void errN(Object obj1,Object obj2) {
    if(obj1==null) err("errN1");
    if(obj2==null) err("errN2");
  }
  public static void errN(Object obj1,Object obj2,Object obj3) {
    if(obj1==null) err("errN1");
    if(obj2==null) err("errN2");
    if(obj3==null) err("errN3");
  }
  /**
   * Unlike errB, this fails when the condition is false.
   */
  public static void ensure(boolean b) {
    if(!b) err("ensure");
  }
  
  public static Error err() {
    return err("err");
  }
  public static void info(String msg) {
    System.err.println("Err.info "+new Date());
    Error e = new Error(msg);
    e.printStackTrace();
  }
  public static void info(Throwable e) {
    info(e,"info");
  }
  /**
   * Prints the message with the current stack first, then the source exception's own trace.
   */
  public static void info(Throwable e,String msg) {
    info(msg);
    System.err.println("source exception:");
    e.printStackTrace();
  }
}
