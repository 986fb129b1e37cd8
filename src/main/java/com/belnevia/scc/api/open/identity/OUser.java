/*
 * The signed-in user as AccountManager builds it, holding only an id.
 */
package com.belnevia.scc.api.open.identity;

public class OUser {

    private final long id;

    public OUser(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
