/*
 * An immutable record of four parts of a build: use (DepNames), cut (ImmObj), build (Builds) and
 * export (ImmObj). Each setter returns a new record with the other three fields copied. eq
 * compares all four fields in declaration order, and toString and toImmTxt write them in that same
 * order. SytanoBody.mkRealBuild creates these records and wraps them as its RealBuild variant.
 * Reading the text form back works for use and build, which delegate to DepNames and Builds, but
 * reaching a cut or export field throws.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class RealBuild extends ImmObj implements ImmConv
{
        public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
        public final static String TYPE_NAME = "RealBuild";
        /**
         * cut and export are held as plain ImmObj, so their concrete type is whatever the caller
         * passed to create or to the setters.
         */
        private final DepNames use;
        private final ImmObj cut;
        private final Builds build;
        private final ImmObj export;
        private RealBuild(DepNames use0, ImmObj cut0, Builds build0, ImmObj export0) {
                use = use0;
                cut = cut0;
                build = build0;
                export = export0;
        }
        public final static RealBuild create(DepNames use0, ImmObj cut0, Builds build0, ImmObj export0) {
                return new RealBuild(use0, cut0, build0, export0);
        }
        public DepNames getUse() {
                return use;
        }
        public ImmObj getCut() {
                return cut;
        }
        public Builds getBuild() {
                return build;
        }
        public ImmObj getExport() {
                return export;
        }
        /**
         * Setters never modify the receiver, so a record stored elsewhere, for example inside a
         * SytanoBody, keeps its old value.
         */
        public RealBuild setUse(DepNames x) {
                return new RealBuild(x, cut, build, export);
        }
        public RealBuild setCut(ImmObj x) {
                return new RealBuild(use, x, build, export);
        }
        public RealBuild setBuild(Builds x) {
                return new RealBuild(use, cut, x, export);
        }
        public RealBuild setExport(ImmObj x) {
                return new RealBuild(use, cut, build, x);
        }
        @Override
        public boolean equals(Object obj) {
                return (obj instanceof RealBuild) && eq((RealBuild)obj);
        }

        /**
         * Null gives false and identity gives true. Otherwise the four field checks run with && in
         * the order use, cut, build, export, so the first mismatch stops the rest. Each field of
         * this record is dereferenced there, so all four must be non-null once the identity check
         * is passed.
         */
        public boolean eq(RealBuild objOrNull) {
                if (objOrNull==null) {
                        return false;
                }
                else
                if (this==objOrNull) {
                        return true;
                }
                else {
                        return eqUse(this,objOrNull) && eqCut(this,objOrNull) && eqBuild(this,objOrNull) && eqExport(this,objOrNull);
                }
        }

        private static boolean eqUse(RealBuild o1, RealBuild o2) {
                final DepNames f1 = o1.getUse();
                final DepNames f2 = o2.getUse();
                return f1.equals(f2);
        }
        private static boolean eqCut(RealBuild o1, RealBuild o2) {
                final ImmObj f1 = o1.getCut();
                final ImmObj f2 = o2.getCut();
                return f1.equals(f2);
        }
        private static boolean eqBuild(RealBuild o1, RealBuild o2) {
                final Builds f1 = o1.getBuild();
                final Builds f2 = o2.getBuild();
                return f1.equals(f2);
        }
        private static boolean eqExport(RealBuild o1, RealBuild o2) {
                final ImmObj f1 = o1.getExport();
                final ImmObj f2 = o2.getExport();
                return f1.equals(f2);
        }

        @Override
        public String toString() {
                final StringBuffer out = new StringBuffer();
                out.append("{");
                out.append(getUse());
                out.append(", ");
                out.append("cut=");
                out.append(getCut());
                out.append(", ");
                out.append("build=");
                out.append(getBuild());
                out.append(", ");
                out.append("export=");
                out.append(getExport());
                out.append("}");
                return out.toString();
        }

        public static RealBuild fromImm(ImmObj imm) {
                return (RealBuild)imm;
        }

        public ImmObj toImm() {
                return this;
        }

        /**
         * Four fields go through printComma, so three separators appear: {use=..., cut=...,
         * build=..., export=...}. Each value writes itself through its own toImmTxt.
         */
        public void toImmTxt(ImmTxtWriter stream) {
                boolean comma = false;
                stream.printOP('{');
                {
                        comma = printComma(comma,stream);
                        stream.printUTF("use");
                        stream.printOP('=');
                        use.toImmTxt(stream);

                }
                {
                        comma = printComma(comma,stream);
                        stream.printUTF("cut");
                        stream.printOP('=');
                        cut.toImmTxt(stream);

                }
                {
                        comma = printComma(comma,stream);
                        stream.printUTF("build");
                        stream.printOP('=');
                        build.toImmTxt(stream);

                }
                {
                        comma = printComma(comma,stream);
                        stream.printUTF("export");
                        stream.printOP('=');
                        export.toImmTxt(stream);

                }
                stream.printOP('}');
        }

        /**
         * Always returns true, so the caller's flag is false only before the first field.
         */
        private static boolean printComma(boolean comma, ImmTxtWriter stream) {
                if (comma) { stream.printOP(','); stream.printWS(); }
                return true;
        }

        /**
         * Expects '{', then repeats field name, '=', value and an optional ',' until '}'. Any
         * field order is accepted and the last occurrence wins. A field that is not present is
         * passed to create as null, so text holding only use and build yields a record whose cut
         * and export are null. An unknown name throws with that name in the message.
         */
        public static RealBuild fromImmTxt(ImmTxtReader stream) {

                DepNames xUse = null;
                ImmObj xCut = null;
                Builds xBuild = null;
                ImmObj xExport = null;
                OceanException.ensure(stream.tryReadOP('{'));
                while(!stream.tryReadOP('}')) {
                        String field =stream.readUTF();
                        OceanException.ensure(stream.tryReadOP('='));

                        if (field.equals("use")){
                                xUse = getUseFromImmTxt(stream);
                                stream.tryReadOP(',');
                        }
                        else if (field.equals("cut")){
                                xCut = getCutFromImmTxt(stream);
                                stream.tryReadOP(',');
                        }
                        else if (field.equals("build")){
                                xBuild = getBuildFromImmTxt(stream);
                                stream.tryReadOP(',');
                        }
                        else if (field.equals("export")){
                                xExport = getExportFromImmTxt(stream);
                                stream.tryReadOP(',');
                        }
                        else throw OceanException.err("couldn't recognize field: "+field);
                }
                return create(xUse, xCut, xBuild, xExport);
        }

        private static DepNames getUseFromImmTxt(ImmTxtReader stream) {
                return DepNames.fromImmTxt(stream);
        }


        /**
         * Throws for any input, so fromImmTxt fails as soon as a cut field appears; export behaves
         * the same way below.
         */
        private static ImmObj getCutFromImmTxt(ImmTxtReader stream) {
                throw OceanException.err("no mapping to immtxt");
        }


        /**
         * Builds.fromImmTxt must stop right after its own value so that the comma or closing brace
         * is still there for the loop.
         */
        private static Builds getBuildFromImmTxt(ImmTxtReader stream) {
                return Builds.fromImmTxt(stream);
        }


        private static ImmObj getExportFromImmTxt(ImmTxtReader stream) {
                throw OceanException.err("no mapping to immtxt");
        }

}
