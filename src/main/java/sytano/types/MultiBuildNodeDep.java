/*
 * An immutable pair of a node name and a DepNames list of dependency names. The setters build a
 * new instance carrying the other field unchanged, eq compares both fields, and toString gives a
 * debug form. toImmTxt and fromImmTxt form a round trip through the immtxt text format. The name
 * is written as a UTF string, and deps is written and read by DepNames itself.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MultiBuildNodeDep extends ImmObj implements ImmConv
{
        public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
        public final static String TYPE_NAME = "MultiBuildNodeDep";
        private final String name;
        private final DepNames deps;
        private MultiBuildNodeDep(String name0, DepNames deps0) {
                name = name0;
                deps = deps0;
        }
        public final static MultiBuildNodeDep create(String name0, DepNames deps0) {
                return new MultiBuildNodeDep(name0, deps0);
        }
        public String getName() {
                return name;
        }
        public DepNames getDeps() {
                return deps;
        }
        /**
         * Copy-on-write: the receiver is not changed, so callers must keep the returned instance.
         */
        public MultiBuildNodeDep setName(String x) {
                return new MultiBuildNodeDep(x, deps);
        }
        public MultiBuildNodeDep setDeps(DepNames x) {
                return new MultiBuildNodeDep(name, x);
        }
        @Override
        public boolean equals(Object obj) {
                return (obj instanceof MultiBuildNodeDep) && eq((MultiBuildNodeDep)obj);
        }

        /**
         * Null gives false and identity gives true. Otherwise name and deps are compared with
         * equals, name first, so a name mismatch skips the DepNames comparison.
         */
        public boolean eq(MultiBuildNodeDep objOrNull) {
                if (objOrNull==null) {
                        return false;
                }
                else
                if (this==objOrNull) {
                        return true;
                }
                else {
                        return eqName(this,objOrNull) && eqDeps(this,objOrNull);
                }
        }

        private static boolean eqName(MultiBuildNodeDep o1, MultiBuildNodeDep o2) {
                final String f1 = o1.getName();
                final String f2 = o2.getName();
                return f1.equals(f2);
        }
        private static boolean eqDeps(MultiBuildNodeDep o1, MultiBuildNodeDep o2) {
                final DepNames f1 = o1.getDeps();
                final DepNames f2 = o2.getDeps();
                return f1.equals(f2);
        }

        @Override
        public String toString() {
                final StringBuffer out = new StringBuffer();
                out.append("{");
                out.append(getName());
                out.append(", ");
                out.append("deps=");
                out.append(getDeps());
                out.append("}");
                return out.toString();
        }

        public static MultiBuildNodeDep fromImm(ImmObj imm) {
                return (MultiBuildNodeDep)imm;
        }

        public ImmObj toImm() {
                return this;
        }

        /**
         * Writes '{', then "name", '=' and the name, then ', ' and "deps", '=' followed by what
         * DepNames writes, then '}'; fromImmTxt reads exactly this layout back.
         */
        public void toImmTxt(ImmTxtWriter stream) {
                boolean comma = false;
                stream.printOP('{');
                {
                        comma = printComma(comma,stream);
                        stream.printUTF("name");
                        stream.printOP('=');
                        stream.printUTF(name.toString());

                }
                {
                        comma = printComma(comma,stream);
                        stream.printUTF("deps");
                        stream.printOP('=');
                        deps.toImmTxt(stream);

                }
                stream.printOP('}');
        }

        /**
         * The flag returned is always true, so only the second and later fields get a leading
         * comma and whitespace.
         */
        private static boolean printComma(boolean comma, ImmTxtWriter stream) {
                if (comma) { stream.printOP(','); stream.printWS(); }
                return true;
        }

        /**
         * The loop stops only at a closing brace, and each field name must be followed by '='. The
         * comma after a value is consumed if present but is not required. Field order does not
         * matter, a repeated field overwrites the earlier one, and a field that never appears
         * reaches create as null.
         */
        public static MultiBuildNodeDep fromImmTxt(ImmTxtReader stream) {

                String xName = null;
                DepNames xDeps = null;
                OceanException.ensure(stream.tryReadOP('{'));
                while(!stream.tryReadOP('}')) {
                        String field =stream.readUTF();
                        OceanException.ensure(stream.tryReadOP('='));

                        if (field.equals("name")){
                                xName = getNameFromImmTxt(stream);
                                stream.tryReadOP(',');
                        }
                        else if (field.equals("deps")){
                                xDeps = getDepsFromImmTxt(stream);
                                stream.tryReadOP(',');
                        }
                        else throw OceanException.err("couldn't recognize field: "+field);
                }
                return create(xName, xDeps);
        }

        private static String getNameFromImmTxt(ImmTxtReader stream) {
                return stream.readUTF();
        }


        /**
         * DepNames must consume exactly its own value so that the comma or closing brace is still
         * there for the caller's loop.
         */
        private static DepNames getDepsFromImmTxt(ImmTxtReader stream) {
                return DepNames.fromImmTxt(stream);
        }

}
