/*
 * SCHEMA_DESCRIPTOR must yield the MetaSchema schema, with no hints and type definitions starting
 * with the aType1 record.
 */
package schema.schema.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SchemaClassTest {
    @Test
    public void descriptorBuildsSchemaFromItsRecord() {
        Schema schema = SchemaClass.SCHEMA_DESCRIPTOR.getSchema();
        assertEquals("MetaSchema", schema.getName());
        assertEquals(0, schema.getHints().size());
        assertTrue(schema.getTypeDefs().startsWith("{.aType1={"));
    }
}
