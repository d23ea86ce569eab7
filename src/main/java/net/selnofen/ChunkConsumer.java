/*
 * Receives each parsed piece; FixedLengthStep passes it a byte array.
 */
package net.selnofen;

public interface ChunkConsumer {
    void accept(Object chunk);
}
