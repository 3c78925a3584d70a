/*
 * Turns an ImmObj into an instance of a class implementing ImmConv by reflectively calling that
 * class's public static fromImm(ImmObj) method, as ImmObj.unbox does for such target classes.
 */
package m2.ocean.datatypes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import m2.ocean.common.OceanException;

import ocean.common.Err;

public class ImmConverter
{
    /**
     * Maps each target class to its fromImm Method, so the reflective lookup runs once per class.
     */
    HashMap methodCache=new HashMap();
    
    private Method getFactoryMethod(Class cls)
    {
        Class cnv = immConvClass; 
        if(cnv==null)
        {
            try { 
                cnv = Class.forName("m2.ocean.datatypes.ImmConv");
            } catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            immConvClass = cnv;
        }
        // Classes that do not implement ImmConv are rejected before the cache is consulted.
        OceanException.ensure(cnv.isAssignableFrom(cls));
        
        Method method=(Method)methodCache.get(cls);
        if(method!=null) return method;
        
        Class arg=immObjClass;
        if(arg==null)
        {
            try { 
                arg = Class.forName("m2.ocean.datatypes.ImmObj");
            } catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            immObjClass=arg;
        }
        
        try{
            // getMethod finds only public methods; a missing fromImm surfaces as the
            // NoSuchMethodException wrapped by Err.err.
            method=cls.getMethod("fromImm",new Class[] {arg});
        }catch(Exception e) { 
        		throw Err.err(e); 
        }
                
        methodCache.put(cls, method);
        return method;
    }
    
    public ImmConv fromImm(Class cls, ImmObj imm)
    {        
        Method method=getFactoryMethod(cls);
        try{
            // A null receiver is passed because fromImm is expected to be static. An exception
            // thrown inside the factory arrives as InvocationTargetException and is rethrown as
            // OceanException.
            Object object = method.invoke(null,new Object[] {imm} );
            return (ImmConv)object;
        }catch (IllegalArgumentException e) {
            throw Err.err(e);
        }catch (IllegalAccessException e) {
            throw Err.err(e);
        }catch (InvocationTargetException e) {
            throw OceanException.err(e);
        }
    }

	static Class immConvClass;
	static Class immObjClass;
}
