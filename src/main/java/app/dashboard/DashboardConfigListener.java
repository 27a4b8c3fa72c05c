/*
 * Handles the dashboard configuration response. When "status" is 1, it copies ad unit IDs and
 * per-slot network types into shared preferences and keeps the privacy policy text. It then queues
 * a second GET for the "ad" URL, whose reply MoreAppsListener turns into the more-apps list, and
 * builds the wallpaper list from the "img" file names. Any other status shows the empty view
 * instead. The progress dialog is dismissed at the end of every path, including a JSON parse
 * failure.
 */
package app.dashboard;

import android.view.View;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

import app.wallpaper.common.model.WallpaperItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardConfigListener implements Response.Listener<String> {
    public final DashBoardActivity activity;

    public DashboardConfigListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") == 1) {

                // Each key gets its own editor and asynchronous apply. A missing field is stored
                // as an empty string; for "bType" that makes loadBannerAd fall back to the Google
                // banner.
                activity.prefs.preferences.edit().putString("gbId", jsonObject.optString("gbid")).apply();
                activity.prefs.preferences.edit().putString("gnId", jsonObject.optString("gnid")).apply();
                activity.prefs.preferences.edit().putString("gbmrId", jsonObject.optString("gbmrid")).apply();
                activity.prefs.preferences.edit().putString("giId", jsonObject.optString("giid")).apply();
                activity.prefs.preferences.edit().putString("gSpnId", jsonObject.optString("gspnid")).apply();
                activity.prefs.preferences.edit().putString("AppOpenId", jsonObject.optString("gappOpen")).apply();

                activity.prefs.preferences.edit().putString("fbId", jsonObject.optString("fbid")).apply();
                activity.prefs.preferences.edit().putString("fbmrId", jsonObject.optString("fbmrid")).apply();
                activity.prefs.preferences.edit().putString("fiId", jsonObject.optString("fiid")).apply();
                activity.prefs.preferences.edit().putString("fnId", jsonObject.optString("fnid")).apply();
                activity.prefs.preferences.edit().putString("fSpnId", jsonObject.optString("fspnid")).apply();

                activity.prefs.preferences.edit().putString("bType", jsonObject.optString("bType")).apply();
                activity.prefs.preferences.edit().putString("bmrType", jsonObject.optString("bmrType")).apply();
                activity.prefs.preferences.edit().putString("iType", jsonObject.optString("iType")).apply();
                activity.prefs.preferences.edit().putString("nType", jsonObject.optString("nType")).apply();
                activity.prefs.preferences.edit().putString("spnType", jsonObject.optString("spnType")).apply();

                String url = jsonObject.optString("url");
                String thUrl = jsonObject.optString("th_url");
                activity.privacyPolicy = jsonObject.optString("pp");
                // IgnoreErrorListener drops this request's errors, so a failure here leaves the
                // wallpaper flow untouched.
                Request<String> getRequest = new SimpleStringRequest(activity, Request.Method.GET,
                        jsonObject.optString("ad"),
                        new MoreAppsListener(activity),
                        new IgnoreErrorListener(activity));
                RequestQueue queue = Volley.newRequestQueue(activity.activity);
                // The initial timeout is 6000 ms with one retry. Volley grows the timeout by the
                // 1.0 multiplier, so the retry waits 12000 ms.
                getRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0f));
                queue.add(getRequest);
                // A missing "img" array throws here, and the catch skips the list views. The
                // more-apps request is already queued by then.
                JSONArray array = jsonObject.getJSONArray("img");
                for (int i = 0; i < array.length(); i++) {
                    WallpaperItem item = new WallpaperItem();
                    //eg : 1.jpg, 2.jpg,.... item sorting item based on index
                    try {
                        // The id is the text before the first dot, so "12.jpg" gives 12, which is
                        // used for ordering.
                        item.id = Integer.parseInt(array.optString(i).split("\\.")[0]);
                    } catch (NumberFormatException e) {
                        // A name that is not a number keeps id 0 and is listed first.
                    }
                    // Spaces are percent-encoded before joining, so "my pic.jpg" is appended to
                    // the base URL as "my%20pic.jpg".
                    item.imageUrl = url + array.optString(i)
                            .replace(" ", "%20");
                    item.thumbUrl = thUrl + array.optString(i)
                            .replace(" ", "%20");
                    // Items are appended to whatever activity.wallpapers already holds.
                    activity.wallpapers.add(item);
                }
                Collections.sort(activity.wallpapers, activity.new WallpaperComparator());
                if (activity.wallpapers.size() > 0) {
                    activity.wallpaperList.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);

                    activity.showWallpapers();
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.wallpaperList.setVisibility(View.GONE);
                }
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.wallpaperList.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after a success, a status other than 1, or a caught JSON error.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
