/*
 * Hides the rate dialog with no dismissal callback. On any platform other than iOS it then reads
 * gp_url from AppConfig and opens it if that value is neither null nor empty.
 */
package app.dialog;

import app.ads.ActivityResultHolder;
import app.core2.AppConfig;
import com.lorrolix.common.LorroLix;

public final class OpenRateUrlTask implements Runnable
{
    public final RateDialog d;
    public OpenRateUrlTask(RateDialog d)
    {
        this.d = d;
    }
    @Override
    public void run()
    {
        d.hide(null);
        if (LorroLix.platform == LorroLix.Platform.ios)
        {
            // no rating page is opened on iOS
        }
        else
        {
            String url = AppConfig.getInstance().getString("gp_url");
            if(url!=null && !"".equals(url)){
                ActivityResultHolder.openUrl(url);
            }
        }
    }
}
