/*
 * Parses the more-apps reply. When "status" is "Success", it adds a header item and then one item
 * per listed app, skipping this app's own package. It then installs a new AppsAdapter with a click
 * listener on moreAppsList. Any other status, or a parse error, leaves the list without a new
 * adapter.
 */
package app.dashboard;

import com.android.volley.Response;
import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

import app.adapter.AppsAdapter;
import app.model.MoreAppItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsListener implements Response.Listener<String> {
    public final DashBoardActivity activity;

    public MoreAppsListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject_ = new JSONObject(response);
            if (jsonObject_.optString("status").equals("Success")) {
                activity.moreAppItem = new MoreAppItem();
                // The header item carries only a name, with no thumb or url.
                activity.moreAppItem.name = "MORE APPS BY DEVELOPER";
                activity.moreAppItems.add(activity.moreAppItem);
                String url = jsonObject_.optString("url");
                JSONArray array = jsonObject_
                        .getJSONArray("apps");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject_2 = array.getJSONObject(i);
                    // The entry whose "pack" equals the running package is skipped, so the app
                    // never lists itself.
                    if (!jsonObject_2.optString("pack").equals(activity.activity.getPackageName())) {
                        activity.moreAppItem = new MoreAppItem();
                        activity.moreAppItem.thumb = jsonObject_2.optString("thumb");
                        activity.moreAppItem.name = jsonObject_2.optString("name");
                        // The store link is the response's "url" prefix followed by the package
                        // name.
                        activity.moreAppItem.url = url + jsonObject_2.optString("pack");
                        activity.moreAppItems.add(activity.moreAppItem);
                    }
                }
                // The adapter is rebuilt over the shared moreAppItems list each time a successful
                // reply arrives.
                activity.moreAppsAdapter = new AppsAdapter(activity.activity, activity.moreAppItems);
                activity.moreAppsAdapter.itemClickListener = new MoreAppClickListener(this);
                activity.moreAppsList.setAdapter(activity.moreAppsAdapter);
            }
        } catch (JSONException e) {
            // The header may already be added when this catch runs, but no adapter is set.
            e.printStackTrace();
        }
    }
}
