package m2.ocean.datatypes;

/**
 * ImmObj.unbox converts to any implementing class through ImmConverter.
 */
public interface ImmConv 
{
    ImmObj toImm(); 
    // implementing classes must provide a public static fromImm(ImmObj) factory method
}
