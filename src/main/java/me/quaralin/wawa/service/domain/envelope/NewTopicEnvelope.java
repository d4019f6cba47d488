/*
 * Holds a list of topics as envelope content and flattens it into TopicInfo rows: one TITLE row
 * per topic and one CONTENT row per article. Both kinds of row carry the topic id in titleId,
 * which links each article to its topic. Each call builds a new list from the current content, so
 * results are never cached.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.domain.TopicInfo;
import me.quaralin.wawa.domain.TopicType;
import me.quaralin.wawa.service.domain.Article;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Topic;

public class NewTopicEnvelope extends Envelope {

    private List<Topic> content;

    public List<Topic> getContent() {
        return content;
    }

    public void setContent(List<Topic> content) {
        this.content = content;
    }

    /**
     * Builds one TITLE row per topic, in list order. Each row's titleId equals its own id,
     * matching the titleId of that topic's CONTENT rows. The content field must be non-null, or
     * the loop throws NullPointerException.
     */
    public List<TopicInfo> getHeaderList() {
        List<TopicInfo> list = new ArrayList<>();
        for (Topic data : content) {
            TopicInfo title = new TopicInfo();
            title.setId(data.getId());
            title.setType(TopicType.TITLE);
            title.setTitle(data.getTitle());
            title.setSubTitle(data.getSubTitle());
            title.setCreateDate(data.getCreateDate());
            title.setTagCode(data.getTagCode());
            title.setTitleId(data.getId());
            list.add(title);
        }
        return list;
    }

    /**
     * Walks topics and then their articles, so two topics with 2 and 3 articles give 5 rows in
     * that order. getArticles must not return null.
     */
    public List<TopicInfo> getContentList() {
        List<TopicInfo> list = new ArrayList<>();
        for (Topic data : content) {
            for (Article article : data.getArticles()) {
                // Inside the inner loop this local shadows the content field.
                TopicInfo content = new TopicInfo();
                content.setTitleId(data.getId());
                content.setType(TopicType.CONTENT);
                content.setId(article.getId());
                content.setTitle(article.getTitle());
                content.setTitleImage(article.getTitleImage());
                content.setShowCoupon(article.isShowCoupon());
                // Store and treasure fields are copied only when those objects are present;
                // otherwise they are left unset on the row.
                if (article.getStore() != null) {
                    content.setDistance(article.getStore().getDistance());
                    content.setStoreName(article.getStore().getName());
                }
                if (article.getTreasure() != null) {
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

    public List<String> getHeaderId() {
        List<String> list = new ArrayList<>();
        for (Topic data : content) {
            list.add(data.getId());
        }
        return list;
    }
}
