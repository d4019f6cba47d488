/*
 * Holds a list of Topic payloads and, through Page, flattens them into TopicInfo rows for display.
 * getContentList walks the topics in order, emitting a TITLE row for each topic followed by one
 * CONTENT row per article of that topic. Store and treasure fields are copied onto a content row
 * only when the article has them. getTotalCount reports Integer.MAX_VALUE rather than a count
 * derived from the content.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.domain.TopicInfo;
import me.quaralin.wawa.domain.TopicType;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.service.domain.Article;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Topic;

/**
 * 专题列表，展开为标题项与文章项
 */
public class TopicEnvelope extends Envelope implements Page<TopicInfo> {
    private List<Topic> content;

    public List<Topic> getContent() {
        return content;
    }

    public void setContent(List<Topic> content) {
        this.content = content;
    }

    /**
     * Builds a fresh list on every call. Example: topics with 2 and 0 articles give 4 rows: title,
     * content, content, title. A null content list or a null article list throws
     * NullPointerException in the for-each.
     */
    @Override
    public List<TopicInfo> getContentList() {
        List<TopicInfo> list = new ArrayList<>();
        for (Topic data : this.content) {
            TopicInfo title = new TopicInfo();
            title.setId(data.getId());
            title.setType(TopicType.TITLE);
            title.setTitle(data.getTitle());
            title.setSubTitle(data.getSubTitle());
            title.setCreateDate(data.getCreateDate());
            title.setTagCode(data.getTagCode());
            list.add(title);

            for (Article article : data.getArticles()) {
                TopicInfo content = new TopicInfo();
                content.setType(TopicType.CONTENT);
                content.setId(article.getId());
                content.setTitle(article.getTitle());
                content.setTitleImage(article.getTitleImage());

                // Without a store, distance and storeName stay unset on the row; the same applies
                // to the treasure fields below.
                if(article.getStore() != null) {
                    content.setDistance(article.getStore().getDistance());
                    content.setStoreName(article.getStore().getName());
                }

                if(article.getTreasure() != null) {
                    content.setTreasureId(article.getTreasure().getId());
                    content.setValidTime(article.getTreasure().getValidTime());
                    content.setTotalAmount(article.getTreasure().getTotalAmount());
                    content.setDoneAmount(article.getTreasure().getDoneAmount());
                    content.setMyLoot(article.getTreasure().getMyLoot());
                }
                list.add(content);
            }
        }


        return list;
    }

    /**
     * Fixed value independent of content; no real total is computed here.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

}
