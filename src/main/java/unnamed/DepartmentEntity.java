package unnamed;

import com.belnevia.scc.api.open.yellowpage.TYellowPage;

import java.util.ArrayList;
import java.util.List;

/**
 * A department as the local database keeps it: the same fields as the server's TYellowPage.
 */
public class DepartmentEntity extends TYellowPage {

    public DepartmentEntity(long id, String name, int px, int isdelete, long updatetime) {
        super(id, name, px, isdelete, updatetime);
    }

    /**
     * Adds an entity for each item to into, or to a new list when into is null, and returns it.
     */
    public static List<DepartmentEntity> convert(List<DepartmentEntity> into, List<TYellowPage> items) {
        if (into == null) {
            into = new ArrayList<DepartmentEntity>();
        }
        for (TYellowPage item : items) {
            into.add(new DepartmentEntity(item.getId(), item.getName(), item.getPx(), item.getIsdelete(),
                    item.getUpdateTime()));
        }
        return into;
    }
}
