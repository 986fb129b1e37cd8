/*
 * Shows a usage notice that the user must accept, and records that acceptance for the signed-in
 * account. onCreate reads the current user, binds the list and button, attaches the agree handler,
 * and only then asks the view service for the notice text. The text arrives asynchronously and is
 * split into list rows. On agree, the "main" intent extra decides whether to open the scenery
 * screen, broadcast to the caller, or just close.
 */
package com.belnevia.wisedu.activity.scenery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.whdx.R;
import com.belnevia.widget.titlebar.TitleBar;

import unnamed.AccountManager;
import unnamed.Callback;
import unnamed.ThemeUtils;

public class CampusSceneryTip extends AbsActivity {
    public Context mContext;
    public Button agreeButton;
    public ListView tipListView;
    public TipAdapter adapter;
    /**
     * Request type passed to getTipInfo to select which notice text the service returns.
     */
    public String tipType="tip";
    @Inject
    private OCampusViewService.AsyncIface viewService;
    /**
     * Read once in onCreate; null means no signed-in account and makes the agree button skip
     * storing anything.
     */
    private OUser oUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_scenery_tip);
        mContext=this;
        // Must be set before setAgreeClickListener runs, since the handler reads this field when
        // clicked.
        oUser=AccountManager.getInstance(mContext).getUser();
        initViews();
        // The handler is attached before the notice loads, so the button works even if the fetch
        // fails or is slow.
        setAgreeClickListener();
        getData();
    }

    @Override
    public void initTitleBar(TitleBar bar) {
        bar.setMode(1);
        bar.setTitleName("使用通知");
        bar.setBackgroundResource(ThemeUtils.getTitleBarBackgroundRes(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed so the tip has to be agreed to
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews(){
        tipListView=(ListView)findViewById(R.id.campus_scenery_tip_listview);
        agreeButton=(Button)findViewById(R.id.campus_scenery_tip_agree);
    }

    public void setAgreeClickListener(){
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a user there is no id to key the record on, so the scenery screen is
                // opened straight away.
                if(oUser==null){
                    Intent intent = new Intent();
                    intent.setClass(CampusSceneryTip.this, CampusSceneryShowMoreActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
                    SharedPreferences.Editor editor = pref.edit();
                    // One entry per account, keyed by "USER_ID" plus the id, with the id as value;
                    // for id 42 this stores "USER_ID42" = "42".
                    editor.putString("USER_ID"+oUser.getId(),""+oUser.getId());
                    // commit writes synchronously, so the record is saved before any of the
                    // branches below finish the activity.
                    editor.commit();
                    // A missing extra is turned into "" so isEmpty fails first and equals is never
                    // called on null; the value "main" reopens the scenery screen.
                    if(!TextUtils.isEmpty(getIntent().getStringExtra("main")==null?"":getIntent().getStringExtra("main")) && getIntent().getStringExtra("main").equals("main")){
                        Intent intent = new Intent();
                        intent.setClass(CampusSceneryTip.this, CampusSceneryShowMoreActivity.class);
                        startActivity(intent);
                        finish();
                    }else if(!TextUtils.isEmpty(getIntent().getStringExtra("main")==null?"":getIntent().getStringExtra("main")) && getIntent().getStringExtra("main").equals("splash"))
                    {
                        // For "splash", the caller is told through this broadcast action instead
                        // of a new screen being started.
                        Intent intent = new Intent("check_agreed_msg_info_action");
                        sendBroadcast(intent);
                        finish();
                    }else{
                        // Any other value, or no extra, just closes the notice after saving.
                        finish();
                    }

                }
            }
        });
    }
    private void getData(){
        viewService.getTipInfo(tipType, new Callback<String>() {
            @Override
            public void onComplete(String result) {
                // Each "<br>" starts a new row; "A<br>B" gives two rows.
                String[] tips=result.split("<br>");
                adapter=new TipAdapter(mContext,tips);
                tipListView.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                // On failure the list stays empty and only a log line is written.
                Log.v("myy",""+e);
            }
        });
    }
    /**
     * Shows one notice fragment per row, in order, straight from the array.
     */
    class TipAdapter extends BaseAdapter {
        Context mContext;
        String[] tips;
        public TipAdapter(Context context,String[] tips){
            this.mContext=context;
            this.tips=tips;
        }
        @Override
        public int getCount() {
            // A null array counts as an empty list.
            return tips == null ? 0 : tips.length;
        }

        @Override
        public Object getItem(int i) {
            // Rows are used only by position; the item lookups are not needed here.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if(view==null){
                holder=new ViewHolder();
                // Inflated with no parent, and the holder is kept in the view's tag so recycled
                // rows skip findViewById.
                view=LayoutInflater.from(mContext).inflate(R.layout.campus_scenery_tip_item,null);
                holder.textView=(TextView)view.findViewById(R.id.campus_scenery_tip_text);
                holder.imageView=(ImageView)view.findViewById(R.id.campus_scenery_item_imageview);
                view.setTag(holder);
            }else{
                holder=(ViewHolder)view.getTag();
            }
            holder.textView.setText(tips[i]);
            // The image is shown only on the last tip row; a recycled row hides it again.
            holder.imageView.setVisibility(i==tips.length-1?View.VISIBLE:View.GONE);
            return view;
        }
    }
    class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
