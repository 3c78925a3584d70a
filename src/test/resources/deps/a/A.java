package a;

import b.B;
import c.C;

/**
 * Prints B.hello() joined with C.world(), giving "helloworld" with no space.
 */
public class A {
    public static void main(String[] args) {
        System.out.println(B.hello() + C.world());
    }
}
