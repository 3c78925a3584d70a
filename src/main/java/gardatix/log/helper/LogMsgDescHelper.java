/*
 * Turns log messages from four families (Gartelio, Sytano, GardaTix and Analyzer) into LogMsgDesc
 * values, and then formats, filters and orders those values. getMsgDesc picks the family. Each
 * family method picks a group number and calls a per-case helper, which returns a MiniMsgDesc
 * holding a one-element Iden and the readable text. mkDesc then puts the group number in front of
 * that Iden, and addFirstId can add one more level, so the Iden records the route taken through
 * the branches. Paths are rendered by fileRefToString, and lines start as -1 until setLine
 * supplies a real one. On the output side, getDescId and mkFullDesc turn the Iden into a printable
 * code, cmpIden matches against that code, and mkFullIdComparator sorts by family and Iden; all
 * methods are static, share no state, and every chain over message variants ends by throwing what
 * Err.errM returns.
 */
package gardatix.log.helper;

import common.log.types.AnalyzerBBoxMsg;
import common.log.types.AnalyzerCmpMsg;
import common.log.types.AnalyzerCodeMsg;
import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerImmMsg;
import common.log.types.AnalyzerInheritanceMsg;
import common.log.types.AnalyzerMatchMsg;
import common.log.types.AnalyzerMethodArgument;
import common.log.types.AnalyzerMsg;
import common.log.types.AnalyzerNoPublicPrivateMsg;
import common.log.types.AnalyzerNullMsg;
import common.log.types.AnalyzerPublicNonFinalMsg;
import common.log.types.DepInBuild;
import common.log.types.DepInDefine;
import common.log.types.GartelioCodeMsg;
import common.log.types.GartelioFileMsg;
import common.log.types.GartelioIoMsg;
import common.log.types.GartelioMethod;
import common.log.types.GartelioMethodMsg;
import common.log.types.GartelioMsg;
import common.log.types.GartelioPoolMsg;
import common.log.types.GartelioType;
import common.log.types.GartelioTypeMsg;
import common.log.types.FilePair;
import common.log.types.FileRef;
import common.log.types.GardaTixCheck;
import common.log.types.GardaTixCheckMsg;
import common.log.types.GardaTixLoad;
import common.log.types.GardaTixLoadMsg;
import common.log.types.GardaTixMsg;
import common.log.types.GardaTixParam;
import common.log.types.GardaTixParse;
import common.log.types.GardaTixParseMsg;
import common.log.types.GardaTixScaner;
import common.log.types.GardaTixScanerMsg;
import common.log.types.GardaTixScanerPos;
import common.log.types.GardaTixTokenPos;
import common.log.types.JreAlreadyLoaded;
import common.log.types.LogMsg;
import common.log.types.SytanoDepBuild;
import common.log.types.SytanoDepBuildMsg;
import common.log.types.SytanoDepCut;
import common.log.types.SytanoDepCutMsg;
import common.log.types.SytanoDepInfoMsg;
import common.log.types.SytanoDepMsg;
import common.log.types.SytanoDepUse;
import common.log.types.SytanoDepUseMsg;
import common.log.types.SytanoMsg;
import common.log.types.Options;
import common.types.PathArr;

import gardatix.types.ExtendMsgDesc;
import gardatix.types.Iden;
import gardatix.types.LogMsgDesc;
import gardatix.types.MiniMsgDesc;

import ocean.common.Err;
import ocean.common.FullComparator;

