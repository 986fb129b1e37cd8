package unnamed;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.belnevia.sdk.model.entity.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The department tab: the local departments' names in px order.
 */
public class DeptListFragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    /**
     * Reloads the list from the local database; before the fragment is attached there is nothing
     * to show, and onActivityCreated loads it.
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        if (getActivity() == null) {
            return;
        }
        List<DepartmentEntity> depts = (List<DepartmentEntity>) new DbCommandImp(getActivity())
                .execute(new Request(8)).getData();
        order(depts);
        List<String> names = new ArrayList<String>();
        for (DepartmentEntity dept : depts) {
            names.add(dept.getName());
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    protected void order(List<DepartmentEntity> depts) {
    }
}
