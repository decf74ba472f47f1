// Stand-in of the app's backend server: community tab endpoints (CommunityApi), served from the seed; community shares
// raise the post's share count.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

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

    // the articles of every tag whose title holds the keyword
    on("/community/article_search") { call ->
        val keyword = call["keyword"].orEmpty().trim()
        val found = JsonArray()
        call.state.seed.getAsJsonObject("articles_by_tag")?.entrySet()?.forEach { (_, articles) ->
            articles.asJsonArray.filter { it.asJsonObject.text("title").orEmpty().contains(keyword) }.forEach(found::add)
        }
        found.page(call.int("pageno", 1), call.int("pagesize", 10))
    }

    on("/community/user_guides") { it.state.seed.array("user_guides").deepCopy() }

    // A community share asks for the good's share text with the post's project_id and its share_type (share_common for
    // a hot style with one good, share_material for a material or a hot style with several goods): that request counts
    // the share of the post.
    also("/home/share_good_new") { call ->
        if (call["share_type"] in setOf("share_common", "share_material")) call.state.countShare(call["project_id"])
    }

    // a good opened from a hot style and shared from its share page reports the share of the post
    also("/home/project_share_count_add") { call -> call.state.countShare(call["project_id"]) }
}

/** One more share of the hot style or material [projectId] (its share_count, kept as text). */
private fun State.countShare(projectId: String?) {
    val post: JsonObject = (seed.array("hot_styles") + seed.array("materials")).map { it.asJsonObject }
        .firstOrNull { it.text("project_id") == projectId } ?: return
    post.addProperty("share_count", ((post.text("share_count")?.toIntOrNull() ?: 0) + 1).toString())
}
