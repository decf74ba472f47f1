// Stand-in of the app's backend server: community tab endpoints (CommunityApi), served from the seed.
package standin.backend

import com.google.gson.JsonArray

fun Routes.community() {
    on("/community/hotstyle") { call ->
        call.state.seed.array("hot_styles").page(call.int("page", 1), call.int("size", 10))
    }

    on("/community/material_list") { call ->
        call.state.seed.array("materials").page(call.int("page", 1), call.int("size", 10))
    }

    on("/community/business_college_banner") { it.state.seed.array("college_banners").deepCopy() }

    on("/community/articles_by_tag") { call ->
        (call.state.seed.getAsJsonObject("articles_by_tag")?.array(call["tag_id"] ?: "0") ?: JsonArray())
            .page(call.int("pageno", 1), call.int("pagesize", 10))
    }
}
