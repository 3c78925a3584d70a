/*
 * Builds, queries and prunes References trees, in which top-level packages are keyed by name and
 * each package holds class files and child packages. The objects are treated as values: each put,
 * set or remove returns a result that the code reassigns. Path edits pass an Updater to
 * ReferenceWalker, which rewrites the package found at a PathArr. The remove and retrieve methods
 * read a Trim to pick one class with its nested classes, all files of a package, or a whole
 * subtree. When the path or class is absent, they log a message to the CutLogStream.
 */
package gardatix.helper;

import common.log.types.SytanoDepCutMsg;
import common.types.ClassFile;
import common.types.ClassFiles;
import common.types.Package;
import common.types.PackageChildren;
import common.types.PathArr;
import common.types.References;
import common.walker.ReferenceWalker;

import gardatix.types.Trim;
import gardatix.types.TrimElem;

import sytano.log.CutLogStream;

import ocean.common.Err;

public class ReferencesHelper {

    /**
     * Add file to given path.
     */
    public static References addFile(References refs, final PathArr path, final ClassFile cf) {
        // The updater swaps the package's file set for one that also holds cf; child packages are
        // left as they were.
        ReferenceWalker.Updater update = new ReferenceWalker.Updater() {
            public Package update(Package home) {
                return home.setFiles(home.getFiles().put(cf));
            }
        };
        return ReferenceWalker.updateWithCreate(refs, path, update);
    }

    public static References addPackage(References refs, final PathArr path, final Package pack) {
        // An empty path has no package to walk to, so the package becomes a top-level entry of
        // refs itself.
        if (path.size() == 0) {
            return refs.put(pack);
        }
        
        ReferenceWalker.Updater update = new ReferenceWalker.Updater() {
            public Package update(Package home) {
                return home.setChildren(home.getChildren().put(pack));
            }
        };
        return ReferenceWalker.updateWithCreate(refs, path, update);
    }

    /**
     * Check if references refs contain some file of className, stored in package
     * with given path.
     */
    public static boolean contain(References refs, PathArr path, String className) {
        return tryGet(refs, path, className) != null;
    } 

    /**
     * Try to obtain selected file referenced by path.
     */
    public static ClassFile tryGet(References refs, PathArr path, String className) {
        // With an empty path nothing is looked up, because refs holds only packages and no loose
        // files.
        if (path.size() > 0) {
            Package pack = refs.tryGet(path.get(0));
            if (pack == null) {
                return null;
            }
            // The walk goes down one child per path segment, and a missing segment ends it with
            // null. For example, path [a,b] and className "C" resolves a in refs, then b among a's
            // children, then C among b's files.
            int L = path.size();
            for (int i = 1; i < L; i++) {
                pack = pack.getChildren().tryGet(path.get(i));
                if (pack == null) {
                    return null;
                }
            }

            return pack.getFiles().tryGet(className);

        } else {
            return null;
        }
    }

    /**
     * Concat two references to one.
     */
    public static References concat(References refs1, References refs2) {
        // Each top-level package of refs1 is added to refs2, or merged with refs2's package of the
        // same name; refs2 serves as the accumulator and becomes the result.
        Package[] packs1 = refs1.getAll();
        for (int i = 0; i < packs1.length; i++) {
            Package pack1 = packs1[i];
            Err.errN(pack1);

            Package pack2 = refs2.tryGet(pack1.getName());
            if (pack2 == null) {
                refs2 = refs2.put(pack1);
            } else {
                refs2 = refs2.put(concatPackages(pack1, pack2));
            }
        }
        return refs2;
    }

    /**
     * Child packages start from package2's children and take in package1's, recursing on equal
     * names. The merged package keeps package1's name, which equals package2's because callers
     * pair packages by name.
     */
    private static Package concatPackages(Package package1, Package package2) {
        PackageChildren children = package2.getChildren();
        Package[] packs1 = package1.getChildren().getAll();
        for (int i = 0; i < packs1.length; i++) {
            Package pack1 = packs1[i];
            Err.errN(pack1);

            Package pack2 = children.tryGet(pack1.getName());
            if (pack2 == null) {
                children = children.put(pack1);
            } else {
                children = children.put(concatPackages(pack1, pack2));
            }
        }

        // Here the direction is the other way: package2's files are put into package1's file set.
        ClassFiles files = concatFiles(package1.getFiles(), package2.getFiles());

        return Package.create(package1.getName(), files, children);
    }

