/*
 * A keyed collection of EnvElem entries, stored in an ObjectRecord under each element's name. put
 * and remove wrap the record returned by the ObjectRecord call in a new Env rather than changing
 * this one's final field, and create hands out the single EMPTY instance built on
 * ObjectRecord.ZERO. Lookups go by name through tryGet and hasKey, while getAll, eq and toString
 * walk the entries with the record's iterator.
 */
package sytano.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Env extends ImmObj implements ImmConv {
        public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
        public final static String TYPE_NAME = "Env";
        /**
         * Maps each element's name, as returned by getKey, to the EnvElem itself.
         */
        private final ObjectRecord map;
        private Env(ObjectRecord map0) {
                super();
                map = map0;
        }
        private Env() {
                this(ObjectRecord.ZERO);
        }
        /**
         * Shared by every create call, so two freshly created environments are the same object and
         * == gives true.
         */
        public final static Env EMPTY = new Env();
        public final static Env create() {
                return EMPTY;
        }

        /**
         * Requires equal sizes, then each own element must be found by name in the other and match
         * by EnvElem.equals. Example: {x, y} against {x, z} passes the size check at 2, matches x,
         * then finds no y and returns false.
         */
        public boolean eq(Env objOrNull) {
                if (objOrNull==null) {
                        return false;
                }
                else
                if (this==objOrNull) {
                        return true;
                }
                else {
                        if (map.size() != objOrNull.map.size()) {
                                return false;
                        }
                        else {
                                final EnvElem[] elems = getAll();
                                for(int i = 0; i < elems.length ; i++) {
                                        final EnvElem e1 = elems[i];
                                        final EnvElem e2 = objOrNull.tryGet(getKey(e1));
                                        if (e2 == null) 
                                                return false;
                                        if (!eqElem(e1,e2))
                                                return false;
                                }
                                return true;
                        }
                }
        }

        private static boolean eqElem(EnvElem o1, EnvElem o2){
                return o1.equals(o2);
        }
        
        @Override
        public boolean equals(Object obj){
                return (obj instanceof Env) && eq((Env)obj);
        }

        public boolean hasKey(String key) {
                return map.hasField(key);
        }

        private static EnvElem castElem(Object obj) {
                final EnvElem elem = (EnvElem)obj;
                return elem;
        }

        public EnvElem tryGet(String key) {
                // eq treats a null result from this lookup as a missing name.
                return (EnvElem)map.tryGet(key);
        }

        /**
         * The array length is taken from size() before iterating, so there is one slot per entry,
         * filled in the record's iteration order.
         */
        public EnvElem[] getAll() {
                EnvElem res[] = new EnvElem[map.size()];
                int ix = 0;
                Iterator it = map.iterator();
                while(it.hasNext()) {
                        final Object value = ((ObjectRecord.Entry)it.next()).value;
                        res[ix++] = castElem(value);
                }
                return res;
        }

        public int size() {
                return map.size();
        }

        /**
         * The key comes from elem.getName(), so elem must be non-null, and that name is what
         * hasKey, tryGet and remove later use.
         */
        public Env put(EnvElem elem) {
                return new Env(map.put(getKey(elem), elem));
        }

        private String getKey(EnvElem elem) {
                return elem.getName();
        }

        public Env remove(String key) {
                return new Env(map.removeKey(key));
        }

        /**
         * Separators go only between elements: two entries print as [e1, e2], and an empty Env
         * prints as [].
         */
        public String toString() {
                final EnvElem data[] = getAll();
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for(int i =0; i < data.length; i++) {
                        sb.append(data[i]);
                        if (i < size() - 1) {
                                sb.append(", ");
                        }
                }
                sb.append("]");
                return sb.toString();
        }

        public static Env fromImm(ImmObj imm) {
                return (Env)imm;
        }

        public ImmObj toImm() {
                return this;
        }

        public void toImmTxt(ImmTxtWriter stream) {
                OceanException.err("no mapping to immtxt");
        }

        public static Env fromImmTxt(ImmTxtReader stream) {
                throw OceanException.err("no mapping to immtxt");
        }
}
