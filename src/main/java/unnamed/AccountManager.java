package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.belnevia.scc.api.open.identity.OUser;

/**
 * The signed-in user, whose id the default SharedPreferences keep under "account_user_id".
 */
public class AccountManager {

    private final Context context;

    private AccountManager(Context context) {
        this.context = context;
    }

    public static AccountManager getInstance(Context context) {
        return new AccountManager(context);
    }

    /**
     * Null when nobody is signed in.
     */
    public OUser getUser() {
        long id = PreferenceManager.getDefaultSharedPreferences(context).getLong("account_user_id", 0);
        return id == 0 ? null : new OUser(id);
    }
}