    private static ClassFiles concatFiles(ClassFiles files1, ClassFiles files2) {
        ClassFile[] files = files2.getAll();
        for (int i = 0; i < files.length; i++) {
            ClassFile file = files[i];
            Err.errN(file);
            files1 = files1.put(file);
        }
        return files1;
    }


    /**
     * Remove elements described by trim from references.
     */
    public static References remove(final Trim trim, 
                                    References refs, 
                                    final CutLogStream log) 
    {
        // This updater runs on the package at trim.getPack(). For "all" it clears only the files
        // and keeps the children. For "allDeep" it leaves a package with just the name, dropping
        // both files and children. For a class it removes that file and its nested classes.
        ReferenceWalker.Updater updater = new ReferenceWalker.Updater() {
            public Package update(Package home) {
                TrimElem te = trim.getElem();
                if (te.isAll()) {
                    home = home.setFiles(ClassFiles.EMPTY);
                } else if (te.isAllDeep()) {
                    home = Package.create(home.getName(), ClassFiles.EMPTY, PackageChildren.EMPTY);
                } else if (te.isClass()) {
                    String file = te.asClass();
                    ClassFiles vfiles = home.getFiles();
                    // The exact class name must be a key; if it is absent, nested names such as
                    // "Foo$1" are not searched and only a message is logged.
                    if (vfiles.hasKey(file)) {
                        // The loop runs over a snapshot array, so removals from vfiles do not
                        // disturb it. For file "Foo" it removes "Foo", "Foo$1" and "Foo$Inner" but
                        // keeps "FooBar".
                        ClassFile[] tfiles = vfiles.getAll();
                        for (int i = 0; i < tfiles.length; i++) {
                            ClassFile tfile = tfiles[i];
                            Err.errN(tfile);
                            if (ReferencesHelper.cmpFiles(file, tfile.getName())) {
                                vfiles = vfiles.remove(tfile.getName());
                            }
                        }

                    } else {
                        log.addMsg(SytanoDepCutMsg.mkNoFileInPath(te.asClass(), 
                                                                 trim.getPack()));
                    }
                    home = home.setFiles(vfiles);
                } else {
                    throw Err.err();
                }
                return home;
            }
        };

        // The walk uses update, not updateWithCreate, and reports to the references log stream
        // taken from the cut log.
        return ReferenceWalker.update(refs, trim.getPack(), updater, log.getReferencesLogStream());
    }

    /**
     * This matches the class itself or any name that starts with the class name followed by '$'.
     * For example, file "A" matches "A" and "A$B" but not "AB".
     */
    private static boolean cmpFiles(String file, String full) {
        if (full.equals(file)) {
            return true;
        } else if (full.startsWith(file + "$")) {
            return true;
        }
        return false;
    }

    /**
     * Take elements described by trim from references.
     */
    public static References retrieve(Trim trim, References refs, CutLogStream log) {
        // The result is a new References that holds only the selected part, placed under the same
        // package path. Each miss logs a message and falls through to an empty result.
        References retRef = References.EMPTY;
        PathArr path = trim.getPack();
        TrimElem elem = trim.getElem();
        if (elem.isClass()) {
            Package pack = ReferencesHelper.tryRetrievePackage(refs, path);
            if (pack != null) {
                String file = elem.asClass();
                if (pack.getFiles().hasKey(file)) {
                    ClassFiles vfiles = ClassFiles.EMPTY;
                    ClassFile[] tfiles = pack.getFiles().getAll();
                    for (int i = 0; i < tfiles.length; i++) {
                        ClassFile tfile = tfiles[i];
                        Err.errN(tfile);
                        if (cmpFiles(file, tfile.getName())) {
                            vfiles = vfiles.put(tfile);
                        }
                    }
                    // The selected files are written into an empty References at the same path
                    // through updateWithCreate.
                    return setFiles(retRef, path, vfiles);
                } else {
                    addNonPathInDepMsg(log, trim);
                }
            } else {
                addNonPathInDepMsg(log, path);
            }
        } else if (elem.isAll()) {
            Package pack = tryRetrievePackage(refs, path);
            if (pack != null) {
                return setFiles(retRef, path, pack.getFiles());
            } else {
                addNonPathInDepMsg(log, path);
            }

        } else if (elem.isAllDeep()) {
            Package pack = tryRetrievePackage(refs, path);
            if (pack != null) {
                // The package keeps its own name, so it is attached under its parent path. For
                // example, path [a,b] gives parent [a], and b's whole subtree is added under a. A
                // one-segment path gives an empty parent, so it becomes a top-level entry. The
                // path is never empty here, because tryRetrievePackage returns null for an empty
                // path.
                PathArr parent = path.remove(path.size()-1);
                return addPackage(retRef, parent, pack);
            } else {
                addNonPathInDepMsg(log, path);
            }

        } else {
            throw Err.err();
        }

        return References.EMPTY;
    }

