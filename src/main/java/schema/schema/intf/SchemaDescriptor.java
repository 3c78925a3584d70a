/*
 * Gives a Schema with its SchemaRef, and resolves other refs to their descriptors.
 */
package schema.schema.intf;

import schema.schema.types.Schema;
import schema.schema.types.SchemaRef;

public interface SchemaDescriptor {

    Schema getSchema();

    SchemaRef getRef();

    SchemaDescriptor getDescriptor(SchemaRef ref);
}
