/*
 * Holds an immutable pair of a default offset and a SwitchElems collection, with value equality
 * and a text form written through ImmTxtWriter and read through ImmTxtReader. The setters return
 * new instances, toImmTxt writes both fields inside braces, and fromImmTxt reads them back in any
 * order before building the result with create.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SwitchInstr extends ImmObj implements ImmConv {

	public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	
	public final static String TYPE_NAME = "SwitchInstr";


	/**
	 * Plain int that equality compares with == and toImmTxt writes in decimal.
	 */
	private final int defaultOffs;
	private final SwitchElems switches;
	
	/**
	 * Private, so instances come only from create and the two setters, and each of those builds a
	 * new object rather than changing one.
	 */
	private SwitchInstr(int a_defaultOffs, SwitchElems a_switches) {
		super();
		defaultOffs=a_defaultOffs;
		switches=a_switches;
	}

	public static SwitchInstr create( int a_defaultOffs, SwitchElems a_switches) {
		return (new SwitchInstr(a_defaultOffs,a_switches));
	}

	public int getDefaultOffs() {
		return (this.defaultOffs);
	}
	public SwitchElems getSwitches() {
		return (this.switches);
	}
	
	public SwitchInstr setDefaultOffs(int a_defaultOffs) {
		return (new SwitchInstr(a_defaultOffs, this.switches));
	}
	public SwitchInstr setSwitches(SwitchElems a_switches) {
		return (new SwitchInstr(this.defaultOffs, a_switches));
	}

	public boolean equals(Object obj) {
		return(obj instanceof SwitchInstr && eq((SwitchInstr)obj));
	}
	
    /**
     * Null gives false and the same reference gives true; otherwise both fields must match, with
     * the default offset checked first.
     */
    public boolean eq(SwitchInstr objOrNull) {
		if(objOrNull == null) {
			return false;
		}
		
		if(this == objOrNull) {
			return true;
		}
		
		return (eqDefaultOffs(this, objOrNull) && eqSwitches(this, objOrNull));
	}

	private static boolean eqDefaultOffs(final SwitchInstr o1, final SwitchInstr o2) {
        final int f1 = o1.getDefaultOffs();
        final int f2 = o2.getDefaultOffs();
        return (f1 == f2);
    }

	private static boolean eqSwitches(final SwitchInstr o1, final SwitchInstr o2) {
        final SwitchElems f1 = o1.getSwitches();
        final SwitchElems f2 = o2.getSwitches();
        return (f1.equals(f2));
    }

	public String toString() {
	    // Produces {<defaultOffs>, switches=<switches>}, so the offset has no field label here,
	    // unlike the immtxt form.
	    StringBuffer out = new StringBuffer();
	    
	    out.append("{");
	    out.append(this.getDefaultOffs());
	    out.append(", ");
	    out.append("switches=");
        out.append(this.getSwitches());
	    
	    out.append("}");
	    
	    return (out.toString());
	}
	
	public static SwitchInstr fromImm(ImmObj imm) {
		return ((SwitchInstr)imm);
	}

	public ImmObj toImm() {
		return (this);
	}

	public void toImmTxt(ImmTxtWriter stream) {
		// The flag starts false, so printComma emits nothing before the first field and returns
		// true, which puts a comma and a blank before every later field.
		boolean comma = false;
		
		stream.printOP('{');

		/* print <defaultOffs> */
		comma = printComma(comma, stream);
		stream.printUTF("defaultOffs");
		stream.printOP('=');
		stream.printUTF(String.valueOf(this.defaultOffs));
		
		/* print <switches> */
		comma = printComma(comma, stream);
		stream.printUTF("switches");
		stream.printOP('=');
		this.switches.toImmTxt(stream);
		
		stream.printOP('}');
	}
	
	private static boolean printComma(boolean comma, final ImmTxtWriter stream) {
		if(comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return(true);
	}

	public static SwitchInstr fromImmTxt(ImmTxtReader stream) {
		// A field missing from the input keeps its starting value here: a missing defaultOffs
		// yields 1 and a missing switches yields null.
		int xDefaultOffs=1;
		SwitchElems xSwitches=null;
		
		OceanException.ensure(stream.tryReadOP('{'));
		
		// Reads name=value pairs until the closing brace. Fields may come in any order, a repeated
		// field keeps its last value, and an unknown name throws. The result of tryReadOP(',') is
		// ignored, so a missing comma is not an error.
		while(!stream.tryReadOP('}')) {
			final String field = stream.readUTF();
			OceanException.ensure(stream.tryReadOP('='));
			
			if(field.equals("defaultOffs")) {
				xDefaultOffs = getDefaultOffsFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			else if(field.equals("switches")) {
				xSwitches = getSwitchesFromImmTxt(stream);
				stream.tryReadOP(',');
			}
			
			else {
				throw(OceanException.err("couldn't recognize field: " + field));
			}
		}
		
		return(SwitchInstr.create(
			xDefaultOffs, 
			xSwitches
			));
	}

	private static int getDefaultOffsFromImmTxt(final ImmTxtReader stream) {
		// The token is parsed as a decimal int by the Integer constructor, so "12" gives 12 and a
		// non-numeric token throws NumberFormatException.
		Integer o = new Integer(stream.readUTF());
		return(o);
	}
	private static SwitchElems getSwitchesFromImmTxt(final ImmTxtReader stream) {
		return(SwitchElems.fromImmTxt(stream));
	}
}
