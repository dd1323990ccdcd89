// Stand-in for the app's servers: the material types (1206 MixCutResourceType) and the stock
// materials of the mixed-cut tweet (1207 MixCutResource,
// MaterialDataManager.requestMaterialList), the clips of videoResources as MaterialBean rows.
package com.velleria.czl.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velleria.czl.stubserver.StubServer.Family;

import java.util.Map;

/**
 * Registers 1206, answering with the materialTypes data, and 1207, which on page 1 only flattens
 * every videoResources group into rows carrying the requested type_id; other pages get an empty
 * list.
 */
final class JobsVideo {

    private JobsVideo() {
    }

    static void register(StubServer server) {
        server.on("1206", r -> r.ok(Accounts.obj("data", server.data("materialTypes"))), Family.BASE);
        server.on("1207", r -> {
            JsonArray list = new JsonArray();
            if (r.i("page", 1) == 1) {
                for (Map.Entry<String, JsonElement> group : Media.data(server, "videoResources").getAsJsonObject().entrySet()) {
                    for (JsonElement e : group.getValue().getAsJsonArray()) {
                        JsonObject clip = e.getAsJsonObject();
                        JsonObject m = new JsonObject();
                        m.addProperty("id", Req.text(clip.get("id")));
                        m.addProperty("name", Req.text(clip.get("videoName")));
                        m.addProperty("type", r.s("type_id"));
                        m.addProperty("template_url", Req.text(clip.get("videoUrl")));
                        m.addProperty("cover_url", Req.text(clip.get("coverUrl")));
                        m.addProperty("valid", "1");
                        list.add(m);
                    }
                }
            }
            return r.ok(Accounts.obj("data", list));
        }, Family.BASE);
    }
}
