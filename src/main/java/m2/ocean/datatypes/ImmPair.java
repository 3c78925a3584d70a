/*
 * Immutable pair of two non-null ImmObj values, printed as "(first, second)" and compared
 * component by component.
 */
package m2.ocean.datatypes;

import java.io.IOException;
import java.io.Writer;

import ocean.common.Err;

public class ImmPair extends ImmObj {
    /**
     * Both components are checked against null with Err.errB, which lets writeDbg and equals use
     * the fields without null tests.
     */
    public ImmPair(ImmObj first, ImmObj second) {
        Err.errB(first == null);
        Err.errB(second == null);
        this.first = first;
        this.second = second;
    }

    public ImmPair asPair() {
        return this;
    }

    public void writeDbg(Writer out)
            throws IOException {
        out.write("(");
        first.writeDbg(out);
        out.write(", ");
        second.writeDbg(out);
        out.write(")");
    }

    /**
     * Delegates entirely to ImmObj.unbox, so only supertypes of ImmPair or ImmConv targets can be
     * requested.
     */
    public Object unbox(Class cls) {
        return super.unbox(cls);
    }

    public boolean equals(Object obj)
    {
        if(obj==this) return true;
        if (obj == null || !(obj instanceof ImmPair) 
            || !((ImmPair)obj).first.equals(first)
            || !((ImmPair)obj).second.equals(second) )
        {
            return false;
        }
        return true;
    }
        
    public final ImmObj first;
    public final ImmObj second;
}
