/*
 * Two-way lookup between keyword spellings and integer codes, filled once from Entry pairs. If two
 * entries share a spelling or a code, the later entry wins in that direction.
 */
package schema.lexer;

import java.util.HashMap;
import java.util.Map;

public class KeywordMap {
  private final Map map = new HashMap();
  private final Map names = new HashMap();

  public KeywordMap(Entry[] entries) {
    for(int i=0; i<entries.length; i++) {
      Entry entry = entries[i];
      map.put(entry.ident,new Integer(entry.code));
      names.put(new Integer(entry.code), entry.ident);
    }
  }
  public KeywordMap() {
    this(new Entry[] {});
  }

  public static class Entry {
    public final String ident;
    public final int code;
    public Entry(String ident, int code) {
      this.ident = ident; this.code = code;
    }
  }
  public boolean hasKey(String ident) {
    return map.containsKey(ident);
  }
  /**
   * Unboxes the stored Integer, so an unknown ident throws NullPointerException; check hasKey
   * first.
   */
  public int getCode(String ident) {
    return ((Integer)map.get(ident)).intValue();
  }
  /**
   * Returns null for an unknown code.
   */
  public String getIdent(int code) {
    return (String)names.get(new Integer(code));
  }
}
