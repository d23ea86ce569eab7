package com.mireria.icaller.Dialermodule.Database;

/**
 * One row of the block list: its row id and the blocked number as it was stored.
 */
public final class BlockListTable {
    private final long id;
    private final String phnNumber;

    public BlockListTable(long id, String phnNumber) {
        this.id = id;
        this.phnNumber = phnNumber;
    }

    public long getId() {
        return id;
    }

    public String getPhnNumber() {
        return phnNumber;
    }
}
