/*
 * An immutable pair of a name string and a dependency ImmObj, used as the entry type of Env, which
 * keys it by getName. The setters copy the other field into a new instance, and equality compares
 * both fields. It can write itself in the immtxt text form as a braced field list. Reading back
 * only succeeds for text that has no dep field, because parsing dep throws.
 */
package sytano.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class EnvElem extends ImmObj implements ImmConv {
        public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
        public final static String TYPE_NAME = "EnvElem";
        private final String name;
        private final ImmObj dep;
        private EnvElem(String name0, ImmObj dep0) {
                name = name0;
                dep = dep0;
        }
        public final static EnvElem create(String name0, ImmObj dep0) {
                return new EnvElem(name0, dep0);
        }
        public String getName() {
                return name;
        }
        public ImmObj getDep() {
                return dep;
        }
        /**
         * Returns a new element and the receiver keeps its name, so an Env holding the old element
         * must be updated by put with the result.
         */
        public EnvElem setName(String x) {
                return new EnvElem(x, dep);
        }
        public EnvElem setDep(ImmObj x) {
                return new EnvElem(name, x);
        }
        @Override
        public boolean equals(Object obj) {
                return (obj instanceof EnvElem) && eq((EnvElem)obj);
        }

        /**
         * Short-circuits on null and identity, then needs both name and dep to be equal. Both
         * fields of this element are dereferenced, so they must be non-null once the identity
         * check is passed.
         */
        public boolean eq(EnvElem objOrNull) {
                if (objOrNull==null) {
                        return false;
                }
                else
                if (this==objOrNull) {
                        return true;
                }
                else {
                        return eqName(this,objOrNull) && eqDep(this,objOrNull);
                }
        }

        private static boolean eqName(EnvElem o1, EnvElem o2) {
                final String f1 = o1.getName();
                final String f2 = o2.getName();
                return f1.equals(f2);
        }
        private static boolean eqDep(EnvElem o1, EnvElem o2) {
                final ImmObj f1 = o1.getDep();
                final ImmObj f2 = o2.getDep();
                return f1.equals(f2);
        }

        @Override
        public String toString() {
                final StringBuffer out = new StringBuffer();
                out.append("{");
                out.append(getName());
                out.append(", ");
                out.append("dep=");
                out.append(getDep());
                out.append("}");
                return out.toString();
        }

        public static EnvElem fromImm(ImmObj imm) {
                return (EnvElem)imm;
        }

        public ImmObj toImm() {
                return this;
        }

        /**
         * Writes {name=<name>, dep=<dep text>}, with dep writing itself through its own toImmTxt;
         * name always comes first.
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
                        stream.printUTF("dep");
                        stream.printOP('=');
                        dep.toImmTxt(stream);

                }
                stream.printOP('}');
        }

        /**
         * Returns true after every call, so the first call prints nothing and each later call
         * prints a comma and whitespace before its field.
         */
        private static boolean printComma(boolean comma, ImmTxtWriter stream) {
                if (comma) { stream.printOP(','); stream.printWS(); }
                return true;
        }

        /**
         * Requires an opening brace, then reads field=value pairs in any order until the closing
         * brace; the comma after each value is optional. A field given twice keeps its last value,
         * a field that never appears is passed to create as null, and an unknown field name
         * throws.
         */
        public static EnvElem fromImmTxt(ImmTxtReader stream) {

                String xName = null;
                ImmObj xDep = null;
                OceanException.ensure(stream.tryReadOP('{'));
                while(!stream.tryReadOP('}')) {
                        String field =stream.readUTF();
                        OceanException.ensure(stream.tryReadOP('='));

                        if (field.equals("name")){
                                xName = getNameFromImmTxt(stream);
                                stream.tryReadOP(',');
                        }
                        else if (field.equals("dep")){
                                xDep = getDepFromImmTxt(stream);
                                stream.tryReadOP(',');
                        }
                        else throw OceanException.err("couldn't recognize field: "+field);
                }
                return create(xName, xDep);
        }

        private static String getNameFromImmTxt(ImmTxtReader stream) {
                return stream.readUTF();
        }


        private static ImmObj getDepFromImmTxt(ImmTxtReader stream) {
                throw OceanException.err("no mapping to immtxt");
        }

}
