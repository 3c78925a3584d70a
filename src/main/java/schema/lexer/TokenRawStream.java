/*
 * Source of tokens that hands out the next one on each call.
 */
package schema.lexer;

public interface TokenRawStream {
  Token next(); 
}
