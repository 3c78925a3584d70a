/*
 * Ordering callback that Sorter hands to Arrays.sort, so it follows Comparator's sign contract.
 */
package ocean.common;

public interface FullComparator {
  int compare(Object o1,Object o2);
}
