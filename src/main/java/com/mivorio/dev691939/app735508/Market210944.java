package com.mivorio.dev691939.app735508;

import android.content.Context;
import android.widget.Toast;

public class Market210944 {
    public void runIntent(Context parent) {
        String sublink = parent.getApplicationContext().getResources().getString(R.string.Market210944_sublink);
        if (PlatformChecks.isAmazon()) {
            String amazonAppId = PlatformChecks.getAmazonAppId(sublink);
            // An empty app id opens nothing and only shows a toast.
            if (amazonAppId.length() > 0) {
                PlatformChecks.openMarketLink(parent, "amzn://apps/" + amazonAppId, "http://www.amazon.com/gp/mas/dl/" + amazonAppId);
            } else {
                Toast.makeText(parent, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (PlatformChecks.isAlternateStore()) {
            String link = PlatformChecks.getAlternateStoreLink(parent, sublink);
            if (link != null && !link.equals("")) {
                PlatformChecks.openMarketLink(parent, link, link);
            }
        } else {
            String marketUri = "market://" + sublink;
            String webUri = (sublink.startsWith("details?") || sublink.startsWith("developer?")) ? "http://play.google.com/store/apps/" + sublink : sublink.startsWith("dev?") ? "https://play.google.com/store/apps/" + sublink : "http://play.google.com/store/" + sublink;
            PlatformChecks.openMarketLink(parent, marketUri, webUri);
        }
    }
}
