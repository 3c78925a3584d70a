package schema.lexer;

/**
 * A token with the line and position where the tokenizer took it.
 */
public class TokenPos {
  public final Token token;
  public final int line;
  public final int pos;

  public TokenPos(Token token, int line, int pos) {
    this.token = token;
    this.line = line;
    this.pos = pos;
  }
}
