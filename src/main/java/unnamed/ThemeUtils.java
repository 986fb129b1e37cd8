package unnamed;

import android.content.Context;

import com.belnevia.whdx.R;

public class ThemeUtils {

    /**
     * The resource of the title bar's background.
     */
    public static int getTitleBarBackgroundRes(Context context) {
        return R.color.title_bar;
    }
}
