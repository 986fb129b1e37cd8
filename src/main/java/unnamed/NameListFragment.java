/*
 * Reuses the department tab's loading and overrides only order, so the same local rows appear
 * sorted by name.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The name tab: the local departments ordered by name.
 */
public class NameListFragment extends DeptListFragment {

    @Override
    protected void order(List<DepartmentEntity> depts) {
        Collections.sort(depts, new Comparator<DepartmentEntity>() {
            @Override
            public int compare(DepartmentEntity a, DepartmentEntity b) {
                // String.compareTo orders by char code, so uppercase sorts before lowercase, and a
                // null name throws.
                return a.getName().compareTo(b.getName());
            }
        });
    }
}