    /**
     * The message names only the package path, as a dotted string built by ClassHelper.
     */
    private static void addNonPathInDepMsg(CutLogStream log, PathArr arr) {
        String path = ClassHelper.getPackageString(arr);
        log.addMsg(SytanoDepCutMsg.createNoPathInDep(path));
    }

    /**
     * The message names the full trim, for example "a.b.Foo", because the package exists and only
     * the class is missing.
     */
    private static void addNonPathInDepMsg(CutLogStream log, Trim trim) {
        String path = TrimHelper.toString(trim);
        log.addMsg(SytanoDepCutMsg.createNoPathInDep(path));
    }


    /**
     * Set files of the package selected by path.
     */
    private static References setFiles(References refs, PathArr path, final ClassFiles files) {
        ReferenceWalker.Updater update = new ReferenceWalker.Updater() {
            public Package update(Package home) {
                return home.setFiles(files);
            }
        };
        return ReferenceWalker.updateWithCreate(refs, path, update);
    }

    /**
     * Try to obtain selected package referenced by path.
     */
    public static Package tryRetrievePackage(References refs, PathArr path) {
        // This is the same descent as tryGet, but it returns the package reached; an empty path or
        // any missing segment gives null.
        if (path.size() > 0) {
            Package pack = refs.tryGet(path.get(0));
            int i = 1;
            int L = path.size();
            while (pack != null && i < L) {
                pack = pack.getChildren().tryGet(path.get(i));
                i++;
            }
            return pack;
        }
        return null;
    }

    /**
     * Get string representation for references
     */
    public static String toString(References refs) {
        // Each top-level package is printed with its subtree and followed by a newline.
        StringBuffer buffer = new StringBuffer();
        Package[] packs = refs.getAll();
        for (int i = 0; i < packs.length; i++) {
            Package pack = packs[i];
            Err.errN(pack);

            toString(PathArr.EMPTY, pack, buffer);
            buffer.append('\n');
        }
        return buffer.toString();
    }

    /**
     * Each package is printed as its dotted path and file count, for example "a.b.{3}". The text
     * is padded with spaces to 40 characters, and a longer description gets no padding because L
     * goes negative. Up to ten file names follow, then " ..." if there are more. Each child starts
     * on a new line and recurses with the extended path.
     */
    private static void toString(PathArr path, Package pack, StringBuffer buffer) {
        path = path.add(pack.getName());

        ClassFile[] files = pack.getFiles().getAll();
        String desc = TrimHelper.getAbsoluteClassName(path, "{"+files.length+"}");
        buffer.append(desc);
        int L = 40-desc.length();
        for (int i = 0; i < L; i++) {
            buffer.append(' ');
        }

        for (int i = 0; i < files.length && i < 10; i++) {
            buffer.append(" ");
            ClassFile file = files[i];
            Err.errN(file);
            buffer.append(file.getName());
        }
        if (files.length > 10) {
            buffer.append(" ...");
        }

        Package[] packs = pack.getChildren().getAll();
        for (int i = 0; i < packs.length; i++) {
            buffer.append('\n');
            Package packa = packs[i];
            Err.errN(packa);

            toString(path, packa, buffer);
        }
    }

}
