/*
 * Wraps one of nine parameter outcomes behind a numeric tag from 0 to 8. help carries Options,
 * jreAlreadyLoaded carries a JreAlreadyLoaded record, incorrectParams carries nothing, and the
 * remaining six cases carry a String. The payload-free case is a single shared instance, while
 * every other factory builds a new object holding its payload. Accessors check the tag and reject
 * a null payload before casting. toString, eq and matchUnpack dispatch on the tag through those
 * accessors, so each of them needs a payload to be present, except for incorrectParams.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixParam extends ImmObj implements ImmConv {
  public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
  public static final String TYPE_NAME = "GardaTixParam";

  private final int variant;
  /**
   * Null for incorrectParams; for any other tag, the factories accept a null here but the matching
   * accessor rejects it.
   */
  private final Object valueOrNull;

  private GardaTixParam(int variant, Object valueOrNull){
    this.variant = variant;
    this.valueOrNull = valueOrNull;
  }

  /**
   * In this class only the incorrectParams constant uses this constructor; it assigns null
   * explicitly because the field is final.
   */
  private GardaTixParam(int variant){
    this.variant = variant;
    this.valueOrNull = null;
  }

  public static GardaTixParam createHelp(Options valueOrNull){
    return new GardaTixParam(0, valueOrNull);
  }

  /**
   * Created once when the class loads; createIncorrectParams hands out this same object, so any
   * two incorrectParams values are the same reference.
   */
  private static final GardaTixParam CONST_INCORRECTPARAMS = new GardaTixParam(1);

  public static GardaTixParam createIncorrectParams(){
    return CONST_INCORRECTPARAMS;
  }

  public static GardaTixParam createIncorrectPath(String valueOrNull){
    return new GardaTixParam(2, valueOrNull);
  }

  public static GardaTixParam createIncorrectDir(String valueOrNull){
    return new GardaTixParam(3, valueOrNull);
  }

  public static GardaTixParam createNoJarsInDir(String valueOrNull){
    return new GardaTixParam(4, valueOrNull);
  }

  public static GardaTixParam createJreAlreadyLoaded(JreAlreadyLoaded valueOrNull){
    return new GardaTixParam(5, valueOrNull);
  }

  public static GardaTixParam createJarLoaded(String valueOrNull){
    return new GardaTixParam(6, valueOrNull);
  }

  public static GardaTixParam createIncorrectJar(String valueOrNull){
    return new GardaTixParam(7, valueOrNull);
  }

  public static GardaTixParam createConfigurationLoaded(String valueOrNull){
    return new GardaTixParam(8, valueOrNull);
  }

  // constructors with params

  public static GardaTixParam mkJreAlreadyLoaded(String modName, String option) {
    // Builds the inner JreAlreadyLoaded record from the two strings, then tags it as case 5.
    return createJreAlreadyLoaded(JreAlreadyLoaded.create(modName, option));
  }

  // checkers and converters

  public boolean isHelp(){
    return variant == 0;
  }

  public Options asHelp(){
    // As in every accessor here, the tag check comes first, so asking for the wrong case fails
    // through OceanException.ensure instead of with a ClassCastException; the second check rejects
    // a null payload.
    OceanException.ensure(isHelp());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (Options) o;
  }

  public boolean isIncorrectParams(){
    return variant == 1;
  }

  public boolean isIncorrectPath(){
    return variant == 2;
  }

  public String asIncorrectPath(){
    OceanException.ensure(isIncorrectPath());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (String) o;
  }

  public boolean isIncorrectDir(){
    return variant == 3;
  }

  public String asIncorrectDir(){
    OceanException.ensure(isIncorrectDir());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (String) o;
  }

  public boolean isNoJarsInDir(){
    return variant == 4;
  }

  public String asNoJarsInDir(){
    OceanException.ensure(isNoJarsInDir());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (String) o;
  }

  public boolean isJreAlreadyLoaded(){
    return variant == 5;
  }

  /**
   * Returns the composite record, whose own equals and toString are what eq and toString rely on
   * for this case.
   */
  public JreAlreadyLoaded asJreAlreadyLoaded(){
    OceanException.ensure(isJreAlreadyLoaded());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (JreAlreadyLoaded) o;
  }

  public boolean isJarLoaded(){
    return variant == 6;
  }

  public String asJarLoaded(){
    OceanException.ensure(isJarLoaded());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (String) o;
  }

  public boolean isIncorrectJar(){
    return variant == 7;
  }

  public String asIncorrectJar(){
    OceanException.ensure(isIncorrectJar());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (String) o;
  }

  public boolean isConfigurationLoaded(){
    return variant == 8;
  }

  public String asConfigurationLoaded(){
    OceanException.ensure(isConfigurationLoaded());
    Object o = valueOrNull;
    OceanException.ensure(o != null);
    return (String) o;
  }

  // matching

  public void match() {
    // Passes for tags 0 through 8 without touching the payload, and throws what Err.errM returns
    // for any other number.
    if (isHelp() || isIncorrectParams() || isIncorrectPath() || isIncorrectDir() || isNoJarsInDir() || isJreAlreadyLoaded() || isJarLoaded() || isIncorrectJar() || isConfigurationLoaded()) {
      return;
    } else {
      throw Err.errM(this);
    }
  }

  /**
   * Runs the accessor for the current tag only for its checks and drops the result, so it also
   * fails on a missing payload; incorrectParams has no accessor and is accepted as it is.
   */
  public void matchUnpack() {
    if (isHelp()) {
      asHelp();
    } else if (isIncorrectParams()) {
      // no value to unpack
    } else if (isIncorrectPath()) {
      asIncorrectPath();
    } else if (isIncorrectDir()) {
      asIncorrectDir();
    } else if (isNoJarsInDir()) {
      asNoJarsInDir();
    } else if (isJreAlreadyLoaded()) {
      asJreAlreadyLoaded();
    } else if (isJarLoaded()) {
      asJarLoaded();
    } else if (isIncorrectJar()) {
      asIncorrectJar();
    } else if (isConfigurationLoaded()) {
      asConfigurationLoaded();
    } else {
      throw Err.errM(this);
    }
  }

  // toString

  public String toString(){
    // Each case prints as name(payload); for example, createIncorrectDir("lib") gives
    // incorrectDir(lib), while incorrectParams prints its bare name because it carries nothing.
    if (isHelp()) {
      return "help(" + asHelp() + ")";
    } else if (isIncorrectParams()) {
      return "incorrectParams";
    } else if (isIncorrectPath()) {
      return "incorrectPath(" + asIncorrectPath() + ")";
    } else if (isIncorrectDir()) {
      return "incorrectDir(" + asIncorrectDir() + ")";
    } else if (isNoJarsInDir()) {
      return "noJarsInDir(" + asNoJarsInDir() + ")";
    } else if (isJreAlreadyLoaded()) {
      return "jreAlreadyLoaded(" + asJreAlreadyLoaded() + ")";
    } else if (isJarLoaded()) {
      return "jarLoaded(" + asJarLoaded() + ")";
    } else if (isIncorrectJar()) {
      return "incorrectJar(" + asIncorrectJar() + ")";
    } else if (isConfigurationLoaded()) {
      return "configurationLoaded(" + asConfigurationLoaded() + ")";
    } else {
      // Reached only for a tag outside 0 to 8.
      throw OceanException.err();
    }
  }

  // equals

  public boolean eq(GardaTixParam obj) {
    // Tags must match before payloads are compared, so incorrectPath("a") against
    // incorrectDir("a") is false even though the strings agree, while two incorrectParams values
    // are equal with no payload check; obj must be non-null.
    if (isHelp() && obj.isHelp()) return eqHelp(asHelp(), obj.asHelp());
    if (isIncorrectParams() && obj.isIncorrectParams()) return true;
    if (isIncorrectPath() && obj.isIncorrectPath()) return eqIncorrectPath(asIncorrectPath(), obj.asIncorrectPath());
    if (isIncorrectDir() && obj.isIncorrectDir()) return eqIncorrectDir(asIncorrectDir(), obj.asIncorrectDir());
    if (isNoJarsInDir() && obj.isNoJarsInDir()) return eqNoJarsInDir(asNoJarsInDir(), obj.asNoJarsInDir());
    if (isJreAlreadyLoaded() && obj.isJreAlreadyLoaded()) return eqJreAlreadyLoaded(asJreAlreadyLoaded(), obj.asJreAlreadyLoaded());
    if (isJarLoaded() && obj.isJarLoaded()) return eqJarLoaded(asJarLoaded(), obj.asJarLoaded());
    if (isIncorrectJar() && obj.isIncorrectJar()) return eqIncorrectJar(asIncorrectJar(), obj.asIncorrectJar());
    if (isConfigurationLoaded() && obj.isConfigurationLoaded()) return eqConfigurationLoaded(asConfigurationLoaded(), obj.asConfigurationLoaded());
    return false;
  }

  private static boolean eqHelp(Options o1, Options o2) {
    // o1 in each of these helpers comes from an accessor that has already rejected null, so none
    // of them has a null receiver.
    return o1.equals(o2);
  }
  private static boolean eqIncorrectPath(String o1, String o2) {
    return o1.equals(o2);
  }
  private static boolean eqIncorrectDir(String o1, String o2) {
    return o1.equals(o2);
  }
  private static boolean eqNoJarsInDir(String o1, String o2) {
    return o1.equals(o2);
  }
  private static boolean eqJreAlreadyLoaded(JreAlreadyLoaded o1, JreAlreadyLoaded o2) {
    return o1.equals(o2);
  }
  private static boolean eqJarLoaded(String o1, String o2) {
    return o1.equals(o2);
  }
  private static boolean eqIncorrectJar(String o1, String o2) {
    return o1.equals(o2);
  }
  private static boolean eqConfigurationLoaded(String o1, String o2) {
    return o1.equals(o2);
  }

  public boolean equals(Object obj) {
    // instanceof filters out null and other types, so eq always receives a non-null GardaTixParam.
    return obj instanceof GardaTixParam && eq((GardaTixParam) obj);
  }

  // ImmObj methods

  public static GardaTixParam fromImm(ImmObj imm){
    // A plain cast: an ImmObj of any other type throws ClassCastException.
    return (GardaTixParam) imm;
  }

  public ImmObj toImm(){
    // Returns this object itself, because the class already extends ImmObj.
    return this;
  }

  // ImmTxt methods

  public void toImmTxt(ImmTxtWriter stream){
    OceanException.err("no mapping to immtxt");
  }

  public static GardaTixParam fromImmTxt(ImmTxtReader stream){
    throw OceanException.err("no mapping to immtxt");
  }
}
