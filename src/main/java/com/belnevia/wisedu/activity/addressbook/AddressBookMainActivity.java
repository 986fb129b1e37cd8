/*
 * Shows the address book as two tabs, a department list and a name list, in a ViewPager, and keeps
 * the locally stored department data in step with the yellow page service. On create it shows a
 * loading view and asks the service for a version. If the stored "yellow_page_version" is lower,
 * it downloads the full list; otherwise, on a null version or on error, it sends command 17 for
 * the local modification time. The reply to that command starts an incremental download from that
 * time. Results are saved whole (command 6) or applied item by item as deletes (19) and saves
 * (18). Replies to these commands arrive in onCommandSuccess under the same keys.
 */
package com.belnevia.wisedu.activity.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.viewpagerindicator.TabPageIndicator;
import com.belnevia.scc.api.open.yellowpage.OYellowPageService;
import com.belnevia.scc.api.open.yellowpage.TYellowPagePage;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.whdx.R;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.wisedu.activity.yellowpage.YellowpageSearchActivity;

import java.util.List;

import unnamed.DepartmentEntity;
import unnamed.DeptListFragment;
import unnamed.ErrorHandler;
import unnamed.Logger;
import unnamed.NameListFragment;
import unnamed.ServiceCallback;
import unnamed.SharedPreferencesUtils;
import unnamed.ThemeUtils;

/**
 * 通讯录主界面
 *
 */
public class AddressBookMainActivity extends AbsFragmentActivity {

    /**
     * Async service; getVersion and getAllDeptList both deliver their results through
     * ServiceCallback.
     */
    @Inject
    private OYellowPageService.AsyncIface yellowPageService;

