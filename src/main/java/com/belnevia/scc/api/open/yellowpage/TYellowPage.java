/*
 * Immutable department record used by the server's answers and, through DepartmentEntity, by the
 * local database, which stores each field in its own column.
 */
package com.belnevia.scc.api.open.yellowpage;

import java.io.Serializable;

/**
 * A department of the yellow pages as the server sends it; isdelete 1 marks a removed one.
 */
public class TYellowPage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final String name;
    /**
     * The local list reads departments sorted ascending by this value.
     */
    private final int px;
    private final int isdelete;
    /**
     * The latest of these in the local table is what command 17 returns.
     */
    private final long updateTime;

    public TYellowPage(long id, String name, int px, int isdelete, long updateTime) {
        this.id = id;
        this.name = name;
        this.px = px;
        this.isdelete = isdelete;
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPx() {
        return px;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