//------------------------------------------------------------------------------
public class LogMsgDescHelper
{ //----------------------------------------------------------------------------
  /**
   * The family test chooses both the detail method and the LogMsgDesc variant that wraps its
   * ExtendMsgDesc. That variant later decides the letter getDescId prints (Gartelio D, Sytano M,
   * Gardatix J, Analyzer A) and the family number mkIden puts first when sorting.
   */
  public static LogMsgDesc getMsgDesc(LogMsg msg)
  { if(msg.isGartelio()) return LogMsgDesc.createGartelio(getGartelioMsgDesc(msg.asGartelio()));
    else if(msg.isSytano()) return LogMsgDesc.createSytano(getSytanoMsgDesc(msg.asSytano()));
    else if(msg.isGardatix()) return LogMsgDesc.createGardatix(getGardaTixMsgDesc(msg.asGardatix()));
    else if(msg.isAnalyzer()) return LogMsgDesc.createAnalyzer(getAnalyzerMsgDesc(msg.asAnalyzer()));
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc getGartelioMsgDesc(GartelioMsg msg)
  { String file = fileRefToString(msg.getFile());
    // The file path is rendered once and shared by all five branches. The first argument of each
    // mkDesc call is the group number that becomes the first Iden element, so an io read error
    // gets Iden [1,3] and its id prints as D1c.
    GartelioFileMsg fmsg = msg.getMsg();
    //--------------------------------------------------------------------------
    if(fmsg.isIo()) return mkDesc(1,file,getGartelioIoMsgDesc(fmsg.asIo()));
    //--------------------------------------------------------------------------
    else if(fmsg.isType())
    { ExtendMsgDesc emd = mkDesc(2,file,getGartelioTypeMsgDesc(fmsg.asType()));
      // Type messages also record the type descriptor as the element. It is the same text that
      // getGartelioTypeMsgDesc quotes in the message, so the element and the readable text name
      // the same type.
      return emd.setElem(fmsg.asType().getDesc());
    }
    //--------------------------------------------------------------------------
    else if(fmsg.isMethod())
    { ExtendMsgDesc emd = mkDesc(3,file,getGartelioMethodMsgDesc(fmsg.asMethod()));
      // As with types, the method descriptor becomes the element. An unknown type in a method
      // signature ends with Iden [3,4], whose id prints as D3d.
      return emd.setElem(fmsg.asMethod().getDesc());
    }
    //--------------------------------------------------------------------------
    else if(fmsg.isPool()) return mkDesc(4,file,getGartelioPoolMsgDesc(fmsg.asPool()));
    //--------------------------------------------------------------------------
    else if(fmsg.isCode()) return mkDesc(5,file,getGartelioCodeMsgDesc(fmsg.asCode()));
    //--------------------------------------------------------------------------
    else throw Err.errM(fmsg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getGartelioIoMsgDesc(GartelioIoMsg msg)
  { if(msg.isNotClassFile()) return mkMiniDesc(1,"is not a class file");
    //--------------------------------------------------------------------------
    else if(msg.isErrorSkip()) return mkMiniDesc(2,"error in skiping bytes while reading");
    //--------------------------------------------------------------------------
    else if(msg.isErrorRead()) return mkMiniDesc(3,"error while reading - " + msg.asErrorRead());
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getGartelioTypeMsgDesc(GartelioType type)
  { String MsgDesc = type.getDesc();
    // The descriptor comes from the GartelioType itself, while the variant comes from its nested
    // message. All three texts quote the descriptor, and the inner ids 1 to 3 follow the order of
    // the tests.
    GartelioTypeMsg msg = type.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isNoPackage()) return mkMiniDesc(1,"type `" + MsgDesc + "` belongs to default package");
    //--------------------------------------------------------------------------
    else if(msg.isEmptyPackage()) return mkMiniDesc(2,"type `" + MsgDesc + "` has empty package name");
    //--------------------------------------------------------------------------
    else if(msg.isEmptyName()) return mkMiniDesc(3,"type `" + MsgDesc + "` has empty class name");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getGartelioMethodMsgDesc(GartelioMethod method)
  { String MsgDesc = method.getDesc();
    // Methods follow the same pattern: all five texts quote the method descriptor, and the inner
    // id is the branch number. It runs from 1 for a missing opening bracket to 5 for an invalid
    // local variable table.
    GartelioMethodMsg msg = method.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isNoOpenBracket()) return mkMiniDesc(1,"no opening bracket in `" + MsgDesc + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isNoCloseBracket()) return mkMiniDesc(2,"no closing bracket in `" + MsgDesc + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isNoExport()) return mkMiniDesc(3,"`" + MsgDesc + "` has no result type");
    //--------------------------------------------------------------------------
    else if(msg.isUnknownType()) return mkMiniDesc(4,"`" + MsgDesc + "`method signature has unkown type at position " + msg.asUnknownType());
    //--------------------------------------------------------------------------
    else if(msg.isIncorrectVariableTable()) return mkMiniDesc(5,"invalid local variable table in `" + MsgDesc + "` method");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getGartelioPoolMsgDesc(GartelioPoolMsg msg)
  { if(msg.isErrorCode()) return mkMiniDesc(1,"invalid code at position " + msg.asErrorCode() + " of constant pool");
    //--------------------------------------------------------------------------
    else if(msg.isErrorIndex()) return mkMiniDesc(2,"constant pool index out of range");
    //--------------------------------------------------------------------------
    else if(msg.isErrorType()) return mkMiniDesc(3,"another type in constant pool expected");
    //--------------------------------------------------------------------------
    else if(msg.isNotAllCatched()) return mkMiniDesc(4,"not all class references were retrieved during disassembly");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getGartelioCodeMsgDesc(GartelioCodeMsg msg)
  { if(msg.isIncorrectInstruction()) return mkMiniDesc(1,"invalid mnemonic instruction `" + msg.asIncorrectInstruction() + "`");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc getSytanoMsgDesc(SytanoMsg msg)
  { String file = fileRefToString(msg.getFile());
    // The info branch calls mkExtDesc with text built directly, so its Iden has a single element.
    // The module count, dependency build and this-build variants therefore all share [1] and print
    // as M1, while cut, use and build messages get two-level ids such as [2,3].
    SytanoDepMsg dmsg = msg.getMsg();
    //--------------------------------------------------------------------------
    if(dmsg.isInfo())
    { PathArr path = msg.getFile().getPath();
      // The info text is built from the PathArr of the message file, not from the rendered string,
      // because getSytanoInfoPathDesc indents by path depth and shows the last path element.
      return mkExtDesc(1,file,getSytanoInfoMsgDesc(path,dmsg.asInfo()));
    }
    //--------------------------------------------------------------------------
    else if(dmsg.isCut())
    { ExtendMsgDesc emd = mkDesc(2,file,getSytanoCutMsgDesc(dmsg.asCut()));
      // Cut messages take the define name as element, and their inner ids run from 1 to 6. A
      // define that reaches a non-existent module therefore gets [2,3] and prints as M2c.
      return emd.setElem(dmsg.asCut().getDep());
    }
    //--------------------------------------------------------------------------
    else if(dmsg.isUse())
    { ExtendMsgDesc emd = mkDesc(3,file,getSytanoUseMsgDesc(dmsg.asUse()));
      // The `uses` text takes the module name from the SytanoDepUse, and the same name is set as
      // the element. The single use variant gives [3,1], which prints as M3a.
      return emd.setElem(dmsg.asUse().getDep());
    }
    //--------------------------------------------------------------------------
    else if(dmsg.isBuild())
    { ExtendMsgDesc emd = mkDesc(4,file,getSytanoBuildMsgDesc(dmsg.asBuild()));
      // The build directive name becomes the element; build messages range from [4,1] to [4,3],
      // printed M4a to M4c.
      return emd.setElem(dmsg.asBuild().getDep());
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(dmsg);
  }
  //----------------------------------------------------------------------------
  private static String getSytanoInfoMsgDesc(PathArr mp, SytanoDepInfoMsg msg)
  { if(msg.isDepCount())
    { int count = msg.asDepCount();
      // The count is concatenated as is, so a count of 3 gives "sytano 3 modules" and a count of 0
      // gives "sytano 0 modules".
      return "sytano " + count + " modules";
    }
    //--------------------------------------------------------------------------
    else if(msg.isDepBuild()) return getSytanoInfoPathDesc(false,mp,msg.asDepBuild());
    //--------------------------------------------------------------------------
    else if(msg.isThisBuild()) return getSytanoInfoPathDesc(true,mp,false);
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getSytanoCutMsgDesc(SytanoDepCut cut)
  { String dep = "`define " + cut.getDep() + "` directive";
    // The quoted directive text is built once and prefixed to all six cut texts, so a dependency
    // named core yields "`define core` directive accesses ...". Only the NoFileInPath branch
    // renders a further file reference; the other five append the message value as is.
    SytanoDepCutMsg msg = cut.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isNoFileInPath())
    { String file = fileRefToString(msg.asNoFileInPath());
      // The missing file is a FileRef, so it is rendered in the same slash-joined form as message
      // paths. For example, path ["a"] with file "B.class" gives "/a/B.class".
      return mkMiniDesc(1,dep + " accesses non-existent file `" + file + "`" );
    }
    //--------------------------------------------------------------------------
    else if(msg.isNoPathInDep()) return mkMiniDesc(2,dep + " accesses non-existent path " + msg.asNoPathInDep());
    //--------------------------------------------------------------------------
    else if(msg.isUnknownDep()) return mkMiniDesc(3,dep + " accesses non-existent module " + msg.asUnknownDep());
    //--------------------------------------------------------------------------
    else if(msg.isUnknownBBox()) return mkMiniDesc(4,dep + " accesses non-existent path in bbox clause " + msg.asUnknownBBox());
    //--------------------------------------------------------------------------
    else if(msg.isUnknownDeny()) return mkMiniDesc(5,dep + " accesses non-existent path in deny clause " + msg.asUnknownDeny());
    //--------------------------------------------------------------------------
    else if(msg.isUnknownAllow()) return mkMiniDesc(6,dep + " accesses non-existent path in allow clause " + msg.asUnknownAllow());
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getSytanoUseMsgDesc(SytanoDepUse use)
  { SytanoDepUseMsg msg = use.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isUnknownDep())
      return mkMiniDesc(1,"`uses` directive accesses non-existent module " + use.getDep());
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getSytanoBuildMsgDesc(SytanoDepBuild build)
  { String elem = "`build " + build.getDep() + "` directive";
    // As with define directives, the quoted build directive text is built once. The NoFile and
    // NoRequired texts use it, while the CannotReadFile text names only the file.
    SytanoDepBuildMsg msg = build.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isNoFile())
    { FilePair fp = msg.asNoFile();
      // The FilePair supplies both ends of the missing link: getUsed names the class that is
      // absent from the dependencies, and getBase names the class that refers to it.
      return mkMiniDesc(1,"dependencies for " + elem + " do not contain `" + fp.getUsed() + "` class needed by `" + fp.getBase() + "` class");
    }
    //--------------------------------------------------------------------------
    else if(msg.isNoRequired()) return mkMiniDesc(2,"unused dependency `" + msg.asNoRequired() + "` for " + elem);
    //--------------------------------------------------------------------------
    else if(msg.isCannotReadFile()) return mkMiniDesc(3,"can`t read file " + msg.asCannotReadFile());
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc getGardaTixMsgDesc(GardaTixMsg msg)
  { if(msg.isVersion()) return mkExtDesc(1,"","sytano version " + msg.asVersion());
    //--------------------------------------------------------------------------
    else if(msg.isParam()) return mkDesc(2,"",getGardaTixParamMsgDesc(msg.asParam()));
    //--------------------------------------------------------------------------
    else if(msg.isLoad()) return addFirstId(3,getGardaTixLoadMsgDesc(msg.asLoad()));
    //--------------------------------------------------------------------------
    else if(msg.isParse()) return addFirstId(4,getGardaTixParseMsgDesc(msg.asParse()));
    //--------------------------------------------------------------------------
    else if(msg.isCheck()) return addFirstId(5,getGardaTixCheckMsgDesc(msg.asCheck()));
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getGardaTixParamMsgDesc(GardaTixParam param)
  { if(param.isHelp()) return mkMiniDesc(1,getHelp(param.asHelp()));
    //--------------------------------------------------------------------------
    else if(param.isIncorrectParams()) return mkMiniDesc(2,"invalid parameters");
    //--------------------------------------------------------------------------
    else if(param.isIncorrectPath()) return mkMiniDesc(3,"invalid path `" + param.asIncorrectPath() + "` as parameter");
    //--------------------------------------------------------------------------
    else if(param.isIncorrectDir()) return mkMiniDesc(4,"invalid directory `" + param.asIncorrectDir() + "` as parameter");
    //--------------------------------------------------------------------------
    else if(param.isNoJarsInDir()) return mkMiniDesc(5,"no jar files found in `" + param.asNoJarsInDir() + "` directory");
    //--------------------------------------------------------------------------
    else if(param.isJreAlreadyLoaded())
    { JreAlreadyLoaded jal = param.asJreAlreadyLoaded();
      // The module name and the option both come from the JreAlreadyLoaded value, so the suggested
      // option is whatever the message carries. After mkDesc the Iden is [2,6], printed J2f.
      return mkMiniDesc(6,"`" + jal.getModName() + "` jar file already loaded, use `" + jal.getOption() + "` option to override");
    }
    //--------------------------------------------------------------------------
    else if(param.isJarLoaded())
    { String name = param.asJarLoaded();
      // Loading notices travel the same route as errors; this one gets Iden [2,7] after mkDesc and
      // prints as J2g.
      return mkMiniDesc(7,"loading `" + name + "` jar file");
    }
    //--------------------------------------------------------------------------
    else if(param.isIncorrectJar()) return mkMiniDesc(8,"incorret format of `" + param.asIncorrectJar() + "` jar file");
    //--------------------------------------------------------------------------
    else if(param.isConfigurationLoaded())
    { String name = param.asConfigurationLoaded();
      // A configuration notice gets Iden [2,9] and prints as J2i. getGardaTixMsgDesc adds no
      // further level for parameter messages, because it calls mkDesc rather than addFirstId.
      return mkMiniDesc(9,"loading `" + name + "` configuration file");
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(param);
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc getGardaTixLoadMsgDesc(GardaTixLoad load)
  { String path = fileRefToString(load.getFile());
    // All branches use this path except NoDir, which replaces it with the .sytano file of the
    // parent level.
    GardaTixLoadMsg msg = load.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isNoFile()) return mkExtDesc(1,path,"file not found");
    //--------------------------------------------------------------------------
    else if(msg.isNoDir())
    { String dir = "";
      // arr holds the directory levels of the file whose load failed. Its size decides below
      // whether there is a parent level to name.
      PathArr arr = load.getFile().getPath();
      // With a load path such as ["a","b"], the message names the .sytano file of the parent level
      // and the directory that was not found. Here path becomes sytanoRefToString(["a"]) =
      // "/a/a.sytano" and dir becomes "b"; with ["a"] it becomes "/main.sytano" and "a". dir is read
      // at index last after remove(last) has been called, so this step relies on remove leaving
      // arr with its last element and returning the shorter array.
      int last = arr.size() - 1;
      // When the load path is empty, last is -1 and the block is skipped. path then keeps its
      // fileRefToString form and dir keeps its initial value.
      if(last >= 0)
      { path = sytanoRefToString(arr.remove(last));
        dir = arr.get(last);
      }
      String desc = "directory for build clause `" + dir + "` not found";
      // The id of this message is 2 within the load group. It becomes [3,2] after addFirstId in
      // getGardaTixMsgDesc.
      return mkExtDesc(2,path,desc);
    }
    //--------------------------------------------------------------------------
    else if(msg.isAutobuildAssumed())
      return mkExtDesc(3,path,"autobuild assumed");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc getGardaTixParseMsgDesc(GardaTixParse parse)
  { String path = fileRefToString(parse.getFile());
    // Parse messages carry their own file. path is rendered before the variant is known because
    // every branch names it, and addFirstId later prefixes 4 to each Iden.
    GardaTixParseMsg msg = parse.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isLexer()) return mkExtDesc(1,path," lexer error - " + msg.asLexer());
    //--------------------------------------------------------------------------
    else if(msg.isNonReturn()) return mkExtDesc(2,path," no return statement at end of file");
    //--------------------------------------------------------------------------
    else if(msg.isDefineWithoutAllow())
    { String dep = msg.asDefineWithoutAllow();
      // The dependency name appears both in the text and, below, as the element, so the
      // recommendation can be matched to its define directive.
      String desc = " new syntax with allow clause at `define " + dep + "` directive is recommended";
      // The value returned by setElem is what the caller receives. addFirstId then prefixes 4 to
      // its Iden, giving [4,3], which prints as J4c.
      return mkExtDesc(3,path,desc).setElem(dep);
    }
    //--------------------------------------------------------------------------
    else if(msg.isScaner())
    { GardaTixScaner scaner = msg.asScaner();
      // The scanner helper supplies the inner id together with a text that already contains the
      // position. For example, a missing identifier gives inner id 5.
      MiniMsgDesc minidesc = getGardaTixScanerMsgDesc(scaner);
      // The line comes from the same scanner position. After a token it is that token's row;
      // before the first token getPosLine returns -1, and mkFullDesc then prints the path with no
      // line.
      return mkDesc(4,path,minidesc).setLine(getPosLine(scaner.getPos()));
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getGardaTixScanerMsgDesc(GardaTixScaner scaner)
  { String pos = getPosDesc(scaner.getPos());
    // Every scanner message starts with the position text. It reads either "before first token" or
    // "found `tok` at row:col", so an error after token foo at row 3, column 7 begins "found `foo`
    // at 3:7".
    GardaTixScanerMsg msg = scaner.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isUnexpectedEof()) return mkMiniDesc(1,pos + " - unexpected end of file");
    //--------------------------------------------------------------------------
    else if(msg.isLexer()) return mkMiniDesc(2,pos + " - lexer error - " + msg.asLexer());
    //--------------------------------------------------------------------------
    else if(msg.isPushBackTwice()) return mkMiniDesc(3,pos + " - push back operation called twice");
    //--------------------------------------------------------------------------
    else if(msg.isExpected()) return mkMiniDesc(4,pos + " " + msg.asExpected() + " - expected ");
    //--------------------------------------------------------------------------
    else if(msg.isIdentExpected()) return mkMiniDesc(5,pos + " - identifier exptected");
    //--------------------------------------------------------------------------
    else if(msg.isIdentOrStringExpected()) return mkMiniDesc(6,pos + " - identifier or label exptected");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc getGardaTixCheckMsgDesc(GardaTixCheck check)
  { String path = fileRefToString(check.getFile());
    // Check messages carry their own file. Each of the twelve branches calls mkExtDesc directly
    // with its inner id, and getGardaTixMsgDesc prefixes 5, so ids run from J5a to J5l.
    GardaTixCheckMsg msg = check.getMsg();
    //--------------------------------------------------------------------------
    if(msg.isAutobuildDeprecated())
    { String desc = "autobuild is deprecated";
      // This is the only check message without an element; the other eleven branches all call
      // setElem.
      return mkExtDesc(1,path,desc);
    }
    //--------------------------------------------------------------------------
    else if(msg.isUseUnknownDep())
    { String elem = msg.asUseUnknownDep();
      String desc = "use clause contains uknown dependency `" + elem + "`";
      // The unknown dependency name is both quoted in the text and stored as the element; after
      // the prefix the Iden is [5,2], printed J5b.
      return mkExtDesc(2,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else if(msg.isNoUseOfDep())
    { String elem = msg.asNoUseOfDep();
      String desc = "dependency `" + elem + "` never used in file";
      // The unused dependency becomes the element, giving Iden [5,3] and id J5c.
      return mkExtDesc(3,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else if(msg.isExportUnknownDep())
    { String elem = msg.asExportUnknownDep();
      String desc = "unknown dependency `" + elem + "` at return statement";
      // Here the element is the dependency named at the return statement, giving Iden [5,4] and id
      // J5d.
      return mkExtDesc(4,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else if(msg.isDefineDenyBboxWithoutAllow())
    { String elem = msg.asDefineDenyBboxWithoutAllow();
      String desc = "no allow clause at `define " + elem + "` directive containing deny and bbox clause";
      // The define name is the element; the Iden ends as [5,5], printed J5e.
      return mkExtDesc(5,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else if(msg.isDefineUseUnknownDep())
    { DepInDefine did = msg.asDefineUseUnknownDep();
      // For messages carrying a DepInDefine or DepInBuild, the element is the directive's own
      // name, not the offending dependency, which appears only in the text. Two unknown
      // dependencies in one define directive therefore share the same element.
      String elem = did.getDefineName();
      String desc = "unknown dependency: `" + did.getDepName() + "` at `define " + elem + "` directive";
      // After the prefix the Iden is [5,6], printed J5f.
      return mkExtDesc(6,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------

    else if(msg.isEmptyDefine())
    { String elem = msg.asEmptyDefine();
      String desc = "empty `define " + elem + "` directive";
      // An empty define gets Iden [5,7], printed J5g, with the define name as element.
      return mkExtDesc(7,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------

    else if(msg.isBuildRepeated())
    { String elem = msg.asBuildRepeated();
      String desc = "duplicated `build " + elem + "` directive";
      // A repeated build directive gets [5,8], printed J5h. Each repetition yields its own
      // description carrying the same element.
      return mkExtDesc(8,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else if(msg.isBuildUseUnknownDep())
    { DepInBuild dib = msg.asBuildUseUnknownDep();
      // As with defines, the element is the build directive name taken from the DepInBuild, and
      // the unknown dependency name goes only into the text.
      String elem = dib.getBuildName();
      String desc = "unknown dependency: `" + dib.getDepName() + "` at `build " + elem + "` directive";
      // After the prefix the Iden is [5,9], printed J5i.
      return mkExtDesc(9,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else if(msg.isBuildUseItsef())
    { String elem = msg.asBuildUseItsef();
      String desc = "circular reference at `build " + elem + "` directive";
      // A build that refers to itself gets [5,10], printed J5j; the single name serves both as
      // element and in the text.
      return mkExtDesc(10,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else if(msg.isBuildUseFollowingDep())
    { DepInBuild dib = msg.asBuildUseFollowingDep();
      String elem = dib.getBuildName();
      // getDepName is the dependency that is built later and elem is the directive that uses it,
      // so the text names the dependee first and the depender second.
      String desc = "dependee : `" + dib.getDepName() + "` built after depender `" + elem + "`";
      // After the prefix the Iden is [5,11], printed J5k.
      return mkExtDesc(11,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else if(msg.isBuildUseSameDepTwice())
    { DepInBuild dib = msg.asBuildUseSameDepTwice();
      String elem = dib.getBuildName();
      // The duplicated dependency name appears only in the text; the element stays the build
      // directive, as in the other DepInBuild cases.
      String desc = "duplicated dependency: `" + dib.getDepName() + "` at `build " + elem + "` directive";
      return mkExtDesc(12,path,desc).setElem(elem);
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc getAnalyzerMsgDesc(AnalyzerMsg msg)
  { String path = fileRefToString(msg.getFile());
    // Analyzer messages wrap an AnalyzerElem that carries the element text, its own line and the
    // variant. Path and element are read before branching because every branch uses both.
    AnalyzerElem aelem = msg.getMsg();
    String elem = aelem.getElem();
    AnalyzerElemMsg amsg = aelem.getMsg();
    // desc is assigned in each branch rather than returned, so the element and line can be
    // attached once after the chain. An untested variant throws before that point.
    ExtendMsgDesc desc;
    //--------------------------------------------------------------------------
    if(amsg.isNoClass()) desc = mkExtDesc(1,path,"can`t analyze disassembled class " + elem);
    //--------------------------------------------------------------------------
    else if(amsg.isCmp()) desc = mkDesc(2,path,getAnalyzerCmpMsgDesc(elem,amsg.asCmp()));
    //--------------------------------------------------------------------------
    else if(amsg.isImm()) desc = mkDesc(3,path,getAnalyzerImmMsgDesc(elem,amsg.asImm()));
    //--------------------------------------------------------------------------
    else if(amsg.isInheritance()) desc = mkDesc(4,path,getAnalyzerInheritanceMsgDesc(elem,amsg.asInheritance()));
    //--------------------------------------------------------------------------
    else if(amsg.isMatch()) desc = mkDesc(5,path,getAnalyzerMathMsgDesc(elem,amsg.asMatch()));
    //--------------------------------------------------------------------------
    else if(amsg.isNonPublicPrivate()) desc = mkDesc(6,path,getAnalyzerNonPublicPrivateMsgDesc(elem,amsg.asNonPublicPrivate()));
    //--------------------------------------------------------------------------
    else if(amsg.isPublicNonFinal()) desc = mkDesc(7,path,getAnalyzerPublicNonPrivateMsgDesc(elem,amsg.asPublicNonFinal()));
    //--------------------------------------------------------------------------
    else if(amsg.isNull()) desc = mkDesc(8,path,getAnalyzerNullMsgDesc(elem,amsg.asNull()));
    //--------------------------------------------------------------------------
    else if(amsg.isCode()) desc = mkDesc(9,path,getAnalyzerCodeMsgDesc(elem,amsg.asCode()));
    //--------------------------------------------------------------------------
    else if(amsg.isBbox()) desc = mkDesc(10,path,getAnalyzerBBoxMsgDesc(elem,amsg.asBbox()));
    //--------------------------------------------------------------------------
    else throw Err.errM(amsg);
    // Every analyzer description, including NoClass with its one-element Iden [1], gets its
    // element and line from the AnalyzerElem here. This replaces the -1 that mkExtDesc and mkDesc
    // start with.
    return desc.setElem(elem).setLine(aelem.getLine());
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerCmpMsgDesc(String elem, AnalyzerCmpMsg msg)
  { if(msg.isUseEquals()) return mkMiniDesc(1,"use of `==` in `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isInvokeEquals()) return mkMiniDesc(2,"invocation of `equals` on `" + msg.asInvokeEquals() + "` in `" + elem + "` method");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerImmMsgDesc(String elem, AnalyzerImmMsg msg)
  { if(msg.isNoResultStore()) return mkMiniDesc(1,"result of `" + elem + "` method`s invocation is not stored");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerInheritanceMsgDesc(String elem, AnalyzerInheritanceMsg msg)
  { if(msg.isUseCast()) return mkMiniDesc(1,"use of dynamic cast in `" + elem + "` method: " + msg.asUseCast());
    //--------------------------------------------------------------------------
    else if(msg.isInstanceOf()) return mkMiniDesc(2,"use of `instance of` in `" + elem + "` method: " + msg.asInstanceOf());
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerMathMsgDesc(String elem, AnalyzerMatchMsg msg)
  { if(msg.isAsWithoutIs()) return mkMiniDesc(1,"unmatched pattern: " + msg.asAsWithoutIs() + " without `is...` check in `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isNoThrow()) return mkMiniDesc(2,"unmatched pattern: no throw clause at end of `" + elem + "` method for `" + msg.asNoThrow() + "` class");
    //--------------------------------------------------------------------------
    else if(msg.isNoAllIsChecked()) return mkMiniDesc(3,"unmatched pattern: `is...` check not complete in `" + elem + "` method for `" + msg.asNoAllIsChecked() + "` class");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerNonPublicPrivateMsgDesc(String elem, AnalyzerNoPublicPrivateMsg msg)
  { if(msg.isIncorrectClassAccess()) return mkMiniDesc(1,"invalid access level of `" + elem + "` class - should be public or private");
    //--------------------------------------------------------------------------
    else if(msg.isIncorrectFieldAccess()) return mkMiniDesc(2,"invalid access level of `" + elem + "` field - should be public or private");
    //--------------------------------------------------------------------------
    else if(msg.isIncorrectMethodAccess()) return mkMiniDesc(3,"invalid access level of `" + elem + "` method - should be public or private");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerPublicNonPrivateMsgDesc(String elem, AnalyzerPublicNonFinalMsg msg)
  { if(msg.isNoFinalField()) return mkMiniDesc(1,"non-final public field: `" + elem + "`");
    //--------------------------------------------------------------------------
    else if(msg.isNoFinalStaticField()) return mkMiniDesc(2,"non-final static field: `" + elem + "`");
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerNullMsgDesc(String elem, AnalyzerNullMsg msg)
  { if(msg.isMethodWithoutArgNames()) return mkMiniDesc(1,"anonymous formal parameters of `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isSetNullToField()) return mkMiniDesc(2,"invalid field name: `" + msg.asSetNullToField() + "` - should end with `orNull` (is assigned null by `" + elem + "` method)");
    //--------------------------------------------------------------------------
    else if(msg.isSetNullToMethod())
    { AnalyzerMethodArgument ama = msg.asSetNullToMethod();
      // The AnalyzerMethodArgument names the called method and the argument, while elem is the
      // calling method. The Iden ends as [8,3], printed A8c.
      return mkMiniDesc(3,"`" + elem + "` method may pass null to `" + ama.getMethod() + "` as `" + ama.getArgument() + "` actual parameter");
    }
    //--------------------------------------------------------------------------
    else if(msg.isMethodReturnNull()) return mkMiniDesc(4,"invalid method name: `" + elem + "` - method may return null");
    //--------------------------------------------------------------------------
    else if(msg.isMethodNoReturnNull()) return mkMiniDesc(5,"invalid method name: `" + elem + "` - method never returns null");
    //--------------------------------------------------------------------------
    else if(msg.isCompareNotNullRefForNull()) return mkMiniDesc(6,"superfluous null check in `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isUseNullObj()) return mkMiniDesc(7,"`" + elem + "` method may dereference null");
    //--------------------------------------------------------------------------
    else if(msg.isIncorrectInitMethod()) return mkMiniDesc(8,"uninitialized variables in constructor of `" + elem + "` class");
    //--------------------------------------------------------------------------
    else if(msg.isIncorrectClInitMethod()) return mkMiniDesc(9,"uninitialized variables in `" + elem + "` class");
    //--------------------------------------------------------------------------
    else if(msg.isExtNonNullableMethodArg())
    { String arg = msg.asExtNonNullableMethodArg();
      // The parameter name comes from the message and the method from the enclosing AnalyzerElem,
      // so the text names both.
      return mkMiniDesc(10,"invalid formal parameter name: `" + arg + "` in `" + elem + "` method from external interface - should end with `OrNull`");
    }
    //--------------------------------------------------------------------------
    else if(msg.isUnknownClass())
    { String classDesc = msg.asUnknownClass();
      // Unlike the other null texts, this one and the next name only the class or method carried
      // by the message. getAnalyzerMsgDesc still attaches elem as the element.
      String desc =  "`" + classDesc + "` class not found in environment";
      // The Iden becomes [8,11], printed A8k.
      return mkMiniDesc(11, desc);
    }
    //--------------------------------------------------------------------------
    else if(msg.isUnknownMethod())
    { String mthDesc = msg.asUnknownMethod();
      String desc =  "`" + mthDesc + "` method not found in environment";
      // The Iden becomes [8,12], printed A8l, the highest id in the null group.
      return mkMiniDesc(12, desc);
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerCodeMsgDesc(String elem, AnalyzerCodeMsg msg)
  { if(msg.isIncorrectInstruction()) return mkMiniDesc(1,"invalid bytecode instruction in `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isValueTypeNull()) return mkMiniDesc(2,"invalid variable name: `" + msg.asValueTypeNull() + "` in `" + elem + "` method - variable of this type can`t be null");
    //--------------------------------------------------------------------------
    else if(msg.isEmptyStack()) return mkMiniDesc(3,"pop from empty stack during `" + elem + "` method execution");
    //--------------------------------------------------------------------------
    else if(msg.isOperandTypeIncorrect()) return mkMiniDesc(4,"invalid type detected during execution of `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isLocalsIxIncorrect()) return mkMiniDesc(5,"access to non-existent local variable in `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isLocalsEmptyAtIx()) return mkMiniDesc(6,"access to empty local variable in `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isRefactor()) return mkMiniDesc(7,"`" + elem + "` method has too high analysis cost - needs refactoring");
    //--------------------------------------------------------------------------
    else if(msg.isNoEmptyStackAtReturn()) return mkMiniDesc(8,"stack not empty at end of execution of `" + elem + "` method");
    //--------------------------------------------------------------------------
    else if(msg.isSynthMethodWithoutCode())
    { String mth = msg.asSynthMethodWithoutCode();
      // The synthetic method name is joined to elem with a dot, so elem Foo and method bar give
      // "Foo.bar synthetic method has no code".
      String desc = elem + "." + mth + " synthetic method has no code";
      // After the analyzer prefix the Iden is [9,9], printed A9i.
      return mkMiniDesc(9, desc);
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc getAnalyzerBBoxMsgDesc(String elem, AnalyzerBBoxMsg msg)
  { if(msg.isCanUseBoxedClass())
    { String cls = msg.asCanUseBoxedClass();
      // The group number 10 for bbox messages sits at an even Iden position, so it prints as the
      // two digits 10, and this message's id is A10a.
      String desc = "`" + elem +"` method use boxed class `" + cls +"`";
      return mkMiniDesc(1, desc);
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(msg);
  }
  //----------------------------------------------------------------------------
  private static String fileRefToString(FileRef file)
  { StringBuffer buffer = new StringBuffer();
    // Builds "/p1/p2/.../file": each path element is preceded by '/', and one more '/' goes before
    // the file name, so an empty path still gives "/file".
    PathArr path = file.getPath();
    //--------------------------------------------------------------------------
    int L = path.size();
    // L is read once, and the loop visits the elements in order from the first to the last.
    for(int i=0; i<L; i++)
    { buffer.append('/');
      buffer.append(path.get(i));
    }
    // This slash is appended even when the path is empty, so every result starts with '/'.
    buffer.append('/');
    buffer.append(file.getFile());
    //--------------------------------------------------------------------------
    return buffer.toString();
  }
  //----------------------------------------------------------------------------
  private static String sytanoRefToString(PathArr arr)
  { int size = arr.size();
    // An empty path means the top level, whose file is main.sytano, so the result is "/main.sytano".
    if(size == 0)
    { String name = "main.sytano";
      return fileRefToString(FileRef.create(name,arr));
    }
    //--------------------------------------------------------------------------
    else
    { String name = arr.get(arr.size()-1) + ".sytano";
      // Below the top level, the file is named after the last path element, so ["a","b"] gives
      // "/a/b/b.sytano".
      return fileRefToString(FileRef.create(name,arr));
    }
  }
  //----------------------------------------------------------------------------
  private static String getHelp(Options opt)
  { StringBuffer buffer = new StringBuffer();
    // The help text begins with a newline so the option list starts on a line of its own, not
    // after the indentation mkFullDesc puts before the text.
    buffer.append('\n');
    int L = opt.size();
    for(int i=0; i<L; i++)
    { buffer.append(opt.get(i));
      // Each option is followed by a newline, so options x and y give "\nx\ny\n" and an empty
      // Options gives just "\n".
      buffer.append('\n');
    }
    //--------------------------------------------------------------------------
    return buffer.toString();
  }
  //----------------------------------------------------------------------------
  private static String getPosDesc(GardaTixScanerPos pos)
  { if(pos.isBeforeFirstToken()) return "before first token";
    //--------------------------------------------------------------------------
    else if(pos.isAfterToken())
    { GardaTixTokenPos t = pos.asAfterToken();
      // Row and column are printed as row:col after the quoted token. For example, token ";" at
      // row 3, column 7 gives "found `;` at 3:7".
      return "found `" + t.getToken() + "` at " + t.getRow() + ":" + t.getCol();
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(pos);
  }
  //----------------------------------------------------------------------------
  private static int getPosLine(GardaTixScanerPos pos)
  { if(pos.isBeforeFirstToken()) return -1;
    //--------------------------------------------------------------------------
    else if(pos.isAfterToken())
    { GardaTixTokenPos t = pos.asAfterToken();
      // Only the row is used as the line; the column appears only in the text produced by
      // getPosDesc.
      return t.getRow();
    }
    //--------------------------------------------------------------------------
    else throw Err.errM(pos);
  }
  //----------------------------------------------------------------------------
  private static String getSytanoInfoPathDesc(boolean thisBuild, PathArr mp, boolean autoBuild)
  { if(mp.size() == 0) return "[main]";
    //--------------------------------------------------------------------------
    StringBuffer buffer = new StringBuffer();
    // Two spaces per path element form the indentation, so a path of length 2 gives four spaces.
    for(int i=0; i<mp.size(); i++)
    { buffer.append("  ");
    }
    //--------------------------------------------------------------------------
    String name = mp.get(mp.size() - 1);
    // The current build is shown as "<this>" behind two extra spaces instead of its bracketed
    // name. For ["a","b"] this gives six spaces and "<this>", while a dependency build gives four
    // spaces and "[b]".
    if(thisBuild) buffer.append("  <this>");
    else
    { buffer.append("[");
      buffer.append(name);
      buffer.append("]");
    }
    //--------------------------------------------------------------------------
    if(autoBuild)
    { final int LEN = 30;
      while(LEN - buffer.length() > 0) buffer.append(' ');
      // The loop above pads with spaces up to 30 characters so that short entries show the marker
      // in the same column. An entry already 30 characters or longer gets the marker right after
      // it, with no padding.
      buffer.append("- autobuild -");
    }
    //--------------------------------------------------------------------------
    return buffer.toString();
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc mkExtDesc(int id, String path, String desc)
  { return ExtendMsgDesc.create(Iden.EMPTY.add(id),-1,path,"",desc);
  }
  //----------------------------------------------------------------------------
  private static MiniMsgDesc mkMiniDesc(int id, String desc)
  { return MiniMsgDesc.create(Iden.EMPTY.add(id),desc);
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc mkDesc(int id, String path, MiniMsgDesc mdesc)
  { return ExtendMsgDesc.create(mdesc.getIden().insert(0,id),-1,path,"",mdesc.getDesc());
  }
  //----------------------------------------------------------------------------
  private static ExtendMsgDesc addFirstId(int i, ExtendMsgDesc desc)
  { return desc.setIden(desc.getIden().insert(0,i));
  }
  //----------------------------------------------------------------------------
  //----------------------------------------------------------------------------
  public static String getMiniDesc(LogMsgDesc msgDesc)
  { if(msgDesc.isGartelio()) return msgDesc.asGartelio().getDesc();
    else if(msgDesc.isSytano()) return msgDesc.asSytano().getDesc();
    else if(msgDesc.isGardatix()) return msgDesc.asGardatix().getDesc();
    else if(msgDesc.isAnalyzer()) return msgDesc.asAnalyzer().getDesc();
    //--------------------------------------------------------------------------
    else throw Err.errM(msgDesc);
  }
  //----------------------------------------------------------------------------
  public static String getFullDesc(LogMsgDesc msgDesc)
  { String id = getDescId(msgDesc);
    //--------------------------------------------------------------------------
    if(msgDesc.isGartelio()) return mkFullDesc(id,   msgDesc                    .asGartelio());
    else if(msgDesc.isSytano()) return mkFullDesc(id,   msgDesc                    .asSytano());
    else if(msgDesc.isGardatix()) return mkFullDesc(id,   msgDesc                    .asGardatix());
    else if(msgDesc.isAnalyzer()) return mkFullDesc(id,   msgDesc                    .asAnalyzer());
    //--------------------------------------------------------------------------
    else throw Err.errM(msgDesc);
  }
  //----------------------------------------------------------------------------
  public static String getDescId(LogMsgDesc desc)
  { StringBuffer buffer = new StringBuffer();
    //--------------------------------------------------------------------------
         if(desc.isGartelio()  ) { buffer.append('D'); getIdenDesc(buffer,desc          .asGartelio()  .getIden()); }
    else if(desc.isSytano()   ) { buffer.append('M'); getIdenDesc(buffer,desc          .asSytano()   .getIden()); }
    else if(desc.isGardatix()  ) { buffer.append('J'); getIdenDesc(buffer,desc          .asGardatix()  .getIden()); }
    else if(desc.isAnalyzer()) { buffer.append('A'); getIdenDesc(buffer,desc          .asAnalyzer().getIden()); }
    //--------------------------------------------------------------------------
    else throw Err.errM(desc);
    //--------------------------------------------------------------------------
    return buffer.toString();
  }
  //----------------------------------------------------------------------------
  private static String mkFullDesc(String id, ExtendMsgDesc desc)
  { StringBuffer buffer = new StringBuffer();
    buffer.append('#');
    // The id comes from getDescId: a category letter (D, M, J or A) followed by the Iden values,
    // where even positions are written as decimal numbers and odd positions as the character
    // value+96, so 1 becomes 'a' and 12 becomes 'l'. A disassembler type message with Iden [2,1]
    // prints as "D2a", an analyzer null message 10 with Iden [8,10] prints as "A8j", and a gardatix
    // scanner message "expected" with Iden [4,4,4] prints as "J4d4". A value at an odd position
    // maps to a lowercase letter only while it stays between 1 and 26, so a branch number above 26
    // in such a position would print as punctuation. cmpIden matches its filter from index 1,
    // just past the '#', so a filter of "A8j" matches that analyzer id.
    buffer.append(id);
    // A tab separates the id from the path, so the first line splits into two tab-separated
    // fields.
    buffer.append('\t');
    buffer.append(desc.getPath());
    int line = desc.getLine();
    // -1 is the value set by mkExtDesc and mkDesc, and by getPosLine before the first token. Any
    // other value, including 0, is printed after a colon.
    if(line != -1)
    { buffer.append(':');
      buffer.append(line);
    }
    // The description goes on its own line, indented by four spaces. Help text begins with a
    // newline of its own, so for help this indented line stays empty.
    buffer.append("\n    ");
    buffer.append(desc.getDesc());
    return buffer.toString();
  }
  //----------------------------------------------------------------------------
  //----------------------------------------------------------------------------
  //----------------------------------------------------------------------------
  public static boolean cmpIden(String msg, String filter)
  { return msg.startsWith(filter,1);
  }
  //----------------------------------------------------------------------------
  private static void getIdenDesc(StringBuffer buffer, Iden iden)
  { for(int i=0; i<iden.size(); i++)
    { if(i%2==0) buffer.append(iden.get(i));
      else buffer.append((char)(iden.get(i)+96));
    }
  }
  //----------------------------------------------------------------------------
  public static FullComparator mkFullIdComparator()
  { return new FullComparator()
         { public int compare(Object o1OrNull, Object o2OrNull)
           { Err.errN(o1OrNull      ,o2OrNull);
             if(!(o1OrNull instanceof LogMsgDesc) && !(o2OrNull instanceof LogMsgDesc)) return 1;
             //-----------------------------------------------------------------------
             Iden i1 = mkIden((LogMsgDesc)o1OrNull);
             // mkIden puts a category number ahead of the Iden before comparing: Gartelio 1, Gardatix
             // 2, Sytano 3, Analyzer 4. This order differs from the order of the branches in
             // getMsgDesc. For example, a gardatix check message 3 compares as [2,5,3] and a sytano
             // cut message 1 as [3,2,1], so the gardatix message sorts first.
             Iden i2 = mkIden((LogMsgDesc)o2OrNull);
             //-----------------------------------------------------------------------
             for(int i=0; i<i1.size() && i<i2.size(); i++)
             { if(i1.get(i) < i2.get(i)) return -1;
               else if(i1.get(i) > i2.get(i)) return 1;
             }
             // Only the shared length is compared, so two Idens that are equal, or where one is a
             // prefix of the other, give 0. Messages from the same branch therefore compare equal
             // whatever their path, line or text.
             return 0;
           }
         };
  }
  //----------------------------------------------------------------------------
  private static Iden mkIden(LogMsgDesc desc)
  { if(desc.isGartelio()) return desc.asGartelio().getIden().insert(0,1);
    //--------------------------------------------------------------------------
    else if(desc.isSytano()) return desc.asSytano().getIden().insert(0,3);
    //--------------------------------------------------------------------------
    else if(desc.isGardatix()) return desc.asGardatix().getIden().insert(0,2);
    //--------------------------------------------------------------------------
    else if(desc.isAnalyzer()) return desc.asAnalyzer().getIden().insert(0,4);
    //--------------------------------------------------------------------------
    else throw Err.errM(desc);
  }
  //----------------------------------------------------------------------------
}
//------------------------------------------------------------------------------
