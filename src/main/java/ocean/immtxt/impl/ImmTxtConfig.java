package ocean.immtxt.impl;

class ImmTxtConfig {
  /**
   * Upper-case digits, the only ones ImmTxtReaderImpl.getFromHEX reads back.
   */
  static final char[] HEX_MAP = "0123456789ABCDEF".toCharArray();
}
