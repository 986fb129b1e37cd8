/*
 * One answer of getAllDeptList, carrying the departments that DepartmentEntity.convert turns into
 * local entities.
 */
package com.belnevia.scc.api.open.yellowpage;

import java.io.Serializable;
import java.util.List;

public class TYellowPagePage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<TYellowPage> items;

    public TYellowPagePage(List<TYellowPage> items) {
        this.items = items;
    }

    public List<TYellowPage> getItems() {
        return items;
    }
}
