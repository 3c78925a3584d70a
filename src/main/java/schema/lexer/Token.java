/*
 * Immutable lexer token: type gives the kind, code holds a kind-specific number, value the payload
 * and text the form shown in messages. Tokens are built inside this package, as TokenFactory does,
 * because the constructor is package-private. The is* methods test type and, where it matters,
 * code or value.
 */
package schema.lexer;

public class Token {
  public static final int T_EOF = 0;          // <EOF>          -
  public static final int T_ERROR = 1;        // <ERROR>        value=<description>
  public static final int T_WHITESPACES = 2;  // <WHITESPACES>  -
  public static final int T_COMMENT = 3;      // <COMMENT>      code=COMMENT_*,value=<comment>

  public static final int T_IDENTIFIER = 6;// <IDENTIFIER>   value=<identifier>
  public static final int T_KEYWORD = 7;      // <KEYWORD>      code=<code>,value=<identifier>
  public static final int T_STRING = 8;       // <STRING>       value=<string>
  public static final int T_INTEGER = 9;   // <INTEGER_NUMBER>          value=<number>
  public static final int T_FLOATING_POINT = 10;   // <FLOATING_POINT_NUMBER>          value=<number>
  /**
   * For these tokens, code holds the character itself and value is null.
   */
  public static final int T_SINGLE_CHAR_OP = 12; //<SINGLE_CHAR_OPERATOR> code=<symbol>
  public static final int T_OPERATOR = 13;    // <OPERATOR>     value=<symbol>
  public static final int T_EOLN = 14;        // <EOLN>         -
 
  public static final int COMMENT_C   = 1;    // /*
  public static final int COMMENT_CPP = 2;    // //
  public static final int COMMENT_DOC = 3;    // /**

  public final int type;
  /**
   * Holds a keyword code, a COMMENT_* kind or the char of a single-char operator; other kinds use
   * 0.
   */
  public final int code; // compacted version
  public final String value;
  /**
   * For example, string tokens keep the bare string in value but wrap it in double quotes here.
   */
  public final String text;

  Token(int type, int code, String text, String value) {
    this.type = type;
    this.code = code;
    this.text = text;
    this.value = value;
  }
  /**
   * For example, keyword "if" with code 5 prints Token[7,5,`if`].
   */
  public String toString() {
    return "Token["+type+","+code+",`"+text+"`]";
  }
  public String displayString() {
    return '`'+text+'`';
  }
  public boolean isKeyword(int kw_code) {
    if(type == T_KEYWORD && code == kw_code) return true;
    return false;
  }
  public boolean isIdentOrString() {
    if(type == T_IDENTIFIER || type == T_STRING) return true;
    return false;
  }
  public boolean isIdentifier() {
    if(type == T_IDENTIFIER) return true;
    return false;
  }
  /**
   * A one-char argument matches only a single-char operator, by its code; longer arguments are
   * compared with the value of a T_OPERATOR token. The type test comes first because value is null
   * for many token kinds.
   */
  public boolean isOperator(String opChars) {
    if(opChars.length()==1) {
      if(type == T_SINGLE_CHAR_OP && code == opChars.charAt(0)) return true;
      return false;
    } else {
      if(type == T_OPERATOR && value.equals(opChars)) return true;
      return false;
    }
  }
  public boolean isEof() {
    if(type == T_EOF) return true;
    return false;
  }
  public boolean isEoln() {
    if(type == T_EOLN) return true;
    return false;
  }
  public boolean isString() {
    if(type == T_STRING) return true;
    return false;
  }
  public boolean isInteger() {
    if(type == T_INTEGER) return true;
    return false;
  }
  public boolean isFloat() {
    if(type == T_FLOATING_POINT) return true;
    return false;
  }
}
