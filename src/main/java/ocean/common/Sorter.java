/*
 * Sorts an array with a FullComparator by adapting it to the Comparator that Arrays.sort expects,
 * so equal elements keep their order.
 */
package ocean.common;

import java.util.Arrays;
import java.util.Comparator;

public class Sorter {
  public static void sort(Object[] arr,final FullComparator comp) {
    Arrays.sort(arr,new Comparator() {
                      public int compare(Object o1,Object o2) {
                        return comp.compare(o1,o2);
                      }
                    });
  }
}
