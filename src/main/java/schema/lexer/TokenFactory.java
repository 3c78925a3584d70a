/*
 * Builds each Token kind with consistent type, code, text and value fields: text is what
 * displayString and toString show, and value is the payload that callers read.
 */
package schema.lexer;

public class TokenFactory {
  public static Token createEOF() {
    return new Token(Token.T_EOF,0,"<EOF>",null);
  }
  public static Token createEOLN() {
    return new Token(Token.T_EOLN,0,"<newline>",null);
  }
  public static Token createError(String errmsg) {
    // value keeps the bare message, while text adds an "Error: " prefix.
    return new Token(Token.T_ERROR,0,"Error: "+errmsg,errmsg);
  }
  public static Token createWhitespaces() {
    return new Token(Token.T_WHITESPACES,0,"<whitespaces>",null);
  }
  /**
   * Only the three COMMENT_* kinds are accepted; any other ctype throws TokenizerException.
   */
  public static Token createComment(int ctype, String comment) {
    switch(ctype) {
      case Token.COMMENT_C: case Token.COMMENT_CPP: case Token.COMMENT_DOC:
        return new Token(Token.T_COMMENT,ctype,"<comment>",comment);
      default:
        throw new TokenizerException("Token.createComment invalid ctype="+ctype);
    }
  }
  public static Token createIdentifier(String ident) {
    return new Token(Token.T_IDENTIFIER,0,ident,ident);
  }
  public static Token createKeyword(String keyword, int code) {
    return new Token(Token.T_KEYWORD,code,keyword,keyword);
  }
  public static Token createString(String str) {
    // text gets double quotes for display, while value keeps the bare string.
    return new Token(Token.T_STRING,0,
                     "\"" + str + "\"" ,str);
  }
  public static Token createInteger(String str) {
    return new Token(Token.T_INTEGER,0,
                     str, str);
  }
  public static Token createFloatingPoint(String str) {
    return new Token(Token.T_FLOATING_POINT,0,
                     str, str);
  }
  public static Token createOperator(String op) {
    return new Token(Token.T_OPERATOR,0,op,op);
  }
  /**
   * The char is stored as code with a null value, so Token.isOperator compares it by code; text is
   * the one-char string.
   */
  public static Token createOperator(char c) {
    return new Token(Token.T_SINGLE_CHAR_OP,c,new StringBuffer().append(c).toString(),null);
  }
}
