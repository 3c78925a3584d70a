/*
 * Empty interface; --immintf imm.Imm puts its implementors under the imm and match analyzers.
 */
package imm;

public interface Imm {
}
