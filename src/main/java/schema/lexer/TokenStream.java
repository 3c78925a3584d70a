/*
 * Source of TokenPos values that hands out the next one on each call.
 */
package schema.lexer;

public interface TokenStream {
  TokenPos next(); 
}