    /**
     * The length of this array sets the adapter's page count, so there are two pages.
     */
    private static final String[] tabTitles = {"按部门查询", "按名称查询"};

    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private DeptListFragment deptFragment;
    private NameListFragment nameFragment;
    private DynamicEmptyView dynamicEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellowpage_main);
        // Both fragments must exist before the adapter is set, because getItem returns these
        // fields, and refreshAll refreshes these same instances.
        deptFragment = new DeptListFragment();
        nameFragment = new NameListFragment();
        initView();
        AddressBookPagerAdapter adapter = new AddressBookPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        // The loading view stays up until showContent, showEmpty or showError is reached by one of
        // the load paths.
        dynamicEmptyView.showLoading();
        checkVersion();
    }

    private void initView() {
        dynamicEmptyView = (DynamicEmptyView) findViewById(R.id.dynamicEmptyView);
        viewPager = (ViewPager) findViewById(R.id.yellowpage_subscribe_list_pager);
        tabIndicator = (TabPageIndicator) findViewById(R.id.yellowpage_subscribe_list_indicator);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setMode(7);
        titleBar.setRightActionImage(R.drawable.com_tit_bt_search);
        titleBar.setBackgroundResource(ThemeUtils.getTitleBarBackgroundRes(this));
        // A non-empty NATIVE_APP_NAME extra overrides the default title resource.
        if (TextUtils.isEmpty(getIntent().getStringExtra("NATIVE_APP_NAME"))) {
            titleBar.setTitleName(R.string.addressbook_main_title);
        } else {
            titleBar.setTitleName(getIntent().getStringExtra("NATIVE_APP_NAME"));
        }
    }

    @Override
    public void onGoAction() {
        Intent intent = new Intent();
        intent.setClass(this, YellowpageSearchActivity.class);
        startActivity(intent);
    }

    /**
     * 校验黄页版本号
     *
     */
    private void checkVersion() {
        // Example: stored version 3 and service version 5 start a full download and store 5;
        // stored 5 and service 5 fall back to loadLocalDepts.
        yellowPageService.getVersion(new ServiceCallback() {
            @Override
            public void onComplete(Object result) {
                handleVersion((Long) result);
            }

            public void handleVersion(Long version) {
                if (version != null) {
                    Logger.getInstance().d(" version.longValue()====" + version.longValue());
                    Logger.getInstance().d(" SharedPreferencesUtils.getLong(YellowpageMainActivity.this, yellow_page_version)====" + SharedPreferencesUtils.getLong(AddressBookMainActivity.this, "yellow_page_version"));
                    if (SharedPreferencesUtils.getLong(AddressBookMainActivity.this, "yellow_page_version") < version) {
                        loadAllDepts(0);
                        // The new version is stored as soon as the download is requested, before
                        // its result arrives.
                        SharedPreferencesUtils.putLong(AddressBookMainActivity.this, "yellow_page_version",
                                version);

                    } else {
                        loadLocalDepts();

                    }
                } else {
                    loadLocalDepts();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                ErrorHandler.handle(AddressBookMainActivity.this, e);
                loadLocalDepts();
            }
        });

    }

    /**
     * 加载所有的部门
     *
     */
    private void loadAllDepts(final long updateTime) {
        // An updateTime of 0 requests the full list, which is saved whole; a value above 0 gives
        // changes that syncDepts applies one by one.
        Logger.getInstance().d("updateTime=========" + updateTime);
        yellowPageService.getAllDeptList(updateTime, new ServiceCallback() {
            @Override
            public void onComplete(Object result) {
                handleDeptPage((TYellowPagePage) result);
            }

            public void handleDeptPage(TYellowPagePage result) {
                // When result is null, depts is null, but the empty branch below is taken, so
                // depts is not used.
                List<DepartmentEntity> depts = result == null ? null : DepartmentEntity.convert(null,
                        result.getItems());
                if (result == null || result.getItems().size() == 0) {
                    // refreshAll ends in showContent, so the empty notice is shown after it.
                    refreshAll();
                    dynamicEmptyView.showEmpty();

                } else {
                    // Example: updateTime 1500 leads to syncDepts; 0, or any negative value, leads
                    // to saveDepts.
                    if (updateTime > 0)
                        syncDepts(depts);
                    else
                        saveDepts(depts);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                ErrorHandler.handle(AddressBookMainActivity.this, e);
                // Unlike checkVersion, a failed download does not fall back to local data; the
                // error view replaces the loading view.
                dynamicEmptyView.showError();
            }
        });
    }

    @Override
    public void onCommandSuccess(Response command) {
        // Keys match the numbers passed to new Request. Replies to 18 and 19 fall to default, so
        // each single save or delete triggers no refresh of its own.
        switch (command.getKey()) {
            case 8://查询部门数据
                try {
                    // Null data or a non-list value throws inside the try, and the catch falls
                    // back to a full download.
                    List<DepartmentEntity> depts = (List<DepartmentEntity>) command.getData();
                    int size = depts.size();
                    Logger.getInstance().d("size======" + size);
                    if (size > 0) {
                        // A non-empty local list only switches the view to content; nothing is
                        // downloaded.
                        dynamicEmptyView.showContent();

                    } else {
                        loadAllDepts(0);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadAllDepts(0);
                }
                break;
            case 6://保存所有部门信息
                Logger.getInstance().d("DbCommandImp.KEY_SAVE_HY_DEPARTMENT_ENTITY");
                // The reply to the whole-list save is what refreshes the two lists in the
                // full-download path.
                refreshAll();
                break;
            case 17://查询修改时间
                try {
                    // The time is parsed from toString. Example: data "1500" calls
                    // loadAllDepts(1500); non-numeric or null data lands in the catch and calls
                    // loadAllDepts(0).
                    long updateTime = Long.parseLong(command.getData().toString());
                    loadAllDepts(updateTime);

                } catch (Exception e) {
                    e.printStackTrace();
                    loadAllDepts(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存所有的部门数据
     *
     */
    private void saveDepts(List<DepartmentEntity> depts) {
        // depts must not be null. The entries are only logged here; one command 6 then carries the
        // whole list.
        for (DepartmentEntity dept : depts) {
            Logger.getInstance().d("dept.getName()=="
                    + dept.getName() + "====dept.getPx()="
                    + dept.getPx());
        }

        Request command = new Request(6);
        command.setData(depts);
        doCommand(command);
    }


    /**
     * 删除部门数据
     *
     */
    private void deleteDept(DepartmentEntity dept) {

        // Sends a single delete request with the entry as data; its reply arrives under key 19.
        Request command = new Request(19);
        command.setData(dept);
        doCommand(command);
    }

    /**
     * 保存部门数据
     *
     */
    private void saveDept(DepartmentEntity dept) {
        // Sends a single save request with the entry as data; its reply arrives under key 18.
        Request command = new Request(18);
        command.setData(dept);
        doCommand(command);
    }

    /**
     * 刷新所有列表
     *
     */
    private void refreshAll() {

        // Both fragments refresh, then the calling thread sleeps 300 ms before showContent. The
        // catch also calls showContent, so an interrupted sleep still leaves the loading state.
        deptFragment.refresh();
        nameFragment.refresh();
        try {
            Thread.sleep(300);
            dynamicEmptyView.showContent();
        } catch (Exception e) {
            e.printStackTrace();
            dynamicEmptyView.showContent();
        }

    }

    /**
     * 同步部门信息
     *
     */
    private void syncDepts(List<DepartmentEntity> depts) {

        // A null or empty list skips the loop, but refreshAll below still runs.
        if (depts != null && depts.size() > 0) {
            int size = depts.size();
            for (int i = 0; i < size; i++) {
                // Example: getIsdelete 1 sends a delete request; 0 or any other value sends a save
                // request for that entry.
                if (depts.get(i).getIsdelete() == 1) {
                    deleteDept(depts.get(i));

                } else {
                    saveDept(depts.get(i));

                }
            }

        }
        // A single refresh runs after all the per-item requests have been issued.
        refreshAll();

    }

    /**
     * 查询本地部门数据的修改时间
     *
     */
    private void loadLocalDepts() {
        // No data is sent; onCommandSuccess case 17 reads the time from the reply and decides on
        // the download.
        Request command = new Request(17);
        doCommand(command);
    }

    /**
     * 通讯录ViewPager适配器
     *
     */
    class AddressBookPagerAdapter extends FragmentPagerAdapter {

        public AddressBookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the department tab, and any other position gets the name tab.
            if (position == 0) {
                return deptFragment;
            }
            return nameFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range for any position.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

}
